/*
 * Drives a horizontal bar whose foreground sprite is cropped to curProgress out of sumProgress,
 * with an optional head sprite and a minute/second readout from two SpriteFont instances. It
 * follows the same steps as MiniProgress (init captures the U range, setSumProgress or setShowTime
 * derive per-unit width and texture step, setPosition recomputes them) with two differences.
 * setLastProgress passes incoming values through a DigCache before storing them, and the head
 * follows the bar's end whenever it is shown. update fills or drains the bar in ANIMATION, counts
 * down in BEGIN with warn and clear callbacks, and leaves progress alone in INIT and END.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * 分钟秒的显示
 */
public class MiniProgressEx {

    //渲染
    private Sprite backgroundSprite;
    private Sprite foregroundSprite;
    //状态
    private PROGRESS_STATE state;
    //参数值
    private int sumProgress = 100;  //完成进度总意义
    private int curProgress = 0; //当前进度作用类似于总时间
    //缓存滚动效果
    private DigCache cache = new DigCache(12);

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
     * unit is bar pixels per progress unit and cell is texture U per unit; with a 300-pixel sprite
     * and sumProgress 60, unit is 5.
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

    public MiniProgressEx(Sprite backgroundSprite, Sprite foregroundSprite) {
        init(backgroundSprite, foregroundSprite);
    }
    public MiniProgressEx(Sprite backgroundSprite, Sprite foregroundSprite ,SpriteFont m, SpriteFont s) {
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

        // The full U range is saved before update starts overwriting U2, so the crop is always
        // measured from the texture's left edge.
        u2bak = this.foregroundSprite.getU2();
        ubak = this.foregroundSprite.getU();
        progressWidth = this.foregroundSprite.getWidth();

    }
    /**
     * The bar starts empty at 0 with the time readout on, unlike setSumProgress, which starts it
     * full.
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
     * Values are accepted only in BEGIN with autoSub off; each one is handed to cache.update with
     * 1.0f, and its result, not v itself, becomes the progress.
     */
    public void setLastProgress(int v)
    {
           if(autoSub == false) {
               if(state == PROGRESS_STATE.BEGIN)
               {
                   curProgress = cache.update(1.0f, v);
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
        // time period.
        sumTime = 0;  //不再递减
        curProgress++;
        warnUpdate();
    }
    /**
     * After the warning has fired (warn is -1), progress rising above warnBak calls
     * progressNotWarn and restores warn, so the warning can fire again; with no listener, nothing
     * is re-armed.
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
        // There is no lower bound here; update clamps to 0 only on its next BEGIN interval tick.
        curProgress--;
    }

    public void setPosition(float backX, float backY, float foreOffx, float foreOffy, float timeOffX, float timeOffY) {
        backgroundSprite.setPosition(backX, backY);
        foregroundSprite.setPosition(backX + foreOffx, backY + foreOffy);
       progressWidth = foregroundSprite.getWidth();
       progressHeight = foregroundSprite.getHeight();
       // These are derived from the foreground sprite's current width and U range, which update
       // changes on every call, so the result depends on when this is called.
       unit = foregroundSprite.getWidth() / sumProgress;
       cell =  (foregroundSprite.getU2() - foregroundSprite.getU()) / sumProgress;

        //时间
        if(minute != null)
        {
            minute.setPosition(backX + timeOffX, backY + timeOffY);
            // The seconds readout sits below the minutes by twice the minute font's width.
            second.setPosition(backX + timeOffX, backY + timeOffY - minute.getwidth() * 2);
        }
    }

    float i = 0;
    public void update(float delta) {
        //动画阶段
        if (state == PROGRESS_STATE.ANIMATION) {
            // In ANIMATION, one unit moves each time the gathered delta passes 0.016 s, toward
            // sumProgress with autoSub or toward 0 without it, then the state switches to BEGIN.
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
            // Clamping and both callbacks run only once per time seconds inside this block, not
            // every frame.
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
            // END is entered only with a listener; without one the bar sits in BEGIN at zero.
            if (curProgress <= 0 && state == PROGRESS_STATE.BEGIN && listen != null) {
                listen.progressClear();
                state = PROGRESS_STATE.END;
            }
             // The warning fires once when progress falls to or below warn, and -1 blocks it until
             // warnUpdate restores it.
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
            // Progress is treated as seconds: 90 shows minute 1 and second 30.
            minute.setNumber(curProgress / 60, false);
            second.setNumber(curProgress % 60, false);
        }

        // Width and U2 shrink by the same fraction, so the visible part of the texture is cropped,
        // not squashed.
        foregroundSprite.setU2(ubak + cell * curProgress);
        foregroundSprite.setSize(unit * curProgress, progressHeight);

        if(showHead)
        {
            // The head moves whenever it is shown, its centre following the filled end at
            // background x plus unit times progress.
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
    // setSumProgress already leaves both values at levTime, so the bar restarts full.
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
     * Only ANIMATION and BEGIN have update logic; INIT follows construction and END follows a
     * cleared bar.
     */
    public static enum PROGRESS_STATE
    {
        INIT,  //初始预留阶段
        ANIMATION,  //进入开始阶段
        BEGIN,  //开始
        END,
    }
}
