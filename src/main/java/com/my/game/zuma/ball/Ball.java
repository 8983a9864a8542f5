package com.my.game.zuma.ball;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Pool;
import com.my.game.zuma.engine.Rail;
import com.my.game.zuma.engine.RollEngine;
import com.my.game.zuma.engine.SpeedMode;
import com.my.game.zuma.sound.GameSound;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.Tool;

/**
 * A ball on the rail or in flight, reused through a Pool. setBallSprites and setBallResmanager
 * must run before any ball is built or given an animated prop.
 */
public class Ball implements Pool.Poolable
{
	public enum PROP_TYPE
	{
		/** no prop */
		NoProp,
		/** back time prop */
		BackProp,
		/** slow down prop */
		SlowProp,
		/** pause prop */
		PauseProp,
		/** clear all same color prop */
		ClearAllColorProp,
		UniversalProp,
		/** light bomb prop */
		LightBombProp,
		/** bomb prop */
		BombProp,
		StoneProp,
		ArrowProp,
		
		/** not drawn while rendering */
		HideBall,
		ArrowBall,
		LightBall,
		FireBallProp,
		AimProp,
	}
	
	public static final int BALLS_NUMBER = 6;
	/**
	 * Ids range over 0..BALLS_NUMBER-1. Id BALLS_NUMBER itself gets smaller sprites, a -90
	 * rotation offset and the default color.
	 */
	public static int CURRENT_LEV_BALLS_NUMBER = 4;
	
	public static GameSound mGameSound;
	
	/** frame update intervals in seconds */
	public static float BALL_NORMAL_FPS_UPDATE = 1.f/26;
	
	public static final float BALL_SLOW_FPS_UPDATE = 1.f/22;
	
	public static final float BALL_INIT_FPS_UPDATE = 1.f/55;
	
	public static float BALL_FAST_FPS_UPDATE = 1.f/45;

	/** speed of balls while rolling back */
	public static final int BACK_STEEP = -12;
	
	/** blast radius of a bomb */
	public static final int BOMB_RADIUS = 108;
	/**
	 * Squared so distance checks skip the square root: 108*108 = 11664.
	 */
	public static final int BOMB_RADIUS_DOUBLE = BOMB_RADIUS*BOMB_RADIUS;

	/** balls on rail radius */
	public static final int BALL_RADIUS = 18;
	/**
	 * 18*18 = 324.
	 */
	public static final int BALL_RADIUS_DOUBLE = BALL_RADIUS*BALL_RADIUS;
	
	/** balls gap between two ball in show */
	public static final int BALL_DIS = 36;
	/**
	 * 36*36 = 1296, the squared distance at which two balls of radius 18 touch.
	 */
	public static final int BALL_DIS_DOUBLE = BALL_DIS*BALL_DIS;
	/**
	 * Integer division, so any remainder of BALL_DIS/Rail.steps is dropped.
	 */
	public static final int ballBetweenLen = BALL_DIS/Rail.steps;
	
	/** step used when a ball enters the rail */
	public static final int BALL_ENTER_STEP = BALL_RADIUS;
	
	/**  balls animation picture number */
	public static final int FRAME_NUMBER = 120;
	/**
	 * 120 rolling frames followed by 9 prop overlay frames at indices 120..128.
	 */
	public static final int FRAME_PROP_NUMBER = Ball.FRAME_NUMBER+9;
	public static final int PROP_FRAME_BEGIN = Ball.FRAME_NUMBER;
	
	/** balls bonus props number */
	public static final int PROP_NUMBER = 8;
	
	public static final int LINE_STEP = 17;
	public static final int NORMAL_STEP = 1;
	
	/** balls color table */
	private static final Color[] BALLSCOLOR = {
		new Color(0.27450982f, 0.79607844f, 0.96862745f, 1),
		new Color(0.29411766f, 0.9764706f, 0.21960784f, 1),
		new Color(0.9411765f, 0, 0, 1),
		new Color(0.9098039f, 0.28235295f, 0.92941177f, 1),
		new Color(0.9529412f, 0.8901961f, 0.30980393f, 1),
		new Color(0.6862745f, 0.6862745f, 0.6862745f, 1),
		new Color(0.87058824f, 0.25490198f, 0.19215687f, 1)
	};
	
