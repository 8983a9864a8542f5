/*
 * Turns Bézier control points into a dense polyline of anchors, each {x, y, angle in degrees, 0},
 * spaced by arc length, and answers index queries against it. Speed is picked per anchor index: a
 * slow zone near the end and a fast zone near the start, both set by initSlow, override the
 * requested mode. Flagged control points produce the index ranges in layerData. renderWarn draws
 * warning markers and a spinning monster once buildWarnSprites and installMonster have run.
 */
package com.my.game.zuma.engine;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.my.game.zuma.ball.Ball;
import com.my.game.zuma.curve.Cubic;
import com.my.ui.core.tool.Tool;

import java.util.ArrayList;
import java.util.Vector;

public class Rail {
	public static final int INIT_SPEED = 4;
	public static final int NORMAL_SPEED = 0;
	public static final int SLOW_SPEED = 1;
	public static final int BACK_SPEED = 2;
	public static final int FAST_SPEED = 3;
	public static Sprite roadSprite;
	/**
	 * Target arc length between anchors. It is shared by every Rail and read while the constructor
	 * samples the curve, so changing it only affects rails built afterwards.
	 */
	public static int steps = 1;
	private static float slowPercent = 0.8f;
	private static float slowPercent2 = 0.7f;
	private Sprite monsterSprite;
	private Sprite warnRedSprite;
	private ArrayList<float[]> AnchorList = new ArrayList<float[]>();
	private int slowPos = 0;
	private int fastPos = 0;
	private Vector<double[]> points;
	/**
	 * Indexed by the speed constants above; slot 5 is the fast-start mode picked by getRailSpeed.
	 */
	private SpeedMode[] speedModes = new SpeedMode[6];
	private ArrayList<float[]> warnPointList = new ArrayList<float[]>();
	/**
	 * Returned for out-of-range indexes as {-100, -100, 0, 0}, and it is the same array each time.
	 */
	private float[] errorPos = new float[4];

	private int lastPos = 0;
	ArrayList<Sprite> warnSpriteList = new ArrayList<Sprite>();// 警戒点
	private float warnTime = 0;
	private float WARN_LOOP_TIME = 1 / 3f;
	private int warnIndex = 0;
	float monsterRotation = 0;

	/**
	 * Inclusive {start, end} anchor index ranges built from flagged control points.
	 */
	private ArrayList<int[]> layerData = new ArrayList<int[]>();

	private ShapeRenderer renderer;

	public ArrayList<float[]> getWarnPoint() {
		return warnPointList;
	}

	public Rail(Vector<double[]> p) {
		renderer = new ShapeRenderer(100);
		this.points = p;
		speedModes[NORMAL_SPEED] = new SpeedMode(Ball.BALL_NORMAL_FPS_UPDATE, 2, Ball.BALL_NORMAL_FPS_UPDATE, false);
		speedModes[SLOW_SPEED] = new SpeedMode(1 / 22f, 1, 1 / 22f, false);
		speedModes[BACK_SPEED] = new SpeedMode(Ball.BALL_NORMAL_FPS_UPDATE, -1, Ball.BALL_NORMAL_FPS_UPDATE, false);
		speedModes[FAST_SPEED] = new SpeedMode(Ball.BALL_NORMAL_FPS_UPDATE, 1, Ball.BALL_NORMAL_FPS_UPDATE, false);
		speedModes[INIT_SPEED] = new SpeedMode(1 / 55f, 4, 1 / 55f, false);
		speedModes[5] = new SpeedMode(Ball.BALL_FAST_FPS_UPDATE, 2, Ball.BALL_FAST_FPS_UPDATE, false);
		initArray();

		// Adds seven warning points: every 36th anchor from 252 before the end to 36 before it.
		// The track needs at least 252 anchors, or get throws.
		int pos = AnchorList.size() - 9 * 28;
		for (int i = pos; i < AnchorList.size()-9*2; i = i + 9 * 4) {
			warnPointList.add(AnchorList.get(i));
		}
	}

	public double getSteps() {
		return steps;
	}

	public ArrayList<float[]> getRailData() {
		return AnchorList;
	}

	/**
	 * Indexes from 0 to getLastPos() - 1 are valid; anything else gets errorPos.
	 */
	public float[] getPosition(int pos) {
		if (pos >= AnchorList.size() || pos < 0) {
			return errorPos;
		} else {
			return AnchorList.get(pos);
		}
	}

	/**
	 * Reads the index from the latest getRailSpeed call.
	 */
	public boolean isSlow() {
		return lastPos >= slowPos;
	}

