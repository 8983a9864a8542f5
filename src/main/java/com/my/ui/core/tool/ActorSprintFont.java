/*
 * Draws an integer as a row of digit sprites, optionally next to or under a prefix sprite. The ten
 * digit sprites are cut from one texture strip or copied from a font. The target value is handed
 * to digAnimation, and draw renders the string that digAnimation currently reports, laid out by
 * showType against the actor's position and the width given to setSizeAndType. isFinish compares
 * the progress shown by digAnimation with the stored target number.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorSprintFont extends Actor {

	public enum FontShowType {
		LEFT, LEFT_RIGHT,TOP_BOTTOM,CENTER
	};

	public final static int SPRITE_NUMER = 10;
	protected Sprite prefixSprite;
	/**
	 * Index i holds the sprite for digit i, so a character c maps to fontsRegion[c - '0'].
	 */
	protected Sprite[] fontsRegion = new Sprite[SPRITE_NUMER];
	private int number = 0;
	private float width = 0;
	private boolean bound = false;
	protected FontShowType showType = FontShowType.LEFT;
	private boolean prefix = false;
	protected DigAnimation digAnimation = new DigAnimation("");
	protected boolean showfont = true;

	public ActorSprintFont(TextureRegion parent, int[] fontw, int fonth,
			int offx) {
		// The slices are laid end to end along the top of parent, starting at offx. With offx 4
		// and widths 10 and 8, digit 0 covers x 4 to 14 and digit 1 starts at 14. fontw needs at
		// least ten entries.
		int offset = 0;
		for (int i = 0; i < SPRITE_NUMER; i++) {
			fontsRegion[i] = new Sprite(
					parent, offset+offx, 0, fontw[i], fonth);
			offset += fontw[i];
		}
	}
	

	public ActorSprintFont(SpriteFont font) {
		for (int i = 0; i < SPRITE_NUMER; i++) {
			fontsRegion[i] = new Sprite(font.getRegion(i));
		}
	}

	/**
	 * 
	 * @param width
	 *            空间宽度
	 * @param type
	 *            显示方式
	 */
	public void setSizeAndType(float width, FontShowType type) {
		this.width = width;
		this.showType = type;
	}

	public ActorSprintFont setShowType(FontShowType type) {
		this.showType = type;
		return this;
	}

	public void setShowPrefix() {
		prefix = true;
	}

	private TextureRegion getRegion(int i) {
		return fontsRegion[i];
	}

	@Override
	public void setColor(Color color) {
		for (int i = 0; i < SPRITE_NUMER; i++) {
			fontsRegion[i].setColor(color);
		}
		// 这里调整数字
		if (prefix) {
			// When prefix is on, prefixSprite must already be assigned for this call to work.
			prefixSprite.setColor(color);
		}
	}

	public void update(int n) {
		// 至更新修改，对于其他方式不进行更新处理。
		this.number = n;
		digAnimation.update(number);
	}

	public void update() {
		// 至更新修改，对于其他方式不进行更新处理。
		digAnimation.update(number);
	}

	public float renderCenterNumber(Batch spriteBatch, String numString,
			float x, float y) {
		float xoffset = 0;
		// The string is centered on x using digit 0's width for every character, while the loop
		// advances by each digit's own region width. With "120" and 20-wide digits, drawing starts
		// at x - 30. Characters outside 0–9 count in this offset but are not drawn.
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
		// Returns the end offset relative to x, not the total drawn width.
		return xoffset;
	}

	protected float renderLeftNumber(Batch spriteBatch, String numString,
			float x, float y) {
		float xoffset = 0;
		for (int i = 0; i < numString.length(); i++) {
			char c = numString.charAt(i);
			// Non-digit characters are skipped without advancing, so "1,000" is drawn as 1000
			// packed together.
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

	@Override
	public void draw(Batch spriteBatch, float parentAlpha) {
		float xoffset = 0;
		float yoffset = 0;
		// 这里调整数字
		if (showType == FontShowType.LEFT) {
			// 显示前缀
			if (prefix) {
				prefixSprite.setPosition(getX(), getY());
				prefixSprite.draw(spriteBatch);
				// The digits start 2 units right of the prefix and are vertically centered against
				// it.
				xoffset += prefixSprite.getWidth() + 2;
				yoffset = (prefixSprite.getHeight() - fontsRegion[0]
						.getHeight()) / 2;
			}

			// showfont is consulted only in this LEFT layout.
			if (showfont) {
				renderLeftNumber(spriteBatch, digAnimation.GetScoreStr(), getX()
						+ xoffset, getY() + yoffset);
			}

		} else if (showType == FontShowType.LEFT_RIGHT) {
			if (prefix) {
				prefixSprite.setPosition(getX(), getY());
				prefixSprite.draw(spriteBatch);
				xoffset += prefixSprite.getWidth();
				yoffset = (prefixSprite.getHeight() - fontsRegion[0]
						.getHeight()) / 2;
			}
			// Any offset from the prefix is overwritten here, so the digits are right-aligned
			// within width. For example, width 200 and two 20-wide digits give an offset of 160.
			xoffset = width
					- digAnimation.GetScoreStr().length()
					* fontsRegion[0].getWidth();

			renderLeftNumber(spriteBatch, digAnimation.GetScoreStr(), getX()
					+ xoffset, getY() + yoffset);

		} else if (showType == FontShowType.TOP_BOTTOM) {
			if (prefix) {
				// The digits are centered on the actor's x and y, and the prefix goes below them,
				// 2 units lower when prefix is set.
				renderCenterNumber(spriteBatch, digAnimation.GetScoreStr(), getX(),
						getY());
				yoffset += 2;
			}
			
			// This branch reads prefixSprite even when prefix is false, so TOP_BOTTOM needs a
			// prefix sprite assigned.
			xoffset = prefixSprite.getWidth();
			prefixSprite.setPosition(getX() - xoffset / 2f, 
					getY() - yoffset - prefixSprite.getHeight());
			prefixSprite.draw(spriteBatch);
			
		} else if (showType == FontShowType.CENTER) {
			xoffset = width
					- digAnimation.GetScoreStr().length()
					* fontsRegion[0].getWidth();
			// Same math as LEFT_RIGHT, but halved to center; width 200 with "45" at 20 per digit
			// starts at 80.
			xoffset /= 2.0f;
			
			renderLeftNumber(spriteBatch, digAnimation.GetScoreStr(), getX()
					+ xoffset, getY()+yoffset);
		}
		

	}

	public void setNumber(int score, boolean animations) {
		this.number = score;
		digAnimation.setAnimation(animations);
		// Without animation the display jumps straight to the score; with it, digAnimation is left
		// to move toward the score on later update calls.
		if (!animations) {
			digAnimation.driectUpdate(score);
		}
	}

	public void appendNumber(int score) {
		// Adds to the stored target, not to the value currently shown, and always animates.
		setNumber(number + score, true);
	}

	

	/**
	 * 判断完成
	 * 
	 * @return
	 */
	public boolean isFinish() {
		// True once the value shown has reached or passed the target.
		return digAnimation.getPreScore() >= number;
	}

	public void setPrefix(Sprite text, FontShowType type) {
		this.prefixSprite = text;
		// Turns prefix on, so setColor and the prefix layouts start using this sprite.
		setShowPrefix();
		this.showType = type;
	}

	public void setBounds() {
		this.bound = true;
	}

	public int getNumber() {
		return number;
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
		// Scale changes only how large the sprites are drawn; the layout offsets still use
		// unscaled widths.
		for (int i = 0; i < fontsRegion.length; i++) {
			fontsRegion[i].setScale(scaleX, scaleY);
		}
	}
	
	public void setShowZero() {
		digAnimation.zeroFill();
	}

	
}
