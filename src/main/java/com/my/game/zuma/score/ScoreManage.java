/*
 * Lazily created singleton that owns the floating score labels and the TweenManager driving them.
 * initFont must run before addScoreAnimate or update, since it creates the manager and registers
 * ScoreAccessor; calling it again drops all labels and replaces the manager. update advances the
 * tweens, and render draws live labels and removes finished ones.
 */
package com.my.game.zuma.score;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Iterator;
import java.util.LinkedList;

public class ScoreManage {
	private TweenManager manager;
	private LinkedList<Score> scores;
	private BitmapFont font1;
	private static ScoreManage instance = null;
	
	private ScoreManage()	{
		scores = new LinkedList<Score>();
	}
	
	public static ScoreManage inst()	{
		if (instance == null) {
			instance = new ScoreManage();
		}
		return instance;
	}
	
	public void initFont(BitmapFont font)	{
		font1 = font;
		scores.clear();
		manager = new TweenManager();
		Tween.registerAccessor(Score.class, new ScoreAccessor());
	}
	
	public void addScoreAnimate(String str, float cx, float cy)	{
		scores.add(new Score(font1, str, cx, cy, manager));
	}
	
	public void update(float delta)	{
        manager.update(delta);
	}
	
	public void render(SpriteBatch batch)	{
		if (!scores.isEmpty()) {
			Iterator<Score> iterator = scores.iterator();
			while (iterator.hasNext()) {
				Score score = iterator.next();
				if (score.isFinish()) {
					score.dispose();
					iterator.remove();
				}else	{
					score.render(batch);
				}
				
			}
		}
	}
	
	/**
	 * True only once a render pass has removed every finished label.
	 */
	public boolean allFinish()	{
		return scores.isEmpty();
	}
}
