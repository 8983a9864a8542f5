/*
 * Draws the current frame stretched to a set size, rotated by an angle about its centre and
 * centred on the animation's position. updateSize must be called first, because width and height
 * start at 0.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SimpleSizeAnimation extends SimpleAnimation {

	
	private float width;
	private float height;
	private float degress;
	public SimpleSizeAnimation(Animation animation) {
		super(animation);
	}
	
	/**设置大小*/
	public void updateSize(float w,float h){
		width=w;
		height=h;
	}
	
	public void setDegress(float degress){
		this.degress=degress;
	}

	public void render(SpriteBatch spriteBatch){
		
			Sprite region = (Sprite) animation.getKeyFrame(updateTime, getLoop());
			region.setRotation(degress);
			region.setSize(width, height);
			// The origin follows the new size so the rotation pivots at the stretched sprite's
			// centre.
			region.setOrigin(width/2, height/2);
			Tool.center(region, getX(), getY());
			
			region.draw(spriteBatch);
	}

}
