/*
 * Tints the touched actor with a fixed color while pressed and resets it to white on release. It
 * extends ClickListener directly, so the pointer filter and button sound of MyClickListener do not
 * apply.
 */
package com.allatro.game.MyTouchClick;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.allatro.game.asserts.MyAssetManager;

public  class MyTouchDialogClick extends ClickListener {

    private MyAssetManager myAssetManager=MyAssetManager.getMyAssetManager();
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

        if (super.touchDown(event, x, y, pointer, button)){
            // getTarget is the actor hit by the touch, which may be a child of the actor that
            // holds this listener.
            Actor actor=event.getTarget();
            actor.setColor(myAssetManager.getColor(233,235,238));
            return true;
        }
        return false;
    }


    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        Actor actor=event.getTarget();
        actor.setColor(Color.WHITE);
    }

}
