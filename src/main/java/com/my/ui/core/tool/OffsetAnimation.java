/*
 * Draws the current frame of the animation anchored by Tool.centerBottom at the animation's
 * position; every frame must be a Sprite, since each one is cast before it is placed.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class OffsetAnimation  extends SimpleAnimation {
    public OffsetAnimation(Animation a) {
        super(a);
    }

    public void render(SpriteBatch spriteBatch)
    {
        Sprite region = (Sprite)animation.getKeyFrame(updateTime, getLoop());
        Tool.centerBottom(region, getX(), getY());
        region.draw(spriteBatch);
    }
}
