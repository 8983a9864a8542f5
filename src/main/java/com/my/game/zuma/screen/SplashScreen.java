/*
 * Splash screen that advances the registered asset managers one update per frame while showing a
 * logo layout. Callers must set the logo manager with setSplashAssetManager before the first
 * render. Once the logo manager reports full progress, the splash layout is built once and then
 * drawn every frame. When every registered manager is loaded, each one is parsed, the screen
 * disposes itself and the listener receives SPLASH_SCREEN_LOAD_FINISH_STRING.
 */
package com.my.game.zuma.screen;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.my.ui.core.tool.BaseAsset;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.UiSprite;

import java.util.ArrayList;

public class SplashScreen implements Screen{
	
	private ArrayList<BaseAsset> assetManagers=new ArrayList<BaseAsset>();
    /**
     * 加载过程是否完成，如果完成了之后会把本class里面的dispose()函数执行掉
     */
	private boolean allload=false;
	private ScreenListen listen;
	public static final String SPLASH_SCREEN_LOAD_FINISH_STRING="splash_finish";
	
	/**
	 * Logo的SimpleAssetManager
	 */
	private SimpleAssetManager logoAssetManager;
	
	/**
	 * uiLayout解析splash_screen.lt
	 */
	private FastUiLayout uiLayout;

	/**
	 * 传入ScreenListen
	 * @param l
	 */
	public SplashScreen(ScreenListen l){
		listen=l;
	}
	
	public void register(BaseAsset assetManager){
		assetManagers.add(assetManager);
	}
	
	public void dispose() {
		if(uiLayout !=null){
			uiLayout.dispose();
		}
		logoAssetManager.dispose();
	}

	
	public void render(float delta) {
		// Only the first unfinished manager is updated each frame, so managers finish in
		// registration order. With no managers registered, allload keeps its initial false.
		for(AssetManager assetManager:assetManagers){
			if(assetManager.getProgress()<1.0f){
				assetManager.update();
				allload=false;
				break;
			}else{
				allload=true;
			}
		};
		if((!(logoAssetManager.getProgress()<1.0f))&&uiLayout==null){
			logoAssetManager.update();
			logoAssetManager.parse();
			
			uiLayout=new FastUiLayout("data/screen/lt/splash_screen.lt", CameraCenter.getInstance().getCamera800(), logoAssetManager);
			uiLayout.parse();
			//居中title图片
			UiSprite title = uiLayout.getSprites("title");
			// Centres the title on the 800-wide layout; for example, a 300 px title gets x = 250.
			float titleX=(800-title.getWidth())/2f;
			title.setX(titleX);
		}
		
		if(uiLayout!=null){
			uiLayout.render(delta);
		}
		
		// Parsing, disposing and notifying the listener all happen in the frame that finds every
		// manager loaded.
		if(allload){
			cacheAsset();
			dispose();
			listen.ScreenClickEvent(SPLASH_SCREEN_LOAD_FINISH_STRING);
		}
	}
	
	public void cacheAsset(){
		for(BaseAsset assetManager:assetManagers){
			assetManager.parse();
		};
	}

	public void resize(int width, int height) {
		
		
	}

	
	public void show() {
		
		
	}

	
	public void hide() {
		
		
	}

	
	public void pause() {
		
		
	}

	
	public void resume() {
		
		
	}

	public void setSplashAssetManager(SimpleAssetManager splashAssetManager) {
		this.logoAssetManager = splashAssetManager;
	}
	

}
