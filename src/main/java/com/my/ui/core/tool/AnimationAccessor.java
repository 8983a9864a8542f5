/*
 * Lets the tween engine read and write a BaseAnimation's position, scale and font alpha through
 * numeric tween types.
 */
package com.my.ui.core.tool;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * SCALE tweens the scale and ALPHA tweens the font color alpha,
 * one value each.
 */
public class AnimationAccessor implements TweenAccessor<BaseAnimation> {
	public static final int POSITION_XY = 1;
	public static final int SCALE = 2;
	public static final int ALPHA = 3;

	@Override
	public int getValues(BaseAnimation target, int tweenType,
			float[] returnValues) {
		// The return value tells the engine how many values were written: 2 for position, 1 for
		// the others, and -1 for an unknown type.
		int returnValue = 1;
		switch (tweenType) {
		case POSITION_XY:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			returnValue = 2;
			break;
		case SCALE:
			returnValues[0] = target.getScale();
			break;
		case ALPHA:
			returnValues[0] = target.getFontColor().a;
			break;
		default:
			assert false;
			returnValue = -1;
			break;
		}

		return returnValue;
	}

	@Override
	public void setValues(BaseAnimation target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case POSITION_XY:
			target.setPosition(newValues[0], newValues[1]);
			break;
		case SCALE:
			target.setScale(newValues[0]);
			break;
		case ALPHA:
			// The new alpha is applied through updateColor rather than written to the color
			// directly.
			target.updateColor(newValues[0]);
			break;
		default:
			assert false;
			break;
		}
	}
}
