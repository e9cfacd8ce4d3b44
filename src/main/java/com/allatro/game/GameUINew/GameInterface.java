/*
 * Defines what a game board exposes to the rest of the UI: texture regions for cell states,
 * remaining counters, finish and keyboard-mode checks, and a start hook.
 */
package com.allatro.game.GameUINew;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public interface GameInterface {
    public TextureRegion getMarkRegion();

    public TextureRegion getCrossRegion();

    public TextureRegion getErrorRegion();

    public int getShowHint();

    public String getShowNum();

    public int getShowError();

    public boolean isFinish();

    public boolean isOpenKeyBoardMode();

    public void addStart();
}
