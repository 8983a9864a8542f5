package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Extends SpriteFont with combo, chain and status overlays. setSlow, setBack, setPause and showGap
 * set a flag and switch the superclass to a prefix sprite, and while any flag is set render defers
 * wholly to the superclass. Otherwise a combo of 1 or more, or else a chain of 3 or more, draws
 * the score centered with an icon and a count below it. All six sprites must be set before
 * setColor, which tints them all.
 */
public class CGSpriteFont extends SpriteFont
{
	private int combo = 0;
	private int chain = 0;
	
	private boolean gap = false,slow = false,pause=false,back = false;
	
	private Sprite combosSprite,chainSprite,gapSprite,slowSprite,backSprite,pauseSprite;
	
	private String cacheComboString, cachechainString;

	public CGSpriteFont(SpriteFont f){
		super(f);
	}
	
	public void setComboSprite(Sprite s){
		combosSprite = s;
	}
	
	public void setChainSprite(Sprite s){
		chainSprite = s;
	}
	
	public void setGapSprite(Sprite s){
		gapSprite = s;
	}
	
	public void setSlowSprite(Sprite s){
		slowSprite = s;
	}
	
	public void setBackSprite(Sprite s){
		backSprite = s;
	}
	
	public void setPauseSprite(Sprite s){
		pauseSprite = s;
	}

	/**
	 * @param c the combo to set
	 */
	public void setCombo(int c) {
		// The string is rebuilt only on change. combo starts at 0, and reset sets it back to 0, so
		// any value above 0 that render shows has a fresh cached string.
		if(combo != c){
			combo = c;
			cacheComboString = String.valueOf(combo);
		}
	}

	/**
	 * @param c the chain to set
	 */
	public void setChain(int c) {
		if(chain != c){
			chain = c;
			cachechainString = String.valueOf(chain);
		}
	}

	
	/**
	 * Unlike setSlow, setBack and setPause, this keeps showfont as it is and uses the TOP_BOTTOM
	 * layout; passing false only clears the flag.
	 */
	public void showGap(boolean show){
		gap = show;
		if(show){
			setShowPrefix();
			prefixSprite = gapSprite;
			showType = FontShowType.TOP_BOTTOM;
		}
	}

	@Override
	public void reset(){
		super.reset();
		combo = 0;
		chain = 0;
		gap = false;
		slow = false;
		pause = false;
		back = false;
	}
	
    @Override
    public void setColor(Color cc){
    	super.setColor(cc);
    	combosSprite.setColor(cc);
    	chainSprite.setColor(cc);
    	gapSprite.setColor(cc);
    	slowSprite.setColor(cc);
    	backSprite.setColor(cc);
    	pauseSprite.setColor(cc);
	}
	

	@Override
	public void render(SpriteBatch spriteBatch){
		// While any status flag is set, drawing goes to the superclass. Only reset (and, for gap,
		// showGap(false)) clears these flags.
		if(gap||slow||pause||back){
			super.render(spriteBatch);
			return;
		}else{
		Sprite iconSprite = null;
		String cacheString = null;
		// Combo wins over chain when both qualify.
		if(combo>=1){
			iconSprite = combosSprite;
			cacheString = cacheComboString;
		}else if(chain>=3){
			iconSprite = chainSprite;
			cacheString = cachechainString;
		} 
		if(iconSprite != null){
		// Example with digits 20 wide and 30 tall and an icon 40 by 50: xoffset and yoffset are
		// both 60, so the icon sits at (x-30, y-60). The count starts at (x+10, y-50), centered on
		// the icon's height.
		float xoffset=0,yoffset=0;
		renderCenterNumber(spriteBatch, digAnimation.GetScoreStr(), x,y);
		xoffset += fontsRegion[0].getWidth();
		xoffset +=  iconSprite.getWidth();
		yoffset += fontsRegion[0].getHeight();
		yoffset += fontsRegion[0].getHeight();
		iconSprite.setPosition(x-xoffset/2, y-yoffset);
		iconSprite.draw(spriteBatch);
		renderLeftNumber(spriteBatch, cacheString, 
		x-xoffset/2+iconSprite.getWidth(), y-yoffset+(iconSprite.getHeight()-fontsRegion[0].getHeight())/2);
		}else
		super.render(spriteBatch);
		}
	}
	
	public void setSlow(){
		slow = true;
		showfont = false;
		setShowPrefix();
		prefixSprite = slowSprite;
		showType = FontShowType.LEFT;
	}
	
	public void setBack(){
		back = true;
		showfont = false;
		setShowPrefix();
		prefixSprite = backSprite;
		showType = FontShowType.LEFT;
	}
	
	public void setPause(){
		pause = true;
		showfont = false;
		setShowPrefix();
		prefixSprite = pauseSprite;
		showType = FontShowType.LEFT;
	}
	

}
