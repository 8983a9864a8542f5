/*
 * One shop item in the paged pane: a frame with an icon, a buy button, up to five progress lights
 * and two lines of text. setXY places these parts relative to the frame's corner, and the pane
 * uses the frame bounds for visibility and the button bounds for hits.
 */
package com.my.game.zuma.screen;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.my.ui.core.tool.PageCameraItem;

public class ShopSprite extends PageCameraItem{
	public Sprite frame;
	public Sprite icon;
	public Sprite button;
	public Sprite progress;
	public static BitmapFont font;
	public static BitmapFont font2;
	public String title;
	public String detail;
	
	private int stars=0;
	
	public ShopSprite(int id)
	{
		this.setId(0);
		
	}

	@Override
	public void setXY(float x, float y) {
		//边框坐标
		frame.setPosition(x, y);
		//按钮坐标
			
		float bx=frame.getWidth()+x-button.getWidth()-12;
		// The button sits 12 px in from the frame's top-right corner. For example, a 400×100 frame
		// at (0,0) with an 80×40 button puts the button at (308, 48).
		float by=frame.getHeight()+y-button.getHeight()-12;
		button.setPosition(bx,by );	
		//关卡精灵坐标
		icon.setPosition((88-icon.getWidth())/2+x, (88-icon.getHeight())/2+y);
		this.x=x;
		this.y=y;
		
	}

	@Override
	public void render(SpriteBatch batch) {
		frame.draw(batch);
		icon.draw(batch);
		button.draw(batch);
		
		// One progress light per unit of data, capped at five, spaced 55 px apart starting at
		// x+89.
		for(int i=0;i<data;i++)
		{
			if(i<5){
				progress.setPosition(x+89+i*55, y+22);
				progress.draw(batch);
			}
		}
		
		//文字部分
		font.draw(batch, title, x+77, y+80);
		font2.draw(batch, detail, x+77, y+56);
		
	}

	@Override
	public boolean shouldShow(float centerx, float pagew) {
		//centerx为当前屏幕的中心点  pagew为距中心点两侧可点击范围
		float fx=centerx-pagew/2;
		
		// True when the frame overlaps a window of width pagew centred on centerx; for example,
		// centerx 400 and pagew 800 give a window from 0 to 800.
		return ((frame.getX()>=fx&&frame.getX()<=fx+pagew)||
		   (frame.getX()+frame.getWidth()>=fx&&frame.getX()<=fx+pagew));
	}

	@Override
	public Rectangle getRectangle() {
		return frame.getBoundingRectangle();
	}

	@Override
	public Rectangle getHitItemRectangle() {
		
		return button.getBoundingRectangle();
	}
}
