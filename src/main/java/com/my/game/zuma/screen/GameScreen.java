/*
 * Runs one level of the ball-rolling game. The constructor builds batches, HUD sprites and fonts,
 * then createEngine makes a Level, one RollEngine per rail registered on the shared EngineBridge,
 * and a MapRender. render advances frog, bridge, engines, progress and scores only while the state
 * is gaming. It then draws map layers, balls, frog and HUD, and last the overlay that matches the
 * state. setScreen supplies the over, pause and pass overlays and must run before render or pause
 * reach them; overlay clicks return through the EngineListen callbacks.
 */
package com.my.game.zuma.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.my.game.zuma.ZumaGame;
import com.my.game.zuma.ball.Ball;
import com.my.game.zuma.engine.EngineBridge;
import com.my.game.zuma.engine.EngineListen;
import com.my.game.zuma.engine.Rail;
import com.my.game.zuma.engine.RollEngine;
import com.my.game.zuma.frog.Frog;
import com.my.game.zuma.level.Level;
import com.my.game.zuma.map.MapRender;
import com.my.game.zuma.score.GameStatistics;
import com.my.game.zuma.score.ScoreManage;
import com.my.game.zuma.sound.GameSound;
import com.my.game.zuma.trigger.BallBlastTrigger;
import com.my.ui.core.tool.AnimationManager;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.Progress;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.SpriteFont;
import com.my.ui.core.tool.Tool;
import com.my.ui.core.tool.UiSprite;

import java.util.ArrayList;

public class GameScreen implements Screen, EngineListen {
	private MapRender mapRender;
	private ScreenListen listen;
	/**
	 * One batch per ball index, each sized for 200 sprites; render hands batch i together with
	 * index i to every engine.
	 */
	private SpriteBatch[] ballBatch = new SpriteBatch[Ball.BALLS_NUMBER];
	private Level lev;
	/**
	 * Gates the update half of render and selects which overlay is drawn; it starts as gaming.
	 */
	private GAME_STATE gs = GAME_STATE.gaming;
	private GameSound gSound;
	private SpriteBatch batch;
	private Camera camera;
	private Frog frog;
	private EngineBridge bridge = new EngineBridge();
	private GameOverScreen overScreen;
	private GamePauseScreen pauseScreen;
	private GamePassScreen passScreen;
	private SimpleAssetManager animationAssetManager;
	private SimpleAssetManager assetManager;
	private int sumball = 0;
	private Progress progress;
	SpriteFont levelFont;
	SpriteFont scoreFont;
	private UiSprite pauseSprite;
	/**
	 * Stage whose assets are loaded; levelNext compares the next level's stage with it to choose
	 * between an in-place switch and a full reload through the listener.
	 */
	private int loadedStage = 0;
	private BallBlastTrigger ballTrigger;
	private String mode;
	private int levelNum;
	private InputMultiplexer multiplexer;
	public static BitmapFont font;
	/**
	 * Rebuilt each gaming frame as the sum of getOutBall over all engines and fed to the progress
	 * bar.
	 */
	private int surplusBall = 0;
	public static final String RETURN_MENU = "re_menu";

	private enum GAME_STATE {
		gameover, pause, gaming, pass;
	}