	/** set while the ball's position is locked */
	private boolean posLock = false;
	/** position at the moment of locking */
	private int lockPos = 0;

	/**
	 * Interval checked by shouldUpdate; setBackTime, updateSpeedAndTime and changePower replace
	 * it.
	 */
	public float updateTime = BALL_NORMAL_FPS_UPDATE;
	
	/** ball position */
	private float x = 0, y = 0;
	
	/** Position of the ball's head */
	private float headx = 0, heady = 0;
	
	private float ox = 0;
	private float oy = 0;
	
	private float sx = 0;
	private float sy = 0;
	
	/** rotation of the ball in degrees */
 	private float degress = 0;
	/** the ball's color */
	private int id = 0;
	
	/** the ball's position on the rail */
	private int POS = 0;
	/** elapsed time since the last update */
	private float time = 0;
	/** backward animation timer */
	private float timeBack = 0;
	
	/** the frame's number currently*/
	private int current_frame = 0;
	
	/** balls animation array */
	private Sprite[] ballSprite = new Sprite[FRAME_PROP_NUMBER];
	/** frames shared by all balls */
	private static Sprite[][] stballSprite;

	/** remaining backward steps */
	private float backSteps = 0;
	
	private boolean throughGap = false;

	/** speed of rolling */
	private int speed = NORMAL_STEP;
	private PROP_TYPE propType = PROP_TYPE.NoProp;
	private Animation propAnimation;

	/** animation timer for ball and balls props' special effects*/
	private float animationTime = 0;
	/** remaining life time of the prop */
	private float propLifeTime = 0;
	private RollEngine engine;
	private Ball()
	{
		
	}
	
	/**
	 * Create a ball instance
	 * @param id ball's color
	 * @param pos ball's position on the rail
	 */
	public Ball(int id, int pos)
	{
		// Reads stballSprite[id], so id must be a row of the shared table.
		initSprites(id, pos);
		this.id = id;
		this.POS = pos;
	}
	
	/**
	 * When ball be shooted from gun, it turn to real ball in rail
	 * @param sb the shot ball
	 * @param pos position on the rail
	 */
	public Ball(Ball sb, int pos)
	{
		// Takes only the color, position and rotation of the shot ball; prop and motion state
		// start fresh.
		initSprites(sb.id, pos);
		x = sb.getX();
		y = sb.getY();
		degress = sb.getDegress();
		this.POS = pos;
	}
	
	public static void setBallResmanager(SimpleAssetManager manager)
	{
		assetManager = manager;
	}
	
	private static SimpleAssetManager assetManager;
	
	public static void setBallSprites(Sprite [][] Stballsprite)
	{
		Ball.stballSprite = Stballsprite;
	}
	
	/**
	 * set a prop to be a state
	 * @param type
	 * @param change force to change prop
	 * @return whether set it sucess or not; if there is a valid prop and
	 * change is false, return false and current prop not change
	 */
	public boolean SetPropType(PROP_TYPE type, boolean change, float propTime)
	{
		if(!(change || propType == PROP_TYPE.NoProp))
			return false;
		boolean accepted = false;
		// Stored before the switch, so a type with no case (NoProp, FireBallProp) still replaces
		// the prop, but returns false with no sound or life time.
		propType = type;
		animationTime = 0;
		switch(propType)
		{
		case HideBall:
			accepted = true;
			break;
		case ArrowBall:
			propAnimation = assetManager.getAnimation("ArrowAnimation");
			accepted = true;
			break;
		case LightBall:
			propAnimation = assetManager.getAnimation("LightBallAnimation");
			accepted = true;
			break;
		case BackProp:
		case SlowProp:
		case PauseProp:
		case ClearAllColorProp:
		case LightBombProp:
		case BombProp:
		case StoneProp:
		case ArrowProp:
		case AimProp:
			accepted = true;
			break;
		case UniversalProp:
			// A one-frame animation built from the last prop slot, 120+8-1 = 127.
			propAnimation = new Animation
				(0.1f, ballSprite[PROP_FRAME_BEGIN+PROP_NUMBER-1]);
			accepted = true;
			break;
		default:
			break;
		}
		if(accepted)
		{
			// mGameSound must be set before any call that succeeds.
			mGameSound.playPorp();
			// A negative time never expires, because renderNormal counts down only while the value
			// is >= 0.
			propLifeTime = propTime;
			updateProp();
		}
		return accepted;
	}
	
