/*
 * Draws a level's scene in three passes over a JSON UI layout, one for each of groups 0, 1 and 2.
 * It keeps the rails it registers, so their warnings are drawn in the first pass and they are
 * disposed along with it. The constructor parses the layout, installs it as the input processor,
 * and pauses the screen when the sprite named "pause" is clicked.
 */
package com.my.game.zuma.map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.my.game.zuma.engine.Rail;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteListen;

import java.util.ArrayList;

public class MapRender {
	private ArrayList<Rail> rails = new  ArrayList<Rail>();
	private PolygonSpriteBatch batch = new PolygonSpriteBatch();
	private SpriteBatch spriteBatch = new SpriteBatch(100);
	private Camera camera;
	private SimpleAssetManager manager;
	private FastUiLayout jsonUiParse;
	private Screen screen;
	public MapRender(Screen screen, Camera camera, SimpleAssetManager manager,String layoutPath){
		this.camera = camera;
		this.manager = manager;
		jsonUiParse = new FastUiLayout(layoutPath, camera, manager);
		jsonUiParse.parse();
		this.screen = screen;
		jsonUiParse.setListen(new UiSpriteListen(){
		
				@Override
				public void clickedJsonSprite(UiSprite jsonSprite) {
					if(jsonSprite.getName().equals("pause"))
						MapRender.this.screen.pause();
				}
			
		});
		// Replaces whatever input processor was set before, so from here on input goes to this
		// layout.
		Gdx.input.setInputProcessor(jsonUiParse);
		
	}
	public FastUiLayout getLayout(){
		return jsonUiParse;
	}
	/**
	 * Each rail gets its two monster sprites and its two warning arrow sprites, all created under
	 * "stage" by the shared asset manager.
	 */
	public void registerRail(Rail r){
		rails.add(r);
		r.installMonster(manager.createSprite("stage", "dst0"),manager.createSprite("stage", "dst1"));
		r.buildWarnSprites(manager.createSprite("stage", "arrow_warn"), manager.createSprite("stage", "arrow_warn_red"));
	}
	public void renderOne(float time) {
		spriteBatch.setProjectionMatrix(camera.combined);
		// Group 0 is drawn with blending off; blending is then turned back on within the same
		// batch, so the rail warnings blend over it.
		spriteBatch.disableBlending();
		spriteBatch.begin();
		jsonUiParse.renderGroup(spriteBatch, 0);
		spriteBatch.enableBlending();
		//渲染警告
		for(int i=0;i<rails.size();i++)
			rails.get(i).renderWarn(spriteBatch, time);
		spriteBatch.end();
		
	}
	public void renderTwo() {
		batch.setProjectionMatrix(camera.combined);
		batch.disableBlending();

		spriteBatch.setProjectionMatrix(camera.combined);
		spriteBatch.begin();
		jsonUiParse.renderGroup(spriteBatch, 1);
		
		spriteBatch.end();

	}
	public void renderThree() {

		spriteBatch.setProjectionMatrix(camera.combined);
		spriteBatch.enableBlending();
		spriteBatch.begin();
		jsonUiParse.renderGroup(spriteBatch, 2);
		
		spriteBatch.end();

	}
	/**
	 * Disposes both batches and every registered rail; the asset manager was passed in and is not
	 * disposed here.
	 */
	public void dispose() {
		batch.dispose();
		spriteBatch.dispose();
		for (Rail r : rails)
			r.dispose();
	}
}
