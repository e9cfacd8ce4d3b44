/*
 * Shows one day number of a calendar cell as a label centred in the cell, with an optional region
 * drawn behind it. Size and position are copied from the given CalendarActor once, in the
 * constructor; the label's place is then worked out from those values and the day text, both at
 * construction and in setShow. A later setPosition or setSize changes the cell box and the
 * background, but the label only moves at the next setShow. The label owns the colour: setColor
 * and getColor pass straight through to it.
 */
package com.allatro.game.DailyChallenge;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.allatro.game.Actor.CalendarActor;
import com.allatro.game.asserts.MyAssetManager;

public class DateActor implements CalendarInterface {
    protected float width;
    protected float height;
    protected float x;
    protected float y;
    /**
     * Horizontal pixel nudge for each day, indexed by day number minus one: day 4 reads index 3
     * and shifts its label one pixel left, while day 19 reads index 18 and shifts it two pixels
     * left.
     */
    private int[] labelOffset = { 0, 0, 0, -1, 0, 0, 0, 0, 0, -1, 0, -1, -1, -1, -1, -1, -1, -1, -2, 0, 0, 0, 0, -1, -1,
            0, 0, 0, 0, 0, 0 };
    private Color oldColor;
    protected Label label;
    protected TextureRegion backRegion;

    public DateActor(String text, CalendarActor calendarActor) {
        setSize(calendarActor.getWidth(), calendarActor.getHeight());
        setPosition(calendarActor.getX(), calendarActor.getY());
        label = MyAssetManager.getMyAssetManager().font.getLabel(36f, text, 25, 99, 158, 100);
        setLabelPosition(text);
    }

    public void addBackRegion() {
        backRegion = MyAssetManager.getMyAssetManager().getTextureRegion("tuoyuan", "game/game.atlas");
        // Keeps the label's colour in oldColor before the label is turned white for as long as the
        // background is shown.
        oldColor = label.getColor();
        setColor(Color.WHITE);
    }

    private void setLabelPosition(String text) {
        // The text must be a whole number, because Integer.valueOf throws NumberFormatException on
        // anything else; the number is turned into a zero-based day index for labelOffset.
        int index = Integer.valueOf(text) - 1;
        int offset = 0;
        if (index >= 0 && index <= 31) {
            offset = labelOffset[index];
        }
        // Centres the label's preferred size in the cell, adds the day's nudge and lowers it 5
        // pixels: with x 100, width 80 and pref width 20, the label's x is 100 + 40 - 10 = 130
        // before the nudge.
        label.setPosition(x + width / 2 - label.getPrefWidth() / 2 + offset,
                y + height / 2 - label.getPrefHeight() / 2 - 5);
    }

    public void deletBackRegion() {
        backRegion = null;
    }

    @Override
    public void setColor(Color color) {
        label.setColor(color);
    }

    @Override
    public void setShow(String text, float delayTime) {
        // delayTime is not used; the text changes at once and the label is placed again for the
        // new day.
        label.setText(text);
        setLabelPosition(text);
    }

    @Override
    public Color getColor() {
        return label.getColor();
    }

    @Override
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void setScale(float x, float y) {

    }

    @Override
    public void act(float delta) {
        label.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (backRegion != null) {
            // Centres the region at its own pixel size inside the cell and lowers it 3.5 pixels,
            // so it sits under the label, which is lowered 5.
            batch.draw(backRegion, x + (width - backRegion.getRegionWidth()) / 2,
                    y + (height - backRegion.getRegionHeight()) / 2 - 3.5f, backRegion.getRegionWidth(),
                    backRegion.getRegionHeight());
        }
        label.draw(batch, parentAlpha);
    }

    @Override
    public int getType() {
        // Date cells report 1, and PictureActor reports 2, which tells the two kinds of calendar
        // cell apart.
        return 1;
    }

}
