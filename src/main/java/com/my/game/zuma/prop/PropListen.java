package com.my.game.zuma.prop;

//道具发生监听
public interface PropListen {
	//射击准星
	public void aimHappen(int w,int h);
	//箭
	public void arrowHappen(int w,int h);
	//全图撞击
	public void universalHappen(int w,int h);
	//后退
	public void backHappen(int w,int h);
	//金币
	public void coinHappen(int w,int h);
	//暂停
	public void pauseHappen(int w,int h);
	///放慢
	public void slowHappen(int w,int h);
	//炸弹
	public void bombHappen(int w,int h);
	//闪电炸弹
	public void lightbombHappen(int w,int h);
	//闪电球
	public void lightBallHappen(int w,int h);
}