	public GameScreen(ScreenListen _listen, SimpleAssetManager manager,
			SimpleAssetManager _animationAssetManager, int lv) {
		listen = _listen;
		animationAssetManager = _animationAssetManager;
		camera = CameraCenter.getInstance().getCamera800();

		loadedStage = Level.levidToStage(lv);
		for (int i = 0; i < ballBatch.length; i++) {
			ballBatch[i] = new SpriteBatch(200);
			ballBatch[i].setProjectionMatrix(camera.combined);
		}
		multiplexer = new InputMultiplexer();

		assetManager = manager;
		levelFont = animationAssetManager.getSpriteFont("LevelFont");
		scoreFont = animationAssetManager.getSpriteFont("GameScore");
		batch = new SpriteBatch(100);
		progress = new Progress(
				manager.createSprite("stage", "progress"),
				manager.createSprite("stage", "progress2"),
				manager.createSprite("stage", "progress1")
				);
		pauseSprite = new UiSprite(manager.createSprite("stage", "pause1"));
		UiSprite pauseClickSprite = new UiSprite(manager.createSprite("stage",
				"pause2"));
		pauseSprite.setClickSprite(pauseClickSprite);

		pauseSprite.setPosition(751, 432);
		pauseClickSprite.setPosition(751, 432);
		progress.setPosition(6, 426);

		font = manager.getFont("FinishFont");
		gSound = new MyGameSound();

		ballTrigger = new BallBlastTrigger(animationAssetManager);
		levelNum = lv;

		createEngine(lv);
		Ball.mGameSound = gSound;
		// The launcher comes first, so it sees each touch before the map layout. A false return
		// passes the event on; touchUp returns true when the pause button is hit, which keeps the
		// layout from seeing that release.
		multiplexer.addProcessor(launcherInputProcessor); // 加入游戏事件
		multiplexer.addProcessor(mapRender.getLayout()); // 加入ui事件

		// 整个游戏统一一个分数牌，不随地图变换而变换
		ScoreManage.inst().initFont(font);
		scoreFont.setPosition(540, 440);
		scoreFont.setPrefix(manager.createSprite("stage", "score"),
				SpriteFont.FontShowType.LEFT);

	}

	public void createEngine(int lv) {
		
		// Sets the ball colour count from the level number: for example, lv 3 gives 3, lv 7 gives
		// 4, lv 15 gives 5 and lv 21 gives 6.
		if(lv <= 3){
			Ball.CURRENT_LEV_BALLS_NUMBER = 3;
		}else if(lv <= 10){
			Ball.CURRENT_LEV_BALLS_NUMBER = 4;
		}else if(lv <= 20){
			Ball.CURRENT_LEV_BALLS_NUMBER = 5;
		}else{
			Ball.CURRENT_LEV_BALLS_NUMBER = 6;
		}
		
		lev = new Level(lv);
		levelFont.setNumber(lev.getId(), false);
		// Two-digit level ids start 8 pixels further left (x 14 instead of 22).
		if (lev.getId() >= 10) {
			levelFont.setPosition(14, 443);
		} else {
			levelFont.setPosition(22, 443);
		}
		frog = lev.getFrog();
		frog.setCamera(camera);
		frog.setResManager(animationAssetManager);
		frog.setBridge(bridge);
		frog.setGameSound(gSound);

		// The bridge is emptied first so that it holds only this level's engines; levelNext calls
		// createEngine again on the same bridge.
		bridge.clearEngine(); // clear

		ArrayList<Rail> rails = lev.getRails(lv);
		mapRender = new MapRender(this, camera, assetManager,
				lev.getMapFile());
		sumball = 0;
		for (Rail rail : rails) {
			// Each engine is given the rail count and the rail's last position divided by the ball
			// spacing.
			rail.initSlow(rails.size());
			RollEngine engine = new RollEngine(
					rail,
					frog,
					gSound,
					ballTrigger,
					bridge,
					lev.getEngineParam(lv, rails.size(), rail.getLastPos() / Ball.BALL_DIS),
					assetManager.createSprite("stage", "intostar"));
			engine.stateListen(this);
			bridge.registerEngine(engine);
			// The total ball count across all engines is the full length of the progress bar;
			// restart reuses it.
			sumball += engine.getEngineParam().getSumBall();
			mapRender.registerRail(rail);
		}
		progress.setSumProgress(sumball);
		// 播放一些音效
		gSound.playPathHint();
		// 正式游戏开始
		GameStatistics.reBegin();
		gSound.playBg();
		AnimationManager.inst().clear();
		frog.initFrogAnimation();

	}

	public void layout() {
	}

