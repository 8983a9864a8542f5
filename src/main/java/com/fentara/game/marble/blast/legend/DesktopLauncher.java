/*
 * Starts the game on the desktop through the LWJGL3 backend: a configuration sets the window title
 * and an 800x480 windowed mode, and the application then runs the game with a desktop action
 * resolver.
 */
package com.fentara.game.marble.blast.legend;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.my.game.zuma.ZumaGame;

/**
 * Desktop start: an 800x480 window running the game.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Marble Blast Legend");
		config.setWindowedMode(800, 480);
		// The game gets a false flag, the resolver and the package name as they stand; this
		// constructor runs the game loop until the window closes.
		new Lwjgl3Application(new ZumaGame(false, new DesktopActionResolver(),
				"com.fentara.game.marble.blast.legend"), config);
	}
}
