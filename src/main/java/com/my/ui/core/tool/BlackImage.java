package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

/**
 * Full-screen overlay actor that fades in or out through scene2d actions and then runs caller
 * callbacks. The hide methods cancel pending actions, make the image opaque, raise it in the draw
 * order, fade it out, then drop it to z-index 0 before the callback. The show methods wait 0.1 s
 * and may fade in over 0.3 s.
 */
public class BlackImage extends Image
{
  /**
   * Shared by every instance: the first hide of any BlackImage fades over 0.8 s, and every later
   * hide takes 0.6 s.
   */
  static float fadeTime = 0.8F;

  private Runnable toBackRunnable = new Runnable()
  {
    @Override
    public void run()
    {
      setZIndex(0);
    }
  };
  private Runnable hideRunnable;
  private Runnable showRunnable;

  public BlackImage()
  {
  }

  public BlackImage(Texture texture)
  {
    super(texture);
  }

  public BlackImage(NinePatch patch)
  {
    super(patch);
  }

  public BlackImage(TextureRegion region)
  {
    super(region);
    // Fixed to a 480 by 800 area at the origin, whatever the region's size.
    setBounds(0.0F, 0.0F, 480.0F, 800.0F);
  }

  public BlackImage(Skin skin, String drawableName)
  {
    super(skin, drawableName);
  }

  public BlackImage(Drawable drawable)
  {
    super(drawable);
  }

  public BlackImage(Drawable drawable, Scaling scaling)
  {
    super(drawable, scaling);
  }

  public BlackImage(Drawable drawable, Scaling scaling, int align)
  {
    super(drawable, scaling, align);
  }

  public void hideBlack()
  {
    clearActions();
    getColor().a = 1.0F;
    // Unless the parent has more than 100 children, this puts the image last among them, so it is
    // drawn over them while it fades.
    setZIndex(100);
    addAction(Actions.sequence(Actions.fadeOut(fadeTime, Interpolation.fade), Actions.run(toBackRunnable), Actions.run(this.hideRunnable)));
    if (fadeTime == 0.8F)
      fadeTime = 0.6F;
  }

  public void hideBlack(Runnable run)
  {
    clearActions();
    getColor().a = 1.0F;
    setZIndex(100);
    addAction(Actions.sequence(Actions.fadeOut(fadeTime, Interpolation.fade), Actions.run(this.toBackRunnable), Actions.run(run)));
    if (fadeTime == 0.8F)
      fadeTime = 0.6F;
  }

  public void onlyHideBlack()
  {
    clearActions();
    getColor().a = 1.0F;
    setZIndex(100);
    addAction(Actions.sequence(Actions.fadeOut(fadeTime, Interpolation.fade), Actions.run(this.toBackRunnable)));
    if (fadeTime == 0.8F)
      fadeTime = 0.6F;
  }

  /**
   * With first false there is no fade and no z-index change; only showRunnable runs after the
   * delay. Unlike the hide methods, neither show method clears actions, so a running sequence
   * carries on beside this one.
   */
  public void showBlack(boolean first)
  {
    if (first)
    {
      setZIndex(100);
      addAction(Actions.sequence(Actions.delay(0.1F), Actions.fadeIn(0.3F), Actions.run(this.showRunnable)));
      return;
    }
    addAction(Actions.sequence(Actions.delay(0.1F), Actions.run(this.showRunnable)));
  }

  public void showBlack(Runnable run)
  {
    setZIndex(100);
    addAction(Actions.sequence(Actions.delay(0.1F), Actions.fadeIn(0.3F), Actions.run(run)));
  }

  public Runnable getHideRunnable()
  {
    return this.hideRunnable;
  }

  public void setHideRunnable(Runnable hideRunnable)
  {
    this.hideRunnable = hideRunnable;
  }

  public Runnable getShowRunnable()
  {
    return this.showRunnable;
  }

  public void setShowRunnable(Runnable showRunnable)
  {
    this.showRunnable = showRunnable;
  }
}