	/**
	 * Clears prop and motion state so the ball can be reused from a pool.
	 */
	@Override
	public void reset()
	{
		// Color, sprites, coordinates, updateTime and lockPos are kept. propLifeTime -1 turns
		// expiry off.
		propType = PROP_TYPE.NoProp;
		
		/** the reset frame via the time, normal is 0 */
		time = 0;
		current_frame = 0;
		posLock = false;
		
		this.engine = null;
		this.time = 0;
		this.timeBack = 0;
		this.throughGap = false;
		this.speed = NORMAL_STEP;
		this.backSteps = 0;
		this.POS = 0;
		this.propLifeTime = -1;
	}
	
	public Color getColor()
	{
		// Any id outside 0..5, including BALLS_NUMBER, gets the first color.
		if(getId() >= 0 && getId() < Ball.BALLS_NUMBER)
			return BALLSCOLOR[getId()];
		else
			return BALLSCOLOR[0];
	}
	
	/**
	 * @return the propType
	 */
	public PROP_TYPE getPropType()
	{
		return propType;
	}

	public void setEngine(RollEngine rollEngine)
	{
		this.engine = rollEngine;
	}
	
	public void setDegress(float dg)
	{
		this.degress = dg;
	}
	
	private void initSprites(int id, int pos)
	{
		float ssize = 4f;
		this.id = id;
		for(int i = 0; i < FRAME_PROP_NUMBER; ++i)
		{
			// Each ball copies the shared frames, so its own position and rotation do not move
			// other balls.
			ballSprite[i] = new Sprite(stballSprite[id][i]);
			if(id == BALLS_NUMBER)
				ssize = 2f;
			// Normal balls get 40x40 sprites with origin (20,20). Id BALLS_NUMBER gets 38x38 with
			// origin (19,19), so both pivot on the center.
			ballSprite[i].setSize(ssize+BALL_DIS, ssize+BALL_DIS);
			ballSprite[i].setOrigin(BALL_RADIUS+ssize/2, BALL_RADIUS+ssize/2);
			ballSprite[i].setRotation(0);
		}
	}
	
	public Ball resetPos()
	{
		POS = 0;
		return this;
	}
	
	public void resetFrame()
	{
		
		this.current_frame = 0;
	}
	
	public void setXYNotLock(float xy[])
	{
		if(!positionIsLock())
			setXY(xy);
	}
	
	/**
	 * register balls position
	 * @param xy [0]:x
	 * 			 [1]:y
	 * 			 [2]:degrees
	 */
	public void setXY(float xy[])
	{
		this.x = xy[0];
		this.y = xy[1];
		this.degress = xy[2];
		// Only the current frame is placed; a frame reached later is placed by the next setXY.
		Tool.center(ballSprite[current_frame], x, y);
		if(this.getId() == BALLS_NUMBER)
			ballSprite[current_frame].setRotation(degress-90);
		else
			ballSprite[current_frame].setRotation(degress);
		
		//Set PROP Position
		updateProp();
		
	}
	
