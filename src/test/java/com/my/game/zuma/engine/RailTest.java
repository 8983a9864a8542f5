/*
 * Builds a Rail from four control points of one cubic Bézier and checks its anchors, each an (x,
 * y, heading in degrees) sample. The total polyline length, the starting heading, the highest
 * anchor and the end point are compared with values computed from the curve.
 */
package com.my.game.zuma.engine;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Vector;

import org.junit.Test;

import com.my.game.zuma.HeadlessGdx;

public class RailTest {

	/** An arch from (0,0) to (300,0) with controls (0,400) and (300,400): its length is 731.84. */
	@Test
	public void anchorsFollowTheBezierArch() {
		HeadlessGdx.start();
		Vector<double[]> points = new Vector<double[]>();
		for (double[] p : new double[][] { { 0, 0, 0 }, { 0, 400, 0 }, { 300, 400, 0 }, { 300, 0, 0 } })
			points.add(p);
		ArrayList<float[]> anchors = new Rail(points).getRailData();

		// Summing the straight distances between consecutive anchors approximates the arc length,
		// hence the tolerance of 1.5; the loop also keeps the highest anchor.
		float length = 0;
		float[] top = anchors.get(0);
		for (int i = 1; i < anchors.size(); i++) {
			float[] a = anchors.get(i - 1), b = anchors.get(i);
			length += Math.hypot(b[0] - a[0], b[1] - a[1]);
			if (b[1] > top[1])
				top = b;
		}
		assertEquals(731.84, length, 1.5);
		// Starts heading up towards the first control point, peaks at B(0.5) = (150, 300) heading right.
		assertEquals(90, anchors.get(0)[2], 0.5);
		assertEquals(150, top[0], 1);
		// B(0.5) = 0.125·P0 + 0.375·P1 + 0.375·P2 + 0.125·P3 gives x = 112.5 + 37.5 = 150 and y =
		// 150 + 150 = 300.
		assertEquals(300, top[1], 0.01);
		assertEquals(0, top[2], 0.5);
		float[] end = anchors.get(anchors.size() - 1);
		assertEquals(300, end[0], 0.1);
		assertEquals(0, end[1], 0.1);
	}
}
