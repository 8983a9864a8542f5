/*
 * Callbacks a PageCameraPne reports to; clickDown comes on every touch, the other two only on
 * taps.
 */
package com.my.ui.core.tool;

/** Events of a PageCameraPne: an item clicked (by number), a touch down, the back button. */
public interface PageListen {
	void clickItem(int number);

	void clickDown();

	void clickBack();
}
