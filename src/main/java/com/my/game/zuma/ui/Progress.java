/*
 * Shows a bar that fills in fixed steps over time. The background sprite is cropped and resized to
 * the current progress, and the foreground sprite is drawn on top of it, centered. setPosition
 * must run before update, because it derives the per-point width and texture span that update
 * multiplies by; until then both are zero and the bar collapses to nothing. Progress advances 6
 * points each time more than one second has built up, and it is capped at 100.
 */
package com.my.game.zuma.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * 进度条
 *
 */
public class Progress {
    
    public interface ProgressListen {
        public void progressFinish();
    }
        
    private ProgressListen listen;
    /**总进度。*/
    private float sumProgress = 100;
    /**当前进度。*/
    private float curProgress = 0;
    /**增长控制**/
    private  int step = 6;
    private float time = 1;
    private float sumTime = 0f;
    
    private Sprite backgroundSprite;
    private Sprite foregroundSprite;
    
    /**进度条大小。*/
    private float progressWidth;
    private float progressHeight;
    private float cell = 0;
    private float unit = 0;
    
    public Progress(Sprite back, Sprite fore) {
        backgroundSprite = new Sprite(back);
        foregroundSprite = new Sprite(fore);
    }
    
    public void setPosition(float x, float y) {
        backgroundSprite.setPosition(x, y);
        // The foreground is centered inside the background by halving the size difference on each
        // axis.
        float offx = (backgroundSprite.getWidth() - foregroundSprite.getWidth()) / 2;
        float offy = (backgroundSprite.getHeight() - foregroundSprite.getHeight()) / 2;
        foregroundSprite.setPosition(offx + x, offy + y);
        progressWidth = backgroundSprite.getWidth();
        progressHeight = backgroundSprite.getHeight();
        // Example: a 200-wide background gives a unit of 2, so 30 points of progress draw 60 wide.
        unit = progressWidth / sumProgress;
        cell = (backgroundSprite.getU2() - backgroundSprite.getU()) / sumProgress;
    }
    
    public void update(float delta) {
        sumTime += delta;
        if (sumTime > time ) {
            // Resetting to zero instead of subtracting the interval drops any overshoot, so ticks
            // come slightly more than one second apart.
            sumTime = 0;
            curProgress += step;
            // With a step of 6 the value goes 96 then 102, which is clamped here to 100 on the
            // seventeenth tick.
            if (curProgress >= sumProgress) {
                curProgress = sumProgress;
            }
            
            // U2 moves together with setSize, so the texture is cropped rather than squashed.
            backgroundSprite.setU2(backgroundSprite.getU() + cell * curProgress);
            backgroundSprite.setSize(unit * curProgress, progressHeight);
        }

    }
    
    public void render (SpriteBatch batch) {
        backgroundSprite.draw(batch);
        foregroundSprite.draw(batch);
    }

}
