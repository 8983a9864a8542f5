/*
 * Three no-argument notices a progress bar sends to its owner.
 */
package com.my.ui.core.tool;

/** Events of MiniProgress and MiniProgressEx. */
public interface ProgressListen {
	void progressClear();

	void progressWarn();

	void progressNotWarn();
}
