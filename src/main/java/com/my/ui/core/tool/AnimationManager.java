/*
 * Keeps animations in seventeen independent layers. Each layer is a manager with its own animation
 * list, optional pool and tween manager. Callers add animations to a layer, then each frame call
 * update to advance tweens and drop finished animations, and render to draw the rest in insertion
 * order. The static all* methods do the same across every layer in index order. Tweens started
 * through MoveTo, MoveToEx or Action mark their animation dead and finished on completion.
 */
package com.my.ui.core.tool;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Pool;

import java.util.Iterator;
import java.util.LinkedList;

public class AnimationManager {
    
    /**
     * One instance per layer index POOL_0 to POOL_16, and the *_ANIMATIONS constants reuse indices
     * 0 to 5 of the same array. SUM_ANIMATION is POOL_16 + 1 = 17, matching this array, and it
     * bounds every all* loop.
     */
    private static AnimationManager[] manager = {
			new AnimationManager(), new AnimationManager(), new AnimationManager(),
			new AnimationManager(), new AnimationManager(), new AnimationManager(),
			new AnimationManager(), new AnimationManager(), new AnimationManager(),
			new AnimationManager(), new AnimationManager(), new AnimationManager(),
			new AnimationManager(), new AnimationManager(), new AnimationManager(),
			new AnimationManager(), new AnimationManager()
	};
    
    //总管理种类的数量
    public static int SUM_ANIMATION = AnimationManager.POOL_16 + 1;
    //动画类型
    public static final int DEFAULT_ANIMATIONS = 0;
    public static final int COIN_ANIMATIONS = 1;
    public static final int DIG_ANIMATIONS = 2;
    public static final int DIG2_ANIMATIONS = 3;
    public static final int PROP_ANIMATIONS = 4;//道具动画
    public static final int BOMB_ANIMATIONS = 5;//爆炸动画
	/**动画处理层**/
    public static final int POOL_0 = 0;
	public static final int POOL_1 = 1;
	public static final int POOL_2 = 2;
	public static final int POOL_3 = 3;
	public static final int POOL_4 = 4;
	public static final int POOL_5 = 5;
	public static final int POOL_6 = 6;
	public static final int POOL_7 = 7;
	public static final int POOL_8 = 8;
	public static final int POOL_9 = 9;
	public static final int POOL_10 = 10;
	public static final int POOL_11 = 11;
	public static final int POOL_12 = 12;
	public static final int POOL_13 = 13;
	public static final int POOL_14 = 14;
	public static final int POOL_15 = 15;
	public static final int POOL_16 = 16;

    
    /**动画列表*/
	private LinkedList<BaseAnimation> allAnimations = new LinkedList<BaseAnimation>();
	private Pool<BaseAnimation> pool;
	private TweenManager tweenManager = new TweenManager();
	
	private AnimationManager() {
		// The tween engine keeps accessor registrations per class globally, so each new instance
		// binds the same accessor again.
		Tween.registerAccessor(BaseAnimation.class, new AnimationAccessor());
	}
	
	public void setPool(Pool<BaseAnimation> pool) {
		this.pool = pool;
	}
	
	public static AnimationManager insts(int type) {
		// Returns the layer at that index; an index outside 0–16 throws
		// ArrayIndexOutOfBoundsException.
		if (manager[type] != null) {
			return manager[type];
		} else {
			manager[type] = new AnimationManager();
			return manager[type];
		}
	}
	
	public static AnimationManager inst() {
		return insts(DEFAULT_ANIMATIONS);
	}

	/**
	 * 加入动画到处理列表
	 *
	 */
	public void addAnimation(Animation animation, float x, float y, int depth, AnimationFinish listen) {
		// Wraps a libGDX Animation in a SimpleAnimation; depth is passed back to listen when it
		// finishes.
		SimpleAnimation simpleAnimation = new SimpleAnimation(animation, x, y, depth, listen);
		allAnimations.add(simpleAnimation);
	}
	
