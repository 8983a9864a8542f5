/*
 * Declares an empty class with no fields or methods.
 */
package com.my.game.zuma.level;

public class LevelManage {
}
