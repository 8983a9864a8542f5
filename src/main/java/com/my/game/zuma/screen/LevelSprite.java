/*
 * Draws one level tile: the frame sprite alone while valid is false, or the open picture with
 * three stars while it is true. The constructor copies each template sprite so every tile can be
 * placed on its own, and sizes each copy to its region's pixel size. setXY must run before render,
 * shouldShow or any hit test, because all of them read the frame's position.
 */
package com.my.game.zuma.screen;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.my.ui.core.tool.PageCameraItem;

public class LevelSprite extends PageCameraItem{
	

	

	private int stars = 0;
	
	public LevelSprite(Sprite frameSprite,Sprite openSprite,Sprite starSprite,int id){
		frame = new Sprite(frameSprite);
		frame.setSize(frameSprite.getRegionWidth(), frameSprite.getRegionHeight());
		open = new Sprite(openSprite);
		open.setSize(openSprite.getRegionWidth(), openSprite.getRegionHeight());
		star1 = new Sprite(starSprite);
		star1.setSize(starSprite.getRegionWidth(), starSprite.getRegionHeight());
		star2 = new Sprite(starSprite);
		star2.setSize(starSprite.getRegionWidth(), starSprite.getRegionHeight());
		star3 = new Sprite(starSprite);
		star3.setSize(starSprite.getRegionWidth(), starSprite.getRegionHeight());
		setId(id);
	}
	
	private Sprite frame;
	public Sprite star1;
	public Sprite star2;
	public Sprite star3;
	private Sprite open;
	public void setXY(int px, int py) {
		frame.setPosition(px, py);
		// Centres the open picture inside the frame, cut to whole pixels: a 200x150 frame with a
		// 181x130 picture gives bx = 9 (from 9.5) and by = 10.
		float bx = (frame.getWidth() - open.getWidth())/2;
		bx = (int)bx;
		float by = (frame.getHeight() - open.getHeight())/2;
		by = (int)by;
		open.setPosition(px+bx, py+by);
		// The inherited x and y mark the top-centre of the frame, not its corner.
		this.x = px+frame.getWidth()/2;
		this.y = py+frame.getHeight();
		
		// Stars sit at fixed offsets 35 pixels apart: px = 100, py = 20 puts them at x = 153, 188
		// and 223, all at y = 70.
		int tx = px+53;
		int ty = py+50;
		star1.setPosition(tx, ty);
		star2.setPosition(tx+35,ty);
		star3.setPosition(tx+70, ty);
	}

	@Override
	public void render(SpriteBatch batch) {
		if(valid == true){
			open.draw(batch);

			star1.draw(batch);
			star2.draw(batch);
			star3.draw(batch);
			
		}else{
			frame.draw(batch);
		}
	}

	@Override
	public boolean shouldShow(float centerx,float pagew) {
		// The page spans sx to sx + pagew; centerx 400 and pagew 800 give 0 to 800. A frame at x =
		// -50 that is 100 wide still shows, because its right edge (50) is at least sx and its
		// left edge is at most 800.
		float sx = centerx - pagew/2;
		if((frame.getX() >= sx && frame.getX() <= sx+pagew) || 
				((frame.getX() + frame.getWidth()) >= sx && frame.getX() <= sx+pagew))
			return true;
		return false;
	}

	@Override
	public Rectangle getRectangle() {
		return frame.getBoundingRectangle();
	}

	@Override
	public Rectangle getHitItemRectangle() {
		// Hits use the frame's bounds even when the open picture is drawn instead.
		return frame.getBoundingRectangle();
	}

}
