/*
 * Lets the Tween Engine animate an orthographic camera's zoom: getValues reads one value,
 * setValues writes it back, and the tween type is ignored.
 */
package com.my.ui.core.tool;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.OrthographicCamera;

/** Tweens a camera's zoom: type 1, one value. The camera's owner calls update(). */
public class CameraAccessor implements TweenAccessor<OrthographicCamera> {
	@Override
	public int getValues(OrthographicCamera target, int tweenType, float[] returnValues) {
		returnValues[0] = target.zoom;
		return 1;
	}

	@Override
	public void setValues(OrthographicCamera target, int tweenType, float[] newValues) {
		// Only the field changes; the camera's matrices stay stale until update() runs.
		target.zoom = newValues[0];
	}
}
