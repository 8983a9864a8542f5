/*
 * Declares the game-event callbacks a trigger handles (blasts, non-blasts, reward scores, coins,
 * gold, props and engine state changes), leaving how each event is shown or scored to the
 * implementation.
 */
package com.my.game.zuma.trigger;

import com.my.game.zuma.ball.Ball;
import com.my.game.zuma.engine.RollEngine;
import com.my.ui.core.tool.AnimationFinish;

import java.util.LinkedList;

public interface BallTrigger {

    void blastTrigger(LinkedList<Ball> blastList, int depth, boolean magic, AnimationFinish bf);

    void notBlastTrigger(int depth);

    void rewardScore(int score, float x, float y);

    void coinHappen();

    void addGold(int number, float x, float y);

    void propTrigger(Ball ball);

    void engineStateChange(RollEngine.EngineState state, Ball ball);

}
