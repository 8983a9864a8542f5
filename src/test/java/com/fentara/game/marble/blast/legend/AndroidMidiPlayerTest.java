/*
 * Checks, on Robolectric's shadow media player, that the Android music player starts out looping,
 * ignores repeated Play, Pause and Stop, resumes from the paused position, switches to a new file
 * while keeping the loop mode, and ends its player on Release. Media info registered with the
 * shadow gives each data source a duration.
 */
package com.fentara.game.marble.blast.legend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.END;
import static org.robolectric.shadows.ShadowMediaPlayer.State.PAUSED;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STARTED;

import android.content.Context;
import android.media.MediaPlayer;

import java.time.Duration;

import com.badlogic.gdx.files.FileHandle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AndroidMidiPlayerTest {
	@Test
	public void playsPausesResumesFromThePauseAndStopsTheLoopingTrack() {
		Context context = RuntimeEnvironment.getApplication();
		// Registers a 10-second track for the raw resource's URI, which the shadow needs before it
		// accepts that data source.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + R.raw.music),
				new ShadowMediaPlayer.MediaInfo(10000, 0));
		AndroidMidiPlayer player = new AndroidMidiPlayer();
		player.setcontext(context);
		player.init(R.raw.music);
		// The spy replaces the player's field so that start and pause calls can be counted.
		MediaPlayer media = player.mMediaPlayer = spy(player.mMediaPlayer);
		ShadowMediaPlayer shadow = shadowOf(media);
		assertTrue(media.isLooping());

		player.Play();
		// A second Play while playing must not start again; the verify below counts two starts,
		// this one and Resume's.
		player.Play();
		// Advancing the clock moves the shadow's playback position, so 300 ms of play leaves it at
		// 300.
		ShadowSystemClock.advanceBy(Duration.ofMillis(300));
		assertEquals(STARTED, shadow.getState());
		player.Pause();
		player.Pause();
		// Time passing while paused must not move the position.
		ShadowSystemClock.advanceBy(Duration.ofMillis(500));
		assertEquals(PAUSED, shadow.getState());
		assertEquals(300, media.getCurrentPosition());

		player.Resume();
		ShadowSystemClock.advanceBy(Duration.ofMillis(200));
		// Resume continued from 300, so 200 more ms gives 500.
		assertEquals(500, media.getCurrentPosition());
		player.Stop();
		player.Stop();
		// Stop leaves the player paused rather than stopped, and the second Stop pauses nothing
		// more: two pauses in all.
		assertEquals(PAUSED, shadow.getState());
		verify(media, times(2)).start();
		verify(media, times(2)).pause();

		assertTrue(player.IsLooping());
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/data/other.ogg"), new ShadowMediaPlayer.MediaInfo(5000, 0));
		player.Play();
		// Play, FromFile, then Play again: the new file ends up playing and still looping.
		player.FromFile(new FileHandle("/data/other.ogg"));
		player.Play();
		assertEquals(STARTED, shadow.getState());
		assertEquals(DataSource.toDataSource("/data/other.ogg"), shadow.getDataSource());
		assertTrue(media.isLooping());
		player.SetLooping(false);
		assertFalse(player.IsLooping());
		player.Release();
		// Release puts the shadow in END.
		assertEquals(END, shadow.getState());
	}
}