	/**
	 *Update prop position
	 */
	public void updateProp() 
	{
		// The frame offsets here must match those drawn in renderNormal.
		switch(propType)
		{
		case BackProp:
			Tool.center(ballSprite[PROP_FRAME_BEGIN+5], x, y);
			break;
		case SlowProp:
			Tool.center(ballSprite[PROP_FRAME_BEGIN+4], x, y);
			break;
		case PauseProp:
			Tool.center(ballSprite[PROP_FRAME_BEGIN+2], x, y);
			break;
		case ClearAllColorProp:
			Tool.center(ballSprite[PROP_FRAME_BEGIN+6], x, y);
			break;
		case LightBombProp:
			Tool.center(ballSprite[PROP_FRAME_BEGIN+3], x, y);
			break;
		case BombProp:
			Tool.center(ballSprite[PROP_FRAME_BEGIN+8], x, y);
			break;
		case ArrowProp:
			Tool.center(ballSprite[PROP_FRAME_BEGIN+0], x, y);
			break;
		case AimProp:
			Tool.center(ballSprite[PROP_FRAME_BEGIN+1], x, y);
			break;
	    default:
	    	break;
		}
		
	}
	
	public void setOrigXY(float[] xy) {
		ox = x = xy[0];
		oy = y = xy[1];
	}
	
	public void updateOrighXY()
	{
		ox = x;
		oy = y;
	}
	
	
	public float getOrigX() {
		return ox;
	}

	public float getOrigY() {
		return oy;
	}

	/** for shoot position */
	public void setXYAll(float xy[])
	{
		this.x = xy[0];
		this.y = xy[1];
		this.degress = xy[2];
		// Places all 120 rolling frames, turned a further 180 degrees. Prop overlays are placed by
		// updateProp.
		for(int i = 0; i < FRAME_NUMBER; ++i)
		{
			Tool.center(ballSprite[i], x, y);
			ballSprite[i].setRotation(degress+180);
			
		}
		
		//Set prop position
		updateProp();
		
	}
	public int getPOS()
	{
		return POS;
	}
	
	/**
	 * use for line drawing
	 * @return
	 */
	public int getLinePOS()
	{
		return POS*LINE_STEP;
	}
	
	public int getId()
	{
		return this.id;
	}
	
	public float getDegress()
	{
		return degress;
	}
	
	public boolean isDead()
	{
		// Fixed 800x480 bounds.
		return x > 800 || x < 0 || y < 0 || y > 480;
	}
	
	public boolean update(float delta)
	{
		boolean renew = false;
		this.time += delta;
		// At most one frame and one POS step per call, whatever delta is, because leftover time is
		// dropped.
		if(this.time  >= BALL_NORMAL_FPS_UPDATE)
		{
			current_frame += 1;
			this.POS += 1;
			current_frame = current_frame >= FRAME_NUMBER ? 0 : current_frame;
			time = 0;
			renew = true;
		}
		return renew;
	}
	
	/**
	 * Timing only; nothing moves.
	 */
	public boolean updateLine(float delta)
	{
		boolean renew = false;
		this.time += delta;
		if(this.time  >= BALL_FAST_FPS_UPDATE)
		{
			time = 0;
			renew = true;
		}
		return renew;
	}
	

	public void renderNormal(SpriteBatch batch, float delta)
	{
		//Update props time and clean prop
		if(propLifeTime >= 0)
		{
			propLifeTime-= delta;
			if(propLifeTime <= 0)
				propType = PROP_TYPE.NoProp;
		}
		switch(propType)
		{
		case BackProp:
			ballSprite[PROP_FRAME_BEGIN+5].draw(batch);
			break;
		case SlowProp:
			ballSprite[PROP_FRAME_BEGIN+4].draw(batch);
			break;
		case PauseProp:
			ballSprite[PROP_FRAME_BEGIN+2].draw(batch);
			break;
		case ClearAllColorProp:
			ballSprite[PROP_FRAME_BEGIN+6].draw(batch);
			break;
		case LightBombProp:
			ballSprite[PROP_FRAME_BEGIN+3].draw(batch);
			break;
		case BombProp:
			ballSprite[PROP_FRAME_BEGIN+8].draw(batch);
			break;
		case ArrowProp:
			ballSprite[PROP_FRAME_BEGIN+0].draw(batch);
			break;
		case AimProp:
			ballSprite[PROP_FRAME_BEGIN+1].draw(batch);
			break;
		//No Prop and other special ball
		default:
			// A prop ball draws its overlay in place of the rolling frame. A plain ball is drawn
			// only once POS > 0.
			if(POS > 0)
				ballSprite[current_frame].draw(batch);
			break;
		}
	}
	
