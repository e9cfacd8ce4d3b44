/*
 * Pairs a left and a right ButtonDisplay, so GamePadButton.generateTwoButtonDisplay can add both
 * actors and place them with one call.
 */
package com.allatro.game.ButtonAnimation;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class TwoButtonDisplay {

    ButtonDisplay leftButton, rightButton;

    public Actor getLeftButton() {
        return leftButton.getActor();
    }

    public Actor getRightButton() {
        return rightButton.getActor();
    }

    public TwoButtonDisplay(ButtonDisplay leftButton, ButtonDisplay rightButton) {
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    /**
     * Passes each coordinate pair to the matching button's own setPosition.
     */
    public void setPosition(float lX, float lY, float rX, float rY){
        leftButton.setPosition(lX, lY);
        rightButton.setPosition(rX, rY);
    }


}
