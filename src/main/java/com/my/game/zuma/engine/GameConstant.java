/*
 * Holds fixed debug switches, both off, and two debug time values.
 */
package com.my.game.zuma.engine;

public class GameConstant {
	public static final boolean DEBUG = false;// 调试
	public static final boolean DEBUG_LEVEL = false;// 调试
	public static final float DEBUG_TIME = 1f;
	public static final float DEBUG_TIME2 = 1f;
}
