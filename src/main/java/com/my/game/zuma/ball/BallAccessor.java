/*
 * Bridges the tween engine and Ball: getValues copies a ball's coordinates into the tween's buffer
 * and returns how many values the tween type uses, and setValues writes interpolated values back
 * through Ball's setters.
 */
package com.my.game.zuma.ball;

import aurelienribon.tweenengine.TweenAccessor;

import com.my.game.zuma.engine.RollEngine;

public class BallAccessor implements TweenAccessor<Ball>
{
	public static final int POSITION_X = 1;
	public static final int POSITION_Y = 2;
	public static final int POSITION_XY = 3;
	public static final int POSITION_XYR = 4;
	public static final int POSITION_D = 44;
	public static final int POSITION_XY_ALL = 33;

	@Override
	public int getValues(Ball target, int tweenType, float[] returnValues)
	{
		int ret = 1;
		switch (tweenType) 
		{
		case POSITION_X:
			returnValues[0] = target.getX();
			break;
		case POSITION_Y:
			returnValues[0] = target.getY();
			break;
		case POSITION_XY_ALL:
		case POSITION_XY:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			// A fixed 90 is reported instead of the ball's heading, so an XY tween starts its
			// third value at 90.
			returnValues[2] = 90;
			ret = 3;
			break;
		case POSITION_XYR:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			returnValues[2] = target.getDegress();
			ret = 3;
			break;
		case POSITION_D:
			returnValues[1] = target.getDegress();
			ret = 2;
			break;
		default:
			ret = -1;
			assert false;
			break;
		}
		return ret;
	}

	@Override
	public void setValues(Ball target, int tweenType, float[] newValues)
	{
		RollEngine engine;
		switch (tweenType)
		{
		case POSITION_X:
			target.setX(newValues[0]);
			break;
		case POSITION_Y:
			target.setY(newValues[0]);
			break;
		case POSITION_XY:
			target.setXY(newValues);
			break;
		case POSITION_D:
			// No values are applied; the ball's engine, which must be set for this type,
			// repositions the following ball.
			engine = target.getEngine();
			engine.nextBallUpdatePos(target);
			break;
		case POSITION_XYR:
			target.setXY(newValues);
			engine = target.getEngine();
			// Only this type checks for a missing engine, so a ball without one just moves.
			if(engine != null)
				engine.nextBallUpdatePos(target);
			break;
		case POSITION_XY_ALL:
			target.setXYAll(newValues);
			break;
		default:
			assert false;
			break;
		}
	}

}
