/*
 * Wraps a CalendarInterface object so it can live in a scene2d stage: position, scale, colour,
 * per-frame act and draw are all forwarded to it. With no delegate set, act and draw do nothing
 * and scale and colour changes are ignored. Position is still stored on the actor in that case.
 */
package com.allatro.game.Actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.allatro.game.DailyChallenge.CalendarInterface;

public class CalendarActor extends Actor {

    private CalendarInterface calendarInterface;

    public CalendarActor(CalendarInterface calendarInterface) {
        this.calendarInterface = calendarInterface;
    }

    /**
     * Replaces the delegate; passing null makes the actor inert, as described for each override
     * below.
     */
    public void setCalendarActor(CalendarInterface calendarInterface) {

        this.calendarInterface = calendarInterface;
    }

    public void showBackRegion(){

        if (calendarInterface != null) {
            calendarInterface.addBackRegion();
        }
    }

    public void hideBackRegion(){

        if (calendarInterface != null) {
            calendarInterface.deletBackRegion();
        }
    }

    @Override
    public void setScale(float scaleX, float scaleY) {

        if (calendarInterface != null) {
            // Scale is stored on the actor only when a delegate exists, so a scale set while the
            // delegate is null is lost.
            super.setScale(scaleX, scaleY);
            calendarInterface.setScale(scaleX, scaleY);
        }
    }

    @Override
    public void setColor(Color color) {
        if (calendarInterface != null) {
            // Only the delegate receives the colour; super is not called, so this actor's own
            // getColor stays unchanged.
            calendarInterface.setColor(color);
        }
    }

    @Override
    public void setPosition(float x, float y) {

        // Position is stored even without a delegate, but a delegate set later only receives it on
        // the next setPosition call.
        super.setPosition(x, y);

        if (calendarInterface != null) {
            calendarInterface.setPosition(x, y);
        }
    }

    @Override
    public void act(float delta) {

        if (calendarInterface != null) {
            // Actions attached to this actor advance only while a delegate exists.
            super.act(delta);
            calendarInterface.act(delta);
        }

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        if (calendarInterface != null) {
            calendarInterface.draw(batch, parentAlpha);
        }

    }
}
