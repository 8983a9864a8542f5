/*
 * Wraps an Android MediaPlayer behind the IMusicMDI music interface. The caller must call
 * setcontext before init, because init builds the player from that context and a raw resource id.
 * Every other method works on the player that init creates. The bstart flag pairs starts with
 * pauses, so repeated Play or Pause calls do nothing.
 */
package com.fentara.game.marble.blast.legend;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

import com.badlogic.gdx.files.FileHandle;
import com.my.ui.core.tool.IMusicMDI;

public class AndroidMidiPlayer implements IMusicMDI
{
	
	private Context mContext;

	/**
	 * Must run before init, because MediaPlayer.create reads mContext.
	 */
	public void setcontext ( Context c )
	{
		mContext = c;
	}

	public MediaPlayer mMediaPlayer = null;

	/**
	 * Each call builds a new player for the resource id and turns looping on by default.
	 */
	public void init ( int id )
	{

		mMediaPlayer = MediaPlayer.create( mContext , id );

		mMediaPlayer.setLooping( true );

	}

	@Override
	public boolean IsLooping ( )
	{
		return mMediaPlayer.isLooping();
	}

	@Override
	public void SetLooping ( boolean loop )
	{
		mMediaPlayer.setLooping( loop );
	}

	/**
	 * True while this wrapper has started playback. Play and Resume start only when it is false,
	 * and Pause and Stop pause only when it is true.
	 */
	private boolean bstart = false;

	@Override
	public void Play ( )
	{
		if ( bstart == false )
		{
			mMediaPlayer.start();
			bstart = true;
		}

	}

	@Override
	public void Pause ( )
	{
		if ( bstart == true )
		{
			mMediaPlayer.pause();
			bstart = false;
		}

	}

	/**
	 * Behaves the same as Play, so a track that was paused or stopped starts again from where it
	 * was paused.
	 */
	@Override
	public void Resume ( )
	{
		if ( bstart == false )
		{
			mMediaPlayer.start();
			bstart = true;
		}
	}

	@Override
	public void Stop ( )
	{
		// Stopping only pauses, so the player can be started again
		if ( bstart == true )
		{
			mMediaPlayer.pause();
			bstart = false;
		}

	}

	@Override
	public void Release ( )
	{
		mMediaPlayer.release();
	}

	@Override
	public void FromFile ( FileHandle fh )
	{
		// The new file starts stopped and keeps the looping that the player had
		boolean loop = mMediaPlayer.isLooping();
		try
		{
			mMediaPlayer.reset();
			mMediaPlayer.setDataSource( fh.file().getAbsolutePath() );
			mMediaPlayer.prepare();
		}
		catch ( IOException e )
		{
			// After a failure the error is only printed, and looping and the stopped flag below
			// are still applied.
			e.printStackTrace();
		}
		mMediaPlayer.setLooping( loop );
		bstart = false;
	}
}
