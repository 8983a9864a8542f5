/*
 * Loads the sounds and music listed in a comma-separated text file and plays them by numeric id.
 * The constructor reads the file once and passes each path to the inherited load as either Music
 * or Sound. parse reads the same file again and stores what the inherited get returns in the
 * id-indexed arrays; StageLoad calls it once the asset's progress reaches 1. The play methods read
 * those arrays, so they depend on parse having run.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class SoundPool extends BaseAsset
{

	private Sound[] soundPool;
	private Music[] musicPool;

	/**
	 * Static, so it is shared by every pool; when false the sound play methods do nothing, while
	 * stopSound still stops.
	 */
	public static boolean openSound = true;
	public static boolean openMusic = true;
	/**
	 * Ids in the file must stay within these sizes, 0 to 29 for sounds and 0 to 1 for music, or
	 * parse throws an index error.
	 */
	private final int MAX = 30;
	private final int MAX_MUSIC = 2;

	/**
	 * Milliseconds of the last throttled play, shared by all sound ids.
	 */
	long lastSlowPlayTime = 0;
	private String file;

	public SoundPool(String fileName)
	{
		soundPool = new Sound[MAX];
		musicPool = new Music[MAX_MUSIC];
		file = fileName;

		init();
	}

	public SoundPool(String name, String fileName)
	{
		soundPool = new Sound[MAX];
		musicPool = new Music[MAX_MUSIC];
		file = fileName;
		setAssetName(name);

		init();
	}

	private void init()
	{
		// Each line needs at least three comma-separated fields: id, then type, then asset path.
		// Any type other than music is loaded as a sound.
		BufferedReader reader = new BufferedReader(new InputStreamReader(Gdx.files.internal(file).read()), 64);
		try
		{
			String line = "";
			while ((line = reader.readLine()) != null)
			{
				line = line.substring(0);
				line = line.trim();
				String[] loadItem = line.split(",");
				if (loadItem[1].equals("music"))
				{
					load(loadItem[2], Music.class);
				}
				else
				{
					load(loadItem[2], Sound.class);
				}
			}

		}
		catch (IOException e)
		{
			throw new GdxRuntimeException("Error reading polygon shape file: " + file);
		}
		finally
		{
			try
			{
				reader.close();
			}
			catch (IOException e)
			{

			}
		}
	}

	public void parse()
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(Gdx.files.internal(file).read()), 64);
		try
		{
			String line = "";
			while ((line = reader.readLine()) != null)
			{
				line = line.substring(0);
				line = line.trim();
				String loadItem[] = line.split(",");

				int id = Integer.parseInt(loadItem[0]);
				String type = loadItem[1];
				String name = loadItem[2];
				if (type.equals("music"))
				{
					musicPool[id] = get(name, Music.class);
				}
				else
				{
					soundPool[id] = get(name, Sound.class);
				}
			}

		}
		catch (IOException e)
		{
			throw new GdxRuntimeException("Error reading polygon shape file: " + file);
		}
		finally
		{
			try
			{
				reader.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	public void playSound(int id)
	{
		if (openSound)
		{
			soundPool[id].play(1.0f);
		}
	}

	public void playSoundSlow(int id)
	{
		playSoundSlow(id, 1);
	}

	/**
	 * Plays only if more than 100 ms have passed since the last throttled play of any id, so calls
	 * at 0, 50 and 120 ms sound at 0 and 120.
	 */
	public void playSoundSlow(int id, float volume)
	{
		if (openSound)
		{
			long time = System.currentTimeMillis();
			if (time - lastSlowPlayTime > 100)
			{
				soundPool[id].play(volume);
				lastSlowPlayTime = time;
			}
		}
	}

	public void stopSound(int id)
	{
		soundPool[id].stop();
	}

	public void playSoundLoop(int id)
	{
		if (openSound)
		{
			// Stopping first leaves a single looping instance; play returns the new instance id
			// that setLooping needs.
			soundPool[id].stop();
			soundPool[id].setLooping(soundPool[id].play(1.0f), true);
		}
	}

	public void playMusicLoop(int id)
	{
		if (openMusic && musicPool[id] != null)
		{
			// Unlike playMusic this does not stop first, so a track already playing carries on
			// instead of restarting.
			musicPool[id].setLooping(true);
			musicPool[id].play();
		}
	}

	public void playMusic(int id)
	{
		if (openMusic && musicPool[id] != null)
		{
			// Stopping first makes the track restart from the beginning.
			musicPool[id].stop();
			musicPool[id].play();
		}
	}

	public void playMusicLoop(int id, float volume)
	{
		if (openMusic && musicPool[id] != null)
		{
			musicPool[id].setLooping(true);
			musicPool[id].play();
			musicPool[id].setVolume(volume);
		}
	}

	public void stopMusicLoop(int id)
	{
		if (musicPool[id] != null)
		{
			musicPool[id].stop();
		}
	}

	public void stopMusicAll()
	{
		for (int i = 0; i < musicPool.length; i++)
		{
			if (musicPool[i] != null)
				musicPool[i].stop();
		}
	}

	@Override
	public synchronized void dispose()
	{
		super.dispose();
		for (int i = 0; i < MAX; i++)
		{
			if (soundPool[i] != null)
				soundPool[i].dispose();
		}
	}

}
