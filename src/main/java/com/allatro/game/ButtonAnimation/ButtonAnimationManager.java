/*
 * Holds the stage and one ButtonAnimation field; both setTo methods return that same field without
 * changing it.
 */
package com.allatro.game.ButtonAnimation;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class ButtonAnimationManager {
    private Stage stage;
    private ButtonAnimation buttonAnimation;
    public ButtonAnimationManager(Stage stage) {
        this.stage=stage;
    }

    public ButtonAnimation setToGamePadButton(){
        return buttonAnimation;
    }

    public ButtonAnimation setToAutoFillButton(){
        return buttonAnimation;
    }
}
