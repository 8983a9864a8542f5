/*
 * Adapts a Frog to the tween engine. The engine reads start values through getValues, interpolates
 * them, and writes each step back through setValues, with the tween type choosing which frog
 * properties are driven. Only the offset and fly types change the frog. Any other type reaches the
 * default branch, which asserts and, with assertions off, returns -1 or does nothing.
 */
package com.my.game.zuma.frog;

import aurelienribon.tweenengine.TweenAccessor;

public class FrogAccessor implements TweenAccessor<Frog>{
	public static final int POSITION_XY = 3;
	public static final int POSITION_XYR = 4;
	public static final int POSITION_DIS = 5;
	public static final int POSITION_FLY = 6;
	public static final int POSITION_X = 1;
	public static final int POSITION_Y = 2;
	
	/**
	 * 获取相关属性
	 * @param frog 目标对象
	 * @param toType tween类型
	 * @param returnValues 返回的属性值
	 * @return 返回长度（失败返回-1，）
	 */
	public int getValues(Frog frog, int toType, float[] returnValues) {
		  switch (toType) {
		  case POSITION_XY:
		    return 2;
		  case POSITION_XYR:
		    return 3;
		  case POSITION_DIS:
			  returnValues[0] = frog.getFrogOffset();
			  return 1;
		  case POSITION_FLY:
			  returnValues[0] = frog.getX();
			  returnValues[1] = frog.getY();
			  return 2;
		  default: assert false; return -1;
		  }
		}
	/**
	 * 设置相关属性
	 * @param frog
	 * @param toType
	 * @param newValues
	 */
	public void setValues(Frog frog, int toType, float[] newValues) {
		  switch (toType) {
		  case POSITION_XY:
		  case POSITION_XYR:
			  break;
		  case POSITION_DIS:
			  frog.setFrogOffset(newValues[0]);
			  break;
		  case POSITION_FLY:
			  frog.setXY(newValues[0], newValues[1]);
			  // After every fly step the frog ball aim is recomputed, passing false, so it matches
			  // the position just set.
			  frog.updateFrogBallAim(false);
			  break;
		  default: assert false; break;
		  }
		}
}
