/*
 * Pools Ball objects for one id; when the pool is empty it creates a Ball(id, 0).
 */
package com.my.game.zuma.ball;

import com.badlogic.gdx.utils.Pool;

public class PoolBall extends Pool<Ball> {

	private int id = 0;
	public PoolBall(int ballId) {
		id = ballId;
	}

	@Override
	protected Ball newObject() {
		return new Ball(id, 0);
	}

}
