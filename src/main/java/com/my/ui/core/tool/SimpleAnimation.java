/*
 * Plays a libGDX Animation, drawing the frame for the current time centred on the base position.
 * isFinished advances that time, so the animation only moves forward when it is called each frame.
 * A negative time acts as a start delay.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

/**
 *
 * Simple animation
 *
 */
public class SimpleAnimation extends BaseAnimation{

    protected Animation animation;

    /**
     * Seconds into the animation; negative while a delay is pending.
     */
    protected float updateTime = 0;


    public SimpleAnimation( Animation ani){
        this.animation = ani;
    }

    public SimpleAnimation(Animation ani,float x, float y, int depth, AnimationFinish l) {
        super(x, y, depth, l);

        this.animation = ani;
    }

    @Override
    public void reset(){
        super.reset();
        updateTime = 0;
    }

    @Override
    public void render( SpriteBatch spriteBatch ) {

        // Nothing is drawn until the delay has run out.
        if( updateTime < 0 )
            return;

        // The cast requires the animation's frames to be Sprite instances.
        Sprite region = (Sprite)animation.getKeyFrame(updateTime,getLoop());

        if( animationColor != null ){
            region.setColor(animationColor);
        }

        Tool.center(region, getX(), getY());
        region.draw(spriteBatch);
    }

    /**
     * update
     */
    @Override
    public boolean isFinished(float deltaTime){
        this.updateTime +=deltaTime;

        // A looping animation ends once its time passes existLifeTime. A non-looping one ends when
        // its frames run out, and it then passes its depth to the listener.
        if( getLoop() ){
            return this.updateTime > this.existLifeTime;

        }else {
            boolean finish = animation.isAnimationFinished(this.updateTime);
            if( finish && this.getListen() != null ){
                this.getListen().haveFinish(getDepth());
            }
            return finish;
        }

    }

    public Rectangle getRectangle(){
        // A pending delay (negative time) gives the first frame, as render will draw it.
        Sprite region = (Sprite) animation.getKeyFrame(Math.max(updateTime, 0),getLoop());

        return region.getBoundingRectangle();
    }


    @Override
    public void setDead(boolean dead){
        if( dead ){
            // A large time with looping off makes the next isFinished call report the animation as
            // finished.
            this.updateTime = 99999;
            this.setLoop(false);
        }
    }


    /**
     * Set wait time
     */
    public void setDelayTime(float delayTime){
        // A delay of 0.5 sets the time to -0.5, so rendering resumes after isFinished has added
        // 0.5 seconds.
        updateTime = -1 * delayTime;
    }

}
