/*
 * Tests sprite fonts, AnimationManager2's pools, SimpleAnimation and SoundPool one at a time,
 * without a screen. All sprites cut regions from one blank texture. A mocked batch lets render run
 * while spies check what gets drawn. The sound test swaps Gdx.audio and SoundPool's static
 * switches and restores them in finally.
 */
package com.my.ui.core.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Pool;
import com.my.game.zuma.HeadlessGdx;

/** Sprite fonts, the sound pool and animations of the toolkit on their own, with plain input. */
public class ToolkitPiecesTest {
	/**
	 * One blank 256x32 texture shared by every sprite; only the region sizes matter.
	 */
	private static TextureRegion strip;
	private final SpriteBatch batch = mock(SpriteBatch.class);

	@BeforeClass
	public static void gdx() {
		HeadlessGdx.start();
		strip = new TextureRegion(new Texture(new Pixmap(256, 32, Pixmap.Format.RGBA8888)));
	}

	/** Digits 20 wide and 30 high. */
	private static SpriteFont digits() {
		int[] widths = new int[10];
		Arrays.fill(widths, 20);
		return new SpriteFont(strip, widths, 30, 0);
	}

	private static float centreX(Sprite s) {
		return s.getX() + s.getWidth() / 2;
	}

	@Test
	public void copyOfAFourGlyphFontTakesAColour() {
		ActorSprintFontEx font = new ActorSprintFontEx(new ActorSprintFontEx(strip, 20, 30, "0123"));
		font.setColor(Color.RED);
		assertEquals(Color.RED, font.getFontsRegion()[3].getColor());
	}

	@Test
	public void gapLabelShowsItsIconEvenInACombo() {
		CGSpriteFont font = new CGSpriteFont(digits());
		// Spies keep the real sprite behaviour but record draw calls.
		Sprite combo = spy(new Sprite(strip, 0, 0, 40, 30)), gap = spy(new Sprite(strip, 0, 0, 40, 30));
		font.setComboSprite(combo);
		font.setGapSprite(gap);
		// With a combo set and the gap shown, render draws the gap icon and skips the combo icon.
		font.setNumber(150);
		font.setCombo(1);
		font.showGap(true);
		font.render(batch);
		verify(gap).draw(batch);
		verify(combo, never()).draw(batch);
	}

	@Test
	public void rightAlignedNumberWithoutPrefixEndsAtItsWidth() {
		SpriteFont font = digits();
		// Width 260 from x 100 ends at 360. With 20-wide glyphs, the 2 of "12" should span 340 to
		// 360.
		font.setSizeAndType(260, SpriteFont.FontShowType.LEFT_RIGHT);
		font.setPosition(100, 50);
		font.setNumber(12);
		font.render(batch);
		Sprite two = (Sprite) font.getRegion(2);
		assertEquals(360, two.getX() + two.getWidth(), 0);
		assertEquals(50, two.getY(), 0);
	}

	/** At scale 2 the prefix and the digit sit twice as far apart as at scale 1. */
	@Test
	public void centredScaledNumberKeepsItsPlaceByThePrefix() {
		SpriteFont font = digits();
		Sprite plus = new Sprite(strip, 0, 0, 40, 30), five = (Sprite) font.getRegion(5);
		font.setPrefix(plus, SpriteFont.FontShowType.CENTER_SCALE);
		font.setPosition(400, 240);
		font.setNumber(5);
		font.render(batch);
		// The gap between centres is measured at scale 1, then compared after setScale(2) on the
		// same font.
		float apart = centreX(five) - centreX(plus);
		font.setScale(2);
		font.render(batch);
		assertEquals(2 * apart, centreX(five) - centreX(plus), 0.01f);
	}

	@Test
	public void poolDisposeGoesOnPastAManagerWithoutAPool() {
		// Only manager 1 gets a pool, so allPoolDispose has to pass a manager without one to reach
		// it.
		AnimationManager2.cacheAnimation(2);
		Pool<BaseAnimation> pool = new Pool<BaseAnimation>() {
			@Override
			protected BaseAnimation newObject() {
				return new SimpleAnimation(null);
			}
		};
		// Obtain then free leaves one object free, so getFree goes from 1 to 0 only if dispose
		// cleared it.
		pool.free(pool.obtain());
		AnimationManager2.insts(1).setPool(pool);
		AnimationManager2.allPoolDispose();
		assertEquals(0, pool.getFree());
	}

	@Test
	public void delayedAnimationHasItsFirstFramesBounds() {
		Sprite first = new Sprite(strip, 0, 0, 20, 30), second = new Sprite(strip, 20, 0, 20, 30);
		SimpleAnimation animation = new SimpleAnimation(new Animation<Sprite>(0.1f, first, second));
		// During the 0.5 s delay, the rectangle is still the first frame's bounds.
		animation.setDelayTime(0.5f);
		assertEquals(first.getBoundingRectangle(), animation.getRectangle());
	}

	/** data/audio/sound.cfg with an audio that opens a new mock for each file. */
	@Test
	public void soundPoolLoopsOneSoundKeepsMusicOffAndDisposesItsMusic() {
		Audio audio = Gdx.audio;
		// Gdx.audio and both switches are static, so they are saved here and put back in finally.
		boolean music = SoundPool.openMusic, sound = SoundPool.openSound;
		List<Music> opened = new CopyOnWriteArrayList<Music>();
		Gdx.audio = mock(Audio.class);
		when(Gdx.audio.newSound(any())).thenAnswer(i -> mock(Sound.class));
		// Every music file opened gets its own mock, kept in the list so each can be checked after
		// dispose.
		when(Gdx.audio.newMusic(any())).thenAnswer(i -> {
			Music m = mock(Music.class);
			opened.add(m);
			return m;
		});
		try {
			SoundPool pool = new SoundPool("data/audio/sound.cfg");
			pool.finishLoading();
			pool.parse();
			Sound silent = pool.get("data/audio/silent.wav", Sound.class);
			// play returns id 5, so the loop must be set through setLooping on that id, not
			// through loop().
			when(silent.play(1.0f)).thenReturn(5L);
			pool.playSoundLoop(0);
			verify(silent, never()).loop();
			verify(silent).setLooping(5L, true);

			SoundPool.openSound = true;
			// With music switched off, playMusic must start no music, yet dispose still disposes
			// every music opened.
			SoundPool.openMusic = false;
			pool.playMusic(0);
			pool.dispose();
			assertFalse(opened.isEmpty());
			for (Music m : opened) {
				verify(m, never()).play();
				verify(m).dispose();
			}
		} finally {
			Gdx.audio = audio;
			SoundPool.openMusic = music;
			SoundPool.openSound = sound;
		}
	}
}