	/**
	 * The slow zone wins over any requested mode, and the fast-start mode only replaces
	 * NORMAL_SPEED. Until initSlow runs, slowPos is 0, so every non-negative pos gets the slow
	 * mode.
	 */
	public SpeedMode getRailSpeed(int pos, int index) {
		lastPos = pos;
		if (pos >= slowPos) {
			return speedModes[SLOW_SPEED];
		} else if(pos <= fastPos&&index == 0) {
			return speedModes[5];
		}
		return speedModes[index];
	}

	private void initArray() {
		double[] GX = new double[4];
		double[] GY = new double[4];
		double x1, y1, x2 = 0, y2 = 0, len = 0, step = steps, l, dx, dy;
		double radians, degress;
		float[] data = null;
		errorPos[0] = -100;
		errorPos[1] = -100;
		int areabegin = -1;
		boolean rangeOpen = false;
		boolean end = false;
		// Segments share end points: points i to i+3 form one cubic, then i advances by 3. So 7
		// points give two segments, and any leftover of fewer than 4 points is skipped.
		for (int i = 0; i < points.size(); i += 3) {
			if (points.size() - i < 4) {
				break;
			}
			double[] a = points.elementAt(i + 0);
			double[] b = points.elementAt(i + 1);
			double[] c = points.elementAt(i + 2);
			double[] d = points.elementAt(i + 3);

			// A third value of 1 on a segment's first point opens a layer range. If a range is
			// already open and holds an anchor, the same flag marks it to close instead.
			if (a[2] == 1) {
				if (a[2] == 1 && rangeOpen == false) {
					rangeOpen = true;
				}
				if (a[2] == 1 && rangeOpen == true&&areabegin>=0) {
					end = true;
				}
			}

			GX[0] = a[0];
			GX[1] = b[0];
			GX[2] = c[0];
			GX[3] = d[0];

			GY[0] = a[1];
			GY[1] = b[1];
			GY[2] = c[1];
			GY[3] = d[1];

			Cubic xSpline = new Cubic(Cubic.BEZIER, GX);
			Cubic ySpline = new Cubic(Cubic.BEZIER, GY);

			// About 12,500 samples per segment; chord lengths are summed until they reach steps.
			double delta = 0.00008f;
			for (double t = 0; t < 1; t += delta) {
				x1 = xSpline.eval(t);
				y1 = ySpline.eval(t);
				x2 = xSpline.eval(t + delta);
				y2 = ySpline.eval(t + delta);
				l = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
				len += l;
				// The anchor sits at the midpoint of the last chord, and len restarts at 0, so the
				// spacing is at least steps.
				if (len >= step) {
					dx = x2 - x1;
					dy = y2 - y1;

					radians = Math.atan2(dy, dx);
					degress = 180.0 * radians / (float) Math.PI;
					data = new float[] { (float) ((x1 + x2) / 2f),
							(float) ((y1 + y2) / 2f), (float) degress, 0 };

					if (rangeOpen == true && areabegin < 0) {
						areabegin = AnchorList.size();
					}
					AnchorList.add(data);
					len = 0;
				}
				// Closes the range at the current anchor count on the first sample of the closing
				// segment. The closing point does not open a new range.
				if(end == true&&areabegin>=0) {
					addTopLayer(areabegin,AnchorList.size());
					areabegin = -1;
					end = false;
					rangeOpen = end;
				}
			}
		}
		AnchorList.add(new float[] { (float) x2, (float) y2, 0, 0 });
	}


	public void parseGold() {
		for (int i = 0; i < AnchorList.size(); i++) {
		}
	}

	// 测试绘制
	public void renderDebug(Camera camera) {
		renderer.setProjectionMatrix(camera.combined);
		renderer.begin(ShapeRenderer.ShapeType.Line);
		for (int i = 0; i < AnchorList.size() - 1; i++) {
			float fr = 111f / 255f;
			float fg = 111f / 255f;
			float fb = 111f / 255f;
			renderer.setColor(fr, fg, fb, 1);
			float[] d1 = AnchorList.get(i);
			float[] d2 = AnchorList.get(i + 1);
			renderer.line(d1[0], d1[1], d2[0], d2[1]);
		}
		renderer.end();
	}

	public void dispose() {
		renderer.dispose();
	}

	public int getLastPos() {
		return AnchorList.size();
	}

	public int getOverPos() {
		return AnchorList.size() + 9 * 4;
	}

