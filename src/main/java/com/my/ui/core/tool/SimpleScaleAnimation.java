/*
 * Draws the current frame scaled about its centre and centred on the animation's position, and
 * skips drawing while updateTime is negative.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SimpleScaleAnimation extends SimpleAnimation {

	/**
	 * Starts at 0, so frames draw at zero size until setScale is called.
	 */
	private float scale;
	public SimpleScaleAnimation(Animation animation) {
		super(animation);
	}
	
	
	
	public void setScale(float scale){
		this.scale=scale;
	}

	public void render(SpriteBatch spriteBatch){
		if(updateTime<0);else{
			Sprite region = (Sprite) animation.getKeyFrame(updateTime, getLoop());
			region.setOrigin(region.getWidth()/2, region.getHeight()/2);
			region.setScale(scale);
			
			
			Tool.center(region, getX(), getY());
			
			
			region.draw(spriteBatch);
			
		}
		
		
		
	}

}
