/*
 * Draws one prop icon over a ball, shrinking and fading it until it is done, as a poolable
 * animation. setBall picks the icon and its tint, render draws it at the ball's current position
 * each frame, isFinished advances the shrink and fade, and reset restores scale and timer for
 * reuse.
 */
package com.my.game.zuma.trigger;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.my.game.zuma.ball.Ball;
import com.my.ui.core.tool.BaseAnimation;
import com.my.ui.core.tool.Tool;

public class PropAnimation extends BaseAnimation {

    private static final int PROP_NUMBER = 8;//道具的个数
    /**
     * Each step takes scale down by 0.02 and alpha down by 0.01. Going from 2 to 0.5 needs 75
     * steps, so at least 2.5 s of accumulated delta, and a white tint ends near alpha 0.25.
     */
    private static final float SUM_TIME = 0.1f/3.0f;

    private Ball propBall;
    private int propId;//道具的编号
    /**
     * The index order matches the constructor arguments and the propId values chosen in setBall.
     */
    private Sprite propSprites[] = new Sprite[PROP_NUMBER];
    private float scale = 2f;
    private float updateTime = 0;
    private Color propColor;
    public PropAnimation(Sprite back, Sprite aim, Sprite slow, Sprite arrow,
                         Sprite clear, Sprite light, Sprite pause, Sprite bomb) {
        this.propId = 0;
        propSprites[0] = back;
        propSprites[1] = aim;
        propSprites[2] = slow;
        propSprites[3] = arrow;
        propSprites[4] = clear;
        propSprites[5] = light;
        propSprites[6] = pause;
        propSprites[7] = bomb;
    }

    public void setBall(Ball ball){
        propBall = ball;
        // Untinted until a prop below takes the ball's colour; a fresh one, as isFinished fades it.
        propColor = Color.WHITE.cpy();
        // UniversalProp returns without touching propId, so a reused object shows the icon it had
        // last, or index 0 if it is new.
        Ball.PROP_TYPE type = ball.getPropType();
        switch(type){
            case BackProp:
                propId = 0;
                break;
            case AimProp:
                propId = 1;
                break;
            case SlowProp:
                propId = 2;
                break;
            case ArrowProp:
                propId = 3;
                break;
            case ClearAllColorProp:
                propId = 4;
                break;
            case LightBombProp:
                propId = 5;
                break;
            case PauseProp:
                propId = 6;
                break;
            case BombProp:
                propId = 7;
                break;
            // These three return before the colour copy below and stay untinted. ArrowBall shares
            // index 3 with ArrowProp, and LightBall shares index 4 with ClearAllColorProp.
            case ArrowBall:
                propId = 3;
                return;
            case LightBall:
                propId = 4;
                return;
            case UniversalProp:
                return;
        }
        // Copied so that fading alpha in isFinished leaves the ball's own colour unchanged.
        propColor = ball.getColor().cpy();
        propSprites[propId].setColor(propColor);
    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        // Repositioned every frame from the ball's coordinates, so the icon follows a moving ball.
        Tool.center(propSprites[propId], propBall.getX(), propBall.getY());
        propSprites[propId].setScale(scale);
        // Reapplied on every draw so the alpha that isFinished lowers actually shows.
        propSprites[propId].setColor(propColor);
        propSprites[propId].draw(spriteBatch);
    }

    @Override
    public boolean isFinished(float delta) {
        updateTime += delta;
        // The leftover time is dropped rather than carried over, so at most one step happens per
        // call.
        if(updateTime > SUM_TIME){
            updateTime = 0;
            scale -= 0.02f;
            propColor.a -= 0.01f;
        }
        return scale <= 0.5;
    }

    @Override
    public void reset() {
        // propColor and propId are left alone here; setBall sets the colour again on the next use.
        super.reset();
        scale = 2;
        updateTime = 0;
    }
}
