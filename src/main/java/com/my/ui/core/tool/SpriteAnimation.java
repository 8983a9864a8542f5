/*
 * Draws a single sprite centred on the position inherited from BaseAnimation on each render.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

public class SpriteAnimation extends BaseAnimation
{
	protected Sprite sprite;
	 
	public SpriteAnimation(Sprite sprite)
	{
		 this.sprite=sprite;
	}
	 
	public void reset()
	{
		super.reset(); 
	}

	public void render(SpriteBatch spriteBatch)
	{
		Tool.center(sprite, getX(), getY());		
		sprite.draw(spriteBatch);
	}
	
	public Rectangle getRectangle()
	{		
		// Reflects the position set by the last render call.
		return sprite.getBoundingRectangle();		
	}

}
