/*
 * Draws a three-layer bar (a back layer, a progress sprite cropped to curProgress out of
 * sumProgress, and a top frame). The constructor captures the progress sprite's U range and width,
 * setSumProgress derives per-unit width and texture step, and setPosition lays the layers out and
 * records the height used for cropping. Each time update sees time seconds pass, it counts down
 * when autoSub is set, clamps, resizes the progress sprite and notifies the listener at zero.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Progress {

    //渲染
    private Sprite progressSprite;   //渐变色
    private Sprite foregroundSprite;  //底层
    private Sprite topSprite;  //顶层

    //参数值
    private int sumProgress = 100;  //完成进度总意义
    private int curProgress = 0; //当前进度作用类似于总时间
    //更新时间
    private int step = 1;
    //持续时间

    private float time = 1.0f;
    //靠近0方式
    private boolean autoSub = false;
    private float sumTime = 0;

    //////////替代unitu  cell相当于单位步长
    private float cell = 0;
    private float unit = 0;
    private float u2bak = 0;
    private float ubak = 0;

    //渐变进度条的图位移
    private float progressWidth;
    private float progressHeight;
    //监听
    private ProgressListen listen;



    public Progress(Sprite topSprite, Sprite progressSprite, Sprite foregroundSprite) {
        this.progressSprite = progressSprite;
        this.foregroundSprite = foregroundSprite;
        this.topSprite = topSprite;

        // The full U range is kept so the crop in update is always measured from the texture's
        // left edge.
        u2bak = this.progressSprite.getU2();
        ubak = this.progressSprite.getU();
        progressWidth = this.progressSprite.getWidth();
    }

    public void setListen(ProgressListen progressListen)
    {
        listen = progressListen;
    }

    public void setSumProgress(int p)
    {
        sumProgress = p;
        // This starts the bar empty; resetProgress relies on refilling it right after.
        curProgress = 0;
        unit = progressWidth / sumProgress;
        cell = (u2bak - ubak) / sumProgress;
    }

    public void setLastProgress(int v)
    {

        curProgress = v;

    }


    public void addStep()
    {
        curProgress++;
    }

    public void subStep()
    {
        curProgress--;
    }

    public void setPosition(float x, float y) {
        topSprite.setPosition(x, y);
        float xx = topSprite.getWidth() / 2 + x;
        // The back and progress layers are vertically centred in the top frame and start at its
        // horizontal middle, and the progress layer is shifted a further 10 pixels to the right.
        float yy = (topSprite.getHeight()- foregroundSprite.getHeight()) / 2 + y;
        foregroundSprite.setPosition(xx, yy);

        yy = (topSprite.getHeight() - progressSprite.getHeight()) / 2 + y;
        progressSprite.setPosition(xx + 10, yy);
        progressWidth = progressSprite.getWidth();
        // progressHeight is set only here, so update draws a zero-height bar until setPosition has
        // been called.
        progressHeight = progressSprite.getHeight();
    }


    public void update(float delta) {

        sumTime += delta;
        // Clamping, cropping and the clear callback all sit inside this interval check, so a value
        // from setLastProgress shows up only after the next tick.
        if (sumTime > time) {
            sumTime = 0;
            if(autoSub)
                curProgress -= step;
        if (curProgress >= sumProgress) {
            curProgress = sumProgress;
         }
        if (curProgress < 0) {
            curProgress = 0;
        }
        progressSprite.setU2(ubak + cell * curProgress);
        progressSprite.setSize(unit * curProgress, progressHeight);

        // No state change here, so progressClear repeats on every tick while progress stays at
        // zero.
        if (curProgress <= 0  && listen != null) {
            listen.progressClear();
        }
     }
    }

    public void render(SpriteBatch spriteBatch) {
        foregroundSprite.draw(spriteBatch);
        progressSprite.draw(spriteBatch);
        topSprite.draw(spriteBatch);
    }

public void resetProgress(int levTime)
{
    // setSumProgress zeroes curProgress, so the next line refills it and the bar starts full at
    // levTime.
    setSumProgress(levTime);
    curProgress = levTime;
    sumProgress = levTime;
}

    //自减	//直接显示当前进度值
    public void setAutoSub()
    {
        autoSub = true;
    }

    /**
     * Only the clear callback exists here; it is raised from update whenever progress is at zero
     * on a tick.
     */
    public static interface  ProgressListen
    {
        void progressClear();
    }


}
