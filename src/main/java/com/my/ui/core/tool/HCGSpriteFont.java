/*
 * Draws a sprite-digit number next to a status icon: either a combo or chain icon with its own
 * count beside it, or a gap, slow, back, pause or time prefix sprite handed to the base font. All
 * icon sprites must be set through the setters before use, because setScale reaches the combo
 * sprite and setColor reaches every icon except the time one. render uses the combo icon when
 * combo is at least 1, otherwise the chain icon when chain is at least 3, but only while none of
 * the gap, slow, pause or back flags is set; in every other case it falls back to the base render.
 * reset returns counters and flags to zero and restores the vertical-left layout.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class HCGSpriteFont extends SpriteFont
{
    private Sprite combosSprite;
    private Sprite gapSprite;
    private Sprite slowSprite;
    private Sprite backSprite;
    private Sprite pauseSprite;
    private Sprite timeSprite;
    private Sprite chainSprite;
    /**
     * Counts start at 0, so setCombo(0) never builds cacheComboString; render reads that string
     * only when combo is at least 1, and reaching that value always goes through a change that
     * fills the cache.
     */
    private int combo = 0;
    /**
     * The same holds for chain: render reads cachechainString only at 3 or more, a value that can
     * only arrive through setChain's change branch.
     */
    private int chain = 0;

    private String cacheComboString;
    private String cachechainString;

    private boolean gap = false;
    private boolean slow = false;
    private boolean pause = false;
    private boolean back = false;


    public HCGSpriteFont(SpriteFont font)
    {
        super(font);
        showType = FontShowType.V_SHOW_LEFT;
    }

    @Override
    public void setScale(float scale)
    {
        super.setScale(scale);
        // Only the combo icon is rescaled here; the chain and prefix sprites keep whatever scale
        // they already had.
        combosSprite.setScale(scale);  //只有图片需要设置
    }
    public void setComboSprite(Sprite spr)
    {
        combosSprite = spr;
    }
    public void setChainSprite(Sprite spr)
    {
        chainSprite = spr;
    }
    public void setGapSprite(Sprite spr)
    {
        gapSprite = spr;
    }
    public void setSlowSprite(Sprite spr)
    {
        slowSprite = spr;
    }
    public void setBackSprite(Sprite spr)
    {
        backSprite = spr;
    }
    public void setPauseSprite(Sprite spr)
    {
        pauseSprite = spr;
    }
    public void setTimeSprite(Sprite spr)
    {
        timeSprite = spr;
    }

    public void setCombo(int count)
    {
        // The string is rebuilt only when the count really changes, so calling this every frame
        // with the same value allocates nothing.
        if(combo != count) {
            combo = count;
            cacheComboString = String.valueOf(combo);
        }
    }

    public void setChain(int count)
    {
        if(chain != count) {
            chain = count;
            cachechainString = String.valueOf(chain);
        }
    }

    /**
     * While the gap shows, it wins over a combo or chain icon in render.
     */
    public void showGap(boolean v)
    {
        gap = v;
        if(v) {
            // Passing false only clears the flag; the gap prefix sprite and TOP_BOTTOM layout set
            // by an earlier true call are not undone here.
            setShowPrefix();
            prefixSprite = gapSprite;
            showType = FontShowType.TOP_BOTTOM;
        }
    }


    public void reset()
    {
        // The cached count strings are left as they are and are rebuilt only when setCombo or
        // setChain next changes the count.
        super.reset();
        combo = 0;
        chain = 0;
        gap = false;
        slow = false;
        pause = false;
        back = false;
        showType = FontShowType.V_SHOW_LEFT;
    }

    public void setColor(Color c)
    {
        super.setColor(c);
        combosSprite.setColor(c);
        chainSprite.setColor(c);
        gapSprite.setColor(c);
        slowSprite.setColor(c);
        backSprite.setColor(c);
        pauseSprite.setColor(c);
    }

    public void render(SpriteBatch sb)
    {
        Sprite sprite = null;
        String str = null;
       if(gap == false && slow == false && pause == false && back == false)
       {
           if(combo >= 1){
               sprite = combosSprite;
               str = cacheComboString;
           }else if(chain >= 3){
               sprite = chainSprite;
               str = cachechainString;
           }
       }

        if(sprite == null)
        {
            super.render(sb);
        }else {
            float xoffset = 0;
            // The score string is drawn centred at (x, y) first, and the icon and its count are
            // then placed to the left of it.
            renderCenterNumberV(sb, digAnimation.GetScoreStr(), x, y);
            //像数字slowx距离
            xoffset -= fontsRegion[0].getHeight() * 2 * scale;
            // With a digit height of 20 and scale 1, xoffset is -40: the icon's left edge goes to
            // x - 40 with its vertical centre 20 above y, and the count is centred at x - 40 +
            // (iconWidth - 20) / 2.
            sprite.setPosition(x + xoffset, y - sprite.getHeight() / 2 + fontsRegion[0].getHeight());
            sprite.draw(sb);
            //中心相减
            renderCenterNumberV(sb, str,
                    x + xoffset + (sprite.getWidth() - fontsRegion[0].getHeight()) / 2,
                    y - sprite.getHeight() / 2);
        }
    }

    public void setSlow()
    {
        slow = true;
        showfont = false;
        setShowPrefix();
        prefixSprite = slowSprite;
        showType = SpriteFont.FontShowType.V_SHOW_LEFT;
    }

    public void setBack()
    {
        back = true;
        showfont = false;
        setShowPrefix();
        prefixSprite = backSprite;
        showType = SpriteFont.FontShowType.V_SHOW_LEFT;
    }

    public void setPause()
    {
        pause = true;
        showfont = false;
        setShowPrefix();
        prefixSprite = pauseSprite;
        showType = SpriteFont.FontShowType.V_SHOW_LEFT;
    }

    public void setTime()
    {
        // Sets the pause flag rather than one of its own, so render treats the time prefix exactly
        // like pause and hides combo and chain icons until reset.
        pause = true;
        showfont = false;
        setShowPrefix();
        prefixSprite = timeSprite;
        showType = SpriteFont.FontShowType.V_SHOW_LEFT;
    }

    public boolean isShowPrefix()
    {
         // True for a base prefix or whenever render would draw a combo (combo >= 1) or chain
         // (chain >= 3) icon, using the same thresholds as render.
         return prefix || combo >= 1 || chain >= 3;
    }
}
