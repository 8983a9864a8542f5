/*
 * A sprite font shown as a centred status label that can switch to one of four prefix images, for
 * slow, score, back or pause. Each mode setter marks its own flag, turns off the text, turns on
 * the prefix through the parent, picks that mode's sprite and sets the layout. Scoring then turns
 * the text back on with scaled centring, so the number appears next to its image. reset clears the
 * slow, pause and back flags and restores centring, but it leaves the score flag set.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class VCGSpriteFont extends SpriteFont
{
	private Sprite slowSprite;
	private Sprite addSprite;
	private Sprite backSprite;
	private Sprite pauseSprite;

	private boolean slow = false;
	private boolean pause = false;
	private boolean back = false;
	private boolean score = false;

	private String cacheComboString;
	private String cachechainString;

	public VCGSpriteFont(SpriteFont sf)
	{
		super(sf);
		showType = FontShowType.CENTER;
	}

	public void setScale(float s)
	{
		// setAddSprite must come before any call here, because the add sprite is scaled together
		// with the font.
		super.setScale(s);
		addSprite.setScale(s);
	}

	public void setSlowSprite(Sprite s)
	{
		slowSprite = s;
	}

	public void setBackSprite(Sprite s)
	{
		backSprite = s;
	}

	public void setPauseSprite(Sprite s)
	{
		pauseSprite = s;
	}

	public void reset()
	{
		super.reset();
		slow = false;
		pause = false;
		back = false;
		showType = FontShowType.CENTER;
		updateColor(1);
	}

	public void setColor(Color color)
	{
		super.setColor(color);
	}

	public void render(SpriteBatch batch)
	{
		super.render(batch);
	}

	public void setSlow()
	{
		slow = true;
		showfont = false;
		setShowPrefix();
		prefixSprite = slowSprite;
		showType = FontShowType.CENTER;
	}

	public void setScore()
	{
		score = true;
		showfont = false;
		setShowPrefix();
		prefixSprite = addSprite;
		showType = FontShowType.CENTER_SCALE;
		// Text comes back on after the prefix is chosen, so the score shows its number beside the
		// add image.
		showfont = true;
	}

	public void setBack()
	{
		back = true;
		showfont = false;
		setShowPrefix();
		prefixSprite = backSprite;
		showType = FontShowType.CENTER;
	}

	public void setPause()
	{
		pause = true;
		showfont = false;
		setShowPrefix();
		prefixSprite = pauseSprite;
		showType = FontShowType.CENTER;
	}

	public boolean isShowPrefix()
	{
		// Reports the prefix flag inherited from the parent font.
		return prefix;
	}

	public Sprite getAddSprite()
	{
		return addSprite;
	}

	public void setAddSprite(Sprite addSprite)
	{
		this.addSprite = addSprite;
	}

	public String getCacheComboString()
	{
		return cacheComboString;
	}

	public void setCacheComboString(String cacheComboString)
	{
		this.cacheComboString = cacheComboString;
	}

	public String getCachechainString()
	{
		return cachechainString;
	}

	public void setCachechainString(String cachechainString)
	{
		this.cachechainString = cachechainString;
	}

	public boolean isSlow()
	{
		return slow;
	}

	public void setSlow(boolean slow)
	{
		// The boolean overloads only set their flag and leave the prefix sprite, text and layout
		// unchanged.
		this.slow = slow;
	}

	public boolean isPause()
	{
		return pause;
	}

	public void setPause(boolean pause)
	{
		this.pause = pause;
	}

	public boolean isBack()
	{
		return back;
	}

	public void setBack(boolean back)
	{
		this.back = back;
	}

	public Sprite getSlowSprite()
	{
		return slowSprite;
	}

	public Sprite getPauseSprite()
	{
		return pauseSprite;
	}

	public Sprite getBackSprite()
	{
		return backSprite;
	}

}
