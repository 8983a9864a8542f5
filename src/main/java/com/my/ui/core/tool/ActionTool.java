/*
 * Builds scene2d actions for UI feedback: endless bounce and pulse loops, a short delayed double
 * pulse, and a pool that hands out actor-removal actions. Each method returns a new action for the
 * caller to attach.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;
import com.badlogic.gdx.utils.Pool;

/**
 * 动画函数
 * 
 */
public class ActionTool {

	/**移除。**/
	static final Pool<RemoveActorAction> REMOVE_POOL = new Pool<RemoveActorAction>() {
		@Override
		protected RemoveActorAction newObject() {
			// The pool fills itself from Actions.removeActor whenever it has no free instance.
			return Actions.removeActor();
		}
	};

	/**添加跳动动画。*/
	public static Action getJump(Actor actor) {
		// The target coordinates are read from the actor now, so the bounce keeps returning to
		// this spot even if the actor moves later. Each cycle goes up 30 units in 0.2 s and falls
		// back in 1 s.
		return Actions.forever(Actions.sequence(
				Actions.moveTo(actor.getX(), actor.getY() + 30f, 0.2f), // 上移动作
				Actions.moveTo(actor.getX(), actor.getY(), 1f, Interpolation.bounceOut))); // 下移动作
	}
	
	public static Action getJump(Actor actor, float x,  float y) {
		return Actions.forever(Actions.sequence(
				Actions.moveTo(x, y  + 30f, 0.2f), // 上移动作
				Actions.moveTo(x, y, 1, Interpolation.bounceOut))); // 下移动作
	}
	
	/**
	 * One cycle grows to 1.3 over 0.7 s, then shrinks to 0.75 over 0.6 s, 1.3 s in total, and it
	 * never ends.
	 */
	public static Action getScale(Actor actor) {
		return Actions.forever(Actions.repeat(-1, Actions.sequence(
				Actions.scaleTo(1.3f, 1.3f,  0.7f), // 放大
				Actions.scaleTo(0.75f, 0.75f, 0.6f)))); // 缩小
	}

	
	/**
	 * A cycle lasts 0.8 + 1.2 + 0.11 = 2.11 s, swinging between 1.2 and 0.95.
	 */
	public static Action getHeart(Actor actor) {
		return Actions.forever(Actions.repeat(-1, Actions.sequence(
				Actions.scaleTo(1.2f, 1.2f,  0.8f), // 放大
				Actions.scaleTo(0.95f, 0.95f, 1.2f), // 缩小
				Actions.delay(0.11f)
			))); 
	}

	
	public static Action getHeartSmall(Actor actor) {
		return Actions.forever(Actions.repeat(-1, Actions.sequence(
				Actions.scaleTo(1.1f, 1.1f,  0.8f), // 放大
				Actions.scaleTo(0.95f, 0.95f, 1.2f), // 缩小
				Actions.delay(0.12f)
			))); 
	}
	
	
	public static Action getPrompt(float delay, Actor actor) {
		// The actor's existing actions are cleared first, so a running loop cannot keep driving
		// the scale against this one.
		actor.clearActions();
		// After the delay it pulses twice, 0.2 s each, and it ends at scale 0.95 rather than 1.
		return Actions.sequence(Actions.delay(delay),
				Actions.repeat(2, Actions.sequence(
				Actions.scaleTo(1.2f, 1.2f,  0.1f), // 放大
				Actions.scaleTo(0.95f, 0.95f, 0.1f))));
	
	}

}
