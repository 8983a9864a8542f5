/*
 * Moves a chain of coloured balls along a rail and resolves shots fired into it. Each frame,
 * update spawns balls at the rear of the chain and settles bounced or gap-closing balls. When the
 * rear is not being pulled, it runs a per-state driver: title stars, roll-in, normal or slow
 * pushing, reverse, run-out and success scoring. Shots reach checkCollisionBalls, which either
 * inserts the ball or removes balls through blastRemoveBalls; removed balls go back to the shared
 * static pools. The constructor draws from those pools, so resetBallPool must have run before an
 * engine is built.
 */
package com.my.game.zuma.engine;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.my.game.zuma.ball.Ball;
import com.my.game.zuma.ball.BallAccessor;
import com.my.game.zuma.ball.BallEnterRailFinish;
import com.my.game.zuma.ball.PoolBall;
import com.my.game.zuma.frog.Frog;
import com.my.game.zuma.prop.PropListen;
import com.my.game.zuma.prop.PropYield;
import com.my.game.zuma.sound.GameSound;
import com.my.game.zuma.trigger.BallTrigger;
import com.my.ui.core.tool.AnimationFinish;
import com.my.ui.core.tool.AnimationManager;
import com.my.ui.core.tool.BaseAnimation;
import com.my.ui.core.tool.SimpleAnimation;
import com.my.ui.core.tool.Tool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

/**
 * Also receives PropYield callbacks, most of which mark a random chain ball with a prop type.
 */
public class RollEngine implements PropListen
{
	/**
	 * Length of the pre-rolled colour sequence that randomBall walks through and wraps around.
	 */
	static public final int POOL_SIZE = 100;
	/**
	 * Star sprites in the title trail: the first seven are cut from the sheet and the last seven
	 * mirror them in reverse.
	 */
	public static final int STAR_NUM = 14;
	/**
	 * Seconds over which the normal step interval eases back after a bounce; normalDriver adds
	 * switchTime / 0.2 to the interval, so with 0.1 s left it adds 0.5 s.
	 */
	public static final float SWITCH_NORMAL_TIME = 0.2f;
	/**
	 * Seconds between reward ticks in produceSuccessScoreAnimation.
	 */
	private static final float scoreStep = 0.09090909f;
	/**
	 * One pool per colour id 0..5, indexed by Ball.getId(), and shared by every engine; filled by
	 * resetBallPool.
	 */
	private static PoolBall[] ballsPool = new PoolBall[6];
	private static final Random randomBall = new Random();

	private EngineListen listen;
	/**
	 * The chain in ascending rail position. Index 0 is the rearmost ball and pushes the rest, and
	 * getLast is the ball furthest along, used for the over check.
	 */
	private LinkedList<Ball> balls = new LinkedList<Ball>();
	/**
	 * Balls bouncing back after a combo; each frame they move by their own bounce speed and drag
	 * neighbours with them.
	 */
	private LinkedList<Ball> bufferingBallsList = new LinkedList<Ball>();
	/**
	 * Pairs of balls on either side of a gap whose tail is pulled back until it touches; enable is
	 * cleared when done and the entry is removed afterwards.
	 */
	private LinkedList<IntervalBalls> powerBallList = new LinkedList<IntervalBalls>();

	/**
	 * Reused x, y, degrees buffer holding the start point of an inserted ball's tween.
	 */
	private float shootedBallAduest[] = new float[3];
	private Sprite[] stars = new Sprite[STAR_NUM];
	/**
	 * Rail position each star was last placed at, read by render to pick its layer.
	 */
	private int[] starPos = new int[STAR_NUM];
	private int[] ballPool = new int[POOL_SIZE];
	private int ballPoolIndex = 0;

	/**
	 * Scratch vectors reused by crossRail on every call.
	 */
	private Vector2 pointbegin = new Vector2();
	private Vector2 pointend = new Vector2();
	private Vector2 shootedbegin = new Vector2();
	private Vector2 shootedend = new Vector2();

	private Rail rail;
	private Frog frog;
	private GameSound gameSound;
	private BallTrigger trigger;
	private PropYield yieldProp;
	private EngineBridge bridge;
	/**
	 * Seconds collected toward the next normal step; update sets it to -0.2 while the rear is
	 * being pulled, delaying the next step.
	 */
	private float engineUpdateTime = 0;
	private float switchTime = 0;
	private EngineParam param;
	private Random random = new Random();
	/**
	 * Star trail timing: starStep is the spacing between stars in rail positions, and starSumStep
	 * is the leading star's position.
	 */
	private float starTime = 0;
	private int starStep = 30;
	private int starSumStep = 0;
	private float scoreTime = 0;
	/**
	 * Position of the last ball, copied every gameplay frame; in SuccessState it is advanced 72
	 * per tick as the reward cursor.
	 */
	private int lastPos = 0;

	public RollEngine(Rail rail, Frog frog, GameSound gameSound, BallTrigger trigger, EngineBridge bridge, EngineParam param, Sprite star)
	{
		this.rail = rail;
		this.frog = frog;
		this.gameSound = gameSound;
		this.trigger = trigger;
		yieldProp = new PropYield();
		yieldProp.setListen(this);
		this.bridge = bridge;
		this.param = new EngineParam(param);
		for (int i = 0; i < STAR_NUM; i++)
		{
			// Frame i is cut at x = i * 25. Entries 7..13 are replaced by the next loop.
			stars[i] = new Sprite(star, i * 25, 0, 25, 25);
			stars[i].setSize(25, 25);
		}

		// i = 7 copies frame 6 and i = 13 copies frame 0, so the trail runs the frames forward and
		// then backward.
		for (int i = 7; i < STAR_NUM; i++)
		{
			stars[i] = new Sprite(stars[STAR_NUM - i - 1]);
			stars[i].setSize(25, 25);
		}

		// Runs the insertion tweens; it is killed on over, dispose and restart.
		manager = new TweenManager();
		Tween.registerAccessor(Ball.class, new BallAccessor());

		initBalls();
	}

	/**
	 * Fills all 100 entries with ids in [0, CURRENT_LEV_BALLS_NUMBER) and rewinds, so the spawn
	 * order repeats every 100 balls.
	 */
	public void resetBallRandomPool()
	{
		for (int i = 0; i < POOL_SIZE; i++)
		{
			ballPool[i] = randomBall.nextInt(Ball.CURRENT_LEV_BALLS_NUMBER);
		}
		ballPoolIndex = 0;
	}

	public int randomBall()
	{
		if (ballPoolIndex >= POOL_SIZE)
		{
			ballPoolIndex = 0;
		}
		return ballPool[ballPoolIndex++];
	}

