/*
 * A libGDX Game that routes the app between its screens. create builds the menu, splash and game
 * asset managers and the shared sound pool, registers them with the splash screen, and shows it.
 * When the splash screen sends "splash_finish", loadFinish builds the other screens. After that,
 * screens report clicks through the ScreenListen callbacks, which map string or numeric ids to
 * showScreen. To start a level, a stage config asset manager and a mode are handed to loadScreen,
 * which is then shown. SOUND_POOL and actionResolver are static, so the screens can reach them.
 */
package com.my.game.zuma;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.my.game.zuma.level.Level;
import com.my.game.zuma.prop.PropYield;
import com.my.game.zuma.screen.AdventureScreen;
import com.my.game.zuma.screen.GamePauseScreen;
import com.my.game.zuma.screen.GameScreen;
import com.my.game.zuma.screen.HelpScreen;
import com.my.game.zuma.screen.LevelScreen;
import com.my.game.zuma.screen.LoadScreen;
import com.my.game.zuma.screen.MainScreen;
import com.my.game.zuma.screen.ModeScreen;
import com.my.game.zuma.screen.ScreenListen;
import com.my.game.zuma.screen.ShopScreen2;
import com.my.game.zuma.screen.SplashScreen;
import com.my.ui.core.tool.ActionResolver;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.SoundPool;

public class ZumaGame extends Game implements ScreenListen {
	/**
	 * Created in create and disposed in dispose. Screens and the pause handler reach it through
	 * the class.
	 */
	public static SoundPool SOUND_POOL;
	private SimpleAssetManager menuassetManager;
	private SimpleAssetManager splashAssetManager;
	// 游戏资源管理器
	private SimpleAssetManager gameAssetManager;
	// 启动画面
	private SplashScreen splashScreen;
	private Screen gameScreen;
	private LoadScreen loadScreen;
	private MainScreen mainScreen;
	private LevelScreen challengeLevelScreen;
	private AdventureScreen adventureScreen;
	private HelpScreen helpScreen;
	// 是否启用垂直同步
	private boolean vSync = false;
	/**
	 * Set by the constructor and may be null. showScreen and the "show_shop" branch check for null
	 * before using it.
	 */
	public static ActionResolver actionResolver = null;
	long framerate=22;
	private String packageNameString;

	public ZumaGame(boolean vSync, ActionResolver actionResolver,
			String packageNameString) {
		this.vSync = vSync;
		ZumaGame.actionResolver = actionResolver;
		this.packageNameString=packageNameString;
	}

	/**
	 * The three asset managers and the sound pool are registered with the splash screen before it
	 * becomes the current screen. Both play modes get SUM_LEVEL (45) levels. The shop gets 12
	 * entries, and its saved data seeds PropYield.
	 */
	@Override
	public void create() {
		menuassetManager = new SimpleAssetManager("data/menu.cfg");
		splashAssetManager = new SimpleAssetManager("data/splash.cfg");
		gameAssetManager = new SimpleAssetManager("data/animation.cfg");
		SOUND_POOL = new SoundPool("data/audio/sound.cfg");
		splashScreen = new SplashScreen(this);
		splashScreen.register(splashAssetManager);
		splashScreen.register(menuassetManager);
		splashScreen.register(gameAssetManager);
		splashScreen.register(ZumaGame.SOUND_POOL);
		splashScreen.setSplashAssetManager(splashAssetManager);
		setScreen(splashScreen);
		Settings.inst().setGameName(packageNameString);
		Settings.inst().registerMode("adventure", SUM_LEVEL);
		Settings.inst().registerMode("challenge", SUM_LEVEL);
		Settings.inst().registerMode("shop", 12);
		PropYield.updateProp(Settings.inst().getLevelData("shop"));
		Gdx.graphics.setVSync(vSync);
		// The field only carries the setting until create applies it to the graphics backend.
		vSync=false;
		

	}

	@Override
	public void dispose() {
		SOUND_POOL.dispose();
		menuassetManager.dispose();
		splashAssetManager.dispose();
		gameAssetManager.dispose();
	}

	@Override
	public void render() {
		
		// Each frame is cleared to opaque black before the current screen renders with the frame
		// delta. create sets the splash screen first, so getScreen is never null here.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		getScreen().render(Gdx.graphics.getDeltaTime());

	}

	@Override
	public void resize(int width, int height) {
	}

	/**
	 * Only a GameScreen is paused, and music loop 0 is stopped with it. Menu screens are left as
	 * they are.
	 */
	@Override
	public void pause() {
		if (getScreen() instanceof GameScreen) {
			getScreen().pause();
			ZumaGame.SOUND_POOL.stopMusicLoop(0);
		}
	}

	@Override
	public void resume() {
		if (getScreen() instanceof GameScreen) {
			getScreen().resume();
		}
	}

