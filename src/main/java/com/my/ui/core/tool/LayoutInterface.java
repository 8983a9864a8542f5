/*
 * Single callback that builds a screen's widgets once its layout exists.
 */
package com.my.ui.core.tool;

/** Called by FastUiLayout once its layout is loaded. */
public interface LayoutInterface {
	void initUi();
}
