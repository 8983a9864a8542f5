/*
 * Animation frame drawn rotated by an angle and centred on its position, with a velocity for
 * aiming and a fixed-radius hit circle. isFinished moves the hit circle to the current position
 * before deferring to SimpleAnimation.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;

/**
 * Animation that draws its current frame rotated by degress and centred on its
 * position.
 */
public class SimpleDegressAnimation extends SimpleAnimation {
	public float speedMax=350;
	
    public Circle circle=new Circle();
    
    
    public float  degress=10;
	
	
	public Vector2 position=new Vector2();
	public Vector2 velocity=new Vector2();	
	
	public SimpleDegressAnimation(Animation animation) {
		super(animation);
		
	}
	 
    public void setPosition(float  x,float  y){
    	super.setPosition(x, y);
    	
    	position.set(x, y);
    	
    	// Every call to setPosition also resets the velocity to (12, 12).
    	velocity.set(12, 12);
    	
    }
    
    public Circle getCircle(){
    	return circle;
    }
    
   public  void shootToward(float targetX,float targetY) {
       // Points velocity at the target with length equal to the distance, capped at speedMax: from
       // (0,0) to (300,400) the distance 500 is capped to 350, giving (210,280).
       velocity.set(targetX-position.x,targetY-position.y).nor().scl(Math.min(position.dst(targetX,targetY),speedMax));
   }
   
   public void update(float dt) {
   }
   
   public void setDegress(float  degress){
	   // The hit circle does not use the angle.
	   this.degress=degress;
   }
   
   
   public void render(SpriteBatch spriteBatch){
		
		// The key frame is a shared Sprite, so its rotation and placement are rewritten on every
		// draw; the cast needs an animation built from Sprite frames.
		Sprite region = (Sprite) animation.getKeyFrame(updateTime, getLoop());
		
		region.setRotation(degress);
		Tool.center(region, getX(), getY() );
		region.draw(spriteBatch);
		 
	}
	
	public boolean isFinished(float  delta){
		   update(delta);
		   
		   circle.x=getX();
		   circle.y=getY();
		   // The hit circle radius is fixed at 20.
		   circle.radius=20;
		   
		   return super.isFinished(delta);
	   }
   
}