	/**
	 * Builds the menu screens on the shared menu and game asset managers. It must run before any
	 * callback that uses mainScreen, loadScreen or the other screens, which is why "splash_finish"
	 * calls it first.
	 */
	public void loadFinish() {
		// 初始化主屏幕
		mainScreen = new MainScreen(this, menuassetManager, gameAssetManager);

		loadScreen = new LoadScreen(this, menuassetManager, gameAssetManager);
		adventureScreen=new AdventureScreen(this, menuassetManager);
		helpScreen=new HelpScreen(this, menuassetManager);
		challengeLevelScreen=new LevelScreen(this, menuassetManager, "challenge");
		challengeLevelScreen.layout();
	}

	/**
	 * An ad is shown on every request, even when the target is already current. setScreen is
	 * skipped when the target equals the current screen, so that screen is not hidden and shown
	 * again.
	 */
	public void showScreen(Screen screen) {
		if (actionResolver != null) {
			actionResolver.showAd();
		}
		if (!getScreen().equals(screen)) {
			setScreen(screen);
		}
	}

	/**
	 * Ids are tested with separate if statements, and ids that match none are ignored.
	 */
	@Override
	public void ScreenClickEvent(String id) {
		if (id.equals("splash_finish")) {
			loadFinish();
			showScreen(mainScreen);
		}
		if (id.equals("load_finish")) {
			showScreen(loadScreen.getLastGameScreen());
		}

		if (id.equals("over_menu")) {
			showScreen(mainScreen);
		}
		
		if (id.equals("show_shop")) {
			if(actionResolver!=null){
			actionResolver.notSupport();
			}
		}
		if (id.equals("show_help")) {
			showScreen(helpScreen);
		}
		if (id.equals("re_menu")) {
			showScreen(mainScreen);
		}
		if (id.equals("adventure_con")) {
			// Adventure always loads the stage 1 config.
			loadScreen.setNeedLoadAsset(new SimpleAssetManager("data/stage1/stage1.cfg"), "adventure");
			showScreen(loadScreen);
		}

	}

	/**
	 * Only id 1 is handled: it returns to the last game screen that loadScreen keeps.
	 */
	@Override
	public void ScreenClickEventId(int id) {
		switch (id) {
		case 1:
			showScreen(loadScreen.getLastGameScreen());
			break;

		}

	}

	@Override
	public void NewScreen(Screen screen) {

	}
	
	/**
	 * Hides the ad while a GameScreen is current and shows it on every other screen.
	 */
	private void adUpdate(){
		final boolean inGame = getScreen() instanceof GameScreen;
		if (inGame) {
			actionResolver.hideAd();
		} else {
			actionResolver.showAd();
		}
	}
	
	public boolean isMain(){
		return (getScreen() instanceof MainScreen);
	}
	/**
	 * On MainScreen, back does nothing. A GameScreen pauses itself instead of leaving. A
	 * GamePauseScreen returns to the last game screen and resumes it. The other listed screens go
	 * back to the main screen.
	 */
	@Override
	public void back() {
		if(!(getScreen() instanceof MainScreen)){
			if(getScreen() instanceof LevelScreen){
				showScreen(mainScreen);
			}
			else if (getScreen() instanceof GameScreen) {
				getScreen().pause();
			}else if (getScreen() instanceof ModeScreen) {
				showScreen(mainScreen);
			}
			else if (getScreen() instanceof GamePauseScreen) {
				showScreen(loadScreen.getLastGameScreen());
				loadScreen.getLastGameScreen().resume();
			}else if (getScreen() instanceof ShopScreen2) {
				showScreen(mainScreen);
			}
			else if (getScreen() instanceof HelpScreen) {
				showScreen(mainScreen);
			}
			else if (getScreen() instanceof AdventureScreen) {
				showScreen(mainScreen);
			}
		}
		

	}
	/**
	 * For "main_hide", event 0 opens the adventure screen and any other value opens the challenge
	 * level list. For "challenge", idEvent is the level number.
	 */
	@Override
	public void ScreenClickIdEvent(String id, int idEvent) {
		if (id.equals("main_hide")) {
			if(idEvent==0){
				showScreen(adventureScreen);
			}else{
				showScreen(challengeLevelScreen);
			}
		}else if(id.equals("challenge")){
			loadScreen.setLoadLevel(idEvent);
			// The stage folder comes from Level.levToStage. For example, if it maps the level to
			// 3, the path is "data/stage3/stage1.cfg".
			loadScreen.setNeedLoadAsset(new SimpleAssetManager("data/stage" +Level.levToStage(idEvent)  + "/stage1.cfg"), "challenge");
			showScreen(loadScreen);
		}
	}

	/**
	 * The level count given to both the adventure and the challenge mode in create.
	 */
	public static final int SUM_LEVEL=45;
	@Override
	public void reloadStage(String mode, int level) {
		loadScreen.setNeedLoadAsset(new SimpleAssetManager("data/stage" +Level.levToStage(level) + "/stage1.cfg"), mode);
		loadScreen.setLoadLevel(level);
		showScreen(loadScreen);
	}

}
