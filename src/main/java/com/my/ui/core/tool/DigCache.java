/*
 * Eases an integer counter towards a target by one step per update, so a shown number counts up or
 * down instead of jumping.
 */
package com.my.ui.core.tool;

/**
 * A value that rolls towards a target: each update moves it by the gap times scale divided by
 * the divisor, at least 1, and snaps once a step would reach the target. With divisor 12 and
 * scale 1, going from 0 to 120 gives 10, then 19, and so on.
 */
public class DigCache {
	private final int divisor;
	private int value = 0;

	public DigCache(int divisor) {
		this.divisor = divisor;
	}

	/** Moves the cached value one step towards target and returns it. */
	public int update(float scale, int target) {
		int gap = target - value;
		// Example with divisor 12 and scale 1, from 0 to 120: a gap of 120 gives a step of 10;
		// near the end a gap of 5 gives 0, raised to 1, until the value reaches the target. A
		// scale of 0 still moves 1 per call.
		int step = Math.max(1, (int) (Math.abs(gap) * scale / divisor));
		value = Math.abs(gap) <= step ? target : value + Integer.signum(gap) * step;
		return value;
	}
}
