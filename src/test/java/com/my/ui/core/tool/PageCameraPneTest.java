/*
 * Builds the challenge LevelScreen with a mocked listener on an 800x480 window, then checks which
 * level number each tap or swipe sends to it. The menu assets are loaded once for the class. Each
 * test sets up fresh level scores and a new screen.
 */
package com.my.ui.core.tool;

import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoMoreInteractions;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.my.game.zuma.HeadlessGdx;
import com.my.game.zuma.ZumaGame;
import com.my.game.zuma.screen.LevelScreen;
import com.my.game.zuma.screen.ScreenListen;

/** The challenge level list as ZumaGame builds it, driven by touches on an 800x480 screen. */
public class PageCameraPneTest {
	private static SimpleAssetManager menu;
	private final ScreenListen listen = mock(ScreenListen.class);
	private LevelScreen screen;

	@BeforeClass
	public static void loadMenu() {
		HeadlessGdx.start();
		menu = new SimpleAssetManager("data/menu.cfg");
		menu.finishLoading();
		menu.parse();
	}

	@Before
	public void openList() {
		// Set before the screen is built so its layout uses 800x480; @After restores the window.
		HeadlessGdx.window800();
		// A mock sound pool lets the screen's sound calls run without audio.
		ZumaGame.SOUND_POOL = mock(SoundPool.class);
		Settings.inst().setGameName("page-camera-test");
		Settings.inst().registerMode("challenge", 45);
		// Levels 1-9 have scores, so 1-10 are open and 11 on are locked.
		int[] data = Settings.inst().getLevelData("challenge");
		// Every level starts at -1, then indices 0-8 get 100, which opens levels 1-10.
		Arrays.fill(data, -1);
		Arrays.fill(data, 0, 9, 100);
		screen = new LevelScreen(listen, menu, "challenge");
		screen.layout();
		screen.show();
	}

	@After
	public void restore() {
		HeadlessGdx.restore();
	}

	/** Taps the centre of the frame in the top row and given column of the page shown. */
	private void tapTopRow(int col) {
		Sprite frame = menu.createSprite("MainScreen", "level2");
		int w = frame.getRegionWidth(), h = frame.getRegionHeight();
		// Three frames with 16 gaps are centred on 800. For a 200-wide frame the margin is
		// (800-600-32)/2 = 84, and column 1's centre is 84+216+100 = 400. The y value counts from
		// the top, 20 plus half a frame.
		int x = (800 - 3 * w - 32) / 2 + col * (w + 16) + w / 2;
		tap(x, 20 + h / 2);
	}

	private void tap(int x, int y) {
		screen.touchDown(x, y, 0, 0);
		screen.touchUp(x, y, 0, 0);
	}

	private void drag(int from, int to) {
		screen.touchDown(from, 240, 0, 0);
		screen.touchDragged(to, 240, 0);
		screen.touchUp(to, 240, 0, 0);
		// Renders one second so the page finishes moving before the next tap.
		screen.render(1f);
	}

	@Test
	public void tapOnOpenLevelSendsItsNumber() {
		tapTopRow(1);
		verify(listen).ScreenClickIdEvent("challenge", 2);
	}

	@Test
	public void swipeTurnsToTheNextPage() {
		// A 100-pixel left swipe turns to page two, whose first frame is level 10, so a page holds
		// nine levels.
		drag(600, 500);
		tapTopRow(0);
		verify(listen).ScreenClickIdEvent("challenge", 10);
	}

	@Test
	public void shortDragNeitherClicksNorTurnsThePage() {
		// A 40-pixel drag neither turns the page nor counts as a tap; only the later tap reaches
		// the listener.
		drag(600, 560);
		tapTopRow(0);
		verify(listen).ScreenClickIdEvent("challenge", 1);
		verifyNoMoreInteractions(listen);
	}

	@Test
	public void lockedLevelDoesNothing() {
		drag(600, 500);
		// Column 1 on page two is level 11, which is locked.
		tapTopRow(1);
		verify(listen, never()).ScreenClickIdEvent(anyString(), anyInt());
	}

	@Test
	public void backButtonGoesBack() {
		// The back button's spot near the bottom-left corner.
		tap(12, 467);
		verify(listen).back();
	}
}
