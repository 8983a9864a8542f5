/*
 * Keeps one game's scoring state in static fields shared by every caller: the running score,
 * coins, gap count, and the current and best chain and combo depths. reBegin must run before play,
 * because it is the only place baseScore becomes 10; until then AddComboScore returns 0. Callers
 * raise depths with addChain and AddCombo, reset the current ones with clearComboAndChain, and
 * read totals through the getters.
 */
package com.my.game.zuma.score;

/**
 * 积分累加的公式全部由这个类来处理。
 */
public class GameStatistics	{
	
	private static int baseScore;
	
	private static int chainDepth = 0;//链段长度用于连锁计算
	private static int maxChain   = 0;
	
	private static int comboDepth = 0;//重击长度用于重击计算
	private static int maxCombo   = 0;
	
	private static int sumScore   = 0;
	private static int numGap     = 0;
	private static int numCoin    = 0;
	
	public static void reBegin()	{
		baseScore = 10;
		
		chainDepth = 0;
		maxChain   = 0;
		
		comboDepth = 0;
		maxCombo   = 0;
		
		sumScore   = 0;
		numGap     = 0;
		numCoin    = 0;
	}
	
	/**
	 * With depth 0 the reward is blastNumber plus the current chainDepth, times baseScore: 3 balls
	 * with chain 2 give (3 + 2) × 10 = 50. With a higher depth the chain is ignored and
	 * blastNumber × baseScore is multiplied by depth + 1: 3 balls at depth 2 give 30 × 3 = 90, and
	 * maxCombo rises to at least 2.
	 */
	public static int AddComboScore(int blastNumber, int depth)	{
		int rewardScore = blastNumber * baseScore;
		if (depth == 0) {
			rewardScore += chainDepth * baseScore;
		}else {
			rewardScore = rewardScore * (depth + 1);
			if (maxCombo < depth) {
				maxCombo = depth;
			}
		}
		
		sumScore += rewardScore;
		return rewardScore;
	}
	
	public static void AddChainScore(int blastNumer)	{
	}
	
	public static void AddScore(int blastNumer)	{
	}
	
	public static void AddGapScore(int blastNumber)	{
	}
	
	/**
	 * 清楚链段与重击数目
	 */
	public static void clearComboAndChain()	{
		chainDepth = 0;
		comboDepth = 0;
	}
	
	public static int getChain()	{
		return chainDepth;
	}
	
	public static int getCombo()	{
		return comboDepth;
	}
	
	
	public static int getSumScore()	{
		return sumScore;
	}
	
	public static int getSumCoin()	{
		return numCoin;
	}
	
	public static int getMaxCombo()	{
		return maxCombo;
	}
	
	public static int getMaxChain()	{
		return maxChain;
	}
	
	public static int getGap()	{
		return numGap;
	}
	
	/**
	 * 递增一次链段
	 */
	public static void addChain()	{
		chainDepth++;
		//更新最大链段
		if (maxChain < chainDepth) {
			maxChain = chainDepth;
		}
	}
	
	/**
	 * 递增一次重击
	 * @return 返回重击数
	 */
	public static int AddCombo()	{
		comboDepth++;
		//更新最大重击数
		if (maxCombo < comboDepth) {
			maxCombo = comboDepth;
		}
		return comboDepth;
	}
	
	public static void updateMaxDepth(int depth)	{
		if (maxCombo < depth) {
			maxCombo = depth;
		}
	}
	
	public static void debug()	{
		System.err.println(comboDepth);
		System.err.println();
		System.err.println();
	}
	
	public static void addGap()	{
		numGap++;
	}
	
	public static void addCoin(int coins)	{
		numCoin += coins;
	}
	
	public static void directAddScore(int score)	{
		sumScore += score;
	}
	
}
