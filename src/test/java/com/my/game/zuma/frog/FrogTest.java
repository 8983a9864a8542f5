/*
 * Exercises the Frog shooter against a RollEngine on a short straight rail, stepping frog, bridge,
 * engine and animations together as a game frame does. The ball sprites are loaded once for the
 * class. Before each test a fresh frog, a rail and a two-ball chain are wired to one EngineBridge,
 * with the ball pool reset. Tests either roll the chain in and shoot at its head, or replace the
 * chain with one ball of a chosen colour, and then check the shot ball, the chain size, or which
 * colours the frog loads.
 */
package com.my.game.zuma.frog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.mockito.Mockito.mock;

import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector3;
import com.my.game.zuma.HeadlessGdx;
import com.my.game.zuma.ball.Ball;
import com.my.game.zuma.engine.EngineBridge;
import com.my.game.zuma.engine.EngineParam;
import com.my.game.zuma.engine.Rail;
import com.my.game.zuma.engine.RollEngine;
import com.my.game.zuma.engine.RollEngine.EngineState;
import com.my.game.zuma.sound.GameSound;
import com.my.game.zuma.trigger.BallBlastTrigger;
import com.my.ui.core.tool.AnimationManager;
import com.my.ui.core.tool.SimpleAssetManager;

public class FrogTest {
	/**
	 * Loaded once for the class, since every test uses the same sprites.
	 */
	private static SimpleAssetManager anim;
	private final EngineBridge bridge = new EngineBridge();
	private RollEngine engine;
	private Frog frog;

	@BeforeClass
	public static void assets() {
		HeadlessGdx.start();
		anim = new SimpleAssetManager("data/animation.cfg");
		anim.finishLoading();
		anim.parse();
		// Sprites Ball1 to Ball6 fill colour slots 0 to 5.
		Sprite[][] sp = new Sprite[6][];
		for (int i = 1; i <= 6; i++) {
			sp[i - 1] = anim.getSprites("Ball" + i);
		}
		Ball.setBallSprites(sp);
		Ball.setBallResmanager(anim);
	}

	/** As Level.getFrog and GameScreen.createEngine: a straight rail and a chain of two balls, all of colour 0. */
	@Before
	public void level() {
		GameSound sound = mock(GameSound.class);
		Ball.mGameSound = sound;
		// Set to 1, so that every ball drawn is of colour 0 and the frog's shot always matches the
		// chain.
		Ball.CURRENT_LEV_BALLS_NUMBER = 1;
		// Empties the pool, so balls from a previous test are not reused.
		RollEngine.resetBallPool();
		frog = new Frog();
		frog.setXY(200, 200);
		frog.addMovePoint(200, 200);
		frog.setCamera(new OrthographicCamera(800, 480));
		frog.setResManager(anim);
		frog.setBridge(bridge);
		frog.setGameSound(sound);
		Vector<double[]> points = new Vector<double[]>();
		// Points (100,100) to (700,100), a straight rail 100 below the frog at (200,200).
		for (int i = 0; i < 4; i++) {
			points.add(new double[] { 100 + 200 * i, 100, 0 });
		}
		Rail rail = new Rail(points);
		rail.initSlow(1);
		EngineParam param = new EngineParam();
		param.setInitBall(2);
		param.setFinishBall(2);
		engine = new RollEngine(rail, frog, sound, new BallBlastTrigger(anim), bridge, param,
				anim.createSprite("frog", "frog"));
		bridge.registerEngine(engine);
		frog.initFrogAnimation();
	}

	/** Frames as GameScreen.render runs them, until the time is up or the chain is gone. */
	private void play(float time) {
		// Steps of 0.02 s; the loop ends early once the chain is empty, since nothing more can
		// change.
		for (float t = 0; t < time && engine.getBallsNumber() > 0; t += 0.02f) {
			frog.update(0.02f);
			bridge.update(0.02f);
			engine.update(0.02f);
			AnimationManager.allUpdate(0.02f);
		}
	}

	private void shootAtHead() {
		// 1.2 s after InitState lets the two balls roll onto the rail.
		bridge.changeToState(EngineState.InitState);
		play(1.2f);
		Ball head = engine.getAllBall().getLast();
		// Aims at the head, the list's last ball.
		frog.changeDegress(new Vector3(head.getX(), head.getY(), 0));
		frog.shootBall();
	}

	/** The rail now holds one ball, of that colour. */
	private void chain(int colour) {
		bridge.changeToState(EngineState.NormalState);
		// The chain is swapped while in NormalState, so the frog's next loads come from that one
		// colour.
		engine.getAllBall().clear();
		engine.getAllBall().add(RollEngine.getBallFromPool(colour));
	}

	@Test
	public void shotIntoTwoBallsOfItsColourBlastsAllThree() {
		shootAtHead();
		play(1f);
		// The shot and the two chain balls all match, so all three go and no shot stays in flight.
		assertEquals(0, engine.getBallsNumber());
		assertNull(frog.getShootedBall());
	}

	@Test
	public void bombBlastsWhatItPassesAndFliesOn() {
		frog.changeToBomb();
		shootAtHead();
		Ball bomb = frog.getShootedBall();
		play(1f);
		assertEquals(0, engine.getBallsNumber());
		// The bomb clears the chain and is still the same shot in flight afterwards.
		assertSame(bomb, frog.getShootedBall());
	}

	@Test
	public void missedShotIsDroppedAndNextBallLoaded() {
		chain(0);
		play(1.2f);
		// Straight up from (200,200), away from the rail at y = 100, so the shot hits nothing.
		frog.changeDegress(new Vector3(200, 480, 0));
		frog.shootBall();
		play(0.5f);
		assertNull(frog.getShootedBall());
		// Once the missed ball is dropped, the frog can shoot again.
		frog.shootBall();
		assertNotNull(frog.getShootedBall());
	}

	@Test
	public void swapExchangesCurrentAndNext() {
		chain(1);
		frog.nextShoot(); // mouth: the old next, of colour 0; next: colour 1
		frog.changeBall();
		frog.shootBall();
		assertEquals(1, frog.getShootedBall().getId());
	}

	@Test
	public void loadedBallsAreOfColoursOnTheRail() {
		chain(4);
		frog.refushBall(); // both loaded balls, of colour 0, left the rails
		frog.shootBall();
		assertEquals(4, frog.getShootedBall().getId());
		chain(5);
		// Two loads push out the balls of colour 4 left from before, so the one in the mouth is of
		// colour 5.
		frog.nextShoot();
		frog.nextShoot();
		frog.shootBall();
		assertEquals(5, frog.getShootedBall().getId());
	}

	@Test
	public void propIconOfAnArrowBallFades() {
		Ball arrow = RollEngine.getBallFromPool(0);
		arrow.SetPropType(Ball.PROP_TYPE.ArrowBall, true, 1);
		new BallBlastTrigger(anim).propTrigger(arrow);
		// Passes if one animation step runs on the prop icon without throwing.
		AnimationManager.allUpdate(0.05f); // the icon shrinks and fades (issue 16, find 6)
	}

	@Test
	public void afterOverAShotDoesNothingUntilRestart() {
		bridge.changeToState(EngineState.NormalState);
		// After over() a shot does nothing; initFrogAnimation makes it work again.
		frog.over();
		frog.shootBall();
		assertNull(frog.getShootedBall());
		frog.initFrogAnimation();
		frog.shootBall();
		assertNotNull(frog.getShootedBall());
	}
}