	@Override
	public void render(float delta) {
		ArrayList<RollEngine> engineList = bridge.getEngineList();
		if (gs == GAME_STATE.gaming) {
			progress.update(delta);
			frog.update(delta);
			bridge.update(delta);
			// Reset before summing so the value reflects only this frame.
			surplusBall = 0;
			for (int i = 0; i < engineList.size(); i++) {
				engineList.get(i).update(delta);
				surplusBall += engineList.get(i).getEngineParam()
						.getOutBall();
			}
			progress.setLastProgress(surplusBall);
			AnimationManager.allUpdate(delta);

			ScoreManage.inst().update(delta);
			scoreFont.update(GameStatistics.getSumScore());
			// 游戏结束
			if (bridge.getEngineState() == RollEngine.EngineState.GameOverState
					&& ScoreManage.inst().allFinish()
					&& gs != GAME_STATE.gameover) {
				gs = GAME_STATE.gameover;
				overScreen.setLevel(levelNum);
				overScreen.show();
			}
			// 游戏通关
			if (bridge.getEngineState() == RollEngine.EngineState.GamePassState
					&& ScoreManage.inst().allFinish() && gs != GAME_STATE.pass) {
				gs = GAME_STATE.pass;
				passScreen.setLevel(levelNum);
				passScreen.show();
			}
		}
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		mapRender.renderOne(delta);
		// Two passes over every ball batch. Map layer two is drawn between them, so pass-1 balls
		// lie beneath it and pass-2 balls above it. Layer three follows both passes.
		for (int k = 1; k <= 2; k++) {
			for (int i = 0; i < ballBatch.length; i++) {
				ballBatch[i].begin();
				for (int j = 0; j < engineList.size(); j++) {
					engineList.get(j).render(ballBatch[i], k, i, delta);
				}
				ballBatch[i].end();

			}
			if (k == 1) {
				mapRender.renderTwo();
			}
		}
		mapRender.renderThree();

		frog.render(ballBatch, delta);
		batch.begin();
		batch.enableBlending();
		progress.render(batch);
		pauseSprite.draw(batch);
		AnimationManager.allRender(batch);
		levelFont.render(batch);
		scoreFont.render(batch);
		ScoreManage.inst().render(batch);
		batch.end();
		// Overlays are drawn over the last game frame; that frame stays still because updates stop
		// once gs leaves gaming.
		if (gs == GAME_STATE.pause) {
			pauseScreen.render(delta);
		} else if (gs == GAME_STATE.gameover) {
			overScreen.render(delta);
		} else if (gs == GAME_STATE.pass) {
			passScreen.render(delta);
		}
	}

	@Override
	public void resize(int arg0, int arg1) {

	}

	/**
	 * Set when a touch begins on the frog sprite. While it is set, dragging does not aim. A ball
	 * swap needs both the press and the release on the frog.
	 */
	boolean touchfrog = false;

	private final InputProcessor launcherInputProcessor = new InputAdapter() {
		@Override
		public boolean touchDown(int screenX, int screenY, int pointer,
				int button) {

			Vector3 vec = new Vector3();
			vec.set(screenX, screenY, 0);
			// Converts screen pixels to the 800-wide camera's world space, where the sprite
			// rectangles are measured.
			camera.unproject(vec);
			if (frog.getSprite().getBoundingRectangle().contains(vec.x, vec.y)) {
				touchfrog = true;
			} else {
				touchfrog = false;
				frog.changeDegress(vec);
				// Pressing the pause button only changes its look; the pause itself happens on
				// release.
				if (Tool.hitSprite(vec, pauseSprite.getBoundingRectangle())) {
					pauseSprite.changeState();
				}
			}

			return false;
		}

		@Override
		public boolean touchDragged(int screenX, int screenY, int pointer) {
			Vector3 vec = new Vector3();
			vec.set(screenX, screenY, 0);
			camera.unproject(vec);
			if (touchfrog) {
				return false;
			}
			frog.changeDegress(vec);
			return super.touchDragged(screenX, screenY, pointer);
		}

		@Override
		public boolean touchUp(int screenX, int screenY, int pointer, int button) {
			Vector3 vec = new Vector3();
			vec.set(screenX, screenY, 0);
			camera.unproject(vec);
			// The pause button goes back to its normal look on every release.
			pauseSprite.defaultState();
			if (frog.getSprite().getBoundingRectangle().contains(vec.x, vec.y)
					&& touchfrog) {
				frog.changeBall();
				return false;
			} else {
				frog.changeDegress(vec);

				// A release on the pause button pauses the game. Any other release aims and fires;
				// this includes a press that began on the frog and ended away from it.
				if (Tool.hitSprite(vec, pauseSprite.getBoundingRectangle())) {
					handPause();
					ZumaGame.SOUND_POOL.playSound(18);
				}else{
					frog.shootBall();
					return super.touchUp(screenX, screenY, pointer, button);
				}

			}
			return true;
		}

	};

