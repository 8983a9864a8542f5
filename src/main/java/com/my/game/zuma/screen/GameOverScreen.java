/*
 * Game-over screen that draws a layout file and turns its button clicks into engine calls: "back"
 * goes to level select and "restart1" restarts, each with click sound 18, while "next1" only plays
 * the sound. show gives the layout input and, when an action resolver is set, shows both ads;
 * setFail, setMode and setLevel keep no state.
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

public class GameOverScreen implements Screen, UiSpriteListen {

	public static final int MENU_ITEM_BEGIN = 1;
	public static final String MENU_CLICK = "over_menu";
	
	private FastUiLayout uiParse;
	private EngineListen clickListen;
	
	public GameOverScreen(EngineListen l, SimpleAssetManager assetManager)	{
		clickListen = l;
		Camera camera = CameraCenter.getInstance().getCamera800();
		uiParse = new FastUiLayout("data/screen/lt/over_screen.lt", camera, assetManager);
		uiParse.parse();
		uiParse.setListen(this);
	}
	
	@Override
	public void render(float delta) {
		uiParse.render(delta);
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(uiParse);
		// The ad calls are skipped when no action resolver has been assigned.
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

	@Override
	public void clickedJsonSprite(UiSprite s) {
		if (s.getName().equals("back")) {
			//返回
			clickListen.levelSelect();
			ZumaGame.SOUND_POOL.playSound(18);
		}else if(s.getName().equals("restart1")) {
			//重新开始
			clickListen.restart();
			ZumaGame.SOUND_POOL.playSound(18);
		}else if (s.getName().equals("next1")) {
			//下一关
			ZumaGame.SOUND_POOL.playSound(18);
		}
	}

	public void layout()	{
		uiParse.parse();
	}

	public void setFail() {
		
	}

	public void setMode(String modeString) {
		
	}

	public void setLevel(int levelNum) {
		
	}
	
}
