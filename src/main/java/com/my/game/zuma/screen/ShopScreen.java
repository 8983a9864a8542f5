/*
 * Shop screen where the player spends gold to raise twelve upgrade items, each up to level five.
 * The constructor parses a UI layout and sets up the gold and jewel number fonts. layout() must
 * then build the paged item pane before show() runs, because show() and layoutOpen() both read
 * pageCameraPne. When the pane reports a click on an item, clickItem charges gold from moneyTable,
 * stores the new level in Settings and redraws every item's progress through layoutOpen. Input
 * passes through one multiplexer, with the UI layer added first and the page pane second.
 */
package com.my.game.zuma.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.my.game.zuma.ZumaGame;
import com.my.game.zuma.prop.PropYield;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.LayoutInterface;
import com.my.ui.core.tool.PageCameraItem;
import com.my.ui.core.tool.PageCameraPne;
import com.my.ui.core.tool.PageListen;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.SpriteFont;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteListen;

import java.util.ArrayList;

public class ShopScreen implements Screen,InputProcessor,UiSpriteListen{
	private ScreenListen listen;
	private SpriteBatch batch;
	private InputMultiplexer inputMultiplexer;
	private SimpleAssetManager assetManager;
	
	private String mode;
	private Camera camera ;
	private FastUiLayout uiParse;
	private SpriteFont gold;
	private SpriteFont jewel;
	
	public static final String MENU_CLICK="over_menu";
	public static final int MENU_ITEM_BEGIN=1;
	
	private PageCameraPne pageCameraPne;
	private int pagew=800;
	private int pageh=480;
	private final static int row=3;
	private final static int col=2;
	private final static int page_count=2;
	private int rowgap=16;
	private int colgap=16;
	
	private int goldNum=1;
	private int jewelNum=2;
	
	
	/**
	 * Gold price for each upgrade: row id-1 is the item and column level-1 is the level being
	 * bought, so item 2 going from level 0 to level 1 costs moneyTable[1][0] = 1000.
	 */
	private int[][] moneyTable={
		{5000,10000,15000,20000,50000},
		{1000,2500,100,100,100},
		{1000,2500,100,100,100},
		{1000,2500,100,100,100},
		{1000,2500,100,100,100},
		{1000,2500,100,100,100},
		{1000,2500,100,100,100},
		{1500,3000,100,100,100},
		{1500,3000,100,100,100},
		{1500,3000,100,100,100},
		{1000,1000,100,100,100},
		{10000,100,100,100,100},
	};
	
	
	public ShopScreen(ScreenListen listen,SimpleAssetManager assets,String modeName)
	{
		this.listen=listen;
		batch=new SpriteBatch();
		inputMultiplexer=new InputMultiplexer();
		assetManager=assets;
		mode=modeName;
		camera=CameraCenter.getInstance().getCamera800();
		uiParse=new FastUiLayout("data/screen/lt/shop_screen.lt", camera,assetManager);
		
		// initUi fills the gold and jewel labels from goldNum and jewelNum when the layout has
		// those sprites; a label the layout lacks is skipped.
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
		// The UI layer is added to the multiplexer before layout() adds the page pane, so the UI
		// layer sees each input event first.
		this.listen=listen;
		
		//添加对UI层的监听
		inputMultiplexer.addProcessor(uiParse);
		//金币字体
		gold=assets.getSpriteFont("ShopNumberFont");
		// The gold count is drawn at (550, 450) with the gold sprite as a prefix on its left; the
		// jewel count is placed at (700, 450).
		gold.setPosition(550, 450);
		gold.setPrefix(assets.createSprite("ShopScreen", "gold"), SpriteFont.FontShowType.LEFT);
		//钻石字体
		jewel=assets.getSpriteFont("ShopNumberFont");
		jewel.setPosition(700, 450);
		jewel.setPrefix(assets.createSprite("ShopScreen", "jewel"), SpriteFont.FontShowType.LEFT);
	}
	
	
	