	@Override
	public void show() {
		// Takes input back from the pause overlay, which had made itself the input processor;
		// contine, restart and levelNext call this for that reason.
		Gdx.input.setInputProcessor(multiplexer);
		if (ZumaGame.actionResolver != null) {
			ZumaGame.actionResolver.hideAd();
		}
		ZumaGame.SOUND_POOL.playMusicLoop(0);
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {
		// A system pause only acts during gaming, so it never replaces an over or pass overlay;
		// handPause sets pause without that check.
		if (gs == GAME_STATE.gaming) {
			gs = GAME_STATE.pause;
			pauseScreen.show();
		}

	}

	private void handPause() {
		gs = GAME_STATE.pause;
		pauseScreen.show();
	}

	@Override
	public void resume() {
		ZumaGame.SOUND_POOL.playMusicLoop(0);
	}

	@Override
	public void dispose() {
		for (RollEngine engine : bridge.getEngineList()) {
			engine.dispose();
		}
		batch.dispose();
		for (SpriteBatch b : ballBatch) {
			b.dispose();
		}
		mapRender.dispose();
		overScreen.dispose();
		passScreen.dispose();
		ballTrigger.dispose();
	}

	@Override
	public void gameover() {
		// Passes the over overlay to the listener to be shown as its own screen.
		listen.NewScreen(overScreen);
	}

	// ui回调函数
	@Override
	public void contine() {
		gs = GAME_STATE.gaming;
		this.show();
	}

	@Override
	public void restart() {
		// Resets statistics and every engine, refills the progress bar with the original total,
		// and puts the bridge back into TitleState.
		gs = GAME_STATE.gaming;
		GameStatistics.reBegin();
		this.show();
		for (RollEngine e : bridge.getEngineList()) {
			e.restart();
		}
		progress.setSumProgress(sumball);
		frog.nextShoot();
		AnimationManager.allClear();
		gSound.playPathHint();
		frog.initFrogAnimation();
		bridge.changeToState(RollEngine.EngineState.TitleState);
	}

	// 点击EXIT
	@Override
	public void levelSelect() {
		ZumaGame.SOUND_POOL.stopMusicLoop(0);
		listen.ScreenClickEvent(RETURN_MENU);
	}

	@Override
	public void levelNext() {
		// levelNum grows even past SUM_LEVEL; in that case nothing else happens.
		levelNum++;
		if (levelNum <= ZumaGame.SUM_LEVEL) {
			// A different stage makes the listener reload assets; the same stage rebuilds the
			// level inside this screen.
			if (loadedStage != Level.levidToStage(levelNum)) {
				listen.reloadStage(mode, levelNum);
			} else {
				// The new map's layout takes the old one's place among the input processors.
				multiplexer.removeProcessor(mapRender.getLayout());
				mapRender.dispose();
				// Resets the ball colour count, the bridge's engines and the progress total for
				// the new level.
				this.createEngine(levelNum);
				multiplexer.addProcessor(mapRender.getLayout());
				gSound.playPathHint();
				frog.initFrogAnimation();
				gs = GAME_STATE.gaming;
				this.show();
			}
		}
	}

	public void setMode(String _mode) {
		mode = _mode;
	}

	/**
	 * Provides the three overlays used by render, pause, handPause and dispose.
	 */
	public void setScreen(GameOverScreen over, GamePauseScreen pause,
			GamePassScreen pass) {
		overScreen = over;
		pauseScreen = pause;
		passScreen = pass;
	}

}
