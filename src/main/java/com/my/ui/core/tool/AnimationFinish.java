/*
 * One-method callback; implementers tell animations apart by the depth passed back.
 */
package com.my.ui.core.tool;

/** Told when an animation ends; depth is the one it was added with. */
public interface AnimationFinish {
	void haveFinish(int depth);
}