	/**添加动画到队列。**/
	public AnimationManager addSimpleAnimation(BaseAnimation animation) {
		allAnimations.add(animation);
		return this;
	}
	/**
	 * 更新动画列表
	 *
	 */
	public void update(float delta) {
		// Tweens advance before the scan, so a tween that completes this frame has already flagged
		// its animation by the time isFinished is checked.
		tweenManager.update(delta);
		if (!allAnimations.isEmpty()) {
			Iterator<BaseAnimation> sListIterator = allAnimations.iterator();

			while (sListIterator.hasNext()) {
				BaseAnimation e = sListIterator.next();

				if (e.isFinished(delta)) {
					// Removing through the iterator keeps the LinkedList traversal valid, and the
					// animation is out of the list before its listener runs.
					sListIterator.remove();
					if (e.listen != null) {
						e.listen.haveFinish(e.depth);
					}
					
					if (pool != null) {
						// Finished animations go back to the pool only if setPool was called;
						// otherwise they are just dropped.
						pool.free(e);
					}
				}
			}
		}
	}
	/**
	 * 渲染动画效果
	 *
	 */
	public void render(SpriteBatch batch) {
		// Drawn in list order, so later-added animations appear on top of earlier ones.
		for (int i = 0; i < allAnimations.size(); i++) {
			BaseAnimation e = allAnimations.get(i);
			e.render(batch);
		}
	}
	/**
	 * 清理数据列表
	 * 
	 */
	public void clear() {
		// Kills the tweens and empties the list without calling listeners or freeing animations to
		// the pool.
		allAnimations.clear();
		tweenManager.killAll();//移除所有动画
	}
	
	public void dispose() {
		// Only drops pooled objects; the active list and tweens stay as they are.
		if (pool != null) {
			pool.clear();
		}
	}
	

	public LinkedList<BaseAnimation> getAnimations() {
		return allAnimations;
	}
	
	public static void allUpdate(float delta) {
		// Layers update in index order, and allRender draws layer 0 first, so higher layers appear
		// above lower ones.
		for (int i = 0; i < SUM_ANIMATION; i++) {
			manager[i].update(delta);
		}
	}
	
	public static void allRender(SpriteBatch batch) {
		for (int i = 0; i < SUM_ANIMATION; i++) {
			manager[i].render(batch);
		}
	}
	
	public void MoveTo(final BaseAnimation animation, float mx, float my, float time) {
		// The animation is marked looping here and is ended only by the COMPLETE callback below,
		// which sets it dead and finished.
		animation.setLoop(true);
		Tween tween = Tween.to(animation,AnimationAccessor.POSITION_XY,time)
                .target(mx,my)
                .ease(Linear.INOUT)
                .start(tweenManager);
		
		// The callback is attached after start; the tween engine's default trigger is COMPLETE,
		// which is the only event handled.
		tween.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int eventType, BaseTween<?> source) {
				switch (eventType) {
	                case TweenCallback.COMPLETE:
	                	BaseAnimation ob = (BaseAnimation) ((Tween) source).getTarget();
	                	ob.setDead(true);
	                	ob.setFinish(true);
	                	break;
	            }
	        }
		});
	}
	
	public void MoveToEx(final BaseAnimation animation, float mx, float my, float delay, float time) {
		animation.setLoop(true);
		Timeline tl = Timeline.createSequence();
		// The pause runs first, so with delay 0.5 and time 1 the animation starts moving at 0.5 s
		// and arrives at 1.5 s.
		tl.pushPause(delay);
		tl.push(Tween.to(animation,AnimationAccessor.POSITION_XY,time)
                .target(mx,my).ease(Linear.INOUT))
                .setUserData(animation);
		Action(tl);
	}
	
	public void Action(Timeline timeline) {
		// Any timeline passed here must carry a BaseAnimation as user data, because the callback
		// casts it. Triggers are limited to COMPLETE.
		timeline.start(tweenManager).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int eventType, BaseTween<?> source) {
	            	BaseAnimation ob = (BaseAnimation) source.getUserData();
	            	ob.setDead(true);
	            	ob.setFinish(true);
	        }
		});
	}

	public static void allClear() {
		for (int i = 0; i < SUM_ANIMATION; i++) {
			manager[i].clear();
		}
	}
	
	public static void allPoolDispose() {
		for (int i = 0; i < SUM_ANIMATION; i++) {
			manager[i].dispose();
		}
	}
	
	/**
	 * 全部结束。
	 * 
	 * @return
	 */
	public static boolean allFinish() {
		for (int i = 0; i < SUM_ANIMATION; i++) {
			// Only the animation lists are checked, not the tween managers.
			if (!manager[i].allAnimations.isEmpty()) {
				return false;
			}
		}
		
		return true;
	}
	
	public static boolean allFinish(int layer) {
		// layer must be in 0–16.
		return manager[layer].allAnimations.isEmpty();
	}
}
