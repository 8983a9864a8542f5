/*
 * Runs groups of animations, each group a manager in a static array that cacheAnimation builds and
 * insts reaches by index. Animations go into a manager's list. Its update first advances that
 * manager's tweens, then drops each animation whose finish flag is set, calls its listener and
 * hands it to the pool if there is one. MoveTo, MoveTo2 and Action start tweens whose completion
 * sets that flag, so the animation leaves the list on the next update. The static all* methods
 * walk every cached manager, so cacheAnimation must run first.
 */
package com.my.ui.core.tool;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Pool;

import java.util.Iterator;
import java.util.LinkedList;

public class AnimationManager2 {
	
	
	/**
	 * When null, finished animations are dropped from the list without being recycled.
	 */
	private Pool<BaseAnimation> pool;
	
	private LinkedList<BaseAnimation> allAnimations = new LinkedList<BaseAnimation>();
	/**
	 * Each manager has its own tween manager, so its tweens advance only when this manager's
	 * update runs.
	 */
	private TweenManager tweenManager = new TweenManager();
	
	private AnimationManager2(){
		// Lets tweens on BaseAnimation read and write its values through AnimationAccessor; every
		// new manager registers it again.
		Tween.registerAccessor(BaseAnimation.class, new AnimationAccessor());
	}
	
	private static AnimationManager2[] manager;
	private static int SUM_ANIMATION=0;
	
	/**
	 * Replaces any earlier array, so managers created before are no longer reached by the all*
	 * methods.
	 */
	public static void cacheAnimation(int number){
		SUM_ANIMATION=number;
		manager = new AnimationManager2[number];
		for(int i=0;i<number;i++){
			manager[i] = new AnimationManager2();
		}
	}


	
	public void setPool(Pool<BaseAnimation> newPool){
		this.pool = newPool;
	}
	
	/**
	 * The index must be below the count given to cacheAnimation; an empty slot gets a new manager.
	 */
	public static AnimationManager2 insts(int index){
		AnimationManager2 manager;
		if (AnimationManager2.manager[index] != null){
			manager = AnimationManager2.manager[index];
		}
		else{
			AnimationManager2.manager[index] = new AnimationManager2();
			manager = AnimationManager2.manager[index];
		}

		return manager;
	}
	
	public void addAnimation(
			Animation animationFrames,
			float x, float y,int depth,
			AnimationFinish listen) {
		SimpleAnimation animation = new SimpleAnimation(animationFrames, x, y,depth,listen);
		allAnimations.add(animation);
	}

	public AnimationManager2 addSimpleAnimation(BaseAnimation animation) {
		allAnimations.add(animation);
		return this;
	}
	
	public void update(float delta) {
		tweenManager.update(delta);
		if(!allAnimations.isEmpty()){
			Iterator<BaseAnimation> sListIterator = allAnimations.iterator();
			while(sListIterator.hasNext()){
				BaseAnimation e = sListIterator.next();
				if(e.isFinished(delta)){
					sListIterator.remove();
					// The listener runs before pool.free because freeing a Poolable calls reset,
					// which sets listen to null and depth to 0.
					if(e.listen!=null)
						e.listen.haveFinish(e.depth);
					if(pool!=null)
						pool.free(e);
				}
			}
		}
	}
	
	public void render(SpriteBatch batch) {
		for (int i = 0; i < allAnimations.size(); i++) {
			BaseAnimation e = allAnimations.get(i);
			e.render(batch);
		}
	}

	/**
	 * Finish listeners aren't called here, and nothing goes back to the pool.
	 */
	public void clear() {
		allAnimations.clear();
		tweenManager.killAll();
	}
	
	/**
	 * A manager that never had setPool called has nothing to clear.
	 */
	public void dispose(){
		if(pool!=null)
			pool.clear();
	}
	
	public LinkedList<BaseAnimation> getAnimations() {
        return allAnimations;
    }

	public static void allUpdate(float delta){
		for(int i=0;i<SUM_ANIMATION;i++){
			manager[i].update(delta);
		}
	}
	
	public static void allRender(SpriteBatch batch){
		for(int i=0;i<SUM_ANIMATION;i++){
			manager[i].render(batch);
		}
	}
	
	/**
	 * Tweens the position linearly to (mx, my) over time; on completion the target is marked dead
	 * and finished, so the next update removes it.
	 */
	public void MoveTo(BaseAnimation animation, float mx, float my,float time){
		animation.setLoop(true);
		Tween.to(animation, AnimationAccessor.POSITION_XY, time).target(mx, my).ease(Linear.INOUT).start(tweenManager)
		.setCallback(new TweenCallback() {

		@Override
		public void onEvent(int eventType, BaseTween<?> source) {
		if(eventType==TweenCallback.COMPLETE){
			BaseAnimation animation = (BaseAnimation)((Tween)source).getTarget();
			animation.setDead(true);
			animation.setFinish(true);
			}
		}
		});
	}
	
	
	/**
	 * Same as MoveTo, but with the caller's easing.
	 */
	public void MoveTo2(BaseAnimation animation, float mx, float my,float time,TweenEquation equation){
		animation.setLoop(true);
		Tween.to(animation, AnimationAccessor.POSITION_XY, time).target(mx, my).ease(equation).start(tweenManager)
		.setCallback(new TweenCallback() {

		@Override
		public void onEvent(int eventType, BaseTween<?> source) {
		if(eventType==TweenCallback.COMPLETE){
			BaseAnimation animation = (BaseAnimation)((Tween)source).getTarget();
			animation.setDead(true);
			animation.setFinish(true);
			}
		}
		});
	}

	/**
	 * The tween's target must be a BaseAnimation, since the completion callback casts it before
	 * marking it finished.
	 */
	public void Action(Tween tween){
		tween.start(tweenManager).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new TweenCallback() {
			  @Override
			  public void onEvent(int type, BaseTween<?> source) {
				  BaseAnimation animation = (BaseAnimation)((Tween)source).getTarget();
					animation.setDead(true);
					animation.setFinish(true);
			  }
			}) ;
	}

	public static void allClear(){
		for(int i=0;i<SUM_ANIMATION;i++){
			manager[i].clear();
		}
	}
	
	public static void allPoolDispose(){
		for(int i=0;i<SUM_ANIMATION;i++){
			manager[i].dispose();
		}
	}
	
	/**
	 * True when every cached manager's list is empty, and also when no managers were cached.
	 */
	public static boolean allFinish() {
		for(int i=0;i<SUM_ANIMATION;i++){
			 if(!manager[i].allAnimations.isEmpty()){
				 return false;
			 }
			}
		 return true;
	}

}
