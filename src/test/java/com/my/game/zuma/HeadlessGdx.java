/*
 * Brings libGDX up once in the JVM, with no display and a mocked GL, so that the game's batches,
 * shaders and textures can be built in tests. start is idempotent and shared by all test classes.
 * window800 then swaps Gdx.graphics for an 800x480 spy and Gdx.input for one that remembers its
 * processor, and restore puts the originals back after each test. renderUntil and renderUntilInput
 * step the current screen at 0.05 s until a screen type or an input processor appears, and
 * startToMenu combines these to bring a new game to its main menu.
 */
package com.my.game.zuma;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;
import static org.junit.Assert.assertTrue;

import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.my.game.zuma.screen.MainScreen;

/**
 * Starts libGDX once without a display: a headless application with an empty listener and a
 * mocked GL20 whose objects get non-zero ids, so batches, shaders and textures build. Tests then
 * drive the game's own classes on their own thread, e.g. from the splash screen to the main menu.
 */
public final class HeadlessGdx {
	/**
	 * Guards the single start across test classes; start is synchronized so only one application
	 * is ever made.
	 */
	private static boolean started;
	/**
	 * The headless originals, kept so restore can undo what window800 replaces.
	 */
	private static Graphics headlessGraphics;
	private static Input headlessInput;

	private HeadlessGdx() {
	}

	public static synchronized void start() {
		if (started) {
			return;
		}
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A negative rate keeps the headless loop from rendering the empty listener, so only the
		// tests' own render calls advance anything.
		config.updatesPerSecond = -1;
		new HeadlessApplication(new ApplicationAdapter() {
		}, config);
		headlessGraphics = Gdx.graphics;
		headlessInput = Gdx.input;
		GL20 gl = mock(GL20.class);
		// One counter feeds every create and gen call, so each GL object gets its own id, counting
		// up from 1.
		AtomicInteger ids = new AtomicInteger(1);
		when(gl.glCreateShader(anyInt())).thenAnswer(i -> ids.getAndIncrement());
		when(gl.glCreateProgram()).thenAnswer(i -> ids.getAndIncrement());
		when(gl.glGenTexture()).thenAnswer(i -> ids.getAndIncrement());
		when(gl.glGenBuffer()).thenAnswer(i -> ids.getAndIncrement());
		when(gl.glGenFramebuffer()).thenAnswer(i -> ids.getAndIncrement());
		when(gl.glGenRenderbuffer()).thenAnswer(i -> ids.getAndIncrement());
		// Every shader and program query writes 1 into the buffer. Compile and link status
		// therefore read as success, and the active uniform and attribute counts as one each,
		// which the two stubs below name.
		doAnswer(i -> {
			((IntBuffer) i.getArgument(2)).put(0, 1);
			return null;
		}).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
		doAnswer(i -> {
			((IntBuffer) i.getArgument(2)).put(0, 1);
			return null;
		}).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
		when(gl.glGetActiveUniform(anyInt(), anyInt(), any(), any())).thenReturn("u_projTrans");
		when(gl.glGetActiveAttrib(anyInt(), anyInt(), any(), any())).thenReturn("a_position");
		// Installed after the application is built, replacing any GL it set, for everything
		// created from here on.
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		started = true;
	}

	/**
	 * Makes the screen report 800x480, so taps unproject as in the desktop window, and gives
	 * Gdx.input one that keeps the processor the game hands it; restore() undoes both.
	 */
	public static void window800() {
		start();
		// A spy keeps every other answer of the headless graphics and changes only the size.
		Graphics window = spy(headlessGraphics);
		doReturn(800).when(window).getWidth();
		doReturn(480).when(window).getHeight();
		Gdx.graphics = window;
		// A new instance on every call, whose processor starts as null, which renderUntilInput and
		// the tests' null checks rely on.
		Gdx.input = new MockInput() {
			private InputProcessor processor;

			@Override
			public void setInputProcessor(InputProcessor p) {
				processor = p;
			}

			@Override
			public InputProcessor getInputProcessor() {
				return processor;
			}
		};
	}

	public static void restore() {
		Gdx.graphics = headlessGraphics;
		Gdx.input = headlessInput;
	}

	/** Renders the current screen until it is of the wanted kind (the mock clock gives no delta). */
	public static void renderUntil(ZumaGame game, Class<? extends Screen> kind) {
		// A 20 s wall-clock limit, after which the assertion fails with the screen still of the
		// wrong kind.
		long end = System.currentTimeMillis() + 20000;
		while (!kind.isInstance(game.getScreen()) && System.currentTimeMillis() < end) {
			game.getScreen().render(0.05f);
		}
		assertTrue(kind.isInstance(game.getScreen()));
		// Three more frames, so that the new screen has run its first frames before the test looks
		// at it.
		for (int i = 0; i < 3; i++) {
			game.getScreen().render(0.05f);
		}
	}

	/** Renders until the menu or layout sliding in takes input (with window800's input). */
	public static void renderUntilInput(ZumaGame game) {
		// Gives up silently after 100 frames; callers find out when they read a null processor.
		for (int i = 0; i < 100 && Gdx.input.getInputProcessor() == null; i++) {
			game.getScreen().render(0.05f);
		}
	}

	public static ZumaGame startToMenu() {
		start();
		// No action resolver is given, so tests built this way must not reach code that needs one.
		ZumaGame game = new ZumaGame(false, null, "com.fentara.game.marble.blast.legend");
		game.create();
		renderUntil(game, MainScreen.class);
		return game;
	}
}
