/*
 * Shows the help page from a layout file; show() slides the layout in along Y. A click on the
 * sprite named "back" plays sound 18 and slides the layout out, and listen.back() runs only once
 * that hide animation reports it has finished.
 */
package com.my.game.zuma.screen;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.my.game.zuma.ZumaGame;
import com.my.ui.core.tool.AnimationFinish;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteListen;

public class HelpScreen implements Screen, UiSpriteListen {
	FastUiLayout uiLayout;
	ScreenListen listen;

	public HelpScreen(ScreenListen listen, SimpleAssetManager manager) {
		Camera camera = CameraCenter.getInstance().getCamera800();
		uiLayout = new FastUiLayout("data/screen/lt/help_screen.lt", camera, manager);
		uiLayout.parse();
		this.listen = listen;
		uiLayout.setListen(this);
	}

	@Override
	public void render(float delta) {
		uiLayout.render(delta);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		uiLayout.showAnimationY();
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

	@Override
	public void clickedJsonSprite(UiSprite sprite) {
		if (sprite.getName().equals("back")) {
			// The back callback waits for the slide-out, so the screen change happens after the
			// animation rather than during it.
			uiLayout.hideAnimationY(new AnimationFinish() {
				@Override
				public void haveFinish(int i) {
					listen.back();
				}
			});
			ZumaGame.SOUND_POOL.playSound(18);
		}
	}
}
