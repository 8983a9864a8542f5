package com.my.ui.core.tool;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Plays a bounce on the clicked actor and runs the wrapped click afterwards, ignoring further
 * clicks until it has run.
 */
public class BigClick extends ClickListener
{
	private OnlyClick click;
	private boolean touch = false;


	public BigClick(OnlyClick onlyClick)
	{
		this.click = onlyClick;
	}

	@Override
	public synchronized void clicked(InputEvent event, float x, float y)
	{
		// touch stays true until the final run step, so clicks during the 0.4 s of bouncing (two
		// pairs of 0.1 s steps) are dropped.
		if (this.touch)
			return;
		this.touch = true;
		event.getTarget().clearActions();
		// After the sequence the actor is left at scale 0.95, not 1.
		event.getTarget().setScale(0.55F);
		event.getTarget().addAction(Actions.sequence( 
				Actions.repeat(2,Actions.sequence(
				Actions.scaleTo(1.2F, 1.2F, 0.1F),
				Actions.scaleTo(0.95F, 0.95F, 0.1F))),
				Actions.run(new Runnable()
				{
					@Override
					public void run()
					{
						BigClick.this.click.click();
						BigClick.this.touch = false;
					}
				})));
	}
}
