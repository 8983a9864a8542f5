/*
 * Shows the pause overlay. Its layout is parsed once at construction and drawn by the owning game
 * screen's render, and show() gives it input. Clicks on sprites named "resume", "restart" or
 * "menu" go to the EngineListen given through setListen, with sound 18. setListen must be called
 * before any of those clicks can arrive.
 */
package com.my.game.zuma.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.my.game.zuma.ZumaGame;
import com.my.game.zuma.engine.EngineListen;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteListen;

public class GamePauseScreen implements Screen, UiSpriteListen {
	private Camera camera = CameraCenter.getInstance().getCamera800();
	private EngineListen listen;
	private FastUiLayout uiParse;
	public static final String MENU_CLICK = "over_menu";
	public static final int MENU_ITEM_BEGIN = 1;

	public GamePauseScreen(SimpleAssetManager manager) {
		uiParse = new FastUiLayout("data/screen/lt/pause_screen.lt", camera, manager);
		uiParse.parse();
		uiParse.setListen(this);

	}

	public void setListen(EngineListen listen) {
		this.listen = listen;
	}

	@Override
	public void render(float arg0) {
		uiParse.render(arg0);
	}

	@Override
	public void resize(int arg0, int arg1) {

	}

	public void animationHide() {
	}

	@Override
	public void show() {
		// The pause layout becomes the only input processor, so game touches stop until another
		// screen's show() sets the processor again.
		Gdx.input.setInputProcessor(uiParse);
		if (ZumaGame.actionResolver != null) {
			ZumaGame.actionResolver.showAd();
			ZumaGame.actionResolver.showCpAd(true);
		}
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		
	}

	/**
	 * Parses the same layout file again into the existing layout object.
	 */
	public void layout() {
		uiParse.parse();
	}

	@Override
	public void clickedJsonSprite(UiSprite sprite) {
		// A sprite with any other name does nothing and plays no sound.
		if (sprite.getName().equals("resume")) {
			listen.contine();
			ZumaGame.SOUND_POOL.playSound(18);
		} else if (sprite.getName().equals("restart")) {
			listen.restart();
			ZumaGame.SOUND_POOL.playSound(18);
		} else if (sprite.getName().equals("menu")) {
			listen.levelSelect();
			ZumaGame.SOUND_POOL.playSound(18);
		}

	}
}
