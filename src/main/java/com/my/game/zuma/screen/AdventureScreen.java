/*
 * Adventure-mode map screen built from a layout file, with a rail taken from the map data. Each
 * show calls updateMarker, which picks the first level without a saved score, hides the cloud
 * sprites over reached regions and centres the marker sprite on that level's rail position.
 * Clicking "adventure" asks the listener to open that level, numbered from 1; "back" or Escape
 * returns. showAnimationShow and showAnimationHide slide sprite groups in and out while input is
 * off.
 */
package com.my.game.zuma.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quart;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.my.game.zuma.ZumaGame;
import com.my.game.zuma.engine.Rail;
import com.my.game.zuma.level.Level;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.Tool;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteListen;

import java.util.ArrayList;

public class AdventureScreen implements Screen, UiSpriteListen {

	public static final int MENU_ITEM_BEGIN = 1;
	public static final String MODE_SCREEN_BACK = "mode_back";
	public static final String MODE_SCREEN_LEVEL = "mode_level";
	public static final String ADVENTURE_SCREEN_LEVEL = "adventure_con";
	
	private FastUiLayout uiParse;
	private ScreenListen clickListen;
	private Camera camera;
	private Rail rail;
	
	private int lastLevel = 0;
	
	private final static int alllevel = ZumaGame.SUM_LEVEL;
	/**
	 * Levels are grouped nine to a cloud region; cloud sprites carry ids 1 to cloud − 1.
	 */
	private final static int cloud = 5;
	private final static int cloudLevel = 9;
	
	public AdventureScreen(ScreenListen l, SimpleAssetManager assetManager)	{
		clickListen = l;
		camera = CameraCenter.getInstance().getCamera800();
		uiParse = new FastUiLayout("data/screen/lt/adventure_screen.lt", camera, assetManager);
		uiParse.parse();
		uiParse.setListen(this);
		rail = new Level("data/screen/lt/map").getRail(1);
	}
	
	
	public void updateMarker()	{
		// A level counts as unscored when its saved value is 0 or less; for data {500, 300, 0, …}
		// lastLevel becomes 2, and with every level scored it becomes the last one.
		int[] data = Settings.inst().getLevelData("adventure");
		boolean foundUnscored = false;
		lastLevel = 0;
		if (data.length >= 1) {
			for (int i = 0; i < alllevel; i++) {
				if (data[i] <= 0) {
					foundUnscored = true;
					lastLevel = i;
					break;
				}
			}
			if (foundUnscored == false) {
				lastLevel = 0;
				lastLevel = alllevel - 1;
			}
			if (lastLevel < 0 || lastLevel >= alllevel) {
				lastLevel = 0;
			}
		}
		// Region index of the current level: level index 20 gives 20 / 9 = 2.
		int currentcolud = lastLevel / cloudLevel;
		//显示或隐藏云
		for (int i = 1; i < cloud; i++) {
			UiSprite uiSprite = uiParse.getSpritesFromSingleId(i);
			// Cloud i is hidden once the region reaches it, so region 2 hides clouds 1 and 2, and
			// region 0 shows all four.
			if (currentcolud >= i && currentcolud > 0 && currentcolud < cloud) {
				uiSprite.setHide();
			}else {
				uiSprite.setShow();
			}
		}
		//设置锚点
		float[] marker = rail.getArea(currentcolud, lastLevel, cloudLevel);
		// When the rail gives no area, the marker keeps its previous position.
		if (marker != null) {
			UiSprite uiSprite = uiParse.getSpritesFromSingleId(-1);
			Tool.center(uiSprite, marker[0], marker[1]);
		}

	}
	
	@Override
	public void render(float delta) {
		
		// Escape is polled every frame, and while it is held the layout is not drawn.
		if(Gdx.input.isKeyPressed(Keys.ESCAPE))	{
			clickListen.back();
		}else	{
			uiParse.render(delta);
		}

	}

	public void layout()	{
		uiParse.parse();
	}
	
	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		updateMarker();
		Gdx.input.setInputProcessor(uiParse);
	}
	
	public void showAnimationHide()	{
		// Input is removed first so no click lands during the exit animation; the sequence slides
		// the id-3 group to its animation Y, then the id-1 group to its animation X, 0.5 seconds
		// each.
		Gdx.input.setInputProcessor(null);
		
		Timeline timeline = null;
		timeline = Timeline.createSequence();
		
		uiParse.getSpritesFromId(0).get(0).setHide();
		//下
		timeline.beginParallel();
		for (UiSprite mySprite : uiParse.getSpritesFromId(3)) {
			timeline.push(Tween.to(mySprite, 3, 0.5f)
					.target(mySprite.getX(), mySprite.getAnimationY())
					.ease(Linear.INOUT));
			mySprite.setX(mySprite.getShouldX());
		}
		timeline.end();
		//左
		timeline.beginParallel();
		for (UiSprite mySprite : uiParse.getSpritesFromId(1)) {
			timeline.push(Tween.to(mySprite, 3, 0.5f)
					.target(mySprite.getAnimationX(), mySprite.getY())
					.ease(Linear.INOUT));
			mySprite.setX(mySprite.getShouldX());
		}
		timeline.end();
		timeline.start(uiParse.getTweenManager()).setCallback(new TweenCallback() {
	         @Override
	         public void onEvent(int type, BaseTween<?> source) {
	         }
	      });
	}
	
	//显示动画
	public void showAnimationShow()	{
		// Running tweens are killed first so a pending hide animation cannot fight this one.
		uiParse.getTweenManager().killAll();
		Timeline timeline = null;
		timeline = Timeline.createParallel();
		
		//左
		for (UiSprite mySprite : uiParse.getSpritesFromId(1)) {
			mySprite.setX(mySprite.getShouldX());
		}
		
		//下
		for (UiSprite mySprite : uiParse.getSpritesFromId(3)) {
			timeline.push(Tween.to(mySprite, 3, 0.3f)
					.target(mySprite.getX(), mySprite.getShouldY())
					.ease(Quart.OUT));
			mySprite.setY(mySprite.getAnimationY());
		}
		
		timeline.start(uiParse.getTweenManager()).setCallback(new TweenCallback() {
			     @Override
			     public void onEvent(int type, BaseTween<?> source) {
			        // Input returns to the layout only when the whole parallel timeline completes.
			        if (type == COMPLETE)
						Gdx.input.setInputProcessor(uiParse);
			     }
		});
	}

	@Override
	public void hide() {
		// Moves the id-0 sprites back to their animation Y when the screen is left.
		ArrayList<UiSprite> sprites = uiParse.getSpritesFromId(0);
		for (UiSprite mySprite : sprites) {
			mySprite.setY(mySprite.getAnimationY());
		}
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
		if (s.getName().equals("adventure")) {
				clickListen.ScreenClickIdEvent(ADVENTURE_SCREEN_LEVEL, 
						(lastLevel + 1));
				clickListen.reloadStage("adventure", (lastLevel + 1));
				ZumaGame.SOUND_POOL.playSound(18);
		}else if (s.getName().equals("back")) {
			clickListen.back();
			ZumaGame.SOUND_POOL.playSound(18);
		}
	}


	public void showBack() {
		
	}


	public Screen getLastModeScreen() {
		return this;
	}
	
}
