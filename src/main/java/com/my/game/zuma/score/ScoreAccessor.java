/*
 * Lets the tween engine read and write a Score: POSITION_XY covers x and y, POSITION_XYZ adds
 * alpha, and getValues returns how many array slots it filled, 2 or 3.
 */
package com.my.game.zuma.score;

import aurelienribon.tweenengine.TweenAccessor;

public class ScoreAccessor implements TweenAccessor<Score> {

	 public static final int POSITION_XY = 3;
	 public static final int POSITION_XYZ = 4;
	 
	 public int getValues(Score target, int tweenType, float[] returnValues) {    
		 switch (tweenType) {
			 case POSITION_XY:    
				 returnValues[0] = target.getX();
				 returnValues[1] = target.getY();    
				 return 2;   
			 case POSITION_XYZ:    
				 returnValues[0] = target.getX();
				 returnValues[1] = target.getY();
				 returnValues[2] = target.getTran();
				 return 3;   
			 // Any other tween type returns -1 and sets nothing; the assert fires only when
			 // assertions are enabled.
			 default: assert false; return -1;    
		 }
	 }
	 
	 public void setValues(Score target, int tweenType, float[] newValues) {    
		 switch (tweenType) {
			 case POSITION_XY:       
				 target.setXY(newValues);
				 break;   
			 case POSITION_XYZ:       
				 target.setXYT(newValues);
				 break;
			 	default: assert false; break;    
		 }
	 }

}
