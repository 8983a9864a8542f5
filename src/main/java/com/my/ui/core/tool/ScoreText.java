/*
 * A scene2d Label that shows a number through a DigAnimation: the setters store a target, and
 * every act passes that target to the animation and copies the animation's current string into the
 * label text.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class ScoreText  extends Label {

    protected  DigAnimation  digAnimation =  new DigAnimation("");
    private int number = 0;
    public ScoreText(CharSequence text, LabelStyle style) {
        super(text, style);
    }

    public void update(int val)
    {
        number = val;
        digAnimation.update(number);
    }

    public void act(float dt)
    {
        super.act(dt);
        // Runs every frame, so the label text always reflects the animation's latest step toward
        // number.
        update();
    }

    public void update()
    {
        digAnimation.update(number);
        this.setText(digAnimation.GetScoreStr());
    }

    /**
     * With isAnimation false, the display jumps straight to score.
     */
    public void setNumber(int score, boolean isAnimation)
    {
        number = score;
        digAnimation.setAnimation(isAnimation);
        if(isAnimation == false)
        {
            digAnimation.driectUpdate(number);
        }
    }

    public boolean isFinish()
    {
        // Compares the animation's getPreScore with the stored target; any value at or above the
        // target counts as finished.
        return digAnimation.getPreScore() >= number;
    }

    public int getNumber(){
        return number;
    }

}
