/*
 * Decides when props appear and which ones. update accumulates frame time and, once a wait has
 * passed, takes the next value from a pool of random numbers 0–999. It then fires, through the
 * listener, the first table entry whose range holds that value. The table and the wait are static,
 * so changes made by updateProp reach every instance. setListen must be called before update,
 * since it both fills the pool and sets the listener that invodePropHappen calls.
 */
package com.my.game.zuma.prop;

import com.my.game.zuma.ball.Ball;

import java.util.LinkedList;
import java.util.Random;

//道具出产管理器
public class PropYield {
	
	//等待时间
	private static float yieldUpdatetime = 3; 
	
	//已经过去时间
	private float yieldSumtime = -2;
	
	//发生监听器
	PropListen listen;
	
	public void setListen(PropListen listener){
		this.listen = listener;
		for(int i =0;i<POOL_SIZE;i++)
		{	
			randomPool[i] = random.nextInt(1000);
		}
	}
	
	//基数 所有道具都需加上基数
	private static final int BASE_PRO = 8;
	private static final int EXIST_BASE_PRO = 30;
	private static final int LIFE_BASE_PRO = 26;
	
	/**
	 * Holds one table row: a roll matches when start ≤ roll < end + add, and method names the
	 * listener call to make.
	 */
	static class Prop{
		final int start;
		int end;
		int add;
		String method;//添加了存在时间和生命周期时间
		int lifeTime ;
		int existTime ;
		
		public Prop(int s,int e,int a,String m,int l,int ex){
			this.start = s;
			this.end = e;
			this.add = a;
			this.method = m;
			this.lifeTime = l;
			this.existTime = ex;
		}
	}
	/**
	 * Entries 0 and 1 never produce props: entry 0's add shortens the wait, and update skips entry
	 * 1. With add 0, slow matches rolls 0–17 and pause matches 100–117.
	 */
	private static Prop [] propData = 
		{	new Prop(-200,-192,0,null,EXIST_BASE_PRO,LIFE_BASE_PRO),
			new Prop(-100,-92,0,null,EXIST_BASE_PRO,LIFE_BASE_PRO),
			new Prop(0,BASE_PRO + 10,0,"slowHappen",EXIST_BASE_PRO,LIFE_BASE_PRO),
			new Prop(100,BASE_PRO + 10 + 100,0,"pauseHappen",EXIST_BASE_PRO,LIFE_BASE_PRO),
			
			new Prop(200,BASE_PRO + 10 + 200,0,"backHappen",EXIST_BASE_PRO,LIFE_BASE_PRO),
			new Prop(300,BASE_PRO + 10 + 300,0,"universalHappen",EXIST_BASE_PRO,LIFE_BASE_PRO),
			new Prop(400,BASE_PRO + 10 + 400,0,"arrowHappen",EXIST_BASE_PRO,LIFE_BASE_PRO),
			
			new Prop(500,BASE_PRO + 10 + 500,0,"bombHappen",EXIST_BASE_PRO,LIFE_BASE_PRO),
			new Prop(600,BASE_PRO + 10 + 600,0,"lightbombHappen",EXIST_BASE_PRO,LIFE_BASE_PRO),
			new Prop(700,BASE_PRO + 10 + 700,0,"lightBallHappen",EXIST_BASE_PRO,LIFE_BASE_PRO),
			new Prop(800,BASE_PRO + 10 + 800,0,"aimHappen",EXIST_BASE_PRO,LIFE_BASE_PRO),
			new Prop(-900,-902,0,"coinHappen",EXIST_BASE_PRO,LIFE_BASE_PRO),
		};
	
	//预置随即数据池
	private static final int POOL_SIZE = 200;
	private int[] randomPool = new int[POOL_SIZE];
	private int poolIndex = 20;
	
	private Random random = new Random();

	
	
	/**
	 * modeData is read by position, one value per table row; -1 means add 0, and a shorter array
	 * leaves the table unchanged.
	 */
	public static void updateProp(int [] modeData){
		
		if(modeData.length <propData.length)//修改之前确保长度
			System.err.println("show data small!");
		else{
			for(int i=0;i<propData.length;i++){
				
				propData[i].add = modeData[i] == -1?0:modeData[i];
				
			}
		}
	}
	
	
	/**
	 * Dispatches by comparing the name against each listener method; a null name does nothing.
	 */
	public void invodePropHappen(String method,int existTime,int lifeTime){
		if(method == null)
			return;
		if(method.equals("slowHappen")){
			listen.slowHappen(existTime,lifeTime);
		}else{
			if(method.equals("pauseHappen")){
				listen.pauseHappen(existTime,lifeTime);
			}else{
				if(method.equals("backHappen")){
					listen.backHappen(existTime,lifeTime);
				}else{
					if(method.equals("universalHappen")){
						
					}else{
						if(method.equals("arrowHappen")){
							
						}else{
							if(method.equals("bombHappen")){
								listen.bombHappen(existTime,lifeTime);
							}else{
								if(method.equals("lightbombHappen")){
									listen.lightbombHappen(existTime,lifeTime);
								}else{
									if(method.equals("lightBallHappen")){
										listen.lightBallHappen(existTime,lifeTime);
									}else{
										if(method.equals("aimHappen")){
											listen.aimHappen(existTime,lifeTime);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		 
	}
	
	public void blast(LinkedList<Ball> goodballs){
		
	}


	public void update(float deltaTime) {
		// A long frame counts as at most 0.1 s, so a stall advances the timer by no more than
		// that.
		deltaTime = deltaTime>0.1f?0.1f:deltaTime;
		yieldSumtime += deltaTime;
		
		// The wait is 3 − add/10 seconds, taking add from entry 0. Because the sum starts at -2,
		// the first prop comes after 5 seconds with add 0, and add 10 makes later waits 2 seconds.
		if(yieldSumtime > yieldUpdatetime-propData[0].add/10f){
			yieldSumtime = 0;
		}else{
			return;
		}
		
		// Only indices below 100 are read: the first pass runs from 20 to 99, and reading then
		// restarts at 0.
		if(poolIndex>=POOL_SIZE/2)
			poolIndex = 0;
		
		int roll = randomPool[poolIndex++];
		
		// 前两项只作调节参数，不产出道具
		for(int i=2;i<propData.length;i++){
			if( roll>=propData[i].start && roll<propData[i].end+propData[i].add){
				invodePropHappen(propData[i].method,propData[i].existTime,propData[i].lifeTime);
				return;
			}
		}
		
	}
}
