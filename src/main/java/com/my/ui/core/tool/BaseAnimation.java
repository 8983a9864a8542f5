/*
 * Holds the state shared by drawable animations: position, scale, depth, color, loop and hit
 * flags, and a finish flag that AnimationManager2 polls through isFinished to decide when to drop
 * the animation. Subclasses supply render, and reset returns the fields to their defaults so a
 * pooled instance can be reused.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Pool;

public abstract class BaseAnimation implements Pool.Poolable{
	
	protected 
	AnimationFinish listen;
	
	protected 
	float x;//x坐标
	protected 
	float y;//y坐标
	
	protected float scale=1.f;//缩放

	protected 
	int depth=0;//层
	
	private 
	boolean loop=false;//是否循环动画
	
	protected float existLifeTime = 9999.f;//循环动画的时候，需要时间
	
	/**
	 * finish starts false, the Java default.
	 */
	private boolean hit=false,finish;//可被打击，动画播放完
	
	protected 
	Color animationColor;
	
    public void setColor(Color color){	
    	animationColor = color;
	}
    
    public Color getColor(){
    	return animationColor;
    }
    
    public boolean getLoop(){
    	return loop;
    }
    
    public Color getFontColor(){
    	return animationColor;
    }
    
    /**
     * Does nothing here; subclasses may override it.
     */
    public void updateColor(float alpha){
    	
    }
	
	/**
	 * @param loop the loop to set
	 */
	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	/**
	 * @param depth the depth to set
	 */
	public void setDepth(int depth) {
		this.depth = depth;
	}

	public abstract void render(SpriteBatch spriteBatch);

	
	/**
	 * Does nothing here; the tween callbacks in AnimationManager2 call it, so only subclasses that
	 * override it react.
	 */
	public void setDead(boolean value){
		
	}
	
	public void setListen(AnimationFinish value){
		listen = value;
	}

	public AnimationFinish getListen() {
		return listen;
	}

	public int getDepth() {
		return depth;
	}

	
	/**
	 * @return the x
	 */
	public float getX() {
		return x;
	}

	/**
	 * @return the y
	 */
	public float getY() {
		return y;
	}
	
	/**
	 * @return the scale
	 */
	public float getScale() {
		return scale;
	}
	
	public void setScale(float scale){
		this.scale = scale;
	}

	public BaseAnimation(float x, float y,int depth, AnimationFinish listener) {
		this.x = x;
		this.y = y;
		this.depth = depth;
		this.listen = listener;
	}

	public BaseAnimation(){
		
	}
	
	public void setPosition(float newX,float newY){
		x = newX;
		y = newY;
	}
	
	/**
	 * @param b the finish to set
	 */
	public void setFinish(boolean b) {
		this.finish = b;
	}
	
	/**
	 * delta is not used here; the result is just the finish flag.
	 */
	public boolean isFinished(float delta) {
			return finish;
	}

	public boolean getFinished() {
		return finish;
	}
	
	/**
	 * Leaves x, y, scale and animationColor as they were, so code that reuses a pooled instance
	 * must set them again.
	 */
	@Override
	public void reset() {
		loop = false;
		hit = false;
		depth = 0;
		finish = false;
		listen = null;
		existLifeTime = 9999.f;
	}
	
	/**
	 * 可否击中
	 * @param flag
	 */
	public void setHit(boolean flag){
		hit = flag;
	}
	
	public boolean isHit(){
		return hit;
	}

	public void setLoopTime(float time) {
		existLifeTime = time;

	}
	
	
}