	private void updateWarnRedPos() {
		ArrayList<float[]> wainArrayList = getWarnPoint();
		if (warnIndex >= wainArrayList.size()) {
			warnIndex = 0;
		}

		float[] fs = wainArrayList.get(warnIndex);
		warnRedSprite.setSize(16, 16);
		warnRedSprite.setOrigin(8, 8);
		warnRedSprite.setRotation(fs[2]);
		Tool.center(warnRedSprite, fs[0], fs[1]);
		warnIndex++;
	}

	/**
	 * Must run before renderWarn, which draws the red marker created here. Each warning point gets
	 * a 12 by 12 sprite turned to the track angle.
	 */
	public void buildWarnSprites(Sprite warnSprite, Sprite red) {
		ArrayList<float[]> wainArrayList = getWarnPoint();
		for (float[] fs : wainArrayList) {
			Sprite s = new Sprite(warnSprite);
			s.setSize(12, 12);
			s.setOrigin(6, 6);
			s.setRotation(fs[2]);
			Tool.center(s, fs[0], fs[1]);
			warnSpriteList.add(s);
		}
		warnRedSprite = new Sprite(red);
	}
 
	public void installMonster(Sprite monster, Sprite mouth) {
		this.monsterSprite = monster;

		// Index getLastPos() - 2 is the last sampled anchor, because the final appended anchor
		// always carries angle 0.
		float[] anchor = getPosition(getLastPos() - 2);
		monsterSprite.setPosition(anchor[0], anchor[1]);
		monsterSprite.setScale(1.2f);
		monsterSprite.setRotation(anchor[2] + 90);

		Tool.center(monsterSprite, anchor);
	}

	public void renderWarn(SpriteBatch spriteBatch, float delta) {
		// Spins 5 degrees per call regardless of delta, replacing the rotation set in
		// installMonster.
		monsterRotation -= 5;

		for (int i = 0; i < warnSpriteList.size(); i++) {
			warnSpriteList.get(i).draw(spriteBatch);
		}

		// The red marker advances and is drawn only on the call where the timer passes a third,
		// after which the timer restarts.
		if (isSlow() == true) {
			warnTime = warnTime + delta;
			if (warnTime > WARN_LOOP_TIME) {
				updateWarnRedPos();
				warnTime = 0;
				warnRedSprite.draw(spriteBatch);
			}
		}

		monsterSprite.setRotation(monsterRotation);
		monsterSprite.draw(spriteBatch);
	}

	/**
	 * True when intoPos lies outside every layer range, with both ends inclusive; also true when
	 * there are no ranges.
	 */
	public boolean isTopLayer(int intoPos) {
		boolean inRange = false;
		for(int[] f:layerData) {
			if(intoPos>=f[0]&&intoPos<=f[1]) {
				inRange = true;
				break;
			}
		}
		return !inRange;
	}
	
	public void addTopLayer(int pos,int pos2) {
		layerData.add(new int[] { pos ,pos2});
		
	}
	
	public ArrayList<int[]> getLayerData() {
		return layerData;
	}

	/**
	 * Each range is widened by 72 anchors on both sides, with exclusive ends: range {500, 600}
	 * matches 429 to 671.
	 */
	public boolean posInArea(int pos) {
		boolean flag = false;
		for (int i = 0; i < layerData.size(); i++) {
			if (pos > layerData.get(i)[0]-9*8 && pos < layerData.get(i)[1] + 9 * 8) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * pos selects a range, and the result is the anchor (range length / step) * (cloud % step)
	 * past its start. For example, {100, 400} with step 3 and cloud 5 gives 100 * 2 = 200, so
	 * anchor 300. A step of 0 throws ArithmeticException.
	 */
	public float[] getArea(int pos,int cloud,int step) {
		if (pos < 0 || pos >= layerData.size()) {
			return null;
		}
		int[] range = layerData.get(pos);
		int num =range[1]-range[0];
		num = num/step;
		num = num* (cloud%step);
		return AnchorList.get(range[0]+num);
	}

	/**
	 * Example with 1,000 anchors: size 1 gives fastPos 120 and slowPos 800; size 2 or more gives
	 * 80 and 700.
	 */
	public void initSlow(int size) {
		if(size>=2) {
			slowPos = (int) (slowPercent2 * AnchorList.size());
			fastPos = (int) (0.08f * AnchorList.size());
		}else {
			fastPos = (int) (0.12f * AnchorList.size());
			slowPos = (int) (slowPercent * AnchorList.size());
		}
	}
}
