/*
 * Level-complete results screen. show reads the finished game from GameStatistics, credits
 * collected coins plus a bonus of one coin per 100 points through Settings, and saves a new best
 * score; render then reveals the totals in timed steps. setMode and setLevel must be called before
 * show, because show looks up the saved level data by mode and indexes it by level. The buttons go
 * to level select, restart or the next level, each with click sound 18.
 */
package com.my.game.zuma.screen;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.my.game.zuma.ZumaGame;
import com.my.game.zuma.engine.EngineListen;
import com.my.game.zuma.score.GameStatistics;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.DigAnimation;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.SpriteFont;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteListen;

public class GamePassScreen implements Screen, UiSpriteListen {

	public static final int MENU_ITEM_BEGIN = 1;
	public static final String MENU_CLICK = "over_menu";
	
	private FastUiLayout uiParse;
	private EngineListen clickListen;
	private Camera camera;
	private SpriteBatch batch;
	private TweenManager manager;
	private UiSprite text;
	private SpriteFont best, gold, combo, chain, gap, score, coin, bonus;
	private String mode;
	private int level;
	private boolean fail;
	private int step = 0;
	private float waitTime = 0;
	
	public GamePassScreen(EngineListen l, SimpleAssetManager assetManager)	{
		clickListen = l;
		batch = new SpriteBatch();
		camera = CameraCenter.getInstance().getCamera800();
		uiParse = new FastUiLayout("data/screen/lt/pass_screen.lt", camera, assetManager);
		uiParse.parse();
		uiParse.setListen(this);
		manager = new TweenManager();
		
		//设置字样
		text = uiParse.getSprites("text");
		// Eight rows start at y 330 and step down 30: best 330, gold 300, combo 270, chain 240,
		// gap 210, score 180, coin 150, bonus 120, all at x 250.
		float xx = 250, yy = 330;
		float gapt = 30;
		best = assetManager.getSpriteFont("OverGold");
		best.setBounds();
		best.setSizeAndType(260, SpriteFont.FontShowType.LEFT_RIGHT);
		best.setPrefix(assetManager.createSprite("PauseScreen", "best"), 
				SpriteFont.FontShowType.LEFT_RIGHT);
		best.setPosition(xx, yy);
		
		gold = assetManager.getSpriteFont("OverGold");
		gold.setBounds();
		gold.setSizeAndType(260, SpriteFont.FontShowType.LEFT_RIGHT);
		gold.setPrefix(assetManager.createSprite("PauseScreen", "allcoin"), 
				SpriteFont.FontShowType.LEFT_RIGHT);
		yy = yy - gapt;
		gold.setPosition(xx, yy);
		// Gold and score each play sound 21 through their digit-update callback.
		gold.setDigUpdate(new DigAnimation.DigUpdate() {
			@Override
			public void updateDig() {
				ZumaGame.SOUND_POOL.playSound(21);
			}
		});
		
		combo = assetManager.getSpriteFont("OverGold");
		combo.setBounds();
		combo.setSizeAndType(260, SpriteFont.FontShowType.LEFT_RIGHT);
		combo.setPrefix(assetManager.createSprite("PauseScreen", "combo"), 
				SpriteFont.FontShowType.LEFT_RIGHT);
		yy = yy - gapt;
		combo.setPosition(xx, yy);
		
		chain = assetManager.getSpriteFont("OverGold");
		chain.setBounds();
		chain.setSizeAndType(260, SpriteFont.FontShowType.LEFT_RIGHT);
		chain.setPrefix(assetManager.createSprite("PauseScreen", "chain"), 
				SpriteFont.FontShowType.LEFT_RIGHT);
		yy = yy - gapt;
		chain.setPosition(xx, yy);
		
		gap = assetManager.getSpriteFont("OverGold");
		gap.setBounds();
		gap.setSizeAndType(260, SpriteFont.FontShowType.LEFT_RIGHT);
		gap.setPrefix(assetManager.createSprite("PauseScreen", "gap"), 
				SpriteFont.FontShowType.LEFT_RIGHT);
		yy = yy - gapt;
		gap.setPosition(xx, yy);
		//score
		score = assetManager.getSpriteFont("OverGold");
		score.setBounds();
		score.setSizeAndType(260, SpriteFont.FontShowType.LEFT_RIGHT);
		score.setPrefix(assetManager.createSprite("PauseScreen", "score"), 
				SpriteFont.FontShowType.LEFT_RIGHT);
		score.setDigUpdate(new DigAnimation.DigUpdate() {
			@Override
			public void updateDig() {
				ZumaGame.SOUND_POOL.playSound(21);
			}
		});
		yy = yy - gapt;
		score.setPosition(xx, yy);
		//coin
		coin = assetManager.getSpriteFont("OverGold");
		coin.setBounds();
		coin.setSizeAndType(260, SpriteFont.FontShowType.LEFT_RIGHT);
		coin.setPrefix(assetManager.createSprite("PauseScreen", "coin"), 
				SpriteFont.FontShowType.LEFT_RIGHT);
		yy = yy - gapt;
		coin.setPosition(xx, yy);
		//bonus
		bonus = assetManager.getSpriteFont("OverGold");
		bonus.setBounds();
		bonus.setSizeAndType(260, SpriteFont.FontShowType.LEFT_RIGHT);
		bonus.setPrefix(assetManager.createSprite("PauseScreen", "bonus"), 
				SpriteFont.FontShowType.LEFT_RIGHT);
		yy = yy - gapt;
		bonus.setPosition(xx, yy);
	}
	