	/**
	 * Replaces each of the six colour pools with a new one preloaded with 20 balls of that id,
	 * clearing any old pool first.
	 */
	public static void resetBallPool()
	{
		for (int i = 0; i < ballsPool.length; i++)
		{
			if (ballsPool[i] != null)
			{
				ballsPool[i].clear();
			}
			ballsPool[i] = new PoolBall(i);
			for (int j = 0; j < 20; j++)
			{
				ballsPool[i].free(new Ball(i, 0));
			}
		}
	}

	/**
	 * id must be 0..5, or the array access throws.
	 */
	public static Ball getBallFromPool(int id)
	{
		return ballsPool[id].obtain();
	}

	public void stateListen(EngineListen l)
	{
		listen = l;
	}

	public void setBlastTrigger(BallTrigger t)
	{
		trigger = t;
	}

	/**
	 * Places initBall balls at negative positions one spacing apart. With 3 balls and spacing L
	 * they sit at -3L, -2L and -L, before the rail start, so InitState rolls them in. outBall
	 * starts at the same count.
	 */
	private void initBalls()
	{
		resetBallRandomPool();
		for (int i = 0; i < param.getInitBall(); i++)
		{
			Ball ball = ballsPool[randomBall()].obtain();
			ball.setPos(Ball.ballBetweenLen * i - param.getInitBall() * Ball.ballBetweenLen);
			balls.add(ball);
		}
		param.setOutBall(param.getInitBall());
	}

