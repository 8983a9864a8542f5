/*
 * Level-select grid. layout builds a pager of 5 pages, each holding 3×3 LevelSprite tiles numbered
 * 1 to 45, and layoutOpen marks which tiles can be played from the saved data for the mode. show
 * makes this screen the input processor, refreshes those flags and shows the pager. Raw touches go
 * straight to the pager, whose callbacks report the picked number or a back press to the
 * ScreenListen. layout must run before show or render, since both use the pager it creates.
 */
package com.my.game.zuma.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.my.game.zuma.ZumaGame;
import com.my.ui.core.tool.PageCameraPne;
import com.my.ui.core.tool.PageListen;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;

public class LevelScreen implements Screen, InputProcessor {
	private ScreenListen listen;
	private SpriteBatch batch;
	private SimpleAssetManager assetManager;
	private PageCameraPne pageCameraPne;
	private Sprite frameSprite;
	private BitmapFont levelBitmapFont;
	private TextureRegion titleRegion;
	private Sprite openSprite;
	private Sprite starSprite;
	/**
	 * page_count × row × col gives 45 tiles in total.
	 */
	private static final int page_count = 5;
	private int row = 3, col = 3, pagew = 800, pageh = 480, rowgap = 16, colgap = 16;
	float time_flag = 0, flySumTime = 0.8f;
	boolean backclick = false;
	Vector3 newVector3 = new Vector3();
	private String mode;

	public LevelScreen(ScreenListen listen, SimpleAssetManager manager, String _mode) {
		this.listen = listen;
		this.batch = new SpriteBatch();
		assetManager = manager;
		mode = _mode;
	}

	public void layout() {
		// clickItem receives the tile's 1-based number, which is sent on together with the mode.
		pageCameraPne = new PageCameraPne(page_count, row, col, new PageListen() {
			@Override
			public void clickItem(int number) {
				listen.ScreenClickIdEvent(mode, number);
				ZumaGame.SOUND_POOL.playSound(18);
			}

			@Override
			public void clickDown() {
			}

			@Override
			public void clickBack() {
				listen.back();

				ZumaGame.SOUND_POOL.playSound(18);
			}
		});
		Sprite starRegion = assetManager.createSprite("stage", "star1");
		Sprite openRegion = assetManager.createSprite("MainScreen", "level1");
		Sprite frameRegion = assetManager.createSprite("MainScreen", "level2");
		pageCameraPne.initBackground(assetManager.createSprite(
				"MainScreen", "background"));
		pageCameraPne.initBackRegion(assetManager.createSprite("stage",
				"back1"), assetManager.createSprite("stage", "back2"));
		pageCameraPne.initPageSprite(assetManager.createSprite(
				"MainScreen", "page1"), assetManager.createSprite(
				"MainScreen", "page2"));
		pageCameraPne.setPageFont(assetManager.getSpriteFont("ShopNumberFont"));

		float ww = frameRegion.getRegionWidth();
		float hh = frameRegion.getRegionHeight();

		openSprite = new Sprite();
		openSprite.setRegion(openRegion);
		openSprite.setSize(openRegion.getRegionWidth(),
				openRegion.getRegionHeight());
		frameSprite = new Sprite();
		frameSprite.setRegion(frameRegion);
		frameSprite.setSize(ww, hh);
		starSprite = new Sprite(starRegion);
		// Centres three columns and two gaps on an 800-wide page; for example, a 200-wide tile
		// gives (800 − 600 − 32) / 2 = 84.
		int left = (pagew - frameRegion.getRegionWidth() * 3 - colgap * 2) / 2;
		int top = (pageh - frameRegion.getRegionHeight() * 3 - rowgap * 2) / 2;
		int bottom = 20;
		int index = 1;

		for (int k = 0; k < page_count; k++) {
			for (int r = 0; r < row; r++) {
				for (int c = 0; c < col; c++) {
					LevelSprite tempSprite = new LevelSprite(frameSprite,
							openSprite, starSprite, index++);
					// x adds pagew·k, so page k sits 800 px right of page k−1. y counts down from
					// the top of the 480-high page with a bottom margin of 20; with 100-high
					// tiles, row 0 sits at y 360 and row 1 at y 244.
					tempSprite.setXY(frameRegion.getRegionWidth() * c + colgap
							* c + left + pagew * k, pageh
							- (r + 1) * frameRegion.getRegionHeight() - rowgap
							* r - bottom);
					pageCameraPne.add(tempSprite, k, r, c, rowgap, colgap);
				}
			}
		}
		layoutOpen();

	}

	public void layoutOpen() {
		// A saved entry above 0 marks a level as open; indexes past the array's end count as
		// closed.
		int[] levlalArray = Settings.inst().getLevelData(mode);
		pageCameraPne.getItems();
		int index = 1;
		boolean last = false;
		for (int k = 0; k < page_count; k++) {
			for (int r = 0; r < row; r++) {
				for (int c = 0; c < col; c++) {
					boolean open = false;

					if ((index - 1) < levlalArray.length) {
						if (levlalArray[index - 1] > 0) {
							open = true;
						}
					}
					// Level 1 is always open, even when the saved array is empty.
					if (index == 1) {
						open = true;
					}
					// 开启下一个关卡
					if (!open && !last) {
						open = true;
						last = true;
					}

					pageCameraPne.getItems().get(index - 1).valid = open;
					index++;

				}
			}
		}
	}

	@Override
	public void render(float delta) {
		pageCameraPne.update(delta);
		batch.setProjectionMatrix(pageCameraPne.camera.combined);

		batch.begin();
		pageCameraPne.render(batch);
		batch.end();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(this);
		// The flags are recomputed on each show, so levels opened since the last visit appear
		// unlocked.
		layoutOpen();
		pageCameraPne.show();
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
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// The pager's own result is not used; this method always returns false.
		pageCameraPne.touchDown(screenX, screenY, pointer, button);

		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {

		pageCameraPne.touchUp(screenX, screenY, pointer, button);

		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		pageCameraPne.touchDragged(screenX, screenY, pointer);

		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

}
