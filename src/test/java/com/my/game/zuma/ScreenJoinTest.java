/*
 * Checks the joins between screens, on a game that GameFlowTest.startGame brought to its menu. The
 * tests cover input handed over while a screen slides in, a score label left over from one level,
 * the shared floating-score font, and state carried across a restart. Each test drives the game
 * only through GameFlowTest's tap, render and play helpers and then inspects Gdx.input, the screen
 * type, ScoreManage or the mocked sound pool.
 */
package com.my.game.zuma;

import static com.my.game.zuma.GameFlowTest.MENU;
import static com.my.game.zuma.GameFlowTest.PAUSE;
import static com.my.game.zuma.GameFlowTest.RESTART;
import static com.my.game.zuma.GameFlowTest.engine;
import static com.my.game.zuma.GameFlowTest.play;
import static com.my.game.zuma.GameFlowTest.render;
import static com.my.game.zuma.GameFlowTest.tap;
import static com.my.game.zuma.GameFlowTest.untilRolling;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import java.util.LinkedList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.my.game.zuma.ball.Ball;
import com.my.game.zuma.engine.RollEngine;
import com.my.game.zuma.score.ScoreManage;
import com.my.game.zuma.screen.GameScreen;
import com.my.game.zuma.screen.HelpScreen;
import com.my.game.zuma.screen.MainScreen;

/** Where the screens meet: help, input while the menu slides in, score labels and restart state (issue 6). */
public class ScreenJoinTest {
	private ZumaGame game;

	@Before
	public void menu() {
		game = GameFlowTest.startGame();
	}

	@After
	public void restore() {
		HeadlessGdx.restore();
	}

	@Test
	public void helpOpensFromTheMenuAndItsBackReturns() {
		// Right after the tap the help screen is current but has not yet taken input.
		tap(new float[] { 320, 105 }); // help_c
		assertTrue(game.getScreen() instanceof HelpScreen);
		assertNull(Gdx.input.getInputProcessor()); // the menu is not tapped through the sliding help
		HeadlessGdx.renderUntilInput(game);
		tap(new float[] { 350, 60 }); // back
		HeadlessGdx.renderUntil(game, MainScreen.class);
	}

	@Test
	public void leftLevelNeitherTakesTapsDuringTheMenuSlideNorBlocksTheNextLevel() throws Exception {
		GameScreen s = play(game, "challenge", 1);
		untilRolling(s);
		// A floating label is left running when the level is left, to show it does not hold up the
		// menu or the next level.
		ScoreManage.inst().addScoreAnimate("+100", 400, 240); // a label of the bonus run
		tap(PAUSE);
		tap(MENU);
		assertTrue(game.getScreen() instanceof MainScreen);
		assertNull(Gdx.input.getInputProcessor()); // not the pause overlay's any more
		// Ten frames are enough for the sliding menu to take input.
		render(game, 10);
		assertNotNull(Gdx.input.getInputProcessor());
		assertTrue(game.getScreen() instanceof MainScreen);
		GameFlowTest.pass(play(game, "challenge", 2));
	}

	@Test
	public void laterFloatingScoreDrawsWithTheFontTheFirstBorrowed() throws Exception {
		play(game, "challenge", 1);
		// A spy on the shared font lets the test see whether a finished label disposes of it and
		// whether a later label draws with it.
		BitmapFont font = spy(GameScreen.font);
		ScoreManage.inst().initFont(font); // as GameScreen does with the stage's FinishFont
		ScoreManage.inst().addScoreAnimate("+100", 400, 240);
		// 40 frames (2 s) let the first label run out.
		render(game, 40);
		assertTrue(ScoreManage.inst().allFinish());
		ScoreManage.inst().addScoreAnimate("+200", 400, 240);
		render(game, 1);
		verify(font, never()).dispose();
		verify(font).draw(any(Batch.class), eq("+200"), anyFloat(), anyFloat());
	}

	@Test
	public void restartLeavesNoGapClosingOfTheOldChain() throws Exception {
		GameScreen s = play(game, "challenge", 1);
		untilRolling(s);
		// A gap between two balls of one colour is closing when restart is tapped.
		RollEngine e = engine(s);
		// Looks for another ball with the tail's colour and starts a back-power move between the
		// two, so a gap is closing when restart comes.
		LinkedList<Ball> chain = e.getAllBall();
		Ball tail = chain.getLast();
		for (Ball b : chain) {
			if (b != tail && b.getId() == tail.getId()) {
				e.addNewBackPowerBall(b, tail, 0);
				break;
			}
		}
		tap(PAUSE);
		tap(RESTART);
		// Only sounds played after the restart count.
		clearInvocations(ZumaGame.SOUND_POOL);
		untilRolling(s);
		render(game, 20);
		verify(ZumaGame.SOUND_POOL, never()).playSound(7); // collision at a closed gap
		verify(ZumaGame.SOUND_POOL, never()).playSound(8); // combo
	}
}
