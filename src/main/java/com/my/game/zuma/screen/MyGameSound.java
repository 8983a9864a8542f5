/*
 * Maps each GameSound event to a fixed index in ZumaGame.SOUND_POOL. playBeginGame, playBg,
 * playGameOver, playPause and playGang play nothing, and dispose releases nothing, so callers get
 * silence rather than an error for those events. Changing an index here changes which sound every
 * caller of that event hears.
 */
package com.my.game.zuma.screen;

import com.my.game.zuma.ZumaGame;
import com.my.game.zuma.sound.GameSound;

public class MyGameSound implements GameSound{
	
	
	

	@Override
	public void dispose() {
		
	}

	@Override
	public void playArrow() {
		ZumaGame.SOUND_POOL.playSound(0);
	}

	@Override
	public void playBack() {
		ZumaGame.SOUND_POOL.playSound(1);
	}

	@Override
	public void playBeginGame() {
		
	}

	@Override
	public void playBg() {
		
	}

	@Override
	public void playBlast() {
		ZumaGame.SOUND_POOL.playSound(2);
	}

	@Override
	public void playBomb() {
		ZumaGame.SOUND_POOL.playSound(3);
	}

	@Override
	public void playChain() {
		ZumaGame.SOUND_POOL.playSound(4);
	}

	@Override
	public void playChange() {
		ZumaGame.SOUND_POOL.playSound(5);
	}

	@Override
	public void playClear() {
		ZumaGame.SOUND_POOL.playSound(6);
	}

	@Override
	public void playCollision() {
		ZumaGame.SOUND_POOL.playSound(7);
	}

	@Override
	public void playCombo() {
		ZumaGame.SOUND_POOL.playSound(8);
	}

	@Override
	public void playGameOver() {
		
	}

	@Override
	public void playGap() {
		ZumaGame.SOUND_POOL.playSound(9);
	}

	@Override
	public void playLight() {
		ZumaGame.SOUND_POOL.playSound(10);
	}

	@Override
	public void playPause() {
	
	}

	@Override
	public void playPorp() {
		ZumaGame.SOUND_POOL.playSound(13);
	}

	@Override
	public void playShoot() {
		ZumaGame.SOUND_POOL.playSound(14);
	}

	@Override
	public void playSlow() {
		ZumaGame.SOUND_POOL.playSound(15);
	}

	@Override
	public void playStone() {
		ZumaGame.SOUND_POOL.playSound(16);
	}

	@Override
	public void playUniversal() {
		ZumaGame.SOUND_POOL.playSound(17);
	}

	@Override
	public void playButton() {
		// Index 18 is also played directly by the menu screens for each button click, so both stay
		// in step.
		ZumaGame.SOUND_POOL.playSound(18);
	}

	@Override
	public void playCoin() {
		ZumaGame.SOUND_POOL.playSound(19);
	}

	@Override
	public void playGang() {
		
	}

	@Override
	public void playPathHint() {
		// Path hints use index 12, not the next index after the coin sound.
		ZumaGame.SOUND_POOL.playSound(12);
	}

}