	public void render(SpriteBatch batch, float delta)
	{
		Sprite sp;
		switch (propType)
		{
		case UniversalProp:
			animationTime += delta;
			// Animation frames must be Sprites for this cast to work.
			sp = (Sprite) propAnimation.getKeyFrame(animationTime , true);
			Tool.center(sp, x, y);
			sp.draw(batch);
			break;
		case ArrowBall:
			animationTime += delta;
			sp = (Sprite) propAnimation.getKeyFrame(animationTime , true);
			// The origin (8,0) placed at (x-8, y) puts the pivot exactly on the ball position, so
			// the arrow turns about it.
			sp.setOrigin(8, 0);
			sp.setPosition(x-8, y);
			sp.setRotation(degress);
			sp.draw(batch);
			break;
		case LightBall:
			animationTime += delta;
			sp = (Sprite) propAnimation.getKeyFrame(animationTime , true);
			Tool.center(sp, x, y);
			sp.draw(batch);
			break;
		case HideBall:
			break;
		default:
			renderNormal(batch, delta);
			break;
		}
	}
	
	public boolean checkCollisionRadius(Ball b)
	{
		boolean coll = false;
		float dx, dy, dis;
		// Balls with POS <= 0 are ignored. The hit holds within BOMB_RADIUS (108 px) while this
		// ball has POS >= 0.
		if(b.getPOS() > 0)
		{
			dx = x - b.x;
			dy = y - b.y;
			dis = dx*dx+dy*dy;
			if(Math.abs(dis) <= Ball.BOMB_RADIUS_DOUBLE)
				if( isShow() )
					coll = true;
		}
		return coll;
	}

	/**
	 * Computes the head position at the given distance ahead of the ball.
	 * @param rad
	 */
	private void calPosition(float rad) {
		// The head lies rad px along degress-90.
		headx = x+MathUtils.cosDeg(degress-90)*rad;
		heady = y+MathUtils.sinDeg(degress-90)*rad;		
	}
	
	public boolean checkCollision(Rectangle rect)
	{
		Circle sbound = new Circle();
		sbound.x = getX();
		sbound.y = getY();
		sbound.radius = Ball.BALL_RADIUS;
		return Intersector.overlaps(sbound, rect);
	}
	
	public boolean checkCollision(Ball b)
	{
		boolean coll = false;
		float dx, dy, dis;
		if(b.getPOS() > 0)
		{
			// An arrow hits when its head is within 18 px of a ball center. Other balls hit at 36
			// px, center to center.
			if(propType == PROP_TYPE.ArrowBall)
			{
				calPosition(10);
				dx = headx - b.x;
				dy = heady - b.y;
				dis = dx*dx + dy*dy;
				if(Math.abs(dis) <= Ball.BALL_RADIUS_DOUBLE)
					coll = true;
			}
			else
			{
				dx = x - b.x;
				dy = y - b.y;
				dis = dx*dx+dy*dy;
				if(Math.abs(dis) <= Ball.BALL_DIS_DOUBLE)
					coll = true;
			}
		}
		return coll;
	}
	
	public boolean isBomb()
	{
		return propType == PROP_TYPE.BombProp;
	}
	
	public boolean isClear()
	{
		return propType == PROP_TYPE.ClearAllColorProp;
	}
	
	public boolean isArrow()
	{
		return propType == PROP_TYPE.ArrowProp;
	}
	
	public boolean isSlow()
	{
		return propType == PROP_TYPE.SlowProp;
	}
	
	public boolean isArrowBall()
	{
		return propType == PROP_TYPE.ArrowBall;
	}
	
