package com.my.game.zuma.prop;

//道具发生监听
public interface PropListen {
	//射击准星
	public void aimHappen(int existTime,int lifeTime);
	//箭
	public void arrowHappen(int existTime,int lifeTime);
	//全图撞击
	public void universalHappen(int existTime,int lifeTime);
	//后退
	public void backHappen(int existTime,int lifeTime);
	//金币
	public void coinHappen(int existTime,int lifeTime);
	//暂停
	public void pauseHappen(int existTime,int lifeTime);
	///放慢
	public void slowHappen(int existTime,int lifeTime);
	//炸弹
	public void bombHappen(int existTime,int lifeTime);
	//闪电炸弹
	public void lightbombHappen(int existTime,int lifeTime);
	//闪电球
	public void lightBallHappen(int existTime,int lifeTime);
}
