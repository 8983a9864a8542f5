/*
 * Builds a screen of UiSprite objects from an internal text layout file, one sprite per line of
 * comma-separated key:value pairs, and keeps them in one list that is drawn, hit-tested and
 * searched in file order. parse fills the list and then calls the optional LayoutInterface.
 * render, or begin followed by render2 and end, advances the tween manager and draws through the
 * shared SpriteBatch. As the InputProcessor it turns touches into sprite state changes and
 * listener calls for buttons, and it lets keys and drags move the sprites marked for debug, with S
 * printing the edited layout. showAnimationY and hideAnimationY tween every sprite's y and turn
 * input off while they run.
 */
package com.my.ui.core.tool;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FastUiLayout implements InputProcessor {

    /**
     * 要解析的布局文件名
     */
    private String file;

    /**
     * 生成的所有的的ui Sprite列表
     */
    private ArrayList<UiSprite> uiArrayList = new ArrayList<>();

    /**
     * 渲染
     */
    private SpriteBatch batch;

    /**
     * 资源加载
     */
    private SimpleAssetManager assetManager;

    /**
     * 摄像机
     */
    private Camera camera;

    /**
     * 动画管理
     */
    private TweenManager manager;

    /**
     * 变量，存触摸位置坐标
     */
    Vector3 touchPoint = new Vector3();

    /**
     * Each construction registers a UiSpriteAccessor with Tween's global registry, so the tweens
     * built in showAnimationY and hideAnimationY can drive UiSprite values. The batch holds up to
     * 50 sprites before it flushes.
     */
    public FastUiLayout(String file, Camera cam, SimpleAssetManager assets)
    {
        this.file = file;
        this.batch = new SpriteBatch(50);
        this.camera = cam;
        this.assetManager = assets;

        this.manager = new TweenManager();
        Tween.registerAccessor(UiSprite.class, new UiSpriteAccessor());
    }

    /**
     * Receives clickedJsonSprite from touchUp for button sprites; while it is null, clicks are
     * ignored.
     */
    private UiSpriteListen listenSpriteClicked;

    /**
     * When set, it is called once at the end of each successful parse.
     */
    private LayoutInterface layoutInterface;

    public void setLayoutInterface(LayoutInterface layoutInterface) {
        this.layoutInterface = layoutInterface;
    }

    public TweenManager getTweenManager()
    {
        return manager;
    }

    public void setListen(UiSpriteListen listenSpriteClicked) {
        this.listenSpriteClicked = listenSpriteClicked;
    }

    /**
     * Returns the live field rather than a copy, so a caller's changes to the list affect drawing
     * and input.
     */
    public ArrayList<UiSprite> getSprites() {
        return uiArrayList;
    }

    /**
     * 按布局文件格式把当前布局输出到错误流
     */
    private void save()
    {
        // Each sprite becomes one record ended by a carriage return, using the keys parseLine
        // reads; blended sprites are written as bd:0 and opaque ones as bd:1, the same mapping
        // parseLine applies.
        String textString = "";
        for(int ii=0;ii<uiArrayList.size();ii++)
        {
            UiSprite sprite = uiArrayList.get(ii);
            textString += "group:"+sprite.getGroup();
            textString += ",x:"+sprite.getX();
            textString += ",y:"+sprite.getY();
            textString += ",un:"+sprite.getName();

            // click is written only for sprites that got a click sprite in parseLine, using the
            // region name kept as the off name.
            if(sprite.clickMySprite != null)
            {
                textString += ",click:"+sprite.getOffName();
            }
            if(sprite.isBlend())
            {
                textString += ",bd:0";
            }
            else
            {
                textString += ",bd:1";
            }
            // Label sprites are written with their font name and type:lable, which makes parseLine
            // load a font instead of an atlas region.
            if(sprite.isShowText())
            {
                textString += ",font:"+sprite.getOnName();
                textString += ",type:lable";
            }
            else
            {
                textString += ",source:"+sprite.getSource();
                textString += ",name:"+sprite.getOnName();
            }
            textString += ",w:"+sprite.getWidth();
            textString += ",h:"+sprite.getHeight();
            // sx and sy are derived as the current position minus the animation offset: a sprite
            // at x 100 with animation X 40 is written as sx:60.
            textString += ",sx:"+(sprite.getX()-sprite.getAnimationX());
            textString += ",sy:"+(sprite.getY()-sprite.getAnimationY());
            textString += "\r";
        }
        // The whole layout is printed in one call to standard error and not written to any file.
        System.err.println(textString);
    }

    /**
     * 解析布局文件，每行生成一个UI
     */
    public void parse()
    {
        // Clearing first lets the L key reload the file without duplicating sprites.
        this.uiArrayList.clear();
        // The path is resolved as an internal asset, and 64 is the reader's buffer size in
        // characters.
        BufferedReader reader = new BufferedReader(new InputStreamReader(Gdx.files.internal(file).read()), 64);
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                line = line.substring(0);
                line = line.trim(); // Remove white space at both ends
                // Lines that yield fewer than two comma-separated parts, such as blank lines,
                // produce no sprite.
                String[] loadItem = line.split(",");
                if(loadItem.length>1)
                {
                    HashMap<String,String> nodes = new HashMap<>();
                    for(String s : loadItem)
                    {
                        // A pair is kept only if it splits into exactly two parts, so a value
                        // containing a colon or a key with no value is dropped; a repeated key
                        // keeps its last value.
                        String[] keyValue = s.substring(0).trim().split(":");
                        if(keyValue.length==2)
                        {
                            nodes.put(keyValue[0],keyValue[1]);
                        }
                    }
                    parseLine(nodes);
                    nodes.clear();
                }
            }

            // initUi runs only after every line has produced its sprite, so it can already look
            // sprites up by name or group.
            if(layoutInterface != null)
            {
                layoutInterface.initUi();
            }
        } catch (IOException e) {
            // Read errors are rethrown as an unchecked GdxRuntimeException, and the reader is
            // still closed in the finally block.
            throw new GdxRuntimeException("Error reading polygon shape file: " + file);
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * 解析某一行数据成UI
     * @param nodes 要解析的UI节点
     */
    private void parseLine(Map nodes)
    {
        UiSprite sprite;
        Sprite region;
        String source = (String)nodes.get("source");
        String name   = (String)nodes.get("name");
        String click  = (String)nodes.get("click");
        // Without a source key no atlas region is looked up, and the sprite is built with the
        // no-argument constructor, as for labels.
        if(source != null)
        {
            region = assetManager.createSprite(source, name);
        }
        else
        {
            region = null;
        }
        String typeString = (String)nodes.get("type");
        if(region == null)
        {
            sprite = new UiSprite();
        }
        else
        {
            sprite = new UiSprite(region);
        }

        float  x      = Tool.toFloat(nodes.get("x"));
        float  y      = Tool.toFloat(nodes.get("y"));
        sprite.setSource(source);
        // The sprite's name comes from un first, then from name; if both are missing,
        // String.valueOf turns the null into the text "null".
        if(nodes.get("un") != null)
        {
            sprite.setName(String.valueOf(nodes.get("un")));
        }
        else
        {
            sprite.setName(String.valueOf(nodes.get("name")));
        }
        if(nodes.get("name") != null)
        {
            sprite.setOnName(String.valueOf(nodes.get("name")));
        }
        // For type:lable the font key both selects the font and replaces the on name, so save
        // writes it back under font.
        if(typeString != null)
        {
            if(typeString.equals("lable"))
            {
                sprite.setFont(assetManager.getFont((String)nodes.get("font")));
                sprite.setOnName((String)nodes.get("font"));
            }
        }
        if(nodes.get("click") != null)
        {
            sprite.setOffName(String.valueOf(nodes.get("click")));
        }

        int group  = Tool.toInt(nodes.get("group"));
        sprite.setPosition(x, y);
        // The parsed position is also stored as the should position, which showAnimationY tweens
        // back to.
        sprite.setShouldPos(x,y);
        // h is read only when w is present, and the origin is set to the centre so rotation and
        // scale act about the middle: w:40,h:20 gives an origin of (20,10).
        if(nodes.get("w") != null)
        {
            float w    = Tool.toFloat(nodes.get("w"));
            float h    = Tool.toFloat(nodes.get("h"));
            sprite.setSize(w, h);
            sprite.setOrigin(w/2, h/2);
        }
        // sy and sx become the animation offsets: showAnimationY starts each sprite at its
        // animation Y, and hideAnimationY moves it there.
        if(nodes.get("sy") != null)
        {
            float sy    = Tool.toFloat(nodes.get("sy"));
            sprite.setAnimationY(sy);
        }
        if(nodes.get("sx") != null)
        {
            float sx    = Tool.toFloat(nodes.get("sx"));
            sprite.setAnimationX(sx);
        }
        if(nodes.get("ro") != null)
        {
            float r    = Tool.toFloat(nodes.get("ro"));
            sprite.setRotation(r);
        }
        if(nodes.get("sc") != null)
        {
            float scale = Tool.toFloat(nodes.get("sc"));
            sprite.setScale(scale);
        }
        if(nodes.get("check") != null)
        {
            sprite.setChecked(true);
        }

        // bd:0 turns blending on and any other number turns it off; without bd the sprite keeps
        // its default.
        if(nodes.get("bd") != null)
        {
            int bd = Tool.toInt(nodes.get("bd"));
            if(bd == 0)
            {
                sprite.setEnableBlend(true);
            }
            else
            {
                sprite.setEnableBlend(false);
            }
        }
        // Only the value x has an effect, and it flips the sprite horizontally.
        if(nodes.get("tr") != null)
        {
            String tr = (String)nodes.get("tr");
            if(tr.equals("x"))
            {
                sprite.flip(true,false);
            }
        }
        sprite.setGroup(group);

        // Only the main sprite goes into the list, so list order matches file order.
        uiArrayList.add(sprite);
        // The pressed image comes from the same source as the main sprite and starts hidden at the
        // same position; if that region is missing, the sprite gets no click sprite.
        if(click != null)
        {
            Sprite clickregion  = assetManager.createSprite(source, click);
            if(clickregion != null)
            {
                UiSprite clickSprite = new UiSprite(clickregion);
                clickSprite.setPosition(x, y);
                clickSprite.setHide();
                sprite.setClickSprite(clickSprite);
            }
        }
    }

    //临时数组
    ArrayList<UiSprite> groupSprites = new ArrayList<>();

    /**
     * 找到相同的组
     */
    public ArrayList<UiSprite> getSpritesFromId(int group)
    {
        // The same list is cleared and refilled on every call, so a result from an earlier call
        // changes when this is called again; copy it to keep it.
        groupSprites.clear();
        for(int ii=0;ii<uiArrayList.size();ii++)
        {
            UiSprite sprite = uiArrayList.get(ii);
            if(sprite.equalGroup(group)){
                groupSprites.add(sprite);
            }
        }

        return groupSprites;
    }


    /**
     * Returns the first sprite of the group in file order, or null if the group has none.
     */
    public UiSprite getSpritesFromSingleId(int group)
    {
        for(int ii=0;ii<uiArrayList.size();ii++)
        {
            UiSprite sprite = uiArrayList.get(ii);
            if(sprite.equalGroup(group)){
                return sprite;
            }
        }
        return null;
    }

    /**
     * 清除所有的数组并释放资源
     */
    public void dispose()
    {
        uiArrayList.clear();
        // The batch is disposed here, so render, begin and getSpriteBatch's batch must not be used
        // afterwards.
        batch.dispose();
        manager.killAll();
    }

    //设置为当前输入处理
    public void show()
    {
        // Replaces whatever input processor was set, so this layout receives all input until
        // another one is installed.
        Gdx.input.setInputProcessor(this);
    }

    /**
     * 开始绘制
     */
    public void render(float delta)
    {
        // Tweens are advanced before drawing, so sprites appear at this frame's animated
        // positions.
        manager.update(delta);
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        for(int i = 0;i<uiArrayList.size();i++)
        {
             // Blending is chosen per sprite; SpriteBatch flushes when the blend state changes, so
             // mixing opaque and blended sprites adds draw calls.
             if(!uiArrayList.get(i).isBlend())
             {
                 batch.disableBlending();
             }
             else
             {
                 batch.enableBlending();
             }

            uiArrayList.get(i).draw(batch);
        }
        batch.end();
    }

    /**
     * begin, render2 and end split render so the caller can draw more with getSpriteBatch in
     * between; render2 must run between begin and end.
     */
    public void begin(float delta)
    {
        manager.update(delta);
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
    }

    public void render2()
    {
        for(int i = 0;i<uiArrayList.size();i++)
        {
            if(!uiArrayList.get(i).isBlend())
            {
                batch.disableBlending();
            }
            else
            {
                batch.enableBlending();
            }

            uiArrayList.get(i).draw(batch);
        }
    }

    public void end()
    {
        batch.end();
    }
    @Override
    public boolean keyDown(int keycode) {

        // F1 moves the debug mark to the sprite after the first marked one. With five sprites and
        // the mark on index 2, it moves to index 3; with the mark on index 4, the loop ends with
        // none marked, and the next F1 marks index 0. The list must not be empty, because get(0)
        // is used.
        if(keycode == Input.Keys.F1)
        {
            boolean find = false;
            for(int ii=0;ii<uiArrayList.size();ii++)
            {
                UiSprite sprite = uiArrayList.get(ii);
              if(find)
              {
                  sprite.showDebug();
                  break;
              }
              else if(sprite.debug)
              {
                  sprite.hideDebug();
                  find = true;
              }
            }
            if(!find)
            {
                uiArrayList.get(0).showDebug();
            }
        }

        // Arrow keys move every marked sprite by one world unit; y grows upward, so UP adds one.
        if(keycode == Input.Keys.LEFT)
        {
            for(UiSprite sprite:uiArrayList)
            {
                if(sprite.debug)
                {
                    sprite.setX(sprite.getX() - 1);
                }

            }
        }
        if(keycode == Input.Keys.RIGHT)
        {
            for(UiSprite sprite:uiArrayList)
            {
                if(sprite.debug)
                {
                    sprite.setX(sprite.getX() + 1);
                }

            }
        }
        if(keycode == Input.Keys.UP)
        {
            for(UiSprite sprite:uiArrayList)
            {
                if(sprite.debug)
                {
                    sprite.setY(sprite.getY() + 1);
                }

            }
        }
        if(keycode == Input.Keys.DOWN)
        {
            for(UiSprite sprite:uiArrayList)
            {
                if(sprite.debug)
                {
                    sprite.setY(sprite.getY() - 1);
                }
            }
        }

        if(keycode == Input.Keys.S)
        {
            save();
        }

        if(keycode == Input.Keys.L)
        {
            parse();
        }
        // Returning false leaves the key unconsumed, so other processors in a multiplexer still
        // receive it.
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
        touchPoint.x = screenX;
        touchPoint.y = screenY;
        // Converts screen coordinates to world coordinates. touchPoint is reused to avoid
        // allocating on every event.
        camera.unproject(touchPoint);
        for(int ii=0;ii<uiArrayList.size();ii++)
        {
            UiSprite sprite = uiArrayList.get(ii);
            // Every sprite under the touch changes state, not only the topmost one, because the
            // loop does not stop at the first hit.
            if(sprite.hit(touchPoint.x,touchPoint.y))
            {
                sprite.changeState();
            }
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        touchPoint.x = screenX;
        touchPoint.y = screenY;
        camera.unproject(touchPoint);
        for(int ii=0;ii<uiArrayList.size();ii++)
        {
            UiSprite sprite = uiArrayList.get(ii);
            if(sprite.hit(touchPoint.x,touchPoint.y))
            {
                // The listener fires only for button sprites that are still under the finger at
                // release.
                if(sprite.isButton())
                {
                    if(listenSpriteClicked != null)
                    {
                        listenSpriteClicked.clickedJsonSprite(sprite);
                    }
                }
            }
            // defaultState runs for every sprite, hit or not, so a sprite that was pressed and
            // then left by the finger is reset on release.
            sprite.defaultState();
        }
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        touchPoint.x = screenX;
        touchPoint.y = screenY;
        camera.unproject(touchPoint);
        for(int ii=0;ii<uiArrayList.size();ii++)
        {
            UiSprite sprite = uiArrayList.get(ii);
            // Dragging sets each marked sprite's position to the touch point in world coordinates.
            if(sprite.debug)
            {
                sprite.setX(touchPoint.x);
                sprite.setY(touchPoint.y);
            }
        }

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

    /**
     * Linear search that returns the first sprite whose name equals the argument, or null.
     */
    public UiSprite getSprites(String name)
    {
        for(int ii=0;ii<uiArrayList.size();ii++)
        {
            UiSprite sprite = uiArrayList.get(ii);
            if(sprite.getName().equals(name))
            {
                return sprite;
            }
        }
        return null;
    }

    /**
     * Draws the group's sprites with the caller's batch, which must already be begun; it neither
     * changes blending nor advances tweens.
     */
    public void renderGroup(SpriteBatch spriteBatch, int id) {
        for(int i=0;i<uiArrayList.size();i++)
        {
            if(uiArrayList.get(i).equalGroup((id)))
            {
                uiArrayList.get(i).draw(spriteBatch);
            }
        }
    }

    public void showAnimationY()
    {
        // Input is switched off for the animation and restored by the COMPLETE callback.
        Gdx.input.setInputProcessor(null);
        Timeline timeline = Timeline.createParallel();
        for(int ii=0;ii<uiArrayList.size();ii++)
        {
            final UiSprite mySprite = uiArrayList.get(ii);
            // Each tween targets the sprite's current x and its should Y, and the sprite is then
            // moved to its animation Y, so all sprites travel together from the animation Y to the
            // layout position over 0.5 in render's delta units.
            timeline.push(Tween.to(mySprite, 3, 0.5F).target(mySprite.getX(),mySprite.getShouldY()).ease(Linear.INOUT));
            mySprite.setY(mySprite.getAnimationY());
        }

        timeline.start(getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if(type == TweenCallback.COMPLETE)
                {
                    Gdx.input.setInputProcessor(FastUiLayout.this);
                }
            }
        });
    }

    /**
     * Unlike showAnimationY, this does not restore input at the end; input stays off until show is
     * called. On completion, haveFinish(1) is called on the AnimationFinish stored as user data,
     * if one was given.
     */
    public void hideAnimationY(AnimationFinish animationFinish)
    {
        Gdx.input.setInputProcessor(null);
        Timeline timeline = Timeline.createParallel();
        for(int ii=0;ii<uiArrayList.size();ii++)
        {
            final UiSprite mySprite = uiArrayList.get(ii);
            timeline.push(Tween.to(mySprite, 3, 0.5F).target(mySprite.getX(),mySprite.getAnimationY()).ease(Linear.INOUT));
        }

        timeline.start(getTweenManager()).setUserData(animationFinish).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if(type == TweenCallback.COMPLETE)
                {
                   if(source.getUserData()!=null)
                   {
                       ((AnimationFinish)source.getUserData()).haveFinish(1);
                   }
                }
            }
        });
    }

    /**
     * Exposes the layout's batch, for drawing between begin and end.
     */
    public SpriteBatch getSpriteBatch() {
        return batch;
    }
}
