/*
 * Takes the main menu and the adventure map through ZumaGame with a mocked ActionResolver and a
 * cleared preferences file. tap waits until a FastUiLayout has input and then presses the centre
 * of a named sprite. open scores a number of adventure levels and opens the map. assertMap
 * computes from the map rail where the marker should be, and which clouds should show, and
 * compares these with the layout's sprites.
 */
package com.my.game.zuma.screen;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.my.game.zuma.HeadlessGdx;
import com.my.game.zuma.ZumaGame;
import com.my.game.zuma.engine.Rail;
import com.my.game.zuma.level.Level;
import com.my.ui.core.tool.ActionResolver;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.UiSprite;

/** The main menu and the adventure map as ZumaGame joins them, driven by taps on an 800x480 screen. */
public class MenuScreensTest {
	private static final String PREFS = "menu-screens-test";
	/**
	 * Mocked, so the shop button's call can be verified.
	 */
	private final ActionResolver resolver = mock(ActionResolver.class);
	private ZumaGame game;

	@Before
	public void startToMenu() {
		HeadlessGdx.window800();
		// Cleared, so the settings start with no saved values from earlier runs.
		Gdx.app.getPreferences(PREFS).clear();
		game = new ZumaGame(false, resolver, PREFS);
		game.create();
		HeadlessGdx.renderUntil(game, MainScreen.class);
	}

	@After
	public void restore() {
		HeadlessGdx.restore();
	}

	/** Renders until the screen takes input (its slide is over), then taps the named sprite. */
	private void tap(String name) {
		HeadlessGdx.renderUntilInput(game);
		// Only a FastUiLayout is expected to hold input here; any other processor fails the cast.
		FastUiLayout touched = (FastUiLayout) Gdx.input.getInputProcessor();
		UiSprite s = touched.getSprites(name);
		// The sprite's centre, turned into touch coordinates with y counted from the top.
		int x = (int) (s.getX() + s.getWidth() / 2), y = 480 - (int) (s.getY() + s.getHeight() / 2);
		touched.touchDown(x, y, 0, 0);
		touched.touchUp(x, y, 0, 0);
	}

	@Test
	public void menuTogglesSettingsCallsShopAndOpensChallengeList() {
		boolean music = Settings.inst().musicOpen(), sound = Settings.inst().soundOpen();
		tap("music");
		tap("sound");
		Preferences prefs = Gdx.app.getPreferences(PREFS);
		// The old value is the default, so a toggle that was never saved fails the check.
		assertEquals(!music, prefs.getBoolean("music", music));
		assertEquals(!sound, prefs.getBoolean("sound", sound));
		tap("shop");
		verify(resolver).notSupport();
		tap("challenge");
		HeadlessGdx.renderUntil(game, LevelScreen.class);
	}

	/** Scores through level 9: the marker is on level 10, cloud 1 is gone; back, then the level starts. */
	@Test
	public void adventureMapShowsProgressAndStartsTheNextLevel() throws Exception {
		open(9);
		assertMap(10);
		tap("back");
		HeadlessGdx.renderUntil(game, MainScreen.class);
		tap("story");
		HeadlessGdx.renderUntil(game, AdventureScreen.class);
		tap("adventure");
		HeadlessGdx.renderUntil(game, LoadScreen.class);
		HeadlessGdx.renderUntil(game, GameScreen.class);
		Field level = GameScreen.class.getDeclaredField("levelNum");
		level.setAccessible(true);
		assertEquals(10, level.getInt(game.getScreen()));
	}

	/** Level 9 is the last of segment 0, so every cloud stays; with all 45 scored, the marker is on 45. */
	@Test
	public void cloudsAndMarkerFollowTheFirstUnscoredLevel() {
		open(8);
		assertMap(9);
		tap("back");
		HeadlessGdx.renderUntil(game, MainScreen.class);
		open(45);
		assertMap(45);
	}

	private void open(int scored) {
		int[] data = Settings.inst().getLevelData("adventure");
		Arrays.fill(data, 0);
		// Levels 1 to scored get 100 and the rest 0, so the first unscored level is scored + 1.
		Arrays.fill(data, 0, scored, 100);
		tap("story");
		HeadlessGdx.renderUntil(game, AdventureScreen.class);
	}

	private void assertMap(int level) {
		Rail rail = new Level("data/screen/lt/map").getRail(1);
		// Level 10 is index 9, in segment 1.
		float[] at = rail.getArea((level - 1) / 9, level - 1, 9);
		FastUiLayout map = (FastUiLayout) Gdx.input.getInputProcessor();
		// The marker is the sprite with id -1.
		UiSprite marker = map.getSpritesFromSingleId(-1);
		assertEquals(at[0], marker.getX() + marker.getWidth() / 2, 0.01f);
		assertEquals(at[1], marker.getY() + marker.getHeight() / 2, 0.01f);
		for (int cloud = 1; cloud < 5; cloud++)
			assertEquals("cloud " + cloud, cloud > (level - 1) / 9, map.getSpritesFromSingleId(cloud).isShow());
	}
}
