/*
 * Content shown inside one calendar cell: a date number, picture or progress bar, told apart by
 * `getType`, with colour, geometry and scene2d-style `act` and `draw` hooks.
 */
package com.allatro.game.DailyChallenge;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;

public interface CalendarInterface {
    Color getColor();

    void setColor(Color color);

    void setPosition(float x, float y);

    void setSize(float width, float height);

    void setShow(String showText, float progress);
    int getType();


    void setScale(float scaleX, float scaleY);

    void act(float delta);

    void draw(Batch batch, float parentAlpha);

    void addBackRegion();

    void deletBackRegion();
}
