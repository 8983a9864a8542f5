/*
 * Declares the sound cues the game can trigger, one no-argument play method per effect or music
 * cue, plus dispose; the implementing class decides how each sound is loaded and played.
 */
package com.my.game.zuma.sound;

public interface GameSound {

    void playPause();

    void dispose();

    void playGap();

    void playBomb();

    void playBack();

    void playLight();

    void playChain();

    void playCoin();

    void playCombo();

    void playChange();

    void playShoot();

    void playStone();

    void playArrow();

    void playUniversal();

    void playPathHint();

    void playButton();

    void playGang();

    void playBlast();

    void playClear();

    void playPorp();

    void playSlow();

    void playBg();

    void playBeginGame();

    void playGameOver();

    void playCollision();
}
