/*
 * Screen for choosing between story and challenge, each backed by a LevelScreen that the
 * constructor builds and lays out in advance. A click makes the matching LevelScreen the active
 * one and plays a hide animation, and that screen's show runs when the animation ends. Render
 * draws the active LevelScreen beneath this screen's layout. While Escape is held, it asks the
 * listener to go back instead of drawing.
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
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.my.game.zuma.ZumaGame;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteListen;

public class ModeScreen implements Screen,UiSpriteListen{


	private SpriteBatch batch;

	private Camera camera;
	
	private Sprite backSprite;
	private ScreenListen clickListen;

	private FastUiLayout uiParse;
	
	public final static String MODE_SCREEN_BACK = "mode_back";
	public final static String MODE_SCREEN_LEVEL = "mode_level";

	public final static int MENU_ITEM_BEGIN = 1;
	
	private LevelScreen activityScreen;
	
	private LevelScreen storyLevelScreen;
	
	private LevelScreen challengeLevelScreen;
	
	public ModeScreen(ScreenListen l,SimpleAssetManager ass){
		batch = new SpriteBatch();
		
		camera = CameraCenter.getInstance().getCamera800();
		clickListen = l;
		uiParse = new FastUiLayout("data/screen/lt/mode_screen.lt", camera, ass);
		uiParse.parse();
		uiParse.setListen(this);
		
		
		storyLevelScreen = new LevelScreen(l, ass, "story");
		storyLevelScreen.layout();
		
		challengeLevelScreen = new LevelScreen(l, ass, "challenge");
		challengeLevelScreen.layout();
		
	}

	@Override
	public void render(float delta) {
		// Escape is polled every frame, so back is called on each frame the key stays down and
		// nothing is drawn on those frames.
		if(Gdx.input.isKeyPressed(Keys.ESCAPE)){
			clickListen.back();
		}else{
			if(activityScreen != null)
				activityScreen.render(delta);
			uiParse.render(delta);
		}

	}
	
	public void layout(){
		uiParse.parse();
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		showAnimationShow();
	}
	
	public void showAnimationHide(){
		Gdx.input.setInputProcessor(null);
		Timeline timeline = Timeline.createSequence();
		// The first sprite of group 0 is hidden at once. Then, in sequence, group 2 slides to its
		// animation Y and group 1 slides to its animation X.
		UiSprite back = uiParse.getSpritesFromId(MENU_ITEM_BEGIN-1).get(0);
		back.setHide();
		timeline.beginParallel();
		for(UiSprite mySprite:uiParse.getSpritesFromId(MENU_ITEM_BEGIN+2)){
			
			timeline.push(Tween.to(mySprite, 3, 0.5f)
					.target(mySprite.getX(),mySprite.getAnimationY())
					.ease(Linear.INOUT));
			// The tween already holds its targets, so snapping X to the set position here does not
			// change where it ends.
			mySprite.setX(mySprite.getShouldX());
		}
		
		timeline.end();
		
		timeline.beginParallel();
		
		for(UiSprite mySprite:uiParse.getSpritesFromId(MENU_ITEM_BEGIN)){
			
			timeline.push(Tween.to(mySprite, 3, 0.5f)
					.target(mySprite.getAnimationX(),mySprite.getY())
					.ease(Linear.INOUT));
			mySprite.setX(mySprite.getShouldX());
		}
		
		timeline.end();
		
		timeline.start(uiParse.getTweenManager()).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {
				if(arg0 == TweenCallback.COMPLETE){
					// activityScreen is always set by the click handler before this animation
					// starts.
					activityScreen.show();
				}
			}
		});
		
		return;
	}
	
	public void showAnimationShow(){
		
		// Stops any hide tweens still running so they do not fight the show tweens.
		uiParse.getTweenManager().killAll();
		
		Timeline timeline = Timeline.createParallel();
		
		// Group 1 was slid sideways by the hide animation, so it is snapped back to its set X.
		for(UiSprite mySprite:uiParse.getSpritesFromId(MENU_ITEM_BEGIN)){
			mySprite.setX(mySprite.getShouldX());
		}
		for(UiSprite mySprite:uiParse.getSpritesFromId(MENU_ITEM_BEGIN+2)){
			// Group 2 drops from its animation Y to its set Y in 0.3 s, easing out.
			timeline.push(Tween.to(mySprite, 3, 0.3f)
					.target(mySprite.getX(),mySprite.getShouldY())
					.ease(Quart.OUT));
			mySprite.setY(mySprite.getAnimationY());
		}
		
		timeline.start(uiParse.getTweenManager()).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {
				if(arg0 == TweenCallback.COMPLETE){
					Gdx.input.setInputProcessor(uiParse);
				}
			}
		});
		return;
	}

	@Override
	public void hide() {
		// Puts group 0 at its animation Y each time this screen is hidden.
		for(UiSprite mySprite:uiParse.getSpritesFromId(MENU_ITEM_BEGIN-1)){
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
		if(s.getName().equals("story")){
			activityScreen = storyLevelScreen;

			showAnimationHide();
			ZumaGame.SOUND_POOL.playSound(18);
		}else if(s.getName().equals("challenge")){
			activityScreen = challengeLevelScreen;

			showAnimationHide();
			ZumaGame.SOUND_POOL.playSound(18);
		}

	}

	public void showBack(){

		
	}
	
	/**
	 * Returns the LevelScreen picked by the last click, or null before any pick.
	 */
	public Screen getLastModeScreen(){
		return activityScreen;
	}

}
