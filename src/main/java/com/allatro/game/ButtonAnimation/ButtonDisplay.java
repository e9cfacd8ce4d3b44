/*
 * A button's actor, its placement and the click action that subclasses define.
 */
package com.allatro.game.ButtonAnimation;

import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract class ButtonDisplay {
    public abstract  Actor getActor();
    public abstract void setPosition(float x,float y);

    public abstract void click();
}
