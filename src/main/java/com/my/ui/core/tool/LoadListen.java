/*
 * Single-method callback that hands back the finished StageLoad itself.
 */
package com.my.ui.core.tool;

/** Told when a StageLoad has loaded everything. */
public interface LoadListen {
	void loadFinish(StageLoad stageLoad);
}
