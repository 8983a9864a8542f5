/*
 * Keeps one game state shared by every registered RollEngine and times the temporary states.
 * changeToState sets the state and a countdown, and update must be called each frame to run that
 * countdown down. When the countdown ends, returnNormalState drops a timed state back to
 * NormalState. End states are accepted only when every registered engine passes the matching
 * check.
 */
package com.my.game.zuma.engine;

import com.my.game.zuma.ball.Ball;
import com.my.game.zuma.engine.RollEngine.EngineState;

import java.util.ArrayList;

public class EngineBridge {

	private static final float BACK_CONTINUE_TIME = 6f;
	private static final float FAST_CONTINUE_TIME = 5f;
	private static final float PAUSE_CONTINUE_TIME = 6f;
	private static final float SLOW_CONTINUE_TIME = 6f;

	private EngineState engineState = EngineState.TitleState;
	/**
	 * Countdown for the current timed state. update ignores values at or below zero, so -1 means
	 * no timer is running.
	 */
	private float execTime = -1;

	private ArrayList<RollEngine> engineList = new ArrayList<RollEngine>();

	public void registerEngine(RollEngine rollEngine) {
		engineList.add(rollEngine);
	}

	public void clearEngine() {
		engineList.clear();
		engineState = EngineState.TitleState;
	}

	public ArrayList<RollEngine> getEngineList() {
		return engineList;
	}

	/**
	 * Throws IndexOutOfBoundsException if no engine has been registered.
	 */
	public RollEngine getFirstEngine() {
		return engineList.get(0);
	}

	/**
	 * True for every state except Title, Over and Init, so unlike gameIng it also covers the end
	 * states.
	 */
	public boolean gameBegining() {
		return engineState != EngineState.TitleState
				&& engineState != EngineState.OverState
				&& engineState != EngineState.InitState;
	}

	public EngineState getEngineState() {
		return engineState;
	}

	public boolean gameOver() {
		return engineState == EngineState.OverState;
	}

	public boolean gameIng() {
		return engineState == EngineState.NormalState
				|| engineState == EngineState.BackState
				|| engineState == EngineState.SlowState
				|| engineState == EngineState.FastState
				|| engineState == EngineState.PauseState;
	}

	/**
	 * Example: changeToState(FastState) sets 5, so with a delta of 0.1 the state returns to normal
	 * on the 50th call.
	 */
	public void update(float delta) {
		if (execTime > 0) {
			execTime -= delta;
			if (execTime <= 0) {
				returnNormalState();
			}

		}
	}

	public void returnNormalState() {
		if (engineState == EngineState.BackState
				|| engineState == EngineState.FastState
				|| engineState == EngineState.SlowState
				|| engineState == EngineState.PauseState) {
			engineState = EngineState.NormalState;
		}
	}

	/**
	 * The timer is reset first, so each call ends any running countdown, even when an end state is
	 * then refused.
	 */
	public void changeToState(EngineState newState) {
		execTime = 0;
		if (newState == EngineState.SlowState) {
			execTime = SLOW_CONTINUE_TIME;
		} else if (newState == EngineState.FastState) {
			execTime = FAST_CONTINUE_TIME;
		} else if (newState == EngineState.PauseState) {
			execTime = PAUSE_CONTINUE_TIME;
		} else if (newState == EngineState.BackState) {
			execTime = BACK_CONTINUE_TIME;
		} else if (newState == EngineState.SuccessState) {
			// 0 - 1 leaves -1, so no countdown runs. Any engine that has not succeeded refuses the
			// change, and the current state is kept.
			execTime -= 1;
			for (RollEngine rollEngine : engineList) {
				if (!rollEngine.isSuccess()) {
					return;
				}
			}
		} else if (newState == EngineState.GameOverState) {
			// Accepted only when every engine has either succeeded or is over.
			execTime -= 1;
			for (RollEngine rollEngine : engineList) {
				if (rollEngine.isSuccess() || rollEngine.isOver()) {
					continue;
				} else {
					return;
				}
			}
		} else if (newState == EngineState.GamePassState) {
			// Accepted only when every engine's success animation has finished.
			execTime -= 1;
			for (RollEngine rollEngine : engineList) {
				if (rollEngine.successAnimationFinish()) {
					continue;
				} else {
					return;
				}
			}
		} else {
			execTime = -1;
		}
		engineState = newState;
	}

	public void bombRemove(Ball bomb) {
		// Hands the bomb to each engine's bombClear in registration order.
		for (int i = 0; i < engineList.size(); i++) {
			engineList.get(i).bombClear(bomb);
		}
	}

}
