/*
 * Runs asset checks on headless libGDX: the splash reaching the main menu, every named layout
 * finding all its sprite images in its manifest, and the first challenge stage building a game
 * screen. HeadlessGdx starts the backend once for the class.
 */
package com.my.game.zuma;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.my.game.zuma.screen.GameScreen;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.UiSprite;

import org.junit.BeforeClass;
import org.junit.Test;

public class AssetsTest {
	@BeforeClass
	public static void gdx() {
		HeadlessGdx.start();
	}

	@Test
	public void splashLoadsEveryManifestAndShowsMainMenu() {
		HeadlessGdx.startToMenu();
	}

	@Test
	public void everyLayoutLineFindsItsImage() {
		check("data/splash.cfg", "splash_screen");
		check("data/menu.cfg", "main_screen", "load_screen", "adventure_screen", "help_screen");
		for (int s = 1; s <= 5; s++) {
			// The same three overlay layouts are checked against each of the five stage manifests.
			check("data/stage" + s + "/stage1.cfg", "pause_screen", "over_screen", "pass_screen");
		}
	}

	/**
	 * Each manifest is fully loaded and parsed before its layouts are built, since layouts look
	 * images up in the parsed manager; dispose frees its textures between checks.
	 */
	private static void check(String manifest, String... layouts) {
		SimpleAssetManager manager = new SimpleAssetManager(manifest);
		manager.finishLoading();
		manager.parse();
		for (String name : layouts) {
			FastUiLayout layout = new FastUiLayout("data/screen/lt/" + name + ".lt",
					CameraCenter.getInstance().getCamera800(), manager);
			layout.parse();
			for (UiSprite sprite : layout.getSprites()) {
				assertNotNull(name + " " + sprite.getName(), sprite.getTexture());
				// A sprite with an off image must be a button.
				assertTrue(name + " " + sprite.getName(), sprite.getOffName() == null || sprite.isButton());
			}
		}
		manager.dispose();
	}

	@Test
	public void stageManifestLoadsAndFirstLevelBuilds() {
		ZumaGame game = HeadlessGdx.startToMenu();
		game.reloadStage("challenge", 1);
		HeadlessGdx.renderUntil(game, GameScreen.class);
	}
}
