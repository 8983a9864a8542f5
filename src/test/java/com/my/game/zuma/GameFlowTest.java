/*
 * Drives a whole ZumaGame without a display, through taps and fixed-step renders, and reads the
 * GameScreen's private state by reflection. startGame builds the game at its main menu with a
 * mocked sound pool and reset progress. Each test then opens a level with play, brings it to a
 * state with untilRolling, renderUntilState or pass, and taps overlay buttons by world point. The
 * helpers are static so ScreenJoinTest can reuse them. They need HeadlessGdx.window800's input,
 * because tap goes to whichever processor the game set last and so to whichever screen or overlay
 * now owns input.
 */
package com.my.game.zuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.my.game.zuma.engine.EngineBridge;
import com.my.game.zuma.engine.RollEngine;
import com.my.game.zuma.engine.RollEngine.EngineState;
import com.my.game.zuma.map.MapRender;
import com.my.game.zuma.score.GameStatistics;
import com.my.game.zuma.screen.AdventureScreen;
import com.my.game.zuma.screen.GameScreen;
import com.my.game.zuma.screen.LoadScreen;
import com.my.game.zuma.screen.MainScreen;
import com.my.ui.core.tool.DigAnimation;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SoundPool;

/** Pause, game over, level passed and the app's pause, as ZumaGame joins them, tapped on an 800x480 screen. */
public class GameFlowTest {
	// World points inside the buttons of the layouts (data/screen/lt) and of the HUD.
	static final float[] PAUSE = { 771, 452 }, RESUME = { 340, 270 }, RESTART = { 340, 205 }, MENU = { 340, 140 };
	/**
	 * Points are world units with y growing upward; tap turns them into screen coordinates.
	 */
	static final float[] OVER_RESTART = { 340, 235 }, OVER_BACK = { 340, 165 };
	static final float[] PASS_BACK = { 235, 80 }, PASS_RESTART = { 365, 80 }, PASS_NEXT = { 495, 80 };
	/**
	 * Built fresh before every test by menu(), so no test sees another's screens.
	 */
	private ZumaGame game;

	/** The game at its main menu, with an input that keeps its processor, muted and with no level played. */
	static ZumaGame startGame() {
		HeadlessGdx.window800();
		ZumaGame game = HeadlessGdx.startToMenu();
		HeadlessGdx.renderUntilInput(game); // as a player, who can leave the menu only once it took input
		// Swapped in once the menu is up, so verify sees only the music and sound calls that the
		// tests trigger.
		ZumaGame.SOUND_POOL = mock(SoundPool.class);
		// The game name names the preferences file, which is why the gold check later reads
		// "game-flow-test".
		Settings.inst().setGameName("game-flow-test");
		// Every slot of both modes is set to -1 (unplayed) except slot 0, which is set to 0. Only
		// level 1 is then scored, so each test starts from the same progress whatever earlier runs
		// saved.
		for (String mode : new String[] { "challenge", "adventure" }) {
			int[] data = Settings.inst().getLevelData(mode);
			Arrays.fill(data, -1);
			data[0] = 0;
		}
		return game;
	}

	@Before
	public void menu() {
		game = startGame();
	}

	@After
	public void restore() {
		HeadlessGdx.restore();
	}

	/**
	 * Only the object's own class is searched, so a field declared in a superclass would throw
	 * NoSuchFieldException.
	 */
	static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	static String state(GameScreen s) throws Exception {
		// Screen state is compared by its toString, e.g. "pause", "gaming", "gameover", "pass".
		return field(s, "gs").toString();
	}

	static EngineBridge bridge(GameScreen s) throws Exception {
		return (EngineBridge) field(s, "bridge");
	}

	static RollEngine engine(GameScreen s) throws Exception {
		return bridge(s).getFirstEngine();
	}

	/** A tap at a world point, given to whatever takes input now. */
	static void tap(float[] p) {
		// Touch y counts from the top, so the pause point (771, 452) becomes (771, 28).
		int x = (int) p[0], y = 480 - (int) p[1];
		Gdx.input.getInputProcessor().touchDown(x, y, 0, 0);
		Gdx.input.getInputProcessor().touchUp(x, y, 0, 0);
	}