	/**
	 * Returns true when the shot's segment (x,y)-(sx,sy) crosses a rail chord sampled every
	 * ballBetweenLen between the two positions. It returns false at once if the shot's own
	 * position is inside the range or a sample runs past the rail data.
	 */
	private boolean crossRail(int beginpos, int endpos, Ball shootedBall)
	{
		if (shootedBall.getPOS() >= beginpos && shootedBall.getPOS() <= endpos)
		{
			return false;
		}
		ArrayList<float[]> railArrayList = rail.getRailData();
		int raildLen = railArrayList.size();
		for (int i = beginpos; i < endpos - Ball.ballBetweenLen; i += Ball.ballBetweenLen)
		{
			if (i < 0 || i >= raildLen || i + Ball.ballBetweenLen >= raildLen)
			{
				return false;
			}
			pointbegin.x = railArrayList.get(i)[0];
			pointbegin.y = railArrayList.get(i)[1];
			pointend.x = railArrayList.get(i + Ball.ballBetweenLen)[0];
			pointend.y = railArrayList.get(i + Ball.ballBetweenLen)[1];
			shootedbegin.x = shootedBall.getX();
			shootedbegin.y = shootedBall.getY();
			shootedend.x = shootedBall.getSx();
			shootedend.y = shootedBall.getSy();
			if (Tool.cross(pointbegin, pointend, shootedbegin, shootedend))
			{
				shootedBall.setThroughGap();
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks each adjacent pair with an obvious gap and stops at the first gap the shot crossed,
	 * marking it with setGap; callers use only that mark.
	 */
	private boolean isGapRail(Ball shootedBall)
	{
		boolean first = false;
		Ball prevBall = null;
		for (int i = 0; i < balls.size(); i++)
		{
			Ball b = balls.get(i);
			if (!first)
			{
				prevBall = b;
				first = true;
			}
			else
			{
				if (b.haveObviousGap(prevBall))
				{
					if (crossRail(prevBall.getPOS(), b.getPOS(), shootedBall))
					{
						shootedBall.setGap();
						return true;
					}
				}
				prevBall = b;
			}
		}
		return false;
	}

	/**
	 * The order matters. Prop effects and yieldProp see the balls while they are still in the
	 * chain; then they are removed, bombs are announced, and the trigger gets a finish callback
	 * that queues gap pairs at depth+1 and refreshes the frog. Finally the balls are pooled and
	 * the caller's list is emptied. An empty list starts no trigger.
	 */
	private void blastRemoveBalls(LinkedList<Ball> removeBalls, boolean magic, int depth)
	{
		int i;
		updateEngineState(removeBalls);
		yieldProp.blast(removeBalls);
		for (i = 0; i < removeBalls.size(); i++)
		{
			Ball b = removeBalls.get(i);
			balls.remove(b);
		}

		for (i = 0; i < removeBalls.size(); i++)
		{
			Ball b = removeBalls.get(i);
			if (b.isBomb())
			{
				gameSound.playBomb();
				bridge.bombRemove(b);
			}
		}

		if (!removeBalls.isEmpty())
		{
			trigger.blastTrigger(removeBalls, depth, magic, new AnimationFinish()
			{

				@Override
				public void haveFinish(int depth)
				{
					addNewBackPowerBall(null, null, depth);
					updateFrog();
				}
			});
		}

		for (i = 0; i < removeBalls.size(); i++)
		{
			Ball b = removeBalls.get(i);
			ballsPool[b.getId()].free(b);
		}
		removeBalls.clear();
	}

	/**
	 * Adds every shown chain ball of the same id, adjacent or not.
	 */
	private void clearAllSameBall(Ball shootedBall, LinkedList<Ball> removeBalls)
	{
		for (int i = 0; i < balls.size(); i++)
		{
			Ball ball = balls.get(i);
			if (ball.getId() == shootedBall.getId() && ball.isShow())
			{
				removeBalls.add(ball);
			}
		}
	}

	/**
	 * Returns the shot when the chain consumed it, else null. Clear and light shots remove every
	 * ball of the hit colour, and arrow shots remove only the hit ball. Stone and hide shots
	 * remove all balls within their radius and return null, so a coin check still follows. A plain
	 * shot is inserted next to the first ball it hits.
	 */
	private Ball checkCollisionBalls(Ball ball)
	{
		if (ball == null)
		{
			return ball;
		}

		if (ball.isClear() || ball.isLightBall())
		{
			LinkedList<Ball> removeBalls = new LinkedList<Ball>();
			for (int i = 0; i < balls.size(); i++)
			{
				Ball b = balls.get(i);
				if (ball.checkCollision(b))
				{
					clearAllSameBall(b, removeBalls);
					if (!removeBalls.isEmpty())
					{
						gameSound.playClear();
						blastRemoveBalls(removeBalls, true, 0);
					}
					nextBallBegin();
					return ball;
				}
			}

			return null;
		}

		if (ball.isArrowBall())
		{
			LinkedList<Ball> removeBalls = new LinkedList<Ball>();
			for (int i = 0; i < balls.size(); i++)
			{
				Ball b = balls.get(i);
				if (ball.checkCollision(b))
				{
					removeBalls.add(b);
					blastRemoveBalls(removeBalls, true, 0);
					nextBallBegin();
					gameSound.playArrow();
					return ball;
				}
			}

			return null;
		}

		if (ball.isStone() || ball.isHideBall())
		{
			LinkedList<Ball> removeBalls = new LinkedList<Ball>();
			for (int i = 0; i < balls.size(); i++)
			{
				Ball b = balls.get(i);
				if (ball.checkCollisionRadius(b))
				{
					removeBalls.add(b);
				}
			}
			if (!removeBalls.isEmpty())
			{
				gameSound.playBomb();
			}
			blastRemoveBalls(removeBalls, true, 0);
			return null;
		}

		for (int i = 0; i < balls.size(); i++)
		{
			Ball b = balls.get(i);
			if (ball.checkCollision(b))
			{
				// For a hit ball at position P the candidate slots are P - L behind it and P + L
				// ahead of it. The nearer slot (by squared distance) decides whether the shot goes
				// after the hit ball (index i + 1) or takes its place (index i).
				int pre = b.getPOS() - Ball.ballBetweenLen;
				int nex = b.getPOS() + Ball.ballBetweenLen;
				// Sentinels keep a side that lies off the rail from winning; if both sides are
				// off, the distances tie and the else branch inserts at the hit ball's own
				// position.
				float pdis = 999999;
				float ndis = 999999;
				if (pre >= 0)
				{
					pdis = ball.distanceDouble(rail.getPosition(pre));
				}

				if (nex < rail.getRailData().size())
				{
					ndis = ball.distanceDouble(rail.getPosition(nex));
				}

				// a hit on a lower rail layer is ignored and the search goes on
				if (ndis < pdis)
				{
					if (isTopLayer(nex) == true)
					{
						return addBallToList(i + 1, ball, nex, b, false, rail.getPosition(nex));
					}
				}
				else
				{
					if (isTopLayer(b.getPOS()) == true)
					{
						return addBallToList(i, ball, b.getPOS(), b, true, rail.getPosition(b.getPOS()));
					}
				}
			}
		}
		return null;
	}

	/**
	 * A position inside any inclusive [start, end] range of the layer data is not on the top
	 * layer; with no ranges every position is on top.
	 */
	public boolean isTopLayer(int intoPos)
	{
		ArrayList<int[]> layerData = rail.getLayerData();

		for (int i = 0; i < layerData.size(); i++)
		{
			if (intoPos >= layerData.get(i)[0] && intoPos <= layerData.get(i)[1])
			{
				return false;
			}
		}

		return true;
	}

	protected void updateFrog()
	{
		frog.refushBall();
	}

	/**
	 * Keeps a ball's x and y in step with its rail position; every position change here is
	 * followed by this call.
	 */
	private void updateBallPosition(Ball ball)
	{
		float[] temp = rail.getPosition(ball.getPOS());
		ball.setXYNotLock(temp);
	}

	/**
	 * Moves powerBall ahead by maxStep, then sets each follower exactly L past the one before it.
	 * A follower closer than L moves forward by the difference. A farther one moves back by the
	 * excess, if that excess is within the last step. With L = 20 and a step of 3, a follower 19
	 * ahead ends up at d = 16 and moves 4. Returns the follower where spacing already holds or is
	 * out of reach, else null: chain end, a locked ball, or powerBall not in the list.
	 */
	private Ball pushBalls(Ball powerBall, int maxStep, LinkedList<Ball> ballList)
	{
		Ball currentBall;
		if (powerBall == null)
		{
			currentBall = null;
		}
		else
		{
			boolean firstBall = true;
			Ball prevBall = powerBall;
			int powerIndex = ballList.indexOf(powerBall);
			int perfectDistance = Ball.ballBetweenLen;
			if (powerIndex >= 0)
			{
				for (int i = powerIndex; i < ballList.size(); i++)
				{
					currentBall = ballList.get(i);
					if (currentBall.positionIsLock())
					{
						return null;
					}
					if (firstBall)
					{
						currentBall.addPOS(maxStep);
						prevBall = currentBall;
						updateBallPosition(currentBall);
						firstBall = false;
					}
					else
					{
						int d = currentBall.getPOS() - prevBall.getPOS();
						if (d == perfectDistance)
						{
							return currentBall;
						}
						else if (d < perfectDistance)
						{
							maxStep = perfectDistance - d;
							currentBall.addPOS(maxStep);
							updateBallPosition(currentBall);

							prevBall = currentBall;
						}
						else if (d > perfectDistance)
						{
							if (Math.abs(perfectDistance - d) > Math.abs(maxStep))
							{
								return currentBall;
							}
							else
							{
								maxStep = perfectDistance - d;
								currentBall.addPOS(maxStep);
								updateBallPosition(currentBall);

								prevBall = currentBall;
							}
						}
					}
				}
				return null;
			}
			else
			{
				currentBall = null;
			}
		}
		return currentBall;
	}

	/**
	 * Operates in two passes around powerBall, using the magnitude of haveBack. Forward, each
	 * follower moves back by its getPosGap to the ball before it, and the walk stops at a locked
	 * ball or d <= 0. It also stops once a positive move leaves sd at 2 or more, since && binds
	 * tighter than ||. Backward toward index 0, each ball moves by the negative gap reported
	 * against the one after it. The pass stops with null at a locked ball or a gap of 0 or more.
	 */
	private Ball pullBalls(Ball powerBall, int haveBack, LinkedList<Ball> ballList)
	{
		Ball currentBall;
		if (powerBall == null || haveBack == 0)
		{
			currentBall = null;
		}
		else
		{
			if (haveBack < 0)
			{
				haveBack = haveBack * -1;
			}
			int powerIndex = ballList.indexOf(powerBall);
			if (powerIndex >= 0)
			{
				int haveMove = haveBack;
				Ball prevBall = null;
				for (int i = powerIndex; i < ballList.size(); i++)
				{
					Ball followingBall = ballList.get(i);
					if (followingBall.positionIsLock())
					{
						break;
					}
					if (prevBall == null)
					{
						prevBall = followingBall;
						updateBallPosition(followingBall);
					}
					else
					{
						int d = followingBall.getPosGap(prevBall);
						int sd = d - haveMove;
						if (haveMove > 0 && sd >= 2 || d <= 0)
						{
							break;
						}
						else
						{
							d = d * -1;
							followingBall.addPOS(d);
							haveMove = d * -1;
							updateBallPosition(followingBall);

							prevBall = followingBall;
						}
					}
				}

				prevBall = null;
				for (int i = powerIndex; i >= 0; i--)
				{
					currentBall = ballList.get(i);
					if (currentBall.positionIsLock())
					{
						return null;
					}
					if (prevBall == null)
					{
						prevBall = currentBall;
						updateBallPosition(currentBall);
					}
					else
					{
						int d = prevBall.getPosGap(currentBall);
						if (d >= 0)
						{
							return null;
						}
						else
						{
							currentBall.addPOS(d);
							updateBallPosition(currentBall);
							prevBall = currentBall;
							if (i == 0)
							{
								// Returning index 0 tells bufferAndComboDriver that the rear of
								// the chain itself was pulled.
								return currentBall;
							}
						}
					}
				}
				return null;
			}
			else
			{
				currentBall = null;
			}
		}
		return currentBall;
	}

	/**
	 * Returns the forward end of the touching run that starts at first.
	 */
	private Ball getContinuationLast(Ball first)
	{
		int index = balls.indexOf(first);
		for (int i = index + 1; i < balls.size(); i++)
		{
			Ball ball = balls.get(i);
			if (!ball.distanceSuitable(first))
			{
				break;
			}
			else
			{
				first = ball;
			}
		}
		return first;
	}

	/**
	 * Returns the rear end of the touching run that ends at first.
	 */
	private Ball getContinuationFirst(Ball first)
	{
		int index = balls.indexOf(first);
		for (int i = index - 1; i >= 0; i--)
		{
			Ball ball = balls.get(i);
			if (!ball.distanceSuitable(first))
			{
				break;
			}
			else
			{
				first = ball;
			}
		}

		return first;
	}

	/**
	 * Spawns nothing before the game begins. Once param is finished it stops spawning and reports
	 * success when the chain empties. Otherwise it adds one ball at the rear and counts it with
	 * outBallAdd. The ball is placed one spacing behind the rear ball when that ball is at 0..L.
	 * It is placed at the rail point of its own position when the rear ball is past L. Nothing is
	 * added while the rear ball is still negative.
	 */
	private void produceBalls()
	{
		if (bridge.gameBegining() == false)
		{
			return;
		}
		if (param.isFinish() == true)
		{
			if (balls.isEmpty())
			{
				bridge.changeToState(EngineState.SuccessState);
			}
			return;
		}
		if (balls.isEmpty() == false)
		{
			Ball firstBall = balls.getFirst();
			if (firstBall.getPOS() > Ball.ballBetweenLen)
			{
				balls.addFirst(ballsPool[randomBall()].obtain());
				updateBallPosition(balls.getFirst());
				param.outBallAdd();
			}
			else if (firstBall.getPOS() >= 0)
			{
				Ball ball = ballsPool[randomBall()].obtain();
				ball.setPos(firstBall.getPOS() - Ball.ballBetweenLen);
				balls.addFirst(ball);
				updateBallPosition(balls.getFirst());
				param.outBallAdd();
			}
		}
		else
		{
			balls.addFirst(ballsPool[randomBall()].obtain());
			updateBallPosition(balls.getFirst());
			param.outBallAdd();
		}
	}

	public void switchToNormal()
	{
		this.switchTime = SWITCH_NORMAL_TIME;
	}

	/**
	 * Steps only when the collected time exceeds the rail's interval, read at the front end of the
	 * run that starts at index 0. That run is then pushed by the rail speed. After a bounce the
	 * interval is stretched: with switchTime at 0.15 the interval grows by 0.75 s. The game is
	 * over once the last ball passes overPos.
	 */
	private void normalDriver(float delta, int speedIndex)
	{
		if (balls.isEmpty())
		{
			return;
		}
		engineUpdateTime += delta;
		Ball powerBall = balls.get(0);
		SpeedMode sm = rail.getRailSpeed(getContinuationLast(powerBall).getPOS(), speedIndex);
		float curUpdateTime = sm.getTime();
		int curSpeed = sm.getSpeed();

		if (switchTime > 0)
		{
			switchTime -= delta;
			curUpdateTime += (switchTime / SWITCH_NORMAL_TIME);
		}

		if (engineUpdateTime > curUpdateTime)
		{
			engineUpdateTime = 0;
			pushBalls(powerBall, curSpeed, balls);

			if (balls.getLast().getPOS() > rail.getOverPos())
			{
				bridge.changeToState(EngineState.OverState);
				frog.over();
				manager.killAll();
			}
		}
	}

	/**
	 * Reads balls.get(0), so the chain must not be empty. On each tick it moves balls in index
	 * order by the rear ball's speed, stopping at the first locked ball.
	 */
	private void backDriver(float delta)
	{
		Ball powerBall = balls.get(0);
		powerBall.updateSpeedAndTime(rail.getRailSpeed(0, Rail.BACK_SPEED));
		boolean shouldMove = powerBall.shouldUpdate(delta);
		if (shouldMove)
		{
			for (int i = 0; i < balls.size(); i++)
			{
				Ball ball = balls.get(i);
				if (ball.positionIsLock())
				{
					return;
				}
				ball.addPOS(powerBall.getSpeed());
				updateBallPosition(ball);
			}
		}
		else
		{
			return;
		}
	}

	/**
	 * Moves every ball 18 positions per tick, timed by the rail's INIT_SPEED entry; used for the
	 * roll-in and the run-out after game over.
	 */
	private boolean forwardDriver(float delta, LinkedList<Ball> ballList)
	{
		boolean shouldMove = false;
		if (!ballList.isEmpty())
		{
			Ball powerBall = ballList.get(0);
			powerBall.updateSpeedAndTime(rail.getRailSpeed(0, Rail.INIT_SPEED));
			shouldMove = powerBall.shouldUpdate(delta);
			if (shouldMove)
			{
				for (int i = 0; i < ballList.size(); i++)
				{
					Ball ball = ballList.get(i);
					ball.addPOS(18);
					updateBallPosition(ball);
				}
			}
		}
		return shouldMove;
	}

	/**
	 * Each tick the leading star advances 30 and star i sits 30 * i behind it: with the lead at
	 * 300 the stars span 300 down to -90. Returns true once the lead is more than 200 past the
	 * rail end.
	 */
	private boolean forwardStarDriver(float delta)
	{
		starTime += delta;
		if (starTime > 0.018181818f)
		{
			starTime = 0;
			starSumStep += starStep;
			for (int i = 0; i < STAR_NUM; i++)
			{
				float[] pos = rail.getPosition(starSumStep - starStep * i);
				Tool.center(stars[i], pos[0], pos[1]);
				starPos[i] = starSumStep - starStep * i;
			}

			if (starSumStep - 200 > rail.getLastPos())
			{
				return true;
			}
		}
		return false;
	}

	public boolean successAnimationFinish()
	{
		return lastPos > rail.getLastPos();
	}

	/**
	 * Every scoreStep seconds the cursor moves 72 and awards 100 at that rail point. From 1000 on
	 * a rail ending at 1200, it scores at 1072 and 1144, then at 1216 it switches to
	 * GamePassState.
	 */
	private void produceSuccessScoreAnimation(float delta)
	{
		scoreTime += delta;
		if (scoreTime > scoreStep)
		{
			scoreTime = 0;
			lastPos += 72;
			if (lastPos > rail.getLastPos())
			{
				bridge.changeToState(EngineState.GamePassState);
			}
			else
			{
				float[] point = rail.getPosition(lastPos);
				trigger.rewardScore(100, point[0], point[1]);
				gameSound.playBlast();
			}
		}
	}

	/**
	 * FastState and GamePassState have no case and fall to the normal-speed driver. InitState
	 * hands over to NormalState once the rear ball reaches position 0. GameOverState calls listen
	 * every frame, so stateListen must have been called.
	 */
	private void engineDriver(float delta)
	{
		switch (bridge.getEngineState())
		{
		case TitleState:
			boolean over = forwardStarDriver(delta);
			if (over)
			{
				bridge.changeToState(EngineState.InitState);
			}
			break;
		case InitState:
			boolean shouldMove = forwardDriver(delta, balls);
			if (shouldMove)
			{
				if (balls.getFirst().getPOS() >= 0)
				{
					bridge.changeToState(EngineState.NormalState);
				}
			}
			break;
		case NormalState:
			normalDriver(delta, Rail.NORMAL_SPEED);
			break;
		case SlowState:
			normalDriver(delta, Rail.SLOW_SPEED);
			break;
		case PauseState:
			break;
		case BackState:
			backDriver(delta);
			break;
		case OverState:
			shouldMove = forwardDriver(delta, balls);
			if (shouldMove)
			{
				if (balls.getFirst().getPOS() > rail.getLastPos())
				{
					bridge.changeToState(EngineState.GameOverState);
				}
			}
			break;
		case SuccessState:
			produceSuccessScoreAnimation(delta);
			break;
		case GameOverState:
			listen.gameover();
			break;
		default:
			normalDriver(delta, Rail.NORMAL_SPEED);
			break;
		}
	}

	/**
	 * Returns true when the rear ball is bouncing or was pulled this frame. Bouncing balls move
	 * first, without a neighbour check. When one finishes it is dropped, switchToNormal starts
	 * easing, and the loop breaks so the rest wait a frame. Then gap pairs close by up to 12 per
	 * tick; a closed pair tries a blast at its depth. A pair more than 54 apart also starts a
	 * bounce at the rear of the touching run, unless that ball was blasted away.
	 */
	public boolean bufferAndComboDriver(float delta)
	{
		boolean flag = false;
		for (int i = 0; i < bufferingBallsList.size(); i++)
		{
			Ball buffering = bufferingBallsList.get(i);
			if (balls.size() > 0 && buffering.equals(balls.getFirst()))
			{
				flag = true;
			}
		}

		for (int i = 0; i < bufferingBallsList.size(); i++)
		{
			Ball buffering = bufferingBallsList.get(i);
			int step = buffering.getBounceSpeed();
			boolean shouldMove = buffering.shouldBackUpdate(delta, step);
			if (shouldMove)
			{
				int dis = forceBackBall(buffering, step, balls);
				Ball ball = pullBalls(buffering, dis, balls);
				if (ball != null && balls.size() > 0 && ball.equals(balls.getFirst()))
				{
					flag = true;
				}
			}
			if (buffering.getBackFinish())
			{
				bufferingBallsList.remove(buffering);
				switchToNormal();
				break;
			}
		}

		for (int i = 0; i < powerBallList.size(); i++)
		{
			IntervalBalls interBall = powerBallList.get(i);
			boolean shouldMove = interBall.tailBall.shouldBackUpdate(delta, -12);
			if (shouldMove)
			{
				int dis = backBall(interBall.tailBall, -12, balls);
				pullBalls(interBall.tailBall, dis, balls);
				if (interBall.isFinish())
				{
					interBall.enable = false;
					Ball backBall = getContinuationFirst(interBall.tailBall);
					if (blastBall(interBall.tailBall, interBall.depth, false))
					{
						gameSound.playCombo();
						if (balls.indexOf(backBall) == -1)
						{
							backBall = null;
						}
					}
					else
					{
						gameSound.playCollision();
					}
					if (backBall != null && interBall.isBuffering())
					{
						bufferingBallsList.add(backBall);
						backBall.setBackTime();
					}
				}
			}
		}

		// Disabled pairs are removed only here, after the index-based loop has finished.
		if (!powerBallList.isEmpty())
		{
			Iterator<IntervalBalls> sListIterator = powerBallList.iterator();
			while (sListIterator.hasNext())
			{
				IntervalBalls e = sListIterator.next();
				if (e.enable == false)
				{
					sListIterator.remove();
				}
			}
		}

		return flag;
	}

	/**
	 * Moves tailBall back by backSteep but never past its predecessor, and returns the move
	 * actually made. With a step of -12 and a gap of 5 it moves -5 and returns -5. It returns 0
	 * when tailBall is not in ballList or already touches. The ball at index 0 moves the full step.
	 */
	private int backBall(Ball tailBall, int backSteep, LinkedList<Ball> ballList)
	{
		int powerIndex = ballList.indexOf(tailBall);
		if (powerIndex < 0)
		{
			backSteep = 0;
		}
		else if (powerIndex == 0)
		{
			tailBall.addPOS(backSteep);
		}
		else
		{
			Ball prevBall = ballList.get(powerIndex - 1);
			int dis = tailBall.getPosGap(prevBall);
			if (dis <= 0)
			{
				backSteep = 0;
			}
			else if (dis >= Math.abs(backSteep))
			{
				tailBall.addPOS(backSteep);
			}
			else
			{
				dis = dis * -1;
				tailBall.addPOS(dis);
				backSteep = dis * -1;
			}
		}

		return backSteep;
	}

	/**
	 * Moves the ball by the whole step without looking at neighbours and returns the step for
	 * pullBalls to follow.
	 */
	private int forceBackBall(Ball tailBall, int backSteep, LinkedList<Ball> ballList)
	{
		tailBall.addPOS(backSteep);
		return backSteep;
	}

	/**
	 * Removes, as a magic blast of depth 0, every ball the frog reports colliding with; no
	 * collisions means no effect.
	 */
	public void checkFire()
	{
		LinkedList<Ball> removeBalls = new LinkedList<Ball>();
		for (int i = 0; i < balls.size(); i++)
		{
			Ball b = balls.get(i);
			if (frog.ComputeCollision(b))
			{
				removeBalls.add(b);
			}
		}
		blastRemoveBalls(removeBalls, true, 0);
	}

	/**
	 * Returns true when the chain consumed the shot or the shot hit a coin. At most one coin is
	 * collected per call, and it flies to the frog for 100 gold. Stone and hide shots reach the
	 * coin check because checkCollisionBalls returns null for them.
	 */
	public boolean frogAdvanceAndcollisionJudge(float delta)
	{
		Ball shootedBall = frog.getShootedBall();
		if (shootedBall != null)
		{
			Ball ball = checkCollisionBalls(shootedBall);
			if (ball != null)
			{
				return true;
			}
		}

		LinkedList<BaseAnimation> animations = AnimationManager.insts(AnimationManager.COIN_ANIMATIONS).getAnimations();
		boolean haveHit = false;
		for (BaseAnimation aa : animations)
		{
			SimpleAnimation simpleAnimation = (SimpleAnimation) aa;
			if (shootedBall != null && !simpleAnimation.isHit())
			{
				if (shootedBall.checkCollision(simpleAnimation.getRectangle()))
				{
					AnimationManager.insts(AnimationManager.COIN_ANIMATIONS).MoveTo(simpleAnimation, frog.getX(), frog.getY(), 2f);
					trigger.addGold(100, frog.getX(), frog.getY());
					simpleAnimation.setHit(true);
					gameSound.playCoin();
					haveHit = true;
					break;
				}
			}
		}

		return haveHit;
	}

	/**
	 * In play: tweens, props, spawning and bounces run first. engineDriver runs only when the
	 * chain is non-empty and its rear is not being pulled, and lastPos is captured for the success
	 * animation. Outside play, engineDriver runs alone.
	 */
	public void update(float delta)
	{
		if (bridge.gameIng())
		{
			manager.update(delta);
			yieldProp.update(delta);
			produceBalls();
			boolean flag = bufferAndComboDriver(delta);
			if (flag)
			{
				engineUpdateTime = -SWITCH_NORMAL_TIME;
			}
			if (balls.isEmpty() == false && flag == false)
			{
				engineDriver(delta);
				lastPos = balls.getLast().getPOS();
			}
		}
		else
		{
			engineDriver(delta);
		}
	}

	/**
	 * Back, pause and slow props switch the engine state, so among several in one blast the last
	 * one wins. Arrow, light, aim and light-bomb props change the frog's next ball instead.
	 */
	private void updateEngineState(LinkedList<Ball> removeBalls)
	{
		for (int i = 0; i < removeBalls.size(); i++)
		{
			Ball ball = removeBalls.get(i);
			if (ball.getPropType() == Ball.PROP_TYPE.BackProp)
			{
				bridge.changeToState(EngineState.BackState);
				trigger.engineStateChange(EngineState.BackState, ball);
				gameSound.playBack();
			}
			else if (ball.getPropType() == Ball.PROP_TYPE.PauseProp)
			{
				bridge.changeToState(EngineState.PauseState);
				trigger.engineStateChange(EngineState.PauseState, ball);
				gameSound.playPause();
			}
			else if (ball.getPropType() == Ball.PROP_TYPE.SlowProp)
			{
				bridge.changeToState(EngineState.SlowState);
				trigger.engineStateChange(EngineState.SlowState, ball);
				gameSound.playSlow();
			}
			else if (ball.getPropType() == Ball.PROP_TYPE.ArrowProp)
			{

				frog.changeToArrow();
			}
			else if (ball.getPropType() == Ball.PROP_TYPE.ClearAllColorProp)
			{
				frog.changeToLightingBall();
			}
			else if(ball.getPropType() == Ball.PROP_TYPE.AimProp)
			{
				frog.changeToAim();
			}
			else if(ball.getPropType() == Ball.PROP_TYPE.LightBombProp)
			{
				frog.changeToBomb();
			}
			
		}

	}

	/**
	 * The removal list includes the shot, so size > 2 means at least three matching balls. A miss
	 * calls notBlastTrigger and, if checkBack is set, queues gap pairs at depth 1.
	 */
	public boolean blastBall(Ball shootedBall, int depth, boolean checkBack)
	{
		boolean blasted = false;
		LinkedList<Ball> removeBalls = clearSameBall(shootedBall);

		if (removeBalls.size() > 2)
		{
			blasted = true;
			gameSound.playBlast();
			blastRemoveBalls(removeBalls, false, depth);
		}
		else
		{
			trigger.notBlastTrigger(depth);
			if (checkBack)
			{
				addNewBackPowerBall(null, null, 0);
			}
		}
		return blasted;
	}

	/**
	 * The list always starts with newBall. Two scans collect matching balls: first toward higher
	 * indices, then toward lower, each stopping at a colour change, an obvious gap or a hidden
	 * ball. A universal ball leaves checkColor at -1 and hands its colour to the next ball, so for
	 * R R U G G with U shot, both the Gs and the Rs are collected.
	 */
	private LinkedList<Ball> clearSameBall(Ball newBall)
	{
		LinkedList<Ball> removeBalls = new LinkedList<Ball>();
		boolean findNewBall = false;
		removeBalls.add(newBall);
		Ball prevBall = null;
		int checkColor = -1;
		if (newBall.isUniversal() == false)
		{
			checkColor = newBall.getId();
		}

		for (int i = 0; i < balls.size(); i++)
		{
			Ball ball = balls.get(i);
			if (ball.equals(newBall))
			{
				findNewBall = true;
			}
			else
			{
				if (findNewBall)
				{
					if (prevBall.isUniversal())
					{
						checkColor = ball.getId();
					}
					boolean canremove;
					if (ball.getId() == checkColor || ball.isUniversal())
					{
						canremove = true;
					}
					else
					{
						canremove = false;
					}

					if (canremove && ball.notHaveObviousGap(prevBall) && ball.isShow())
					{
						removeBalls.add(ball);
					}
					else
					{
						break;
					}
				}
			}
			prevBall = ball;
		}

		if (newBall.isUniversal() == false)
		{
			checkColor = newBall.getId();
		}
		else
		{
			checkColor = -1;
		}
		findNewBall = false;

		for (int i = balls.size() - 1; i >= 0; i--)
		{
			Ball ball = balls.get(i);
			if (ball == newBall)
			{
				findNewBall = true;
			}
			else
			{
				if (findNewBall)
				{
					if (prevBall.isUniversal())
					{
						checkColor = ball.getId();
					}
					boolean canremove = false;
					if (ball.getId() == checkColor || ball.isUniversal())
					{
						canremove = true;
					}
					else
					{
						canremove = false;
					}
					if (canremove)
					{
						if (ball.notHaveObviousGap(prevBall) && ball.isShow())
						{
							removeBalls.add(ball);
						}
						else
						{
							return removeBalls;
						}
					}
					else
					{
						return removeBalls;
					}
				}
			}
			prevBall = ball;
		}
		return removeBalls;
	}

	/**
	 * The shot is inserted at index with its position nudged (-4 while reversing, +1 in normal
	 * state). Its final rail point and angle are recorded and its position is locked. It is then
	 * snapped to a point 36 from the slot, on the side it came from, and tweened to the recorded
	 * point over about 0.167 s. BallEnterRailFinish receives this engine as user data.
	 */
	private Ball addBallToList(int index, Ball shootedBall, int pos, Ball hitBall, boolean back, float[] slotPoint)
	{
		isGapRail(shootedBall);
		shootedBall.setEngine(this);
		double ddx = shootedBall.getX() - slotPoint[0];
		double ddy = shootedBall.getY() - slotPoint[1];
		double radians = Math.atan2(ddy, ddx);
		int intoPos = pos;
		if (bridge.getEngineState() == EngineState.BackState)
		{
			intoPos -= 4;
		}
		else if (bridge.getEngineState() == EngineState.NormalState)
		{
			intoPos += 1;
		}

		shootedBall.setPos(intoPos);
		balls.add(index, shootedBall);
		frog.clearShoot();
		updateBallPosition(shootedBall);
		float targetX = shootedBall.getX();
		float targetY = shootedBall.getY();
		float targetDegrees = shootedBall.getDegress();
		shootedBall.lockPosition();

		double d = hitBall.getDegress();
		double adjustDegrss = targetDegrees;
		if (!back)
		{
			adjustDegrss = adjustDegrss + 45;
		}
		else
		{
			adjustDegrss = adjustDegrss + 45;
		}

		Tween.to(shootedBall, BallAccessor.POSITION_XYR, 0.16666667f).target(targetX, targetY, targetDegrees).ease(Linear.INOUT).setCallback(new BallEnterRailFinish()).setUserData(this).start(manager);
		gameSound.playCollision();
		shootedBallAduest[0] = (float) (slotPoint[0] + 36 * Math.cos(radians));
		shootedBallAduest[1] = (float) (slotPoint[1] + 36 * Math.sin(radians));
		shootedBallAduest[2] = (float) adjustDegrss;
		shootedBall.setXY(shootedBallAduest);
		return shootedBall;
	}

	/**
	 * An entry that shares the head or the tail is re-pointed and re-enabled, with its depth kept,
	 * instead of being added a second time.
	 */
	private void addBallToBackPowerBallList(Ball headBall, Ball tailBall, int depth)
	{
		for (int i = 0; i < powerBallList.size(); i++)
		{
			IntervalBalls entry = powerBallList.get(i);
			if (entry.tailBall == tailBall || entry.headBall == headBall)
			{
				entry.tailBall = tailBall;
				entry.headBall = headBall;
				entry.enable = true;
				return;
			}
		}

		powerBallList.add(new IntervalBalls(headBall, tailBall, depth));
	}

	/**
	 * Depth grows by one per call. With no pair given, it queues every adjacent pair across an
	 * obvious gap whose colours match or where either ball is universal. A given pair is queued
	 * only when both ids match.
	 */
	public void addNewBackPowerBall(Ball headBall, Ball tailBall, int depth)
	{
		depth = depth + 1;
		if (headBall == null || tailBall == null)
		{
			Ball prevBall = null;
			for (int j = 0; j < balls.size(); j++)
			{
				Ball ball = balls.get(j);
				if (prevBall == null)
				{
					prevBall = ball;
				}
				else
				{
					if (ball.haveObviousGap(prevBall))
					{
						if (ball.getId() == prevBall.getId() || ball.isUniversal() || prevBall.isUniversal())
						{
							addBallToBackPowerBallList(prevBall, ball, depth);
						}
					}
					prevBall = ball;
				}
			}
		}
		else
		{
			if (headBall.getId() == tailBall.getId())
			{
				if (tailBall == null)
				{
					return;
				}
				else
				{
					addBallToBackPowerBallList(headBall, tailBall, depth);
				}
			}
			else
			{
				return;
			}
		}
	}

	/**
	 * FastState and GamePassState have no case of their own in engineDriver.
	 */
	public enum EngineState
	{
		TitleState,
		InitState,
		NormalState,
		SlowState,
		FastState,
		PauseState,
		BackState,
		OverState,
		SuccessState,
		GameOverState,
		GamePassState
	}

	/**
	 * A gap pair being closed. isFinish is true when the tail touches its predecessor, is at index
	 * 0 or has left the chain; a gap of more than 54 positions asks for a bounce afterwards.
	 */
	private class IntervalBalls
	{
		Ball headBall;
		Ball tailBall;
		int depth = 0;
		boolean enable = true;
		private boolean needBuffering = false;

		public IntervalBalls(Ball h, Ball t, int d)
		{
			headBall = h;
			tailBall = t;
			this.depth = d;
			if (Math.abs(headBall.getPOS() - tailBall.getPOS()) > 54)
			{
				needBuffering = true;
			}
		}

		public boolean isBuffering()
		{
			return needBuffering;
		}

		public boolean isFinish()
		{
			boolean finished = true;
			int tailIndex = balls.indexOf(tailBall);
			if (tailIndex > 0)
			{
				int tailPrevBallIndex = tailIndex - 1;
				Ball prevBall = balls.get(tailPrevBallIndex);
				if (!prevBall.distanceSuitable(tailBall))
				{
					finished = false;
				}
			}

			return finished;
		}
	}

	// compares a squared distance with the squared ball spacing (36 * 36)
	private boolean twoBallClose(float dis)
	{
		return dis + 0.01001 < Ball.BALL_DIS_DOUBLE;
	}

	/**
	 * True when a squared distance is greater than the squared ball spacing, with the same 0.01001
	 * margin.
	 */
	private boolean twoBallFar(float dis)
	{
		return dis - 0.01001 > Ball.BALL_DIS_DOUBLE;
	}

	/**
	 * Runs nothing when the next ball does not touch target. While the two overlap, it moves the
	 * next ball forward one position at a time, up to three steps, then pushes the balls beyond by
	 * that count to keep their spacing.
	 */
	public void nextBallUpdatePos(Ball target)
	{
		int index = balls.indexOf(target);
		index++;
		if (index >= 0 && index < balls.size())
		{
			Ball nextBall = balls.get(index);
			float distance = target.distanceDouble(nextBall);
			if (!nextBall.distanceSuitable(target))
			{
				return;
			}
			int shourldPushPos = 0;
			boolean farCheck = false;
			while (twoBallClose(distance))
			{
				nextBall.onlyAddPos(1);
				updateBallPosition(nextBall);
				distance = target.distanceDouble(nextBall);
				if (!nextBall.distanceSuitable(target))
				{
					break;
				}
				else
				{
					if ((++shourldPushPos) > 2)
					{
						break;
					}
				}
			}

			while (farCheck && twoBallFar(distance))
			{
				nextBall.onlyAddPos(-1);
				shourldPushPos--;
				updateBallPosition(nextBall);
				distance = target.distanceDouble(nextBall);
				if (!nextBall.distanceSuitable(target))
				{
					break;
				}
			}

			if (shourldPushPos != 0)
			{
				pushBalls(nextBall, shourldPushPos, balls);
			}
		}
	}

	public void nextBallBegin()
	{
		frog.nextShoot();
	}

	public void dispose()
	{
		manager.killAll();
		clearAllBall();
	}

	/**
	 * Each ball goes back to the pool of its own id before the list is cleared.
	 */
	public void clearAllBall()
	{
		for (int i = 0; i < balls.size(); i++)
		{
			Ball b = balls.get(i);
			ballsPool[b.getId()].free(b);
		}
		balls.clear();
	}

	/**
	 * Called once per layer and colour id. Layer 1 draws what lies inside the rail area and layer
	 * 2 the rest, so the caller can draw rail overlays in between. In TitleState only the stars
	 * are drawn, whatever the id.
	 */
	public void render(SpriteBatch batch, int layer, int id, float delta)
	{
		if (bridge.getEngineState() == EngineState.TitleState)
		{
			int index = 0;
			for (int i = 0; i < stars.length; i++)
			{
				if (layer == 1)
				{
					if (rail.posInArea(starPos[index]))
					{
						stars[i].draw(batch);
					}

				}
				else if (layer == 2)
				{
					if (!rail.posInArea(starPos[index]))
					{
						stars[i].draw(batch);
					}
				}

				index++;
			}
			return;
		}

		for (int i = 0; i < balls.size(); i++)
		{
			Ball b = balls.get(i);
			if (b.dontShow(rail.getLastPos()))
			{
				continue;
			}
			if (b.getId() == id)
			{
				if (layer == 1)
				{
					if (rail.posInArea(b.getPOS()))
					{
						b.render(batch, delta);
					}
				}
				else if (layer == 2)
				{
					if (!rail.posInArea(b.getPOS()))
					{
						b.render(batch, delta);
					}
				}
			}
		}
	}

	public void debugRender()
	{

	}

	public boolean isSuccess()
	{
		return param.isFinish() && getBallsNumber() == 0;
	}

	public int getBallsNumber()
	{
		return balls.size();
	}

	/**
	 * Returns the live list, so changes to it change the chain.
	 */
	public LinkedList<Ball> getAllBall()
	{
		return balls;
	}

	private TweenManager manager;

	public void trimPosistion(Ball targeBall)
	{
		updateBallPosition(targeBall);
	}

	/**
	 * Returns 0 for an out-of-range index, which is also a valid colour id.
	 */
	public int getBallsCopyId(int index)
	{
		if (index >= 0 && index < getBallsNumber())
		{
			return balls.get(index).getId();
		}
		return 0;
	}

	public boolean haveColorBall(int id)
	{
		for (int i = 0; i < balls.size(); i++)
		{
			Ball b = balls.get(i);
			if (b.getId() == id)
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Marks a random chain ball with the prop and shows it through the trigger only when
	 * SetPropType accepts it; an empty chain gets nothing. The other prop callbacks below follow
	 * the same pattern.
	 */
	@Override
	public void slowHappen(int exist, int lifetime)
	{
		int size = balls.size();
		if (size > 0)
		{
			Ball ball = balls.get(random.nextInt(size));
			boolean flag = ball.SetPropType(Ball.PROP_TYPE.SlowProp, false, lifetime);
			if (flag)
			{
				trigger.propTrigger(ball);
			}
		}
	}

	@Override
	public void pauseHappen(int exist, int lifetime)
	{
		int size = balls.size();
		if (size > 0)
		{
			Ball ball = balls.get(random.nextInt(size));
			boolean flag = ball.SetPropType(Ball.PROP_TYPE.PauseProp, false, lifetime);
			if (flag)
			{
				trigger.propTrigger(ball);
			}
		}
	}

	@Override
	public void backHappen(int exist, int lifetime)
	{
		int size = balls.size();
		if (size > 0)
		{
			Ball ball = balls.get(random.nextInt(size));
			boolean flag = ball.SetPropType(Ball.PROP_TYPE.BackProp, false, lifetime);
			if (flag)
			{
				trigger.propTrigger(ball);
			}
		}
	}

	@Override
	public void lightBallHappen(int exist, int lifetime)
	{
		int size = balls.size();
		if (size > 0)
		{
			Ball ball = balls.get(random.nextInt(size));
			boolean flag = ball.SetPropType(Ball.PROP_TYPE.ClearAllColorProp, false, lifetime);
			if (flag)
			{
				trigger.propTrigger(ball);
			}
		}
	}

	/**
	 * Changes only the frog's next ball; no chain ball is marked.
	 */
	@Override
	public void universalHappen(int exist, int lifetime)
	{
		frog.changeToUniversal();
	}

	@Override
	public void aimHappen(int exist, int lifetime)
	{
		int size = balls.size();
		if (size > 0)
		{
			Ball ball = balls.get(random.nextInt(size));
			boolean flag = ball.SetPropType(Ball.PROP_TYPE.AimProp, false, lifetime);
			if (flag)
			{
				trigger.propTrigger(ball);
			}
		}
	}

	@Override
	public void arrowHappen(int exist, int lifetime)
	{
		int size = balls.size();
		if (size > 0)
		{
			Ball ball = balls.get(random.nextInt(size));
			boolean flag = ball.SetPropType(Ball.PROP_TYPE.ArrowProp, false, lifetime);
			if (flag)
			{
				trigger.propTrigger(ball);
			}
		}
	}

	@Override
	public void lightbombHappen(int exist, int lifetime)
	{
		int size = balls.size();
		if (size > 0)
		{
			Ball ball = balls.get(random.nextInt(size));
			boolean flag = ball.SetPropType(Ball.PROP_TYPE.LightBombProp, false, lifetime);
			if (flag)
			{
				trigger.propTrigger(ball);
			}
		}
	}

	/**
	 * True once the rear ball, and so the whole chain, is past the rail end.
	 */
	public boolean isOver()
	{
		return !balls.isEmpty() ? balls.getFirst().getPOS() > rail.getLastPos() : false;
	}

	public EngineParam getEngineParam()
	{
		return param;
	}

	/**
	 * Tweens are killed before the balls are pooled. outBall is reset to 0 and then initBalls sets
	 * it to the initial count, and the star trail starts again from 0.
	 */
	public void restart()
	{
		manager.killAll();
		powerBallList.clear();
		bufferingBallsList.clear();
		engineUpdateTime = 0;
		switchTime = 0;
		starTime = 0;
		clearAllBall();
		param.setOutBall(0);
		initBalls();
		frog.nextShoot();
		starSumStep = 0;
	}

	@Override
	public void coinHappen(int exis, int life)
	{
		trigger.coinHappen();
	}

	@Override
	public void bombHappen(int exis, int lifetime)
	{
		int size = balls.size();
		if (size > 0)
		{
			Ball ball = balls.get(random.nextInt(size));
			boolean flag = ball.SetPropType(Ball.PROP_TYPE.BombProp, false, lifetime);
			if (flag)
			{
				trigger.propTrigger(ball);
			}
		}
	}

	/**
	 * Removes from the chain every ball within b's radius, with none of the prop, sound or trigger
	 * steps that blastRemoveBalls runs.
	 */
	public void bombClear(Ball b)
	{
		LinkedList<Ball> removeBalls = new LinkedList<Ball>();
		for (int i = 0; i < balls.size(); i++)
		{
			if (balls.get(i).checkCollisionRadius(b))
			{
				removeBalls.add(balls.get(i));
			}
		}
		for (int i = 0; i < removeBalls.size(); i++)
		{
			balls.remove(removeBalls.get(i));
		}

	}

}
