/*
 * Lets the Tween Engine move a UiSprite: getValues reports x and y as two values, and setValues
 * moves the sprite with setPosition, whatever the tween type.
 */
package com.my.ui.core.tool;

import aurelienribon.tweenengine.TweenAccessor;

/** Tweens a UiSprite's position: type 3 is x,y. */
public class UiSpriteAccessor implements TweenAccessor<UiSprite> {
	@Override
	public int getValues(UiSprite target, int tweenType, float[] returnValues) {
		returnValues[0] = target.getX();
		returnValues[1] = target.getY();
		return 2;
	}

	@Override
	public void setValues(UiSprite target, int tweenType, float[] newValues) {
		target.setPosition(newValues[0], newValues[1]);
	}
}
