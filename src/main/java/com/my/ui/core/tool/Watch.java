/*
 * A countdown from 60 seconds that ticks once for each second of frame time it accumulates. Each
 * tick writes the remaining seconds into a reused buffer that render draws. The callback gets
 * timeWarn once when the count drops below 10, and timeOver on every tick once the count has
 * reached zero.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Watch
{
	public interface TimeOut
	{
		public void timeOver();
		public void timeWarn();
	}

	private int sumTime = 60;

	/**
	 * Starts above 1, so the first update ticks at once to 59; until then render draws an empty
	 * string.
	 */
	private float curentTime = 60;

	private BitmapFont font;

	private TimeOut timeOut;

	private StringBuffer stringBuffer = new StringBuffer();

	private float x, y;

	private boolean warn = false;

	public Watch(TimeOut t, BitmapFont f, float posx, float posy)
	{
		timeOut = t;
		x = posx;
		y = posy;
		font = f;
		warn = false;
	}

	public void update(float dt)
	{
		curentTime += dt;
		if (curentTime > 1)
		{
			// Any time past 1 second is dropped, not carried over, so with frames of 0.3 each tick
			// falls on the fourth frame, after 1.2 seconds.
			curentTime = 0;

			sumTime--;

			stringBuffer.delete(0, stringBuffer.length());
			stringBuffer.append(sumTime);

			if (sumTime <= 0)
			{
				sumTime = 0;
				timeOut.timeOver();
			}
			else if (!warn && sumTime < 10)
			{
				warn = true;
				timeOut.timeWarn();
			}
		}
	}

	public void render(SpriteBatch batch)
	{
		font.draw(batch, stringBuffer.toString(), x, y);
	}

}
