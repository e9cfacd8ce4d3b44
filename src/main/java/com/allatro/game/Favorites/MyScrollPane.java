package com.allatro.game.Favorites;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

/**
 * The album's scroll pane: a plain ScrollPane without a skin or style.
 */
public class MyScrollPane extends ScrollPane {
    public MyScrollPane(Actor widget) {
        super(widget);
    }
}