	static void render(ZumaGame game, int frames) {
		for (int i = 0; i < frames; i++) {
			// A fixed 0.05 s step, because the headless clock reports no frame time.
			game.getScreen().render(0.05f);
		}
	}

	static GameScreen play(ZumaGame game, String mode, int level) {
		game.reloadStage(mode, level);
		// reloadStage may pass through a loading screen first, so frames run until a GameScreen is
		// current.
		HeadlessGdx.renderUntil(game, GameScreen.class);
		return (GameScreen) game.getScreen();
	}

	/** Renders until the intro is over and the chain rolls. */
	static void untilRolling(GameScreen s) throws Exception {
		// At most 300 frames, i.e. 15 s of game time, for the intro to finish before the assertion
		// fails.
		for (int i = 0; i < 300 && bridge(s).getEngineState() != EngineState.NormalState; i++) {
			s.render(0.05f);
		}
		assertEquals(EngineState.NormalState, bridge(s).getEngineState());
	}

	static void renderUntilState(GameScreen s, String gs) throws Exception {
		// Bounded at 2000 frames (100 s of game time), enough for an unattended chain to reach the
		// end.
		for (int i = 0; i < 2000 && !state(s).equals(gs); i++) {
			s.render(0.05f);
		}
		assertEquals(gs, state(s));
	}

	/** As when the last ball is cleared: all balls sent, the chain empty; the bonus run ends in the pass overlay. */
	static void pass(GameScreen s) throws Exception {
		untilRolling(s);
		RollEngine e = engine(s);
		// Marking every ball as already sent makes the emptied chain count as the level's end
		// rather than a gap before more balls come.
		e.getEngineParam().setOutBall(e.getEngineParam().getSumBall());
		e.clearAllBall();
		renderUntilState(s, "pass");
	}

	@Test
	public void pauseOverlayResumesRestartsAndLeaves() throws Exception {
		GameScreen s = play(game, "challenge", 1);
		untilRolling(s);
		tap(PAUSE);
		assertEquals("pause", state(s));
		// The last ball in the list is the chain's head, and its rail position shows whether the
		// chain moves.
		int head = engine(s).getAllBall().getLast().getPOS();
		render(game, 20);
		// While paused, 20 frames leave the head where it was.
		assertEquals(head, engine(s).getAllBall().getLast().getPOS());
		tap(RESUME);
		// Resuming hands input back to the screen's own multiplexer, not to the overlay.
		assertSame(field(s, "multiplexer"), Gdx.input.getInputProcessor());
		render(game, 20);
		assertTrue(engine(s).getAllBall().getLast().getPOS() > head);
		tap(PAUSE);
		tap(RESTART);
		assertEquals("gaming", state(s));
		// Restart goes back to the title phase with the level's initial ball count.
		assertEquals(EngineState.TitleState, bridge(s).getEngineState());
		assertEquals(engine(s).getEngineParam().getInitBall(), engine(s).getBallsNumber());
		tap(PAUSE);
		tap(MENU);
		assertTrue(game.getScreen() instanceof MainScreen);
		// Leaving for the menu stops music loop 0.
		verify(ZumaGame.SOUND_POOL).stopMusicLoop(0);
		// The main menu's event 1 returns to the same GameScreen instance that was left.
		game.ScreenClickEventId(1); // back to the game left
		assertSame(s, game.getScreen());
	}

	@Test
	public void gameOverRestartsOrGoesBack() throws Exception {
		GameScreen s = play(game, "challenge", 1);
		// With no shots, the chain rolls to its end and the screen reaches gameover.
		renderUntilState(s, "gameover");
		tap(OVER_RESTART);
		assertEquals("gaming", state(s));
		assertEquals(EngineState.TitleState, bridge(s).getEngineState());
		renderUntilState(s, "gameover");
		tap(OVER_BACK);
		assertTrue(game.getScreen() instanceof MainScreen);
	}

