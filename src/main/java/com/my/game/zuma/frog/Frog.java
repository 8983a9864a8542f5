/*
 * Drives the player's shooter each frame: input calls changeDegress, changeBall and shootBall;
 * update moves the flying ball and hands it to every RollEngine; render draws the frog, the aim
 * dots and the balls. Setup must run in order: setResManager after the ball pool exists, then
 * setBridge, setGameSound and at least one addMovePoint before initFrogAnimation. A private
 * TweenManager animates the entry, the to-and-fro travel and the recoil through FrogAccessor.
 * Props from the engines arrive as changeTo calls, which turn the loaded ball into a special, arm
 * a bomb or show the aim line.
 */
package com.my.game.zuma.frog;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.my.game.zuma.ball.Ball;
import com.my.game.zuma.engine.EngineBridge;
import com.my.game.zuma.engine.RollEngine;
import com.my.game.zuma.sound.GameSound;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.Tool;

import java.util.ArrayList;
import java.util.Random;

/**
 * The shooter. It holds the ball in its mouth (current) and the one on its back (next), both
 * taken from RollEngine's pools in colours still on the rails. One shot flies at a time: the
 * engine either takes it into the chain (clearShoot) or uses it up and calls nextShoot, and a shot
 * that leaves the screen is dropped. The mouth stays empty from a shot until nextShoot.
 */
public class Frog
{
	/** distance of the loaded ball ahead of the frog centre, and of the next ball behind it */
	private static final float MOUTH_DIS = 30;
	private static final float BACK_DIS = 26;
	/** shot speed in pixels per second */
	private static final float SHOOT_SPEED = 720;
	/**
	 * Seconds the flight in from below the screen takes; the travel tween waits this long before
	 * it starts.
	 */
	private static final float ENTRY_TIME = 1f;
	/** time of one way between two move points */
	private static final float MOVE_TIME = 4f;
	/** how long the aim line shows after an aim prop */
	private static final float AIM_TIME = 10f;
	/**
	 * Pixels the frog jumps back along its aim on each shot; a 0.2 s tween brings it back to 0.
	 */
	private static final float RECOIL = 10;

	/**
	 * Frog centre in world coordinates; the fly tweens and changeDegress change it.
	 */
	private float x = 0, y = 0;
	/** aim angle in degrees, 90 is straight up */
	private float degress = 90;
	/** recoil, drawn backwards along the aim */
	private float frogOffset = 0;
	/**
	 * Set only by showLotus; makes render draw the lotus sprite under the frog.
	 */
	private boolean lotus = false;
	private boolean canMove = false;
	/**
	 * Set by setCanmove; changeDegress then clamps x into this range.
	 */
	private float minX, maxX;
	/**
	 * The first point is where initFrogAnimation lands the frog, so at least one is needed; a
	 * second makes the frog travel between them.
	 */
	private ArrayList<float[]> movePoints = new ArrayList<float[]>();

	private Sprite frogSprite;
	private Sprite lotusSprite;
	private Sprite aimSprite;
	private Camera camera;
	private EngineBridge bridge;
	private GameSound gameSound;
	/**
	 * Owns every tween on this frog; update advances it, and killTarget clears old tweens before
	 * new ones start.
	 */
	private TweenManager manager = new TweenManager();
	private Random random = new Random();

	/**
	 * null from a shot until nextShoot; nextBall is filled before anything else by
	 * initFrogAnimation; shootedBall is the ball in flight, or null when there is none.
	 */
	private Ball currentBall;
	private Ball nextBall;
	private Ball shootedBall;
	/** never drawn: keeps the aim line's origin (the mouth), direction and length (getLinePOS) */
	private Ball lineBall;
	/**
	 * Shared scratch x, y and degrees for setXYAll; every call overwrites it.
	 */
	private float[] ballXY = new float[3];
	private boolean isOver = false;
	/** the next shot is a bomb; fire is set while that bomb flies */
	private boolean bomb = false;
	private boolean fire = false;
	/**
	 * Seconds of aim line left; update counts it down, and render draws the dots only while it is
	 * above 0.
	 */
	private float aimTime = 0;

	public Frog()
	{
		// The accessor is registered for the Frog class as a whole, so the tweens of every Frog go
		// through FrogAccessor.
		Tween.registerAccessor(Frog.class, new FrogAccessor());
	}

	public void showLotus()
	{
		lotus = true;
	}

