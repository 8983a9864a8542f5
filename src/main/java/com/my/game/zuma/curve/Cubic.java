/*
 * Evaluates one coordinate of a cubic Bezier segment: the constructor turns four control values
 * into polynomial coefficients once, and eval then uses Horner's rule.
 */
package com.my.game.zuma.curve;

/** A one-dimensional cubic curve given by four control values; only the Bezier basis is used. */
public class Cubic {
	public static final int BEZIER = 0;

	/** Coefficients of a + b*t + c*t^2 + d*t^3. */
	private final double a, b, c, d;

	/**
	 * type is ignored, and g needs at least four values. Example: controls 0,1,2,3 give a 0, b 3,
	 * c 0 and d 0, so eval(0.5) is 1.5.
	 */
	public Cubic(int type, double[] g) {
		a = g[0];
		b = 3 * (g[1] - g[0]);
		c = 3 * (g[0] - 2 * g[1] + g[2]);
		d = -g[0] + 3 * (g[1] - g[2]) + g[3];
	}

	/** The curve at t; t 0 gives the first control value, t 1 the last. */
	public double eval(double t) {
		return ((d * t + c) * t + b) * t + a;
	}
}
