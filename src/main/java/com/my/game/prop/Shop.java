/*
 * Holds prop probability fields, all set to zero, and a gold multiplier set to 1.
 */
package com.my.game.prop;

public class Shop {
	private float allPropProbability=0;
	private float fastProbability=0;
	private float backProbability=0;
	private float pauseProbabilty=0;
	private float slowProbabilty=0;
	
	private int goldTimes=1;
}
