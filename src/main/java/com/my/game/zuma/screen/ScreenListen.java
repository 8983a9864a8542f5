/*
 * Callbacks a screen uses to tell its owner to switch screens, go back, reload a stage or handle a
 * named or numbered click event.
 */
package com.my.game.zuma.screen;

import com.badlogic.gdx.Screen;

public interface ScreenListen {
	public void NewScreen(Screen screen);
	public void back();
	public void ScreenClickEvent(String name);
	public void reloadStage(String mode, int level);
	public void ScreenClickIdEvent(String name,int other);
	public void ScreenClickEventId(int id);
}
