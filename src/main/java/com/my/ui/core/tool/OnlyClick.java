/*
 * Single-method listener for a button or area that needs no arguments.
 */
package com.my.ui.core.tool;

/** A single click callback. */
public interface OnlyClick {
	void click();
}
