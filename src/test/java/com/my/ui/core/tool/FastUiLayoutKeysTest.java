/*
 * Loads the main menu layout under a headless backend and drives FastUiLayout's key and drag
 * handlers in one run, so each step works on the state the previous one left. Two F1 presses
 * select the title, then the arrows and a drag move only that sprite. S prints the layout, and the
 * test reparses the printed text to check it round-trips. L then reloads the original file.
 */
package com.my.ui.core.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.my.game.zuma.HeadlessGdx;

/** The layout edit keys on the main menu's layout, on an 800x480 screen. */
public class FastUiLayoutKeysTest {
	/**
	 * One line per sprite in list order, holding every field the layout file sets, so two layouts
	 * compare equal only if every sprite matches in the same order.
	 */
	private static String describe(FastUiLayout layout) {
		StringBuilder text = new StringBuilder();
		for (UiSprite s : layout.getSprites())
			text.append(s.getName() + " " + s.getGroup() + " " + s.getX() + " " + s.getY() + " " + s.getWidth() + " "
					+ s.getHeight() + " " + s.getAnimationY() + " " + s.isButton() + " " + s.isBlend() + "\n");
		return text.toString();
	}

	@Test
	public void keysSelectMovePrintAndReloadTheLayout() throws Exception {
		HeadlessGdx.start();
		SimpleAssetManager menu = new SimpleAssetManager("data/menu.cfg");
		menu.finishLoading();
		menu.parse();
		OrthographicCamera camera = new OrthographicCamera(800, 480);
		camera.position.set(400, 240, 0);
		camera.update();
		FastUiLayout layout = new FastUiLayout("data/screen/lt/main_screen.lt", camera, menu);
		layout.parse();
		UiSprite bg = layout.getSprites("bg"), title = layout.getSprites("title");
		// After two presses the title, not bg, is the selected sprite: it is marked debug and
		// tinted red, while bg keeps white.
		layout.keyDown(Keys.F1);
		layout.keyDown(Keys.F1);
		assertFalse(bg.debug);
		assertTrue(title.debug);
		assertEquals(Color.WHITE, bg.getColor());
		assertEquals(Color.RED, title.getColor());
		// Each arrow moves the selected sprite one unit; the title starts at 0,370, so right, up,
		// up gives 1,372 and left, down gives 0,371.
		layout.keyDown(Keys.RIGHT);
		layout.keyDown(Keys.UP);
		layout.keyDown(Keys.UP);
		assertEquals(1, title.getX(), 0);
		assertEquals(372, title.getY(), 0);
		layout.keyDown(Keys.LEFT);
		layout.keyDown(Keys.DOWN);
		assertEquals(0, title.getX(), 0);
		assertEquals(371, title.getY(), 0);
		// The drag runs on the 800-wide window and puts the title at 100,80: screen y 400 on a
		// 480-high view is 80 from the bottom. The finally block restores the window even if the
		// drag throws.
		HeadlessGdx.window800();
		try {
			layout.touchDragged(100, 400, 0);
		} finally {
			HeadlessGdx.restore();
		}
		assertEquals(100, title.getX(), 0.01f);
		assertEquals(80, title.getY(), 0.01f);
		// The drag left bg at the origin, so it moves only the selected sprite.
		assertEquals(0, bg.getX() + bg.getY(), 0);

		// S prints the layout in the format parse reads back.
		PrintStream err = System.err;
		// S writes to System.err, so its output is captured here and the stream is put back in the
		// finally block.
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setErr(new PrintStream(printed, true, "UTF-8"));
		try {
			layout.keyDown(Keys.S);
		} finally {
			System.setErr(err);
		}
		// The captured bytes are parsed as a new layout from a temp file; matching descriptions
		// prove the printed format reads back.
		File file = File.createTempFile("layout", ".lt");
		file.deleteOnExit();
		Files.write(file.toPath(), printed.toByteArray());
		FastUiLayout copy = new FastUiLayout(file.getAbsolutePath(), camera, menu);
		copy.parse();
		assertEquals(describe(layout), describe(copy));

		// L reloads the file: the title is back in place and nothing is selected.
		layout.keyDown(Keys.L);
		title = layout.getSprites("title");
		// 370 is the title's y in the file, so the nudges and the drag are gone after L, and the
		// layout again holds 8 sprites.
		assertEquals(370, title.getY(), 0);
		assertFalse(title.debug);
		assertEquals(8, layout.getSprites().size());
		menu.dispose();
	}
}
