/*
 * Draws an integer using ten digit sprites cut side by side from one texture region, with an
 * optional prefix sprite, in a layout chosen by showType. number holds the target value, while the
 * string actually drawn comes from digAnimation, which either takes the value at once or reaches
 * it through later update calls. render reads x, y and scale from BaseAnimation and moves the
 * shared digit sprites before each draw, so they keep the position of the last digit drawn.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SpriteFont extends BaseAnimation
{
	public static final int SPRITE_NUMER = 10;
	protected Sprite prefixSprite;
	protected Sprite[] fontsRegion = new Sprite[SPRITE_NUMER];
	private int number = 0;
	private float w = 0;
	private boolean bound = false;
	protected FontShowType showType = FontShowType.LEFT;
	protected boolean prefix = false;
	protected DigAnimation digAnimation = new DigAnimation("");
	protected boolean showfont = true;

	public enum FontShowType
	{
		LEFT, LEFT_RIGHT, CENTER, CENTER_SCALE, TOP_BOTTOM, V_SHOW, V_SHOW_LEFT, V_SHOW_LEFT_RIGHT;
	};

	/**
	 * fontWidths needs at least ten entries; each digit starts where the previous one ended, so
	 * widths 8 and 6 with offx 4 put digit 0 at x 4 and digit 1 at x 12, all at y 0 of parent.
	 */
	public SpriteFont(TextureRegion parent, int[] fontWidths, int fontHeight, int offx)
	{
		int offset = 0;
		for (int i = 0; i < SPRITE_NUMER; i++)
		{
			fontsRegion[i] = new Sprite(parent, offset + offx, 0, fontWidths[i], fontHeight);
			offset += fontWidths[i];
		}
	}
	
	/**
	 * Only the digit regions come from other; prefix, show type, width and number start at their
	 * defaults.
	 */
	public SpriteFont(SpriteFont other)
	{
		 for (int i = 0; i < SPRITE_NUMER; i++)
		 {
			 fontsRegion[i] = new Sprite(other.getRegion(i));	
		 }
	}

	/**
	 * The digit and prefix sprites are scaled too, and the inherited scale also sets the step
	 * between digits in the render helpers.
	 */
	public void setScale(float s)
	{
		super.setScale(s);
		if (prefixSprite != null)
			prefixSprite.setScale(s);
		for (int i = 0; i < SPRITE_NUMER; i++)
		{
			fontsRegion[i].setScale(s);
		}
	}
	
	public Color getFontColor()
	{
		return fontsRegion[0].getColor();
	}

	public void updateColor(float alpha)
	{
		for (int i = 0; i < fontsRegion.length; i++)
		{
			Color color=fontsRegion[i].getColor();
			fontsRegion[i].setColor(color.r, color.g, color.b, alpha);
		}
		
		if(prefixSprite!=null)
		{
			Color color=prefixSprite.getColor();
			prefixSprite.setColor(color.r, color.g, color.b, alpha);
		}
	}

	public void setDigUpdate(DigAnimation.DigUpdate digUpdate)
	{
		digAnimation.setDigUpdate(digUpdate);
	}

	public void setDegress(float degress)
	{
		for (int i = 0; i < SPRITE_NUMER; i++)
		{
			fontsRegion[i].setRotation(degress);
		}
	}

	public void setSizeAndType(float width, FontShowType type)
	{
		this.w = width;
		showType = type;
	}

	public void setShowType(FontShowType type)
	{
		showType = type;
	}

	public void setShowPrefix()
	{
		prefix = true;
	}

	/**
	 * Keeps prefixSprite and showType; clearing the flag hides the prefix until setShowPrefix or
	 * setPrefix is called again.
	 */
	public void reset()
	{
		super.reset();
		prefix = false;
		bound = false;
		number = 0;
		w = 0;
		showfont = true;
	}

	public TextureRegion getRegion(int i)
	{
		return fontsRegion[i];
	}

	public void setColor(Color cc)
	{
		for (int i = 0; i < SPRITE_NUMER; i++)
		{
			fontsRegion[i].setColor(cc);
		}
		// The prefix is tinted only while the prefix flag is set.
		if (prefix && prefixSprite != null)
		{
			prefixSprite.setColor(cc);
		}
	}

	public void update(int n)
	{
		number = n;
		digAnimation.update(number);
	}

	public void update()
	{
		digAnimation.update(number);
	}

	public float renderCenterNumber(SpriteBatch spriteBatch, String numString, float xxx, float yyy)
	{
		float xoffset = 0;
		// Starts half the string's width left of xxx, using digit 0's width for every character,
		// then advances by each digit's own region width. It returns the end offset, so "123" with
		// 10-wide digits starts at -15 and returns 15.
		xoffset -= numString.length() * fontsRegion[0].getWidth() / 2;

		for (int i = 0; i < numString.length(); i++)
		{
			char ch = numString.charAt(i);
			if (ch >= '0' && ch <= '9')
			{
				float bw = fontsRegion[ch - '0'].getRegionWidth();
				fontsRegion[ch - '0'].setPosition(xxx + xoffset, yyy);
				fontsRegion[ch - '0'].draw(spriteBatch);
				xoffset += bw;
			}
		}

		return xoffset;
	}
	
	 

	public float renderCenterNumberV(SpriteBatch spriteBatch, String numString, float xxx, float yyy)
	{
		float xoffset = 0;
		// Each digit steps down by digit 0's scaled width, and non-digit characters are skipped
		// without taking space; the total drop is returned.
		float bw = fontsRegion[0].getRegionWidth() * scale;

		for (int i = 0; i < numString.length(); i++)
		{
			char ch = numString.charAt(i);

			if (ch >= '0' && ch <= '9')
			{
				fontsRegion[ch - '0'].setPosition(xxx, yyy - xoffset);
				fontsRegion[ch - '0'].draw(spriteBatch);
				xoffset += bw;
			}
		}

		return xoffset;
	}

	protected float renderLeftNumber(SpriteBatch spriteBatch, String numString, float xxx, float yyy)
	{
		float xoffset = 0;
		// Uses a fixed step of digit 0's scaled width and returns the width drawn.
		float bw = fontsRegion[0].getRegionWidth() * scale;

		for (int i = 0; i < numString.length(); i++)
		{
			char ch = numString.charAt(i);

			if (ch >= '0' && ch <= '9')
			{
				fontsRegion[ch - '0'].setPosition(xxx + xoffset, yyy);
				fontsRegion[ch - '0'].draw(spriteBatch);
				xoffset += bw;
			}
		}

		return xoffset;
	}

	protected float renderLeftNumberScale(SpriteBatch spriteBatch, String numString, float xxx, float yyy)
	{
		float xoffset = 0;
		float bw = fontsRegion[0].getRegionWidth() * scale;

		for (int i = 0; i < numString.length(); i++)
		{
			char ch = numString.charAt(i);

			if (ch >= '0' && ch <= '9')
			{
				Tool.center(fontsRegion[ch - '0'], xxx + xoffset, yyy);
				fontsRegion[ch - '0'].draw(spriteBatch);
				xoffset += bw;
			}
		}

		return xoffset;
	}

	public void render(SpriteBatch spriteBatch)
	{
		float xoffset = 0;
		float yoffset = 0;
		if (showType == FontShowType.LEFT)
		{
			if (prefix)
			{
				// The prefix sits at (x, y). The digits follow after a 2-unit gap and are centred
				// vertically against it, so a 30-high prefix and 20-high digits give yoffset 5.
				prefixSprite.setPosition(x, y);
				prefixSprite.draw(spriteBatch);
				xoffset += prefixSprite.getWidth() + 2;
				yoffset = (prefixSprite.getHeight() - fontsRegion[0].getHeight()) / 2;
			}
			if (showfont)
				renderLeftNumber(spriteBatch, digAnimation.GetScoreStr() , x + xoffset, y + yoffset);
		}
		else if (showType == FontShowType.V_SHOW_LEFT)
		{
			if (prefix)
			{
				prefixSprite.setPosition(x, y);
				prefixSprite.draw(spriteBatch);
			}
			// The digit column starts one digit width plus 2 below y, under the prefix.
			if (showfont)
				renderCenterNumberV(spriteBatch, digAnimation.GetScoreStr(), x , y - fontsRegion[0].getWidth() - 2);
		}
		else if (showType == FontShowType.CENTER)
		{
			// Centres the digits within the width w from setSizeAndType; w 100 and three 10-wide
			// digits give xoffset 35.
			xoffset = (w - digAnimation.GetScoreStr() .length() * fontsRegion[0].getWidth()) / 2;
			renderLeftNumber(spriteBatch, digAnimation.GetScoreStr(), x + xoffset, y + yoffset);
		}
		else if (showType == FontShowType.CENTER_SCALE)
		{
			// Here x is the centre of the prefix and digits together. Digits 30 wide, a prefix 20
			// wide and scale 1 give xoffset 25, so the prefix is centred at x - 25; xoffset then
			// drops to 5 and the first digit is centred at x - 5.
			float digitsWidth = digAnimation.GetScoreStr().length() * fontsRegion[0].getWidth();
			xoffset = 0;
			if (prefix)
			{
				xoffset = (digitsWidth + prefixSprite.getWidth()) / 2;
				xoffset *= scale;
			}
			if (prefix)
			{
				Tool.center(prefixSprite, x - xoffset, y);
				prefixSprite.draw(spriteBatch);
				xoffset -= prefixSprite.getWidth() * scale;
			}
			renderLeftNumberScale(spriteBatch, digAnimation.GetScoreStr(), x - xoffset, y + yoffset);
		}
		else if (showType == FontShowType.LEFT_RIGHT)
		{
			if (prefix)
			{
				prefixSprite.setPosition(x, y);
				prefixSprite.draw(spriteBatch);
				prefixSprite.getWidth();
			}
			// The number is right-aligned to x + w, centred vertically against the prefix if one
			// is shown.
			xoffset = w - digAnimation.GetScoreStr() .length() * fontsRegion[0].getWidth();
			if (prefix)
				yoffset = (prefixSprite.getHeight() - fontsRegion[0].getHeight()) / 2;
			renderLeftNumber(spriteBatch, digAnimation.GetScoreStr(), x + xoffset, y + yoffset);
		}
		else if (showType == FontShowType.TOP_BOTTOM)
		{
			// With the prefix flag set, the number is centred on x at y and the prefix is centred
			// below it with its top 2 units under y. Without the flag, no number is drawn and the
			// prefix top sits at y.
			if (prefix)
			{
				renderCenterNumber(spriteBatch, digAnimation.GetScoreStr(), x, y);
				yoffset += 2;
			}
			xoffset = prefixSprite.getWidth();
			prefixSprite.setPosition(x - xoffset / 2, y - yoffset - prefixSprite.getHeight());
			prefixSprite.draw(spriteBatch);
		}
		else if (showType == FontShowType.V_SHOW)
		{
			float xoff=0;
			// The prefix is drawn whenever the sprite exists, whatever the prefix flag says, and
			// the digit column is centred horizontally under it.
			if (prefixSprite != null)
			{
				prefixSprite.setPosition(x, y);
				prefixSprite.draw(spriteBatch);
				xoff=(prefixSprite.getWidth() - fontsRegion[0].getWidth()) / 2;
			}
			renderCenterNumberV (spriteBatch,digAnimation.GetScoreStr(),x+xoff,y-fontsRegion[0].getWidth()-2);
		}
	}

	/**
	 * Without animation the drawn string jumps straight to score; with it, reaching the value is
	 * left to digAnimation's update calls.
	 */
	public void setNumber(int score,boolean animations)
	{
		number = score;
		digAnimation.setAnimation(animations);
		if(!animations)
		{
			digAnimation.driectUpdate(score);
		}
	}
	
	public void setNumber(int score)
	{
		setNumber(score,false);
	}
	
	public void appendNumber(int score)
	{
		// Raises the target by score and animates the change.
		setNumber(number+ (score),true);
	}
	
	public boolean isFinish()
	{
		return digAnimation.getPreScore()>=number;		 
	}
 

	public void setPrefix(Sprite text, FontShowType type)
	{
		prefixSprite = text;
		setShowPrefix();
		showType = type;
	}

	public void setBounds()
	{
		bound = true;
	}

	public int getNumber()
	{
		return number;
	}

	public float getwidth()
	{
		// Returns digit 0's sprite width, unlike getW, which returns the layout width from
		// setSizeAndType.
		return fontsRegion[0].getWidth();
	}

	public float getW()
	{
		return w;
	}

	public void setNumberZeroFill()
	{
		digAnimation.zeroFill();
	}
}
