/*
 * Declares callbacks for game-flow events such as game over and pause.
 */
package com.my.game.zuma.engine;

public interface EngineListen {
	public void gameover();

	public void restart();

	public void contine();

	public void levelNext();
	
	public void levelSelect();

	public void pause();

}
