/*
 * Draws the current animation frame placed by Tool.centerTop at the animation's position, and
 * draws nothing while updateTime is negative.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SimpleOrgAnimation  extends SimpleAnimation{

	/**
	 * Nothing assigns type, so it stays 0 and Tool.centerTop is always applied.
	 */
	private int type=0;
	public SimpleOrgAnimation(Animation animation) {
		super(animation);
	}
	
	
	public void render(SpriteBatch spriteBatch){
		if(updateTime<0);else{
			Sprite region = (Sprite) animation.getKeyFrame(updateTime, getLoop());
			if(type==0){
				Tool.centerTop(region, getX(), getY());
			}
			
			region.draw(spriteBatch);
			
		}
		 
	}

	

}
