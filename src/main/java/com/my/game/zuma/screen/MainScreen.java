/*
 * Main menu: builds a fixed 800x480 camera, parses the menu layout, registers the tween accessors
 * and gives Ball its sprites and the game asset manager. Menu items in layout group 2 slide in
 * when shown and slide out when a mode is picked, while the camera tweens along with them. Input
 * is detached during each animation and reattached only when the show animation ends. Clicks are
 * matched by sprite name to a button sound, a settings change or a listener event; story and
 * challenge leave through MAIN_SCREEN_HIDE with clickid 0 or 1.
 */
package com.my.game.zuma.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.my.game.zuma.ZumaGame;
import com.my.game.zuma.ball.Ball;
import com.my.game.zuma.ball.BallAccessor;
import com.my.ui.core.tool.CameraAccessor;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteListen;

import java.util.ArrayList;

public class MainScreen implements Screen,UiSpriteListen{

	private SpriteBatch batch;
	private OrthographicCamera camera;
	
	public ScreenListen listen;
	private FastUiLayout uiParse;

	/**
	 * Length in seconds of each menu and camera tween.
	 */
	float time = 0.4f;

	
	public final static String MAIN_SCREEN_HIDE = "main_hide";
	
	public final static int MENU_ITEM_BEGIN = 1;

	int clickid = 0;

	
	public MainScreen(ScreenListen l,SimpleAssetManager menuAssetManager,SimpleAssetManager gameAssetManager){
		listen = l;
		batch = new SpriteBatch();
		// With width and height both 0, the camera is 800x480 and centred at 400,240.
		float width = 0;
		float height = width;
		camera = new OrthographicCamera(800+width,480+height);
		camera.position.set(400+width/2, 240+height/2, 0);
		camera.update();
		uiParse = new FastUiLayout("data/screen/lt/main_screen.lt",camera,menuAssetManager);
		uiParse.parse();
		uiParse.setListen(this);
		Gdx.input.setInputProcessor(uiParse);
		
		Tween.registerAccessor(OrthographicCamera.class, new CameraAccessor());
		Tween.registerAccessor(Ball.class, new BallAccessor());

		// Row i-1 is replaced by the sprite array under the name "Ball" + i, for i from 1 to
		// BALLS_NUMBER.
		Sprite[][] sp = new Sprite[Ball.BALLS_NUMBER][Ball.FRAME_NUMBER];
		for(int i = 1;i<=Ball.BALLS_NUMBER;i++){
			sp[i-1] = gameAssetManager.getSprites("Ball"+i);
		}
		
		Ball.setBallSprites(sp);
		Ball.setBallResmanager(gameAssetManager);
		
		UiSprite s = uiParse.getSprites("title");
		// Centres the title across the 800-wide view: a title 300 wide is placed at x = 250.
		s.setX((800-s.getWidth())/2);
		
		
	}
	
	@Override
	public void render(float delta) {
		// Caps a frame at 0.05 s, so a stall does not jump the tweens ahead.
		if(delta>0.05f){
			delta = 0.05f;
		}
		uiParse.render(delta);
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		UiSprite music = uiParse.getSprites("music");
		music.setChecked(true);
		if(Settings.inst().musicOpen() == true && music != null){
			music.setShow();
		}else if(music != null){
			music.setHide();
		}
		
		UiSprite sound = uiParse.getSprites("sound");
		sound.setChecked(true);
		if(Settings.inst().soundOpen() == true && sound != null){
			sound.setShow();
		}else if(sound != null){
			sound.setHide();
		}

		showAnimationShow();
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
		batch.dispose();
	}
	
	public void layout(){
		uiParse.parse();
	}
	
	/**
	 * Runs, in sequence, a parallel group that slides each item's shown sprite to its animation Y,
	 * then a camera tween of type 1 toward 0.3. On completion, the listener gets MAIN_SCREEN_HIDE
	 * with clickid.
	 */
	public void showAnimationHide(){
		Gdx.input.setInputProcessor(null);
		Timeline timeline = Timeline.createSequence();
		timeline.beginParallel();
		for(UiSprite mySprite:uiParse.getSpritesFromId(MENU_ITEM_BEGIN+1)){
			UiSprite s = mySprite.getShowSprite();
			
			timeline.push(Tween.to(s, 3, time)
					.target(mySprite.getX(),mySprite.getAnimationY())
					.ease(Linear.INOUT));
		}
		timeline.end();

		timeline.push(Tween.to(camera, 1, time)
				.target(0.3f)
				.ease(Linear.INOUT));
		
		Gdx.input.setInputProcessor(null);
		timeline.start(uiParse.getTweenManager()).setCallback(new TweenCallback() {
			
			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {
				if(arg0 == TweenCallback.COMPLETE){
					listen.ScreenClickIdEvent(MAIN_SCREEN_HIDE, clickid);
				}
				
				
			}
		});
		return;
	}
	
	/**
	 * Each shown sprite is moved to its animation Y and tweened back to its set Y, in parallel
	 * with a camera tween back to 1.0; input returns only when all of them end.
	 */
	public void showAnimationShow(){
		Gdx.input.setInputProcessor(null);
		ArrayList<UiSprite> sprites = uiParse.getSpritesFromId(MENU_ITEM_BEGIN+1);
		Timeline timeline = Timeline.createParallel();
		for(UiSprite mySprite:sprites){
			UiSprite s = mySprite.getShowSprite();
			timeline.push(Tween.to(s, 3, time)
					.target(mySprite.getX(),mySprite.getShouldY())
					.ease(Linear.INOUT));
			// The tween takes its start values when it first runs, so this position becomes its
			// starting point.
			s.setY(mySprite.getAnimationY());
		}
		timeline.push(Tween.to(camera, 1, time)
				.target(1.0f)
				.ease(Linear.INOUT));
		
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
	public void clickedJsonSprite(UiSprite s) {
		if(s.getName().equals("story")){
			showAnimationHide();
			// Setting clickid after starting the animation still works, because the completion
			// callback reads it only after the tweens have run.
			clickid = 0;
			ZumaGame.SOUND_POOL.playSound(18);
		}else if(s.getName().equals("challenge")){
			
			Settings.inst().getLevelData("adventure");
			showAnimationHide();
			clickid = 1;
			ZumaGame.SOUND_POOL.playSound(18);
		}else if(s.getName().equals("shop")){
			listen.ScreenClickEvent("show_shop");
			ZumaGame.SOUND_POOL.playSound(18);
		}else if(s.getName().equals("music")){
			UiSprite m = uiParse.getSprites("music");
			// Stores the toggle's show state as it stands after the click.
			Settings.inst().setMusicState(m.isShow());
			ZumaGame.SOUND_POOL.playSound(18);
		}else if(s.getName().equals("sound")){
			UiSprite m = uiParse.getSprites("sound");
			Settings.inst().setSoundState(m.isShow());
			ZumaGame.SOUND_POOL.playSound(18);
		}else if(s.getName().equals("help_c")){
			listen.ScreenClickEvent("show_help");
			ZumaGame.SOUND_POOL.playSound(18);
		}
	}

	public void showBack(boolean hide) {

		
	}

}
