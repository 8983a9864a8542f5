/*
 * A libGDX sprite that can pair with a second sprite to form a two-face toggle, where changing
 * state swaps which face is shown and drawing renders whichever face is visible. It also holds a
 * target position with x and y animation offsets, a group number, name and source labels, and a
 * red debug tint that restores the earlier color. Once a font is set, drawing shows text at the
 * sprite's position in place of either face.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;

public class UiSprite extends Sprite
{
	/**
	 * Matched by equalGroup.
	 */
	private int group = 0;

	/**
	 * Target position; getAnimationX and getAnimationY subtract the animation offsets from it.
	 */
	private float shouldx = 0;
	private float shouldy = 0;
	private float animationx = 0;
	private float animationy = 0;

	private boolean blend = true;

	/**
	 * Copy saved by showDebug and put back by hideDebug.
	 */
	Color oldColor;

	public UiSprite clickMySprite;

	boolean checked = false;

	private String nameString;

	private BitmapFont font;

	private String textString = "test";

	private boolean show = true;

	boolean debug = false;

	private boolean showtext = false;

	private String source;

	private String onname;

	private String offname;

	public UiSprite()
	{

	}

	public void setFont(BitmapFont font)
	{
		this.font = font;
		// Setting a font switches draw into text mode, and no method here switches it back.
		showtext = true;
	}

	public UiSprite(Sprite sprite)
	{
		super(sprite);
	}

	public UiSprite(Sprite sprite1, Sprite sprite2)
	{
		super(sprite1);
	}

	public void setClickSprite(UiSprite uiSprite)
	{
		clickMySprite = uiSprite;
	}

	public void setAnimationX(float x)
	{
		animationx = x;
	}

	public float getAnimationX()
	{
		// A target x of 100 with an offset of 30 gives 70.
		return getShouldX() - animationx;
	}

	public void setShouldPos(float x, float y)
	{
		shouldx = x;
		shouldy = y;
	}

	public float getShouldY()
	{
		return shouldy;
	}

	public float getShouldX()
	{
		return shouldx;
	}

	public void setAnimationY(float y)
	{
		animationy = y;
	}

	public float getAnimationY()
	{
		return getShouldY() - animationy;
	}

	public void setGroup(int g)
	{
		group = g;
	}

	public int getGroup()
	{
		return group;
	}

	public void setShow()
	{
		show = true;
	}

	public void setHide()
	{
		show = false;
		// A checked toggle needs its partner set, since hiding it dereferences the partner to show
		// it.
		if (checked)
		{
			clickMySprite.setShow();
		}
	}

	public boolean isShow()
	{
		return show;
	}

	public boolean hit(float tx, float ty)
	{
		// Left, right and top edges count as hits but the bottom edge does not: at y 10 with
		// height 20, y values above 10 up to 30 hit.
		return	tx >= getX() &&
				ty > getY() &&
				tx <= getX() + getWidth() &&
				ty <= getY() + getHeight();
	}

	public void changeState()
	{
		// Without a partner the sprite is not a toggle and this does nothing; otherwise each call
		// flips which face is visible.
		if (clickMySprite != null)
		{
			if (isShow())
			{
				setHide();
				clickMySprite.setShow();
			}
			else
			{
				setShow();
				clickMySprite.setHide();
			}
		}
	}

	public void defaultState()
	{
		// Returns an unchecked toggle to its own face, while a checked one keeps its current face.
		if (!checked && clickMySprite != null)
		{
			setShow();
			clickMySprite.setHide();
		}
	}

	@Override
	public void draw(Batch batch)
	{
		if(showtext && font != null)
		{
			// In text mode the show flag is ignored and neither face is drawn.
			font.draw(batch, textString, getX(), getY(), -110, Align.left, true);
		}
		else
		{
			if (isShow())
			{
				super.draw(batch);
			}
			else if (clickMySprite != null && !isShow())
			{
				// When hidden, the partner is drawn in this sprite's place, so the pair fills one
				// spot.
				clickMySprite.draw(batch);
			}
		}
	}

	public boolean isButton()
	{
		return clickMySprite != null;
	}

	public boolean equalGroup(int g)
	{
		return group == g;
	}

	public void beginAnimation()
	{
		// Takes the raw offset as the new x rather than the target minus the offset, and keeps the
		// current y.
		setPosition(animationx, getY());
	}

	public void setName(String n)
	{
		nameString = n;
	}

	public String getName()
	{
		return nameString;
	}

	public void setEnableBlend(boolean b)
	{
		blend = b;
	}

	public boolean isBlend()
	{
		return blend;
	}

	public void setText(String s)
	{
		textString = s;
	}

	public void showDebug()
	{
		debug = true;
		// Copied because getColor returns the sprite's own color object, which setColor overwrites
		// in place.
		oldColor = getColor().cpy();
		setColor(Color.RED);
	}

	public void hideDebug()
	{
		debug = false;
		setColor(oldColor);
	}

	public String getSource()
	{
		return source;
	}

	public void setSource(String s)
	{
		source = s;
	}

	public String getOnName()
	{
		return onname;
	}

	public String getOffName()
	{
		return offname;
	}

	public void setOnName(String name)
	{
		onname = name;
	}

	public void setOffName(String name)
	{
		offname = name;
	}

	public void setChecked(boolean b)
	{
		checked = b;
	}

	public String getFontName()
	{
		return null;
	}

	public UiSprite getShowSprite()
	{
		// The partner is reported only when this face is hidden, checked and paired; every other
		// case reports this sprite.
		if (!isShow() && checked)
		{
			if (!isShow() && clickMySprite != null)
			{
				return clickMySprite;
			}
		}
		return this;
	}

	public boolean isShowText()
	{
		return showtext;
	}

}
