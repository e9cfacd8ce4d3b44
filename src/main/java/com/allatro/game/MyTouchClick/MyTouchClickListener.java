/*
 * Shows an optional indicator actor while a press accepted by MyClickListener is held. It hides
 * the indicator on release, whether or not the release counts as a click.
 */
package com.allatro.game.MyTouchClick;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public  class MyTouchClickListener extends MyClickListener {
    /**
     * May be null, in which case only the sound and click tracking happen.
     */
    protected Actor touchDownActor;

    public MyTouchClickListener(Actor touchDownActor) {
        this.touchDownActor = touchDownActor;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

        if (super.touchDown(event, x, y, pointer, button)){
            if (touchDownActor!=null){
                touchDownActor.setVisible(true);
            }
            return true;
        }
        return false;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        if (touchDownActor!=null){
            touchDownActor.setVisible(false);
        }
    }
}
