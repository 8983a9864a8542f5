/*
 * Holds a speed step, a time and a position limit. isEnter is true while a position is at or below
 * the limit. A once-only mode disables itself for good the first time a position passes the limit.
 */
package com.my.game.zuma.engine;

public class SpeedMode {
	private float pos;
	private int speed;
	private float time;
	private boolean once;
	private boolean enable = true;

	public SpeedMode(float newPos, int newSpeed, float newTime, boolean newOnce) {
		speed = newSpeed;
		time = newTime;
		once = newOnce;
		pos = newPos;
	}

	public boolean isEnter(int lastPos) {
		boolean enter = false;
		if (enable == true && lastPos <= pos) {
			enter = true;
		} else if (enable == true && once == true && lastPos > pos) {
			enable = false;
		}
		return enter;
	}

	public int getSpeed() {
		return speed;
	}

	public float getTime() {
		return time;
	}
}
