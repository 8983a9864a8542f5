/*
 * Loads and hands out UI assets listed in a comma-separated manifest file whose lines start with a
 * type, a name and a path. The constructors call init, which passes each listed atlas, texture and
 * font path to the inherited load. parse must run afterwards: it fetches those resources with the
 * inherited get and builds name-keyed tables of atlases, texture rectangles, fonts, frame
 * animations and sprite fonts. The getters and factories then read only those tables, so calling
 * them before parse finds nothing.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SimpleAssetManager extends BaseAsset {
	/**
	 * Atlases keyed by manifest name; "default" holds an empty atlas added by every constructor,
	 * so the map is never empty.
	 */
	private Map<String, TextureAtlas> assets = new HashMap<String, TextureAtlas>();
	/**
	 * Rectangles inside standalone textures, filled from Texture and TextureEx lines and read by
	 * createSprite.
	 */
	private Map<String, MyRegion>regions=new HashMap<String, MyRegion>();
	private ArrayList<Texture> textures = new ArrayList<Texture>();
	private Map<String, BitmapFont> fonts = new HashMap<String, BitmapFont>();
	private Map<String, SpriteFont> spriteFonts = new HashMap<String, SpriteFont>();

	private Map<String,ActorSprintFontEx>spriteFontsEx=new HashMap<String, ActorSprintFontEx>();
	private Map<String, AnimationSprite> animationSprites = new HashMap<String, AnimationSprite>();
	/**
	 * Guards parse so a second call does not re-read the manifest; it is set only after the whole
	 * file has been read.
	 */
	private boolean haveParse = false;
	private TextureAtlas atlas = new TextureAtlas();
	/**
	 * Inclusive range of TextureEx line indices that init loads; the defaults let the first 11111
	 * such lines through.
	 */
	private int minTex = 0;
	private int maxTex = 11110;
	private String file;
	private FileHandle fileHandle;

	public SimpleAssetManager(String file) {
		this.file = file;
		assets.put("default", atlas);
		fileHandle = Gdx.files.internal(file);
		init(fileHandle);
	}

	public SimpleAssetManager(String name, String file) {
		this.file = file;
		setAssetName(name);
		assets.put("default", atlas);
		fileHandle = Gdx.files.internal(file);
		init(fileHandle);
	}

	/**
	 * min and max select which TextureEx lines, counted from 0 in file order, init loads; with min
	 * 2 and max 3 only the third and fourth are loaded.
	 */
	public SimpleAssetManager(String name, String file, int min, int max) {
		minTex = min;
		maxTex = max;
		this.file = file;
		setAssetName(name);
		assets.put("default", atlas);
		fileHandle = Gdx.files.internal(file);
		init(fileHandle);
	}

	/**
	 * Each recognised line needs at least three fields, since the path is taken from field 2;
	 * lines with any other type word, including blank lines, are skipped here and only matter to
	 * parse.
	 */
	public void init(FileHandle fileHandle) {
		final BufferedReader reader = new BufferedReader(new InputStreamReader(
				fileHandle.read()), 64);
		try {
			int texLoad = 0;
			String line;
			while ((line = reader.readLine()) != null) {
				final String loadItem[] = line.substring(0).trim().split(",");
				if (loadItem[0].equals("TextureAtlas")) {
					load(loadItem[2], TextureAtlas.class);
				} else if (loadItem[0].equals("TextureEx")) {
					// The counter advances for every TextureEx line, loaded or not, so the indices
					// always follow file order; parse still records a region for every TextureEx
					// line, including ones skipped here.
					if (texLoad >= minTex && texLoad <= maxTex) {
						load(loadItem[2], Texture.class);
					}
					texLoad++;
				} else if (loadItem[0].equals("Texture")) {
					load(loadItem[2], Texture.class);
				} else if (loadItem[0].equals("BitmapFont")) {
					load(loadItem[2], BitmapFont.class);
				}
			}
		} catch (IOException e) {
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Disposes atlases, bitmap fonts and listed textures, then empties the lookup tables, so
	 * getters used after this find nothing.
	 */
	public synchronized void dispose() {

		for (TextureAtlas s : assets.values()) {
			s.dispose();
		}

		for (BitmapFont s : fonts.values()) {
			s.dispose();
		}

		for (int i = 0; i < textures.size(); i++) {
			textures.get(i).dispose();
		}

		atlas.dispose();

		animationSprites.clear();
		textures.clear();

		fonts.clear();
		assets.clear();
		regions.clear();
		spriteFonts.clear();
		
		super.dispose();
	}

	/**
	 * Reads the manifest a second time and turns each line of at least two fields into table
	 * entries; the atlases must appear before the Animation, Animation2, SpriteFont and
	 * SpriteFontEx lines that name them, because those look atlases up by name in the table being
	 * filled.
	 */
	public void parse() {
		
		if(haveParse==false){
			final BufferedReader reader = new BufferedReader(new InputStreamReader(fileHandle.read()),
					64);
			try {
	
				String line;
				while ((line = reader.readLine()) != null) {
					final String loadItem[] = line.substring(0).trim().split(",");
	
					if (loadItem.length > 1) {
	
						String typeString = loadItem[0];
					
						String nameString = loadItem[1];
						String dirString = loadItem[2];
						
	
						if (typeString.equals("TextureAtlas")) { //atlas贴图
							assets.put(nameString, get(dirString, TextureAtlas.class));
							
						}else if(typeString.equals("Texture")||
								 typeString.equals("TextureEx")){ //单独贴图
							
							// Texture lines carry the rectangle as fields 3 to 6: x, y, width,
							// height in texels.
							int x=Integer.parseInt(  loadItem[3]);
						    int y=Integer.parseInt( loadItem[4]);
						    int w=Integer.parseInt( loadItem[5]);
						    int h=Integer.parseInt( loadItem[6]);
						    
						    MyRegion region=new MyRegion();
						    region.setDir(dirString);
						    region.setH(h);
						    region.setW(w);
						    region.setX(x);
						    region.setY(y);
						    
						
						    regions.put(nameString, region);
						    
						    
						} else if (typeString.equals("BitmapFont")) { //字体
	
							fonts.put(nameString, get(dirString, BitmapFont.class));
	
						} else if (loadItem[0].equals("Animation")) { // 动画
	
							// Field 2 is an atlas name from an earlier TextureAtlas line, not a
							// path.
							TextureAtlas atlas = assets.get(loadItem[2]);
	
							int number = Integer.parseInt(loadItem[3]);
	
							Sprite[] sprites = new Sprite[number];
	
							// A one-frame animation uses the region name in field 5 as is;
							// otherwise frames are that name with suffixes 1 to N, so "run" with
							// count 3 gives run1, run2, run3.
							if (number == 1) {
								sprites[0] = atlas.createSprite(loadItem[5]);
							} else {
								for (int i = 1; i <= sprites.length; i++) {
									sprites[i - 1] = atlas.createSprite(loadItem[5]
											+ i);
								}
	
							}
	
							AnimationSprite animationSprite = new AnimationSprite();
							animationSprite.time = Float.parseFloat(loadItem[4]);
							animationSprite.sprites = sprites;
	
							animationSprites.put(loadItem[1], animationSprite);
	
						} else if (loadItem[0].equals("Animation2")) { // 动画
	
							TextureAtlas atlas = assets.get(loadItem[2]);
	
							int number = Integer.parseInt(loadItem[3]);
	
							Sprite[] sprites = new Sprite[number];
	
							if (number == 1) {
								sprites[0] = atlas.createSprite(loadItem[5]);
							} else {
								for (int i = 1; i <= sprites.length; i++) {
									// Field 6 offsets the suffixes: with offset 4 and count 3 the
									// frames are prefix5, prefix6 and prefix7.
									int index = Integer.valueOf(loadItem[6]) + i;
									sprites[i - 1] = atlas.createSprite(loadItem[5]
											+ index);
								}
	
							}
	
							AnimationSprite animationSprite = new AnimationSprite();
							animationSprite.time = Float.parseFloat(loadItem[4]);
							animationSprite.sprites = sprites;
	
							animationSprites.put(loadItem[1], animationSprite);
	
						} else if (loadItem[0].equals("SpriteFont")) { // 图片字体
	
							TextureAtlas atlas = assets.get(loadItem[2]);
	
							TextureRegion region = atlas.findRegion(loadItem[3]);
							if (region == null) {
								System.out.println(loadItem[3]);
							}
							region.getTexture().setFilter(TextureFilter.Linear,
									TextureFilter.Linear);
	
							// Per-glyph widths come from field 6 onward; once the line runs out,
							// the last width given fills the remaining slots (0 if none was
							// given), so "...,8,9" yields 8, 9, 9, 9 and so on.
							int widths[] = new int[SpriteFont.SPRITE_NUMER];
	
							int width = 0;
	
							for (int i = 0; i < widths.length; i++) {
								if (loadItem.length > (i + 6)) {
	
									width = Integer.parseInt(loadItem[i + 6]);
								}
								widths[i] = width;
							}
	
							SpriteFont font = new SpriteFont(region, widths,
									Integer.parseInt(loadItem[4]),
									Integer.parseInt(loadItem[5]));
	
							spriteFonts.put(loadItem[1], font);
						}else if (loadItem[0].equals("SpriteFontEx")) {
	
							TextureAtlas atlas = assets.get(loadItem[2]);
	
							TextureRegion region = atlas.findRegion(loadItem[3]);
							if (region == null) {
								System.out.println(loadItem[3]);
							}
							region.getTexture().setFilter(TextureFilter.Linear,
									TextureFilter.Linear);
	
							ActorSprintFontEx font = new ActorSprintFontEx(region,Integer.parseInt(loadItem[6]),Integer.parseInt(loadItem[4]),
									loadItem[7]);
	
							spriteFontsEx.put(loadItem[1], font);
							
						}
	
					}
	
				}
			} catch (IOException e) {
				throw new GdxRuntimeException("Error reading polygon shape file: "
						+ file);
			} finally {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
			
			haveParse=true;
		}
		

	}

	/**
	 * Every Animation is built from fresh copies of the cached frames, so moving or rotating its
	 * sprites leaves the cached frames and other animations untouched.
	 */
	public Animation getAnimation(String key) {

		return animationSprites.get(key).createAnimation();
	}
	
	public Animation getAnimation(String key, float x, float y) {

		return animationSprites.get(key).createAnimation(x,y);
	}
	
	public Animation getAnimationEx(String key, float x, float y,float degress) {

		return animationSprites.get(key).createAnimation(x,y,degress);
	}

	public Animation getAnimation(String key, float w, float h, float degress) {

		return animationSprites.get(key).createAnimation();
	}
	
	public Animation getAnimationBottom(String key) {

		return animationSprites.get(key).createAnimationBottom();
	}
	
   public Animation getAnimation(String key, float degress) {
		
		return animationSprites.get(key).createAnimation(degress);
	}

	/**
	 * Returns the cached frame array itself, so changing these sprites changes every animation
	 * created from this key later; createSprites returns copies instead.
	 */
	public Sprite[] getSprites(String key) {
		return animationSprites.get(key).sprites;
	}
	
	public Sprite [] createSprites(String key){
		Sprite[]souSprite=animationSprites.get(key).sprites;
		Sprite[]desSprites=new Sprite[souSprite.length];
		
		for(int i=0;i<souSprite.length;i++){
			desSprites[i]=new Sprite(souSprite[i]);
		}
		
		return desSprites;
	}

	/**
	 * Builds a sprite over the recorded rectangle of a standalone texture and switches that
	 * texture to linear filtering on every call.
	 */
	public Sprite createSprite(String key) {
		MyRegion region=regions.get(key);
		Texture texture=get(region.getDir(), Texture.class);
		texture.setFilter(TextureFilter.Linear,
				TextureFilter.Linear);
		
		return new Sprite(texture, region.getX(), region.getY(), region.getW(), region.getH());
	}
	public Sprite createSprite(String key, String value) {

		// The key "sprite" is reserved for standalone textures; any other key is looked up as an
		// atlas name, and an unknown atlas gives null.
		if(key.equals("sprite")){
			MyRegion region=regions.get(value);
			
			Texture texture=get(region.getDir(), Texture.class);
			texture.setFilter(TextureFilter.Linear,
					TextureFilter.Linear);
			
			return new Sprite(texture, region.getX(), region.getY(), region.getW(), region.getH());
		}else{
			TextureAtlas atlas = assets.get(key);
			return atlas == null ? null : atlas.createSprite(value);
		}
	}

	/**
	 * Returns a new font built from the cached template so callers can position and style it
	 * independently.
	 */
	public SpriteFont getSpriteFont(String key) {
		return new SpriteFont(spriteFonts.get(key));
	}

	public SpriteFont getSpriteFont(String key, float x, float y,
			SpriteFont.FontShowType showType) {
		SpriteFont sf = new SpriteFont(spriteFonts.get(key));
		sf.setShowType(showType);
		sf.setPosition(x, y);

		return sf;
	}

	public ActorSprintFont getSpriteFont2(String key) {
		return new ActorSprintFont(spriteFonts.get(key));
	}

	public ActorSprintFont getSpriteFont2(String key, float x, float y) {
		ActorSprintFont asf = new ActorSprintFont(spriteFonts.get(key));
		asf.setPosition(x, y);
		return asf;
	}
	
	/**
	 * The label text starts empty and the font's texture gets linear filtering.
	 */
	public ScoreText getLabel(String name) {
		LabelStyle labelStyle = new LabelStyle();
		labelStyle.font = getFont(name);
		labelStyle.font.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return new ScoreText("", labelStyle);
	}
	
	public Label getLabel2(String name) {
		LabelStyle labelStyle = new LabelStyle();
		labelStyle.font = getFont(name);
		labelStyle.font.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return new Label("", labelStyle);
	}

	public BitmapFont getFont(String name) {
		BitmapFont bf = fonts.get(name);
		bf.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return bf;
	}
	


	/**
	 * key and value follow createSprite(key, value); getDrawable(value) uses the "sprite" key.
	 */
	public Drawable getDrawable(String key, String value) {
		return new TextureRegionDrawable(createSprite(key, value));
	}
	
	public Drawable getDrawable(String value) {
		return new TextureRegionDrawable(createSprite("sprite", value));
	}

	public Image newImage(String key, String value) {
		return new Image(new TextureRegionDrawable(createSprite(key,
				value)));
	}

	public ImageButton newImageButton(String key, String value1, String value2) {
		ImageButtonStyle ibs = new ImageButtonStyle();
		ibs.up = getDrawable(key, value1);
		ibs.down = getDrawable(key, value2);

		return new ImageButton(ibs);
	}
	
	
	/**
	 * Unlike newImageButton, the second image is the disabled look rather than the pressed one.
	 */
	public ImageButton newImageButton2(String key, String value1, String value2) {
		ImageButtonStyle ibs = new ImageButtonStyle();
		ibs.up = getDrawable(key, value1);
		ibs.disabled = getDrawable(key, value2);

		return new ImageButton(ibs);
	}

	public Image newImage(String key, String value, float x, float y) {
		Image image = newImage(key, value);
		image.setPosition(x, y);
		// Puts the origin at the image centre so later rotation or scaling pivots there.
		image.setOrigin(image.getWidth()/2, image.getHeight()/2);
		return image;
	}
	
	public Image newImage(String value) {

		return new Image(getDrawable(value));
	}

	public ActorSprintFontEx getActorSprintFontEx(String key) {

		return new ActorSprintFontEx(spriteFontsEx.get(key));
	}

	/**
	 * Cached animation template: the frames from the manifest and the per-frame duration from
	 * field 4, copied by each create method.
	 */
	private class AnimationSprite {

		Sprite sprites[];
		float time = 0;

		public Animation createAnimation() {
			Sprite[] temp = new Sprite[sprites.length];

			for (int i = 0; i < sprites.length; i++) {
				temp[i] = new Sprite(sprites[i]);
			}
			return new Animation(time, temp);
		}

		public Animation createAnimation(float x, float y) {
			Sprite[] temp = new Sprite[sprites.length];

			for (int i = 0; i < sprites.length; i++) {
				temp[i] = new Sprite(sprites[i]);
				temp[i].setOrigin(temp[i].getWidth() / 2,
						temp[i].getHeight() / 2);
				Tool.center(temp[i], x, y);
			}
			return new Animation(time, temp);
		}

		public Animation createAnimation(float x, float y, float degress) {
			Sprite[] temp = new Sprite[sprites.length];

			for (int i = 0; i < sprites.length; i++) {
				temp[i] = new Sprite(sprites[i]);
				temp[i].setOrigin(temp[i].getWidth() / 2,
						temp[i].getHeight() / 2);
				Tool.center(temp[i], x, y);
				temp[i].setRotation(degress);
			}
			return new Animation(time, temp);
		}

		public Animation createAnimationBottom() {
			Sprite[] temp = new Sprite[sprites.length];

			for (int i = 0; i < sprites.length; i++) {
				temp[i] = new Sprite(sprites[i]);
				// Origin at horizontal centre and full height, which is the top edge in libgdx's
				// y-up sprite coordinates.
				temp[i].setOrigin(temp[i].getWidth() / 2, temp[i].getHeight());
			}
			return new Animation(time, temp);
		}
		
		public Animation createAnimation( float degress) {
			Sprite[] temp = new Sprite[sprites.length];

			for (int i = 0; i < sprites.length; i++) {
				temp[i] = new Sprite(sprites[i]);
				temp[i].setRotation(degress);
			}
			return new Animation(time, temp);
		}
	}

}