	@Test
	public void firstClearSavesScoreAndGoldAndNextPlaysTheFollowingLevel() throws Exception {
		int gold = Settings.inst().getSumGold();
		GameScreen s = play(game, "challenge", 2);
		pass(s);
		int score = GameStatistics.getSumScore();
		assertTrue(score > 0);
		// The best row shows 0 for the unplayed slot's -1, not "1" (issue 6, F16).
		assertEquals("0", ((DigAnimation) field(field(field(s, "passScreen"), "best"), "digAnimation")).GetScoreStr());
		// The saved score opens level 3 in the list.
		assertEquals(score, Settings.inst().getLevelData("challenge")[1]);
		// Gold grows by the coins picked up plus score / 100, e.g. 4 coins and score 2350 give 4 +
		// 23 = 27.
		int added = GameStatistics.getSumCoin() + score / 100;
		assertEquals(gold + added, Settings.inst().getSumGold());
		assertEquals(gold + added, Gdx.app.getPreferences("game-flow-test").getInteger("gold"));
		// An app pause leaves the pass overlay as it is.
		game.pause();
		assertEquals("pass", state(s));
		tap(PASS_NEXT);
		assertSame(s, game.getScreen());
		assertEquals("gaming", state(s));
		// A next level within the stage reuses this screen and only changes levelNum.
		assertEquals(3, field(s, "levelNum"));
		// The new map's layout takes the touches (issue 16, find 3).
		assertTrue(((InputMultiplexer) field(s, "multiplexer")).getProcessors()
				.contains(((MapRender) field(s, "mapRender")).getLayout(), true));
	}

	@Test
	public void lowerScoreKeepsTheBestAndRestartReplays() throws Exception {
		// A best score that the run cannot beat must survive the pass.
		Settings.inst().getLevelData("challenge")[0] = 1000000;
		GameScreen s = play(game, "challenge", 1);
		pass(s);
		assertEquals(1000000, Settings.inst().getLevelData("challenge")[0]);
		tap(PASS_RESTART);
		assertEquals("gaming", state(s));
		// Restart from the pass overlay resets the running score to 0, and the level can be passed
		// again.
		assertEquals(0, GameStatistics.getSumScore());
		pass(s);
	}

	@Test
	public void nextAfterTheLastLevelOfAStageLoadsTheNextStage() throws Exception {
		// Level 9 is the last of a stage of nine, so Next goes through a LoadScreen to a new
		// GameScreen for level 10.
		GameScreen s = play(game, "challenge", 9);
		pass(s);
		tap(PASS_NEXT);
		assertTrue(game.getScreen() instanceof LoadScreen);
		HeadlessGdx.renderUntil(game, GameScreen.class);
		assertNotSame(s, game.getScreen());
		assertEquals(10, field(game.getScreen(), "levelNum"));
	}

	@Test
	public void passedAdventureLevelMovesTheMarkerOn() throws Exception {
		// Passing adventure level 1 moves the map marker, so the map's adventure button then
		// starts level 2.
		pass(play(game, "adventure", 1));
		tap(PASS_BACK);
		assertTrue(game.getScreen() instanceof MainScreen);
		HeadlessGdx.renderUntilInput(game);
		tap(new float[] { 320, 300 }); // story
		HeadlessGdx.renderUntil(game, AdventureScreen.class);
		tap(new float[] { 610, 36 }); // adventure
		HeadlessGdx.renderUntil(game, GameScreen.class);
		assertEquals(2, field(game.getScreen(), "levelNum"));
	}

	@Test
	public void appPauseOpensThePauseOverlayAndStopsTheMusic() throws Exception {
		GameScreen s = play(game, "challenge", 1);
		game.pause();
		assertEquals("pause", state(s));
		verify(ZumaGame.SOUND_POOL).stopMusicLoop(0);
		// App resume leaves the overlay up; only the RESUME button returns to play.
		game.resume();
		assertEquals("pause", state(s));
		tap(RESUME);
		assertEquals("gaming", state(s));
	}
}