	public boolean isLightBall()
	{
		return propType == PROP_TYPE.LightBall;
	}
	public boolean isHideBall()
	{
		return propType == PROP_TYPE.HideBall;
	}
	
	public boolean isBack() 
	{
		return propType == PROP_TYPE.BackProp;
	}
	
	public boolean isPause() {
		return propType == PROP_TYPE.PauseProp;
	}
	
	public boolean isUniversal()
	{
		return propType == PROP_TYPE.UniversalProp;
	}
	
	public boolean isStone()
	{
		return propType == PROP_TYPE.StoneProp;
	}
	
	/**
	 * Squared; compare against the *_DOUBLE constants.
	 */
	public float distanceDouble(Ball b)
	{
		float dx, dy, dis;
		dx = x - b.x;
		dy = y - b.y;
		dis = dx*dx+dy*dy;
		return dis;
	}
	
	//Calculate the distance
	public static float distance(float x, float y, float px, float py)
	{
		float dx, dy, dis;
		dx = x - px;
		dy = y - py;
		dis = (float) Math.sqrt(dx*dx+dy*dy);
		return Math.abs(dis);
	}
	
	public boolean distanceSuitable(Ball b) 
	{
		// Measured in rail positions, not pixels.
		return Math.abs(POS - b.getPOS()) <= ballBetweenLen;
	}
	
	public float distanceDouble(float[] b)
	{
		float dx, dy, dis;
		dx = x - b[0];
		dy = y - b[1];
		dis = dx*dx+dy*dy;
		return dis;
	}
	
	/** only add pos value, the animation frame is not advanced */
	public void onlyAddPos(int dpos)
	{
		POS += dpos;
	}
	
	/**
	 * add(or sub) POS and move the animation frame along
	 * @param dpos
	 */
	public void addPOS(int dpos)
	{
		POS += dpos;
		// A backward move steps the frame back by |dpos|, and any underflow snaps to frame 119.
		// Example: frame 1 with dpos -3 goes to 119. Forward, dpos 1 or 2 advances by dpos and
		// anything larger by only one.
		if(dpos < 0)
		{
			current_frame += dpos;
			if(current_frame < 0)
				current_frame = FRAME_NUMBER - 1;
		}
		else if(dpos <= 2)
			current_frame += dpos;
		else
			current_frame++;
		current_frame %= Ball.FRAME_NUMBER;
	}


	public boolean isClose(Ball b) {
		return b != null && Math.abs(b.getPOS()-POS) <= ballBetweenLen;
	}
	
	/**
	 * whether the position gap to the given ball is at most
	 * ballBetweenLen+2
	 * @param b
	 * @return
	 */
	public boolean notHaveObviousGap(Ball b)
	{
		return b != null && Math.abs(b.getPOS()-POS) <= ballBetweenLen+2;
	}
	
	/**
	 * advances the timer and reports whether updateTime has elapsed
	 * @param delta
	 * @return
	 */
	public boolean shouldUpdate(float delta)
	{
		boolean renew = false;
		this.time += delta;
		if(this.time  >= updateTime)
		{
			time = 0;
			renew = true;
		}
		return renew;
	}
	
	/**
	 * backward logic utility, via step param, let ball go back with it
	 * @param delta
	 * @param step
	 * @return
	 */
	public boolean shouldBackUpdate(float delta, int step)
	{
		boolean renew = false;
		timeBack += delta;
		if(timeBack >= BALL_FAST_FPS_UPDATE)
		{
			backSteps += step;
			timeBack = 0;
			renew = true;
		}
		return renew;
	}
	
	/**
	 * return the ball Speed for backward, normal state is -1, with more
	 * remaining backward steps it turns to a bigger speed
	 * @return
	 */
	public int getBounceSpeed()
	{
		int bs = -1;
		// Thresholds 30, 15 and 5 give speeds -12, -8 and -4. Anything below 5 gives -1.
		if(backSteps >= BACK_STEEP*-2.5f)
			bs = BACK_STEEP;
		else if(backSteps >= BACK_STEEP*-1.25f)
			bs = -8;
		else if(backSteps >= 5)
			bs = -4;
		else if(backSteps >= 0);
		return bs;
	}
	
