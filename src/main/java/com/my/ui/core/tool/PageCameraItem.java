/*
 * Holds the position, size, id and data of an item laid out on a scrolling page, while subclasses
 * supply its hit and bounds rectangles; shouldShow lets a caller draw only the items that overlap
 * the current page.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

public abstract class PageCameraItem {

    //类型
    private int id = 1;
    public String idString;
    protected int data = 0;
    protected float x = 0;
    protected float y = 0;
    protected float width = 0;
    protected float height = 0;
    public boolean valid = false;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        // idString is refreshed together with id, so it matches only after setId has been called;
        // the default id of 1 has no string yet.
        this.id = id;
        idString = String.valueOf(id);
    }

    public void setData(int data) {
        this.data = data;
    }

    public PageCameraItem()
    {

    }

    public void render(SpriteBatch spriteBatch)
    {

    }

    public abstract Rectangle getHitItemRectangle();

    public abstract Rectangle getRectangle();

    public void setXY(float offset, float offsety)
    {

    }

    //startx为页面中心点 pageWidth页面宽度
    public boolean shouldShow(float startx, float pageWidth)
    {
        // startx is the page centre: with startx 500 and pageWidth 400, the page spans 300 to 700,
        // so an item at x 250 with width 80 still shows because its right edge reaches 330.
        float leftx = startx - pageWidth / 2;
        if((x >= leftx && x <= leftx + pageWidth)
                ||(x + (width) >= leftx && x <=leftx + pageWidth))  //离开一点宽度出现
        {
            return true;
        }
        return false;
    }

}
