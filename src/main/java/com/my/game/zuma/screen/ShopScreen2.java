/*
 * Shop layout screen whose sprites slide into place. show() moves every layout sprite from its
 * animation Y to its resting Y over 0.5 s, and input goes to the layout only when that slide
 * completes. Clicking the back sprite reverses the slide through hideAnimation and, once it
 * finishes, reports MENU_CLICK to the listener. A click on button1 only changes the text of the
 * lablel sprite. A scene2d Stage is drawn after the layout each frame and is disposed with the
 * screen.
 */
package com.my.game.zuma.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.my.game.zuma.ZumaGame;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.LayoutInterface;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteListen;

public class ShopScreen2 implements Screen,UiSpriteListen{

	private FastUiLayout uiParse;
	private ScreenListen listen;
	private Camera camera;
	private ScrollPane pane;
	private Stage stage;
	
	private int goldNum=1;
	private int jewelNum=2;
	
	public static final String MENU_CLICK="over_menu";
	public static final int MENU_ITEM_BEGIN=1;
	
	
	public ShopScreen2(ScreenListen l,SimpleAssetManager assetManager){
		camera=CameraCenter.getInstance().getCamera800();
		uiParse=new FastUiLayout("data/screen/lt/shop_screen.lt", camera,assetManager);
		uiParse.setLayoutInterface(new LayoutInterface(){
			public void initUi() {
				UiSprite sprites = uiParse.getSprites("gold_lable");
				if (sprites != null) {
					sprites.setText(String.valueOf(goldNum));
				}
				 sprites = uiParse.getSprites("jewel_lable");
				if (sprites != null) {
					sprites.setText(String.valueOf(jewelNum));
				}

			}

		});
		uiParse.parse();
		uiParse.setListen(this);
		this.listen=l;
		stage=new Stage();
	}

	public void show(){
		Timeline timeline=Timeline.createParallel();
		for(UiSprite mySprite:uiParse.getSprites()){
			mySprite.getShouldY();
			// Each tween moves a sprite to (x, getShouldY()) with linear easing. The sprite is
			// placed at its animation Y after its tween is pushed but before the timeline starts,
			// so the slide begins from there.
			timeline.push(Tween.to(mySprite, 3, 0.5f).target(mySprite.getX(), mySprite.getShouldY()).ease(Linear.INOUT));
			mySprite.setY(mySprite.getAnimationY());
		}
		// Setting the input processor only on COMPLETE keeps layout clicks from firing while the
		// sprites are still sliding in.
		timeline.start(uiParse.getTweenManager()).setCallback(new TweenCallback() {
			public void onEvent(int type, BaseTween<?> source) {
				if(type==TweenCallback.COMPLETE){
					Gdx.input.setInputProcessor(uiParse);
				}
			}
		});
	}
	
	public void render(float delta) {
		uiParse.render(delta);
		stage.draw();
	}

	
	public void resize(int width, int height) {
		
	}

	public void hide() {
		
		
	}

	
	public void pause() {
		

	}

	
	public void resume() {
		

	}

	
	public void dispose() {
		stage.dispose();
	}

	/**
	 * Sprites are matched by name, and names other than back and button1 are ignored.
	 */
	public void clickedJsonSprite(UiSprite s) {
		if(s.getName().equals("back")){
			hideAnimation();
			ZumaGame.SOUND_POOL.playSound(18);
		}else if(s.getName().equals("button1")){
			ZumaGame.SOUND_POOL.playSound(18);
			UiSprite s2 = uiParse.getSprites("lablel");
			if(s2!=null){
				s2.setText("Slow down Marble 25%"); 
			}
		}
	}
	
	public void animationHide(){
		
	}
	
	

	public void hideAnimation(){
		// Input is cleared first, so no further click can start another hide while the sprites
		// slide back to their animation Y.
		Gdx.input.setInputProcessor(null);
		Timeline timeline=Timeline.createParallel();
		for(UiSprite mySprite:uiParse.getSprites()){
			mySprite.getShouldY();
			timeline.push(Tween.to(mySprite, 3, 0.5f).target(mySprite.getX(), mySprite.getAnimationY()).ease(Linear.INOUT));
		}
		timeline.start(uiParse.getTweenManager()).setCallback(new TweenCallback() {
			public void onEvent(int type, BaseTween<?> source) {
				if(type==TweenCallback.COMPLETE){
					// The listener receives MENU_CLICK only after the slide out has ended.
					listen.ScreenClickEvent(MENU_CLICK);
				}
			}
		});
	}

	
	public void layout() {
		
	}

}
