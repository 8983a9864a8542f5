/*
 * Single callback that receives the clicked sprite itself, so one listener can serve a whole
 * layout.
 */
package com.my.ui.core.tool;

/** Told which sprite of a FastUiLayout was clicked. */
public interface UiSpriteListen {
	void clickedJsonSprite(UiSprite sprite);
}
