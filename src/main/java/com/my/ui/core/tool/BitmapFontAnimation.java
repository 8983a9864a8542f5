package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Animation that draws its text with a BitmapFont at its x, y position.
 */
public class BitmapFontAnimation extends BaseAnimation{
	
	private BitmapFont font ;

	private StringBuffer stringBuffer = new StringBuffer("11");
	
	
	public BitmapFontAnimation(BitmapFont f) {
		this.font = f;
	}
	
	public void setText(String str){
		stringBuffer.replace(0, stringBuffer.length(), str);
	}
	
	/**
	 * Tints the font object itself and leaves animationColor unset, so getColor still returns the
	 * inherited field and other draws with the same font instance also take this color.
	 */
	@Override
	public void setColor(Color cc){
		font.setColor(cc);
	}
	

	@Override
	public void render(SpriteBatch spriteBatch) {
		font.draw(spriteBatch, stringBuffer, x, y);
	}

}
