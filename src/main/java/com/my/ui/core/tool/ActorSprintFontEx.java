/*
 * Draws text from a strip of fixed-width glyph cells, one cell per character of the string given
 * at construction. setCacheFont turns a string into positioned sprite copies held in fontsCaches.
 * draw renders that list in LEFT mode, and updatePosition moves it. The digit-render helpers
 * instead index cells by digit value.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

public class ActorSprintFontEx extends Actor {

	public enum FontShowType {
		LEFT
	};
	public int SPRITE_NUMER = 10;
	protected Sprite[] fontsRegion;
	private ArrayList<Sprite> fontsCaches = new ArrayList<Sprite>();
	protected FontShowType showType = FontShowType.LEFT;
	protected boolean showfont = true;
	private int width;
	private char[] texts;
	private String showText;


	public ActorSprintFontEx(TextureRegion parent, int width, int height, String txt) {
		// Cell i sits at x = i * width in parent and stands for texts[i]. A 16-wide cell with text
		// "0123456789:" gives eleven cells, with ':' at x 160.
		SPRITE_NUMER = txt.length();
		fontsRegion = new Sprite[SPRITE_NUMER];
		int xoff = 0;
		for (int i = 0; i < SPRITE_NUMER; i++) {
			fontsRegion[i] = new Sprite(
					parent, xoff, 0, width, height);
			xoff += width;
		}
		
		this.width = width;
		this.texts = txt.toCharArray();
	}
	

	/**
	 * The sprite and char arrays are shared with the source, not duplicated, so setColor or
	 * updateScale on either actor affects both. The glyph cache starts empty.
	 */
	public ActorSprintFontEx(ActorSprintFontEx font) {
		SPRITE_NUMER = font.SPRITE_NUMER;
		setFontsRegion(font.getFontsRegion());
		setW(font.getW());
		setTexts(font.getTexts());
	}
	

	public Sprite[] getFontsRegion() {
		return fontsRegion;
	}

	public void setFontsRegion(Sprite[] fontsRegion) {
		this.fontsRegion = fontsRegion;
	}

	public void setW(int width) {
		this.width = width;
	}

	public char[] getTexts() {
		return texts;
	}

	public void setTexts(char[] texts) {
		this.texts = texts;
	}

	public int getW() {
		return width;
	}
	
	public ActorSprintFontEx setShowType(FontShowType type) {
		this.showType = type;
		return this;
	}

	private TextureRegion getRegion(int i) {
		return fontsRegion[i];
	}

	@Override
	public void setColor(Color color) {
		for (int i = 0; i < SPRITE_NUMER; i++) {
			// Cached sprites are separate copies, so text already built by setCacheFont keeps its
			// old color.
			fontsRegion[i].setColor(color);
		}
	}

	public float renderCenterNumber(Batch spriteBatch, String numString,
			float x, float y) {
		float xoffset = 0;
		// These helpers index cells by c - '0', which is correct only when the first ten
		// characters of texts are '0' to '9' in order.
		xoffset -= (numString.length() * fontsRegion[0].getWidth()) / 2f;
		for (int i = 0; i < numString.length(); i++) {
			char c = numString.charAt(i);
			if (c >= '0' && c <= '9') {
				float bw = fontsRegion[c - '0'].getRegionWidth();
				fontsRegion[c - '0'].setPosition(x + xoffset, y);
				fontsRegion[c - '0'].draw(spriteBatch);
				// 重点坐标修改。
				xoffset += bw;
			}
		}
		return xoffset;
	}

	protected float renderLeftNumber(Batch spriteBatch, String numString,
			float x, float y) {
		float xoffset = 0;
		for (int i = 0; i < numString.length(); i++) {
			char c = numString.charAt(i);
			if (c >= '0' && c <= '9') {
				float bw = fontsRegion[c - '0'].getRegionWidth();
				fontsRegion[c - '0'].setPosition(x + xoffset, y);
				fontsRegion[c - '0'].draw(spriteBatch);
				// 重点坐标修改。
				xoffset += bw;
			}
		}
		return xoffset;
	}


	public void setCacheFont(String text, float x, float y) {
		if (showText == null || !showText.equals(text)) {
			fontsCaches.clear();
			char[] stext = text.toCharArray();
			for (int i = 0; i < stext.length; i++) {
				// Linear search of texts; the first match wins, so a duplicated character always
				// uses its earliest cell.
				for (int j = 0; j < texts.length; j++) {
					if (stext[i] == texts[j]) {
						// Each glyph is a new Sprite copy so it can hold its own position.
						Sprite ns = new Sprite(fontsRegion[j]);
						// Position uses the index in text, so a character not found in texts
						// leaves a one-cell gap. "1?5" at x 100 with 16-wide cells puts 1 at 100
						// and 5 at 132.
						ns.setPosition(width * i + x, y);
						fontsCaches.add(ns);
						break;
					}
				}
			}
		}
	}
	

	@Override
	public void draw(Batch spriteBatch, float parentAlpha) {
		// 这里调整数字
		if (showType == FontShowType.LEFT) {
			for (int i = 0; i < fontsCaches.size(); i++) {
				fontsCaches.get(i).draw(spriteBatch);
			}
		}
	}
	

	@Override
	public float getWidth() {
		return super.getWidth();
	}

	@Override
	public float getHeight() {
		return super.getHeight();
	}
	
	public void updateScale(float scaleX, float scaleY) {
		for (int i = 0; i < fontsRegion.length; i++) {
			// Only the source cells are scaled; sprites already in the cache keep their scale
			// until rebuilt.
			fontsRegion[i].setScale(scaleX, scaleY);
		}
	}
	
	public void updatePosition(float x, float y) {
		for (int i = 0; i < fontsCaches.size(); i++) {
			Sprite sprite = fontsCaches.get(i);
			// Spacing here uses the list index, so gaps left by unknown characters close up after
			// a move.
			sprite.setPosition( width * i + x, y);
		}
	}
	
	
}