	public void setXY(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	public float getX()
	{
		return x;
	}

	public float getY()
	{
		return y;
	}

	public void addMovePoint(float x, float y)
	{
		movePoints.add(new float[] { x, y });
	}

	/**
	 * The frog slides along x, between its start and x2, following the touch.
	 */
	public void setCanmove(float x2)
	{
		canMove = true;
		// Uses the current x, so setXY must have placed the frog first; x2 may lie on either side
		// of it.
		minX = Math.min(x, x2);
		maxX = Math.max(x, x2);
	}

	public void setCamera(Camera camera)
	{
		this.camera = camera;
	}

	/**
	 * Needs RollEngine.resetBallPool to have run: the aim line's ball comes from a pool.
	 */
	public void setResManager(SimpleAssetManager assetManager)
	{
		frogSprite = assetManager.createSprite("frog", "frog");
		lotusSprite = assetManager.createSprite("frog", "lotus");
		aimSprite = assetManager.createSprite("frog", "aim");
		lineBall = RollEngine.getBallFromPool(0);
	}

	public void setBridge(EngineBridge bridge)
	{
		this.bridge = bridge;
	}

	public void setGameSound(GameSound gameSound)
	{
		this.gameSound = gameSound;
	}

	/**
	 * Loads the balls if needed, undoes over() and flies the frog in from below the screen; with a
	 * second move point it then travels to and fro between its points. Safe to call twice, and
	 * sets no ball props (Ball.mGameSound may still be null).
	 */
	public void initFrogAnimation()
	{
		isOver = false;
		bomb = false;
		aimTime = 0;
		// Loading next before calling nextShoot means nextShoot moves a real ball into the mouth
		// and loads another; on a restart the balls already held are kept.
		if (nextBall == null)
			nextBall = loadBall();
		if (currentBall == null)
			nextShoot();
		// Kills any running entry, travel or recoil tween so that a second call does not stack
		// them.
		manager.killTarget(this);
		float[] p = movePoints.get(0);
		// Starts at the first point's x, 100 below y 0.
		setXY(p[0], -100);
		Tween.to(this, FrogAccessor.POSITION_FLY, ENTRY_TIME).target(p[0], p[1]).start(manager);
		if (movePoints.size() > 1)
		{
			p = movePoints.get(1);
			// Yoyo repeats forever, so the frog goes from the second point's side and back every 4
			// s each way; the delay waits out the entry flight.
			Tween.to(this, FrogAccessor.POSITION_FLY, MOVE_TIME).target(p[0], p[1])
					.repeatYoyo(Tween.INFINITY, 0).delay(ENTRY_TIME).start(manager);
		}
		updateFrogBallAim(true);
	}

	/**
	 * Places the loaded balls and the aim line's origin after the frog moved or turned; a new aim
	 * starts the line again from the mouth.
	 */
	public void updateFrogBallAim(boolean newAim)
	{
		// setXYAll turns a ball's frames by its degrees + 180, so degress + 90 makes them face the
		// aim as the frog does (drawn at degress - 90). Ball.checkCollision also takes the head of
		// an arrow along degrees - 90.
		ballXY[2] = degress + 90;
		// Example: a frog at (400,100) aiming at 90 degrees puts the mouth at (400,130) and the
		// next ball below it at (400,74).
		ballXY[0] = x + MathUtils.cosDeg(degress) * MOUTH_DIS;
		ballXY[1] = y + MathUtils.sinDeg(degress) * MOUTH_DIS;
		if (currentBall != null)
			currentBall.setXYAll(ballXY);
		// The line's origin follows the mouth on every call, but its length restarts only on a new
		// aim, so swapping balls keeps the grown line.
		lineBall.setOrigXY(ballXY);
		lineBall.setDegress(ballXY[2]);
		if (newAim)
			lineBall.resetPos();
		ballXY[0] = x - MathUtils.cosDeg(degress) * BACK_DIS;
		ballXY[1] = y - MathUtils.sinDeg(degress) * BACK_DIS;
		nextBall.setXYAll(ballXY);
	}

	/**
	 * Turns the frog toward a world point (and slides it there if it can move).
	 */
	public void changeDegress(Vector3 world)
	{
		if (isOver)
			return;
		if (canMove)
			x = MathUtils.clamp(world.x, minX, maxX);
		// atan2 of the offset from the frog gives the angle: a touch straight to the right gives
		// 0, straight above gives 90.
		degress = MathUtils.atan2(world.y - y, world.x - x) * MathUtils.radiansToDegrees;
		updateFrogBallAim(true);
	}

	public void changeBall()
	{
		// With the mouth empty during a shot, there is nothing to swap.
		if (currentBall == null)
			return;
		Ball b = currentBall;
		currentBall = nextBall;
		nextBall = b;
		gameSound.playChange();
		updateFrogBallAim(false);
	}

	/**
	 * Fires the ball in the mouth along the aim. Does nothing while a shot flies, with the mouth
	 * empty, after over(), or while the engines are not in play.
	 */
	public void shootBall()
	{
		if (isOver || shootedBall != null || currentBall == null || !bridge.gameIng())
			return;
		shootedBall = currentBall;
		currentBall = null;
		// The armed bomb moves onto this shot only; clearing bomb makes the next shot plain again.
		fire = bomb;
		bomb = false;
		// A bomb never joins the chain, so its enlarged sprites never go back to a pool.
		if (fire)
			shootedBall.zoom();
		// RollEngine.crossRail measures gap shots from here.
		shootedBall.bakShootPoint();
		gameSound.playShoot();
		// Kills only the recoil tween, so the entry and travel keep running; the offset then eases
		// from 10 back to 0 in 0.2 s.
		manager.killTarget(this, FrogAccessor.POSITION_DIS);
		frogOffset = RECOIL;
		Tween.to(this, FrogAccessor.POSITION_DIS, 0.2f).target(0).start(manager);
	}

	/**
	 * Moves the shot, lets every engine judge it, and grows the aim line. Runs before the engines
	 * update.
	 */
	public void update(float delta)
	{
		// Tweens advance first, so the position and recoil are current for the shot and for the
		// engines.
		manager.update(delta);
		if (aimTime > 0)
		{
			aimTime -= delta;
			// One LINE_STEP a tick, until the line's end leaves the screen.
			if (lineBall.updateLine(delta))
			{
				// The line grows one step and its end is placed along the aim (minus 90 undoes the
				// plus 90 set in updateFrogBallAim); once that end reports dead, the step is taken
				// back, so the length stays at its last accepted value.
				lineBall.onlyAddPos(1);
				float a = lineBall.getDegress() - 90;
				lineBall.setX(lineBall.getOrigX() + MathUtils.cosDeg(a) * lineBall.getLinePOS());
				lineBall.setY(lineBall.getOrigY() + MathUtils.sinDeg(a) * lineBall.getLinePOS());
				if (lineBall.isDead())
					lineBall.onlyAddPos(-1);
			}
		}
		if (shootedBall != null)
		{
			float a = shootedBall.getDegress() - 90;
			// Example: at 60 frames a second delta is about 0.0167, so the ball moves 12 pixels
			// along its aim each frame.
			ballXY[0] = shootedBall.getX() + MathUtils.cosDeg(a) * SHOOT_SPEED * delta;
			ballXY[1] = shootedBall.getY() + MathUtils.sinDeg(a) * SHOOT_SPEED * delta;
			ballXY[2] = shootedBall.getDegress();
			shootedBall.setXYAll(ballXY);
		}
		// Each engine sees the shot in turn; an engine that takes it calls clearShoot, which ends
		// the flight for the engines after it.
		ArrayList<RollEngine> engines = bridge.getEngineList();
		for (int i = 0; i < engines.size(); i++)
		{
			// A bomb blasts what it passes (ComputeCollision) before it could join the chain.
			if (fire)
				engines.get(i).checkFire();
			engines.get(i).frogAdvanceAndcollisionJudge(delta);
		}
		// A shot that died in flight without being taken frees the mouth here; nextShoot drops it.
		if (shootedBall != null && shootedBall.isDead())
			nextShoot();
	}

	/**
	 * True when the flying bomb is within the bomb radius of that chain ball.
	 */
	public boolean ComputeCollision(Ball chainBall)
	{
		return fire && shootedBall != null && shootedBall.checkCollisionRadius(chainBall);
	}

	public Ball getShootedBall()
	{
		return shootedBall;
	}

	/**
	 * The chain took the shot; it is the engine's now.
	 */
	public void clearShoot()
	{
		shootedBall = null;
	}

	/**
	 * Drops any ball still flying, moves the next ball into the mouth and loads a new next one.
	 */
	public void nextShoot()
	{
		// Clearing fire stops update from calling checkFire for a bomb that is gone.
		shootedBall = null;
		fire = false;
		currentBall = nextBall;
		nextBall = loadBall();
		updateFrogBallAim(false);
	}

	/**
	 * Re-colours loaded plain balls whose colour has left the rails.
	 */
	public void refushBall()
	{
		currentBall = refushBall(currentBall);
		nextBall = refushBall(nextBall);
		updateFrogBallAim(false);
	}

	/**
	 * Props keep their type whatever their colour; a plain ball stays if any engine still has its
	 * id, otherwise a new pooled ball replaces it.
	 */
	private Ball refushBall(Ball ball)
	{
		if (ball == null || ball.getPropType() != Ball.PROP_TYPE.NoProp)
			return ball;
		for (RollEngine engine : bridge.getEngineList())
			if (engine.haveColorBall(ball.getId()))
				return ball;
		return loadBall();
	}

	/**
	 * A pooled ball in the colour of a random chain ball; an empty chain answers colour 0.
	 */
	private Ball loadBall()
	{
		ArrayList<RollEngine> engines = bridge.getEngineList();
		// Needs at least one engine. Math.max(1, ...) keeps the bound of nextInt positive when the
		// chain is empty, because nextInt(0) throws.
		RollEngine engine = engines.get(random.nextInt(engines.size()));
		Ball ball = RollEngine.getBallFromPool(
				engine.getBallsCopyId(random.nextInt(Math.max(1, engine.getBallsNumber()))));
		// Ball.renderNormal draws a plain ball only from position 1 on.
		ball.setPos(1);
		return ball;
	}

	/**
	 * Game over: no more aiming or shooting until initFrogAnimation.
	 */
	public void over()
	{
		// Dropping shootedBall stops the flying ball from being moved, judged or drawn;
		// currentBall and nextBall are kept for the next round.
		isOver = true;
		shootedBall = null;
	}

	public void changeToArrow()
	{
		changeToSpecial(Ball.PROP_TYPE.ArrowBall);
	}

	public void changeToLightingBall()
	{
		changeToSpecial(Ball.PROP_TYPE.LightBall);
	}

	public void changeToUniversal()
	{
		changeToSpecial(Ball.PROP_TYPE.UniversalProp);
	}

	/**
	 * The ball in the mouth, or the next one while the mouth is empty, becomes a special unless
	 * it already is one.
	 */
	private void changeToSpecial(Ball.PROP_TYPE type)
	{
		// During a shot the prop goes to the next ball, which nextShoot then moves into the mouth.
		Ball ball = currentBall != null ? currentBall : nextBall;
		ball.SetPropType(type, false, -1);
	}

	public void changeToAim()
	{
		// Restarts the countdown only; the line's length is reset by a new aim, not here.
		aimTime = AIM_TIME;
	}

	public void changeToBomb()
	{
		// Only arms the bomb; shootBall moves it onto the next shot fired.
		bomb = true;
	}

	public float getFrogOffset()
	{
		return frogOffset;
	}

	public void setFrogOffset(float offset)
	{
		frogOffset = offset;
	}

	/**
	 * Its bounding box is the tap area that swaps the balls.
	 */
	public Sprite getSprite()
	{
		return frogSprite;
	}

	/**
	 * The batches arrive ended, with the camera's projection set.
	 */
	public void render(SpriteBatch[] batches, float delta)
	{
		// Only the first batch is used. Drawing runs back to front: lotus, aim dots, frog, next
		// ball, mouth ball, shot.
		SpriteBatch batch = batches[0];
		batch.begin();
		if (lotus)
		{
			Tool.center(lotusSprite, x, y);
			lotusSprite.draw(batch);
		}
		if (aimTime > 0)
		{
			float a = lineBall.getDegress() - 90;
			// Dots sit every LINE_STEP from the mouth out to the line's length; there are none
			// while the length is under one step.
			for (int d = Ball.LINE_STEP; d <= lineBall.getLinePOS(); d += Ball.LINE_STEP)
			{
				Tool.center(aimSprite, lineBall.getOrigX() + MathUtils.cosDeg(a) * d,
						lineBall.getOrigY() + MathUtils.sinDeg(a) * d);
				aimSprite.draw(batch);
			}
		}
		// Recoil pushes the frog away from its aim by frogOffset, while the balls stay at the
		// mouth position.
		Tool.center(frogSprite, x - MathUtils.cosDeg(degress) * frogOffset,
				y - MathUtils.sinDeg(degress) * frogOffset);
		// The sprite's unrotated art faces up, which is 90 degrees here, hence the minus 90.
		frogSprite.setRotation(degress - 90);
		frogSprite.draw(batch);
		nextBall.render(batch, delta);
		if (currentBall != null)
			currentBall.render(batch, delta);
		if (shootedBall != null)
			shootedBall.render(batch, delta);
		batch.end();
	}
}
