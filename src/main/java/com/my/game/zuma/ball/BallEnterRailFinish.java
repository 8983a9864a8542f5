/*
 * When a tween completes, takes its target ball and the RollEngine stored as the tween's user
 * data, passes the ball to blastBall, unlocks it, trims its position and starts the next ball.
 */
package com.my.game.zuma.ball;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.my.game.zuma.engine.RollEngine;

public class BallEnterRailFinish implements TweenCallback
{

	@Override
	public void onEvent(int type, BaseTween<?> source)
	{
		Tween tw; 
		Ball targeBall;
		RollEngine engine;
		switch (type)
		{
		case TweenCallback.COMPLETE:
			tw = (Tween) source;
			targeBall = (Ball) tw.getTarget();
			engine = (RollEngine) source.getUserData();
			engine.blastBall(targeBall, 0, true);
			targeBall.delockPosition();
			engine.trimPosistion(targeBall);
			engine.nextBallBegin();
			break;
		}
	}

}
