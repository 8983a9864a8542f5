/*
 * Drives a horizontal bar whose foreground sprite is cropped to curProgress out of sumProgress,
 * with an optional head sprite and a minute/second readout drawn from two SpriteFont instances.
 * init stores the sprites and their texture U range; setSumProgress or setShowTime then derive
 * per-unit width and texture step, and setPosition derives them again from the placed sprite.
 * update runs a small state machine: ANIMATION fills or drains the bar one unit roughly every 16
 * ms and then switches to BEGIN, BEGIN counts down by step every time seconds when autoSub is set
 * and raises warn and clear callbacks, and INIT and END leave progress unchanged. render draws
 * background, foreground, head and time, in that order.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * 分钟秒的显示
 */
public class MiniProgress {

    //渲染
    private Sprite backgroundSprite;
    private Sprite foregroundSprite;
    //状态
    private PROGRESS_STATE state;
    //参数值
    private int sumProgress = 100;  //完成进度总意义
    private int curProgress = 0; //当前进度作用类似于总时间
    //更新时间
    private int step = 1;
    //持续时间
    private float warn = -1;
    private float warnBak = -1;
    private float time = 1.0f;
    //靠近0方式
    private boolean autoSub = false;
    private float sumTime = 0;

    //////////替代unitu  cell相当于单位步长
    private float cell = 0;
    /**
     * unit is bar pixels per progress unit and cell is texture U per unit, each a sumProgress-th
     * share of the full sprite; with a 200-pixel sprite and sumProgress 100, unit is 2.
     */
    private float unit = 0;
    private float u2bak = 0;
    private float ubak = 0;

    //渐变进度条的图位移
    private float progressWidth;
    private float progressHeight;
    //监听
    private ProgressListen listen;
    //显示时间
    private SpriteFont minute;
    private SpriteFont second;
    private boolean timeMode = false;

    //头
    private Sprite head;
    private boolean showHead = false;
    private boolean headMove = false;


    public Sprite getHead() {
        return head;
    }

    public void setHead(Sprite head) {
        this.head = head;
    }

    public boolean isShowHead() {
        return showHead;
    }

    public void setShowHead(boolean showHead) {
        this.showHead = showHead;
    }

    public void setGapUpdateTime(float gap)
    {
        time = gap;
    }

    public MiniProgress(Sprite backgroundSprite, Sprite foregroundSprite) {
        init(backgroundSprite, foregroundSprite);
    }
    public MiniProgress(Sprite backgroundSprite, Sprite foregroundSprite ,SpriteFont m, SpriteFont s) {
        init(backgroundSprite, foregroundSprite);
        minute = m;
        second = s;
        second.setNumberZeroFill();
    }

    private void init(Sprite backgroundSprite, Sprite foregroundSprite) {
        this.backgroundSprite = backgroundSprite;
        this.foregroundSprite = foregroundSprite;
        state = PROGRESS_STATE.INIT;
        this.backgroundSprite.setOrigin(this.backgroundSprite.getWidth() / 2,
                this.backgroundSprite.getHeight() / 2);
        this.foregroundSprite.setOrigin(this.foregroundSprite.getWidth() / 2,
                this.foregroundSprite.getHeight() / 2 - 12);

        // The full U range is captured before update starts overwriting U2, so the crop is always
        // measured from the texture's left edge.
        u2bak = this.foregroundSprite.getU2();
        ubak = this.foregroundSprite.getU();
        progressWidth = this.foregroundSprite.getWidth();

    }
    /**
     * Time mode starts the bar empty at 0 and turns on the minute/second readout, whereas
     * setSumProgress starts it full.
     */
    public void setShowTime(int v)
    {
        sumProgress = v;
        curProgress = 0;
        timeMode = true;

        unit = progressWidth / sumProgress;
        cell = (u2bak - ubak) / sumProgress;
    }

    public void setDegress(float v)
    {
        backgroundSprite.rotate(v);
        foregroundSprite.rotate(v);
    }

    public void setListen(ProgressListen progressListen)
    {
        listen = progressListen;
    }
    public void setWarnTime(float sec)
    {
        warn = sec;
        warnBak = sec;
    }
    public void setSumProgress(int p)
    {
        sumProgress = p;
        curProgress = p;

        unit = progressWidth / sumProgress;
        cell = (u2bak - ubak) / sumProgress;
    }

    public void setProgressState(PROGRESS_STATE v)
    {
        state = v;
    }

    /**
     * A new value is taken only while the state is BEGIN and autoSub is off; every other call is
     * ignored.
     */
    public void setLastProgress(int v)
    {
           if(autoSub == false) {
               if(state == PROGRESS_STATE.BEGIN)
               {
                   curProgress = v;
               }
           }
    }
    public void setLastProgressDirect(int v)
    {
        curProgress = v;
    }
    public void setInitClean()
    {
        curProgress = 0;
    }

    public void addStep()
    {
        // Clearing sumTime restarts the BEGIN interval, so the next countdown step waits a full
        // time period after this gain.
        sumTime = 0;  //不再递减
        curProgress++;
        warnUpdate();
    }
    /**
     * Re-arms the warning once progress climbs back above its threshold: with setWarnTime(10), the
     * warning fires at 10 and sets warn to -1, then a step to 11 calls progressNotWarn and
     * restores warn to 10. Without a listener, warn stays at -1.
     */
    private void warnUpdate()
    {
        //加血到非警告的恢复
        if(warnBak > 0 && warn < 0 && curProgress > warnBak)
        {
            if(listen != null) {
                listen.progressNotWarn();
                warn = warnBak;
            }
        }
    }
    public void addStep(int v)
    {
        sumTime = 0;
        curProgress += v;
        if(curProgress > sumProgress)
        {
            curProgress = sumProgress;
        }
        warnUpdate();
    }