	public void advancePos()
	{
		this.POS += speed;
		current_frame++;
		current_frame %= Ball.FRAME_NUMBER;
	}
	
	public int getSpeed()
	{
		return speed;
	}
	
	public float getX()
	{
		return x;
	}
	
	public float getY()
	{
		return y;
	}
	
	public float getCenterX()
	{
		return x;
	}
	
	public float getCenterY()
	{
		return y;
	}
	/**
	 * set updateTime to fast mode and start rolling back
	 */
	public void setBackTime()
	{
		updateTime = BALL_FAST_FPS_UPDATE;
		speed = BACK_STEEP;
		// Starts at 108, so the speed stays -12 until backSteps drops below 30.
		backSteps = BOMB_RADIUS;
		timeBack = 0;
	}
	
	/**
	 * @return the update interval
	 */
	private float getUpdateTime()
	{
		return updateTime;
	}
	
	/**
	 * @return elapsed time since the last update
	 */
	private float getTime()
	{
		return time;
	}
	
	/**
	 * copies the motion state of another ball
	 * @param s
	 */
	public void changePower(Ball s)
	{
		// Lets a ball move in step with the one it copies.
		updateTime = s.getUpdateTime();
		speed = s.getSpeed();
		time = s.getTime();
		backSteps = s.backSteps;
		timeBack = s.timeBack;
	}

	public void setX(float v) 
	{
		x = v;
	}
	
	public void setY(float v)
	{
		y = v;
	}
	
	public void setPos(int p)
	{
		this.POS = p;
		// The frame is only wrapped into range, not changed.
		current_frame %= Ball.FRAME_NUMBER;
	}
	
	public void setSpeed(int s)
	{
		speed = s;
	}
	
	/** Judge backward animation whether over,
	 * via the backSteps value
	 * @return
	 */
	public boolean getBackFinish()
	{
		return backSteps <= 0;
	}
	
	public void updateSpeedAndTime(SpeedMode r)
	{
		this.speed = r.getSpeed();
		updateTime = r.getTime();
	}
	
	public void lockPosition()
	{
		posLock = true;
		// intoPosition compares against this value and ignores its argument.
		lockPos = POS;
	}
	
	public boolean positionIsLock()
	{
		return posLock;
	}
	
	public void delockPosition()
	{
		posLock = false;
	}
	
	/**
	 * @return the engine
	 */
	public RollEngine getEngine()
	{
		return engine;
	}

	public boolean haveObviousGap(Ball b)
	{
		return !notHaveObviousGap(b);
	}

	public void bakShootPoint() {
		sx = x;
		sy = y;
	}

	
	
	public float getSx() {
		return sx;
	}

	public float getSy() {
		return sy;
	}

	public void setThroughGap()
	{
		throughGap = true;
	}
	
	public boolean throughGap()
	{
		return throughGap;
	}
	public boolean dontShow(int smokePos) {
		// Hidden outside the range (0, smokePos].
		return getPOS() <= 0 || getPOS() > smokePos;
	}
	public float[] getVertices() 
	{
		return ballSprite[current_frame].getVertices();
	}
	public boolean isShow() {
		// True at POS 0, although renderNormal draws a plain ball only when POS > 0.
		return getPOS() >= 0;
	}
	public boolean intoPosition(float pos) {
		return lockPos != POS;
	}
	
	public void zoom()
	{
		for(int i = 0; i < Ball.FRAME_NUMBER; ++i)
		{
			// Scales only the rolling frames, not the prop overlays.
			ballSprite[i].setScale(1.4f);
		}
	}

	public int getPosGap(Ball b)
	{
		// Mixes rail positions with the pixel gap BALL_DIS. Example: 50 vs 10 gives 40 - 36 = 4.
		return (getPOS() - b.getPOS()) - Ball.BALL_DIS;
	}
	
	public void setGap()
	{
		throughGap = true;
	}
}
