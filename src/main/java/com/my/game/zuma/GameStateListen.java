/*
 * A marker interface for game-state listeners that declares no methods.
 */
package com.my.game.zuma;

public interface GameStateListen {
}
