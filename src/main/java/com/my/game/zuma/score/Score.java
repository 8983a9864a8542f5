/*
 * A floating score label animated by the tween engine. The constructor starts a 1.6-second linear
 * tween on the given manager that moves the label 60 units up from (cx, cy) and fades its alpha to
 * 0.2, writing values back through ScoreAccessor's XYZ type into setXYT. render draws the text at
 * the current alpha, and isFinish lets the owner drop it once the tween ends.
 */
package com.my.game.zuma.score;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Score {
	
	private BitmapFont font;
	private String str;
	private Tween meTween;
	private float x, y;
	private float transparent;
	
	public Score(BitmapFont f, String s, float cx, float cy, TweenManager manager)	{
		font = f;
		str = s;
		meTween =
				Tween.to(this, ScoreAccessor.POSITION_XYZ, 1.6F)
		        .target(cx, cy + 60.0f, 0.2f)
		        .ease(Linear.INOUT)
		        .setUserData(this)
		        .start(manager);
		
		x = cx;
		y = cy;
		transparent = 1.0f;
	}
	
	public boolean isFinish()	{
		return meTween.isFinished();
	}
	
	public void render(SpriteBatch batch)	{
		font.setColor(1.0f, 1.0f, 1.0f, transparent);
		font.draw(batch, str, x, y);
	}
	
	public float getX()	{
		return x;
	}
	
	public float getY()	{
		return y;
	}
	
	public void setXY(float[] newValues)	{
		x = newValues[0];
		y = newValues[1];
	}
	
	public void dispose()	{
	}
	
	public float getTran()	{
		return transparent;
	}
	
	public void setXYT(float[] newValues)	{
		x = newValues[0];
		y = newValues[1];
		transparent = newValues[2];
	}
 
}
