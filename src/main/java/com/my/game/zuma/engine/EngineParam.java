/*
 * Counts a round's balls: a total (default 30), an initial amount (default 20) and how many have
 * come out. The round is finished once the out count reaches the total.
 */
package com.my.game.zuma.engine;

public class EngineParam {
	private int ballSum = 30;
	private int initBall = 20;
	private int outSum = 0;

	public EngineParam() {

	}

	public EngineParam(EngineParam o) {
		ballSum = o.ballSum;
		initBall = o.initBall;
		outSum = o.outSum;
	}

	public int getInitBall() {
		return initBall;
	}

	public int getOutBall() {
		return outSum;
	}

	public int getSumBall() {
		return ballSum;
	}

	public boolean isFinish() {
		return outSum >= ballSum;
	}

	public void setInitBall(int b) {
		initBall = b;
		outSum = 0;
	}

	public void setOutBall(int b) {
		outSum = b;
	}

	public void outBallAdd() {
		outSum++;
	}

	public void setFinishBall(int b) {
		this.ballSum = b;
	}
}
