/*
 * Contract for a platform music player: load with FromFile, then Play, Pause, Resume and Stop, and
 * Release when done.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.files.FileHandle;

/** A platform music player. */
public interface IMusicMDI {
	boolean IsLooping();

	void SetLooping(boolean loop);

	void Play();

	void Pause();

	void Resume();

	void Stop();

	void Release();

	void FromFile(FileHandle fh);
}
