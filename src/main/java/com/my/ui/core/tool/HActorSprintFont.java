/*
 * Draws an integer as images of the digits 0 to 9 inside a scene2d Actor, with an optional prefix
 * sprite. The ten digit sprites are either cut side by side from one texture region or copied from
 * a SpriteFont and rotated by -90 degrees. The target number is kept in number and handed to a
 * DigAnimation, and draw renders that animation's score string. setNumber chooses between
 * animating toward a value and setting it at once, and draw lays out the digits and the prefix
 * according to showType.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class HActorSprintFont extends Actor {

    /**
     * There is one sprite per decimal digit: index i holds the image of digit i, because the
     * render methods index with ch - '0'.
     */
    public static final int SPRITE_NUMER = 10;
    protected Sprite[] fontsRegion = new Sprite[SPRITE_NUMER];
    private int number = 0;
    private float w = 0;
    private boolean bound = false;
    protected FontShowType showType = FontShowType.LEFT;
    private boolean prefix = false;
    protected Sprite prefixSprite;
    protected DigAnimation digAnimation = new DigAnimation("");

    protected boolean showfont = true;

    public enum FontShowType
    {
        LEFT,LEFT_RIGHT,TOP_BOTTOM
    }

    /**
     * Regions are cut left to right from the parent starting at offx, each as wide as its fontw
     * entry and fonth tall. With offx 5 and widths 8 and 6, digit 0 spans x 5 to 13 and digit 1
     * starts at 13. fontw needs at least ten entries.
     */
    public HActorSprintFont(TextureRegion parent, int[] fontw, int fonth,
                            int offx)
    {
        int offset = 0;
        for (int i = 0; i < SPRITE_NUMER; i++)
        {
            fontsRegion[i] = new Sprite(parent, offset + offx, 0, fontw[i], fonth);
            offset += fontw[i];
        }
    }

    public HActorSprintFont(SpriteFont spriteFont)
    {
        for (int i = 0; i < SPRITE_NUMER; i++)
        {
            fontsRegion[i] = new Sprite(spriteFont.getRegion(i));
            fontsRegion[i].setRotation(-90);
        }
    }

    public void setSizeAndType(float ww, FontShowType type) {
        w = ww;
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

    private TextureRegion getRegion(int i)
    {
        return fontsRegion[i];
    }

    @Override
    public void setColor(Color cc)
    {
        for (int i = 0; i < SPRITE_NUMER; i++)
        {
            fontsRegion[i].setColor(cc);
        }
        // The prefix is recoloured only after setShowPrefix or setPrefix, since prefixSprite may
        // otherwise be unset.
        if(prefix)
            prefixSprite.setColor(cc);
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


    public float renderCenterNumber(Batch spriteBatch, String numString,
                                    float xxx, float yyy) {
        float xoffset = 0;
        // Drawing starts half the string length times digit 0's width to the left, which centres
        // the run on xxx when all glyphs share that width: three digits 10 wide start at xxx - 15.
        // Non-digits are skipped but still counted in this offset.
        xoffset -= numString.length() * fontsRegion[0].getWidth() / 2;
        for (int i = 0; i < numString.length(); i++)
        {
            char ch = numString.charAt(i);
            if (ch < '0' || ch > '9') {
                continue;
            }
            float bw = fontsRegion[ch - '0'].getRegionWidth();
            fontsRegion[ch - '0'].setPosition(xxx + xoffset, yyy);
            fontsRegion[ch - '0'].draw(spriteBatch);
            xoffset += bw;
        }
        return xoffset;
    }

    /**
     * Draws from xxx rightward, advancing by each digit's own region width, and returns the total
     * advance.
     */
    protected float renderLeftNumber(Batch spriteBatch, String numString,
                                     float xxx, float yyy) {
        float xoffset = 0;
        for (int i = 0; i < numString.length(); i++)
        {
            char ch = numString.charAt(i);
            if (ch < '0' || ch > '9') {
                continue;
            }
            float bw = fontsRegion[ch - '0'].getRegionWidth();
            fontsRegion[ch - '0'].setPosition(xxx + xoffset, yyy);
            fontsRegion[ch - '0'].draw(spriteBatch);
            xoffset += bw;
        }
        return xoffset;
    }


    /**
     * Stacks digits downward from yyy, stepping by digit 0's region width each time, and returns
     * the total length of the run.
     */
    public float renderCenterNumberV(Batch spriteBatch, String numString,
                                     float xxx, float yyy, float alpha) {
        float xoffset = 0;
        float bw = fontsRegion[0].getRegionWidth();
        for (int i = 0; i < numString.length(); i++) {
            char ch = numString.charAt(i);
            if (ch < '0' || ch > '9') {
                continue;
            }
            fontsRegion[ch - '0'].setPosition(xxx, yyy - xoffset);
            fontsRegion[ch - '0'].draw(spriteBatch,alpha);
            xoffset += bw;
        }
        return xoffset;
    }


    @Override
    public void draw(Batch spriteBatch, float alpha)
    {
        float xoffset = 0;
        float yoffset = 0;
        if(showType == FontShowType.LEFT)
        {
            if(prefix)
            {
                prefixSprite.setPosition(getX(), getY());
                prefixSprite.draw(spriteBatch);
                xoffset += prefixSprite.getWidth() + 2;
                // This centres the digits against the prefix height: a 30-high prefix with 20-high
                // digits gives 5.
                yoffset =  (prefixSprite.getHeight() - fontsRegion[0].getHeight()) / 2;
            }
            // The actor's height is set to the length of the vertical run of digits.
            if(showfont)
                setHeight(renderCenterNumberV(spriteBatch, digAnimation.GetScoreStr(), getX() + xoffset, getY() + yoffset,alpha));
        }
        else if(showType == FontShowType.LEFT_RIGHT)
        {
            if(prefix)
            {
                prefixSprite.setPosition(getX(), getY());
                prefixSprite.draw(spriteBatch);
                xoffset = prefixSprite.getWidth();
            }
            // Right-aligns the digits within w and replaces any prefix offset: w 100 with three
            // digits 10 wide gives xoffset 70. prefixSprite's height is read even without a
            // prefix, so this type needs a prefix sprite set.
            xoffset = w - (digAnimation.GetScoreStr().length() * fontsRegion[0].getWidth());
            yoffset =  (prefixSprite.getHeight() - fontsRegion[0].getHeight()) / 2;
            renderLeftNumber(spriteBatch, digAnimation.GetScoreStr(), getX() + xoffset, getY() + yoffset);
        }
        else if(showType == FontShowType.TOP_BOTTOM)
        {
            // TOP_BOTTOM draws the number, centred on the actor's x, only when a prefix is set,
            // then places the prefix centred below it, 2 units lower when the number was drawn.
            if(prefix)
            {
                renderCenterNumber(spriteBatch, digAnimation.GetScoreStr(), getX(), getY());
                yoffset += 2;
            }

            xoffset = prefixSprite.getWidth();
            prefixSprite.setPosition(getX() - xoffset / 2, getY() - yoffset - prefixSprite.getHeight());
            prefixSprite.draw(spriteBatch);
        }
    }

    /**
     * With animations false the DigAnimation is set to the score at once; otherwise only the
     * animation flag changes, and later update calls pass the new target on.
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

    /**
     * Adds to the current target and always animates toward the sum.
     */
    public void appendNumber(int score)
    {
        setNumber(number + score,true);
    }

    public boolean isFinish()
    {
        // True once the animation's previous score has reached or passed the target number.
        return digAnimation.getPreScore() >= number;
    }

    public void setPrefix(Sprite text, FontShowType type) {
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

    @Override
    public float getWidth() {
        // Reports digit 0's sprite height as the actor's width.
        return fontsRegion[0].getHeight();
    }

    @Override
    public float getHeight() {
        return super.getHeight();
    }
}
