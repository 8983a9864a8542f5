/*
 * Shows a loading page while a SimpleAssetManager loads a level's assets and fills five progress
 * sprites. Once loading is done and a short wait has passed, it parses the assets, builds a new
 * GameScreen with its pause, over and pass screens, and sends LOAD_SCREEN_FINISH to the listener.
 * setNeedLoadAsset must be called before the first render, which reads loadAssetManager without a
 * null check; setLoadLevel picks the level the next stage is built with.
 */
package com.my.game.zuma.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.my.game.zuma.engine.RollEngine;
import com.my.ui.core.tool.AnimationManager;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.UiSprite;

public class LoadScreen implements Screen{

	private SpriteBatch batch;
	private Camera camera;

	private ScreenListen listen;
	private SimpleAssetManager loadAssetManager;

	private GameScreen gameScreen;
	
	private BitmapFont font;
	private int level = 1;
	/**
	 * Seconds left to wait after loading reaches full progress; show sets it to 2 and setLoadLevel
	 * sets it to 1.
	 */
	private float wait_time = 1;
	private FastUiLayout uiLayout;
	
	public final static String LOAD_SCREEN_FINISH = "load_finish";

	private GameOverScreen overScreen;
	private GamePassScreen passScreen;
	private GamePauseScreen pauseScreen;

	private SimpleAssetManager animationAssetManager;

	private String modeString;
	
	public LoadScreen(ScreenListen l,SimpleAssetManager ass,SimpleAssetManager animationAss){

		listen = l;
		batch = new SpriteBatch();
		camera = CameraCenter.getInstance().getCamera800();
		
		uiLayout = new FastUiLayout("data/screen/lt/load_screen.lt", camera, ass);
		uiLayout.parse();
		animationAssetManager = animationAss;

	}
	
	public Screen getLastGameScreen() {
		return gameScreen;
	}

	public void setNeedLoadAsset(SimpleAssetManager ass,String modeString){
		
		// The earlier manager and the animation pools are disposed before the new manager takes
		// their place.
		if (loadAssetManager != null){
			loadAssetManager.dispose();
			AnimationManager.allPoolDispose();
		}
		loadAssetManager = ass;
		this.modeString=modeString;
	}
	
	public void setLoadLevel(int l){
		level = l;
		wait_time = 1;
	}
	
	@Override
	public void render(float delta) {
		// Caps a frame at 1/40 s, so a long stall does not use up the wait in one step.
		if(delta>1f/40f){
			delta = 1f/40f;
		}
		uiLayout.render(delta);
		
		if(loadAssetManager.getProgress() < 1){
			loadAssetManager.update();
		}else{
			// Progress of 1 or more stops update calls and starts the countdown; once below zero,
			// the assets are parsed and the stage is built.
			wait_time -= delta;
			if (wait_time<0){
				loadAssetManager.parse();
				hideAnimation();
				wait_time = -10000;
			}
		}
		
		// Progress 0.5 gives p = 2, so sprites 0 to 2 show and 3 and 4 hide; progress 1.0 gives p
		// = 5 and all five show. p % 6 leaves 0 to 5 unchanged.
		int p = (int)(loadAssetManager.getProgress()*5);
		p = p%6;
		for(int i = 0;i < 5;i++){
			if(i > p){
				uiLayout.getSpritesFromId(2).get(i).setHide();
			}else{
				uiLayout.getSpritesFromId(2).get(i).setShow();
			}
		}

		
	}
	
	public void hideAnimation(){
		// Input is detached before the stage is built, so the loading layout takes no touches
		// after loading is done.
		Gdx.input.setInputProcessor(null);
		createStage();
		listen.ScreenClickEvent(LOAD_SCREEN_FINISH);
	}

	public void createStage(){
		// The previous stage is disposed, and the ball pool is reset, before the new GameScreen is
		// built.
		if(gameScreen != null){
			gameScreen.dispose();
			gameScreen = null;
		}
		
		RollEngine.resetBallPool();
		
		gameScreen = new GameScreen(listen, loadAssetManager,animationAssetManager,level);
		gameScreen.setMode(modeString);
		
		pauseScreen = new GamePauseScreen(loadAssetManager);
		overScreen = new GameOverScreen(gameScreen, loadAssetManager);
		overScreen.setMode(modeString);
		passScreen = new GamePassScreen(gameScreen, loadAssetManager);
		passScreen.setMode(modeString);
		pauseScreen.setListen(gameScreen);
		// The over and pass screens get gameScreen when built, the pause screen reports to it, and
		// then it receives all three.
		gameScreen.setScreen(overScreen, pauseScreen, passScreen);
		
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		// Each showing gives the page input, a fresh two-second wait, and snaps each sprite back
		// to its set X.
		Gdx.input.setInputProcessor(uiLayout);
		wait_time = 2;
		for(UiSprite s:uiLayout.getSprites()){
			s.setX(s.getShouldX());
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
		if(gameScreen != null)
			gameScreen.dispose();
		batch.dispose();
		if(font != null)
			font.dispose();

	}

}