    public void subStep()
    {
        // There is no lower bound here; update's BEGIN branch clamps to 0 only on its next
        // interval tick.
        curProgress--;
    }

    public void setPosition(float backX, float backY, float foreOffx, float foreOffy, float timeOffX, float timeOffY) {
        backgroundSprite.setPosition(backX, backY);
        foregroundSprite.setPosition(backX + foreOffx, backY + foreOffy);
       progressWidth = foregroundSprite.getWidth();
       progressHeight = foregroundSprite.getHeight();
       // unit and cell are taken from the foreground sprite as it is at this moment, and update
       // changes its width and U2, so these values follow whatever size the sprite has when this
       // is called.
       unit = foregroundSprite.getWidth() / sumProgress;
       cell =  (foregroundSprite.getU2() - foregroundSprite.getU()) / sumProgress;

        //时间
        if(minute != null)
        {
            minute.setPosition(backX + timeOffX, backY + timeOffY);
            // The seconds readout is placed below the minutes by twice the minute font's width.
            second.setPosition(backX + timeOffX, backY + timeOffY - minute.getwidth() * 2);
        }
    }

    float i = 0;
    public void update(float delta) {
        //动画阶段
        if (state == PROGRESS_STATE.ANIMATION) {
            // In ANIMATION, delta is gathered and one unit is moved each time it passes 0.016 s:
            // up to sumProgress with autoSub, or down to 0 without it; reaching either end
            // switches to BEGIN.
            sumTime += delta;
            if (sumTime > 16 * 0.001f) {
                sumTime = 0;
                if (autoSub)
                {
                    curProgress++;
                    if (curProgress > sumProgress) {
                        curProgress = sumProgress;
                        // ///////////////////////////////////////////////////////////////////////////TODO:进入开始阶段
                        state = PROGRESS_STATE.BEGIN;
                    }
                }else{
                    curProgress--;
                    if (curProgress < 0) {
                        curProgress = 0;
                        // ///////////////////////////////////////////////////////////////////////////TODO:进入开始阶段
                        state = PROGRESS_STATE.BEGIN;
                    }
                }
            }
        }
        else if (state == PROGRESS_STATE.BEGIN)
        {
            sumTime += delta;
            // Everything inside this block, including clamping and both callbacks, runs only once
            // per time seconds, not every frame.
            if (sumTime > time) {
                sumTime = 0;
                if(autoSub)
                    curProgress -= step;
            if (curProgress >= sumProgress) {
                curProgress = sumProgress;
            }
            if(curProgress <= 0) {
                curProgress = 0;
            }
            // The move to END happens only when a listener is present; without one the bar stays
            // in BEGIN at zero.
            if (curProgress <= 0 && state == PROGRESS_STATE.BEGIN && listen != null) {
                listen.progressClear();
                state = PROGRESS_STATE.END;
            }
             // The warning fires once, when progress drops to or below warn, and is then disabled
             // with -1 until warnUpdate re-arms it.
             if(warn > 0 && curProgress <= warn)
             {
                 if(listen != null) {
                     listen.progressWarn();
                     warn = -1;
                 }
             }
         }
        }

        if(timeMode)
        {
            // Progress is read as seconds, so 125 shows minute 2 and second 5.
            minute.setNumber(curProgress / 60, false);
            second.setNumber(curProgress % 60, false);
        }

        // Size and U2 are cropped by the same fraction, so the left part of the texture shows
        // unstretched: at 30 of 100, the width is 30 units and U2 lies 30% of the way from U.
        foregroundSprite.setU2(ubak + cell * curProgress);
        foregroundSprite.setSize(unit * curProgress, progressHeight);

        if(showHead && headMove)
        {
            // The head's centre tracks the filled end of the bar, measured from the background's
            // x.
            head.setX(backgroundSprite.getX() - head.getWidth() / 2 +  unit * curProgress);
        }
    }

    public void render(SpriteBatch spriteBatch) {
        backgroundSprite.draw(spriteBatch);
        foregroundSprite.draw(spriteBatch);
        if(showHead)
        {
            head.draw(spriteBatch);
        }
        if(timeMode)
        {
            minute.render(spriteBatch);
            second.render(spriteBatch);
        }
    }

public void resetProgress(int levTime)
{
    // setSumProgress already sets both fields to levTime, so the two assignments after it leave
    // the bar full at levTime.
    setSumProgress(levTime);
    curProgress = levTime;
    sumProgress = levTime;
}

    //自减	//直接显示当前进度值
    public void setAutoSub()
    {
        autoSub = true;
    }

    public int getCurrentProgress()
    {
        return curProgress;
    }

    /**
     * Only ANIMATION and BEGIN have update logic; INIT is the state after construction and END is
     * entered when progress is cleared.
     */
    public static enum PROGRESS_STATE
    {
        INIT,  //初始预留阶段
        ANIMATION,  //进入开始阶段
        BEGIN,  //开始
        END,
    }
}
