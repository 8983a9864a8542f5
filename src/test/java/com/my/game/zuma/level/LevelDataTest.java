/*
 * Loads the data of all 45 levels and checks them against their maps. For each stage the stage's
 * assets are parsed, and each of its nine levels builds its frog, map layout and rails. Every map
 * sprite must have a texture. Every rail anchor must lie on the 800x480 screen and at least 60
 * units from the frog. Every layer range's middle must fall inside the next group-1 overlay
 * sprite. The adventure map's rail is checked to place all 45 markers on screen.
 */
package com.my.game.zuma.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

import com.my.game.zuma.HeadlessGdx;
import com.my.game.zuma.engine.Rail;
import com.my.game.zuma.frog.Frog;
import com.my.game.zuma.map.MapRender;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.UiSprite;

public class LevelDataTest {
	@BeforeClass
	public static void gdx() {
		HeadlessGdx.start();
	}

	private static boolean onScreen(float[] p) {
		return p[0] >= 0 && p[0] <= 800 && p[1] >= 0 && p[1] <= 480;
	}

	/** Each level builds its frog, rails and map; the rails stay on screen and off the frog, and each layer range lies under a group-1 overlay. */
	@Test
	public void everyLevelBuildsItsRailsAndMap() {
		for (int s = 1; s <= 5; s++) {
			SimpleAssetManager manager = new SimpleAssetManager("data/stage" + s + "/stage1.cfg");
			manager.finishLoading();
			manager.parse();
			// Stage s holds levels 9s−8 to 9s, e.g. stage 2 holds levels 10 to 18.
			for (int i = s * 9 - 8; i <= s * 9; i++) {
				Level level = new Level(i);
				Frog frog = level.getFrog();
				FastUiLayout map = new MapRender(null, CameraCenter.getInstance().getCamera800(), manager,
						level.getMapFile()).getLayout();
				for (UiSprite sprite : map.getSprites())
					assertNotNull(i + " " + sprite.getName(), sprite.getTexture());
				// Overlays are taken in layout order and paired one by one with the layer ranges
				// in rail order, across all rails of the level.
				ArrayList<UiSprite> overlays = map.getSpritesFromId(1);
				int ranges = 0;
				for (Rail rail : level.getRails(i)) {
					for (float[] a : rail.getRailData()) {
						assertTrue("level " + i, onScreen(a));
						assertTrue("level " + i, Math.hypot(a[0] - frog.getX(), a[1] - frog.getY()) >= 60);
					}
					for (int[] range : rail.getLayerData()) {
						// The middle index of a range, e.g. [120, 180] gives 150.
						float[] mid = rail.getPosition((range[0] + range[1]) / 2);
						assertTrue("level " + i, overlays.get(ranges++).getBoundingRectangle().contains(mid[0], mid[1]));
					}
				}
				// No overlay may be left without a range.
				assertEquals("level " + i, overlays.size(), ranges);
			}
			// Each stage's assets are freed before the next stage loads its own.
			manager.dispose();
		}
	}

	/** The adventure map's rail has one layer range per nine levels, and every level's marker lands on screen. */
	@Test
	public void adventureMapRailHasFiveRanges() {
		Rail rail = new Level("data/screen/lt/map").getRail(1);
		assertEquals(5, rail.getLayerData().size());
		for (int level = 0; level < 45; level++)
			assertTrue(onScreen(rail.getArea(level / 9, level, 9)));
	}
}