	@Override
	public void render(float delta) {
		// Combo, chain and gap are drawn as fixed values; score, coin and bonus are drawn after
		// the step updates below.
		uiParse.begin(delta);
		uiParse.render2();
		best.render(uiParse.getSpriteBatch());
		gold.render(uiParse.getSpriteBatch());
		
		combo.render(uiParse.getSpriteBatch());
		chain.render(uiParse.getSpriteBatch());
		gap.render(uiParse.getSpriteBatch());
		// waitTime runs across frames and is reset at each step change, so the reveal waits 1
		// second before step 0 and 0.8 seconds before steps 1 and 2.
		waitTime += delta;
		// Step 0 counts score and best; once both finish, coin's number is handed to gold with
		// appendNumber and step 1 begins.
		if (waitTime > 1.0f && step == 0) {
			score.update();
			best.update();
			if (score.isFinish() && best.isFinish()) {
				waitTime = 0;
				gold.appendNumber(coin.getNumber());
				step ++;
			}
		}
		// Step 1 runs coin and gold, then hands bonus's number to gold the same way.
		if (waitTime > 0.8f && step == 1) {
			coin.update();
			gold.update();
			if (coin.isFinish() && gold.isFinish()) {
				waitTime = 0;
				gold.appendNumber(bonus.getNumber());
				step ++;
			}
		}
		// Step 2 is final: bonus and gold keep updating every frame with no further step.
		if (waitTime > 0.8f && step == 2) {
			bonus.update();
			gold.update();
		}
		score.render(uiParse.getSpriteBatch());
		coin.render(uiParse.getSpriteBatch());
		bonus.render(uiParse.getSpriteBatch());
		uiParse.end();
	}

	@Override
	public void resize(int width, int height) {}
	
	public void setMode(String str)	{
		mode = str;
	}
	
	public void setLevel(int lev)	{
		level = lev;
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(uiParse);
		if (ZumaGame.actionResolver != null) {
			ZumaGame.actionResolver.showAd();
			ZumaGame.actionResolver.showCpAd(true);
		}
		// step returns to 0 so the reveal replays each time the screen is shown.
		step = 0;
		// The previous gold total is read before addGold below, so the gold row starts from the
		// old amount.
		int old_coin = Settings.inst().getSumGold();
		int[] data = Settings.inst().getLevelData(mode);
		// level is 1-based and capped at the data length: level 12 with 10 entries reads data[9].
		level = level > data.length ? data.length : level;
		int best_score = data[level - 1];
		int new_score = GameStatistics.getSumScore();
		// One bonus coin per 100 points, rounded down: 2350 points give 23.
		int bonus_coin = GameStatistics.getSumScore() / 100;
		Settings.inst().addGold(GameStatistics.getSumCoin() + bonus_coin);
		// A saved value of 0 or less, meaning no score yet, is shown as 0.
		best.setNumber(Math.max(0, best_score), false);
		combo.setNumber(GameStatistics.getMaxCombo(), false);
		chain.setNumber(GameStatistics.getMaxChain(), false);
		gap.setNumber(GameStatistics.getGap(), false);
		gold.setNumber(old_coin, false);
		// Only score, coin and bonus pass true; they are the rows advanced in render's steps.
		score.setNumber(GameStatistics.getSumScore(), true);
		coin.setNumber(GameStatistics.getSumCoin(), true);
		bonus.setNumber(bonus_coin, true);
		// A better score is saved at index level − 1 and the best row is set again with the new
		// score.
		if (new_score > best_score) {
			Settings.inst().setLevelOpen(mode, level - 1, new_score);
			level ++;
			best.setNumber(new_score, true);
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
		batch.dispose();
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
			clickListen.levelNext();
			ZumaGame.SOUND_POOL.playSound(18);
		}
	}

	public void layout()	{
		uiParse.parse();
	}

	public void setFail() {
		
	}
	
}