	//布局
	public void layout (){
		// The pane holds page_count pages of row by col slots, 2 × 3 × 2 = 12 items, with ids 1 to
		// 12 matching the rows of moneyTable.
		pageCameraPne = new PageCameraPne(page_count,row,col,new PageListen(){

			public void clickDown() {
				
			}
			 
			// Buys the next level of item id. A stored level below zero counts as 0, and nothing
			// happens at level 5 or above. Example: id 3 stored at level 1 becomes level 2 and
			// costs moneyTable[2][1] = 2500. If subGold reports that the payment failed, no level,
			// sound or display changes.
			public void clickItem(int id) {
				int[] data = Settings.inst().getLevelData("shop");
				
				 
				int level=data[id-1];
				if(level<0)level=0;
			     
				if(level<5){
				    level+=1;
				    //减少金币并判断金币是否够
				    boolean paid= Settings.inst().subGold(moneyTable[id-1][level-1]);
				    if(paid){
				    	ZumaGame.SOUND_POOL.playSound(20);
				    	// On payment the new level is saved, every item's progress is refreshed,
				    	// the gold count is redrawn and PropYield receives the updated shop
				    	// levels.
				    	Settings.inst().setLevelOpen("shop", id-1, level);
				    	
				    	 ZumaGame.SOUND_POOL.playSound(18);
				    	 layoutOpen();
				    	 //更新金币
				    	 gold.setNumber(Settings.inst().getSumGold(), false);
				    	  
				    	  PropYield.updateProp(Settings.inst().getLevelData("shop"));
				    }
				    
							
				  }
				
			}
			//返回
			public void clickBack() {
				 // The back control hands control to the listener with MENU_CLICK.
				 listen.ScreenClickEvent(MENU_CLICK);
				 ZumaGame.SOUND_POOL.playSound(18);
			
				
			}
			
		});
		
		inputMultiplexer.addProcessor(pageCameraPne);
		
		pageCameraPne.initBackRegion(assetManager.createSprite("ShopScreen", "back1"), assetManager.createSprite("ShopScreen", "back2"));
		
		pageCameraPne.initPageSprite(assetManager.createSprite("ShopScreen", "gold"), assetManager.createSprite("ShopScreen", "gold"));
        //页数字体
		pageCameraPne.setPageFont(assetManager.getSpriteFont("ShopNumberFont"));
		
		// These fonts are static on ShopSprite, so every item shares them, and they must be set
		// before any item renders.
		ShopSprite.font=assetManager.getFont("TitleFont");
    	ShopSprite.font2=assetManager.getFont("DetailFont");
    	
		// Title and description for each item, indexed by id-1; the loop below uses only the first
		// twelve rows.
		String[][]  shopText={
				{"所有道具机率","提升所有道具出现机率10%"},
				{"所有道具生命","提升所有道具有效时间10%"},
				{"减速机率","提升减速道具出现机率10%"},
				{"暂停机率","提升暂停道具出现机率10%"},
				{"后退机率","提升后退道具出现机率10%"},
				{"彩球机率","提升彩球道具出现机率10%"},
				{"弓箭机率","提升弓箭道具出现机率10%"},
				{"闪电机率","提升闪电道具出现机率10%"},
				{"炸弹机率","提升炸弹道具出现机率10%"},
				{"闪电球机率","提升闪电球道具出现机率10%"},
				{"瞄准机率","提升瞄准道具出现机率10%"},
				{"金币机率","提升金币出现机率10%"},
				{"金币机率","提升金币出现机率10%"},
		};
  
		// index runs from 1 to 12 in page, row, column order and serves as the item id, the icon
		// name suffix (shop1 to shop12) and the shopText row.
		int index=1;
		
		for(int i=0;i<page_count;i++)
		{
			for(int j=0;j<row;j++)
			{
				for(int k=0;k<col;k++)
				{
				  ShopSprite tempSprite = new ShopSprite(index);
				  tempSprite.frame=assetManager.createSprite("ShopScreen", "item");
				  tempSprite.button=assetManager.createSprite("ShopScreen", "button");
				  tempSprite.progress=assetManager.createSprite("ShopScreen", "progress_light");
				  tempSprite.icon= assetManager.createSprite("ShopScreen", "shop"+index);
				  pageCameraPne.add(tempSprite, i, j, k,rowgap,colgap);
				  tempSprite.valid=true;
				  tempSprite.setId(index);
				  
				  
				  tempSprite.title=shopText[index-1][0];
				  tempSprite.detail=shopText[index-1][1];
				  
				  
				  
				  index++;

				}
			}
		}
		
		pageCameraPne.showdig=false;
		// layoutOpen runs last so that each new item starts out showing its stored level.
		layoutOpen();
		
	}
	
	/**
	 * Copies each item's stored level for mode into that item, walking the items with the same 1
	 * to 12 counter that layout() used. The level array needs at least twelve entries, and
	 * layout() must have run first.
	 */
	public void layoutOpen(){
	  int[] levelData= Settings.inst().getLevelData(mode);
	
	  ArrayList<PageCameraItem> items = pageCameraPne.getItems();
	 
	  
	  
	   int index=1;
	   for(int i=0;i<page_count;i++)
		{
			for(int j=0;j<row;j++)
			{
				for(int k=0;k<col;k++)
				{
					items.get(index-1).setData(levelData[index-1]);
					
				  index++;
				}
			}
		}
	 
	  
	}
	
    float time_flag=0.0f;
	float flySumTime=0.8f;
	boolean backclick=false;
	
	
	
	Vector3 newVector3=new Vector3();
	/**
	 * The pane is updated before drawing. The UI layer and gold count go through the layout's own
	 * batch, then the items are drawn with this screen's batch under the pane camera, so the items
	 * appear on top.
	 */
	public void render(float delta) {
		//更新
		pageCameraPne.update(delta);
		
		//渲染
		uiParse.begin(delta);
		uiParse.render2();
		//金币
		gold.render(uiParse.getSpriteBatch());
			
		uiParse.end();
		
		batch.setProjectionMatrix(pageCameraPne.camera.combined);
		batch.begin();
		pageCameraPne.render(batch);
		
		batch.end();
		
		 
	}

	
	public void resize(int width, int height) {
		
		 
	}

	
	public void show() {
		
        // Each time the screen is shown, input is routed to the multiplexer and the levels and
        // gold are read again, so the screen reflects their current values.
        Gdx.input.setInputProcessor(inputMultiplexer);
        
        layoutOpen();
        
      //更新下金币
      gold.setNumber(Settings.inst().getSumGold(), false);
			
		
	}

	
	public void hide() {
		
		
	}

	
	public void pause() {
		

	}

	
	public void resume() {
		

	}

	
	public void dispose() {
		batch.dispose();
	}

	public boolean keyDown(int keycode) {
		
		return false;
	}


	public boolean keyUp(int keycode) {
		return false;
	}


	public boolean keyTyped(char character) {
		return false;
	}


	/**
	 * Touch events are forwarded to the pane; only touch-up reports the event as handled.
	 */
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		 
		pageCameraPne.touchDown(screenX, screenY, pointer, button);
		return false;
	}


	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		pageCameraPne.touchUp(screenX, screenY, pointer, button);
		return true;
	}


	public boolean touchDragged(int screenX, int screenY, int pointer) {
		pageCameraPne.touchDragged(screenX, screenY, pointer);
		return false;
	}


	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}


	public boolean scrolled(float amountX, float amountY) {
		return false;
	}


	
	public void clickedJsonSprite(UiSprite s) {
	}
	
	
}
