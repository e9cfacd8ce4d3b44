/*
 * Gives a pressed button a shrink-and-rebound scale animation and calls the click callback only
 * after the rebound has started. A press shrinks the listener actor. A completed click starts the
 * rebound and calls myClicked 0.08 seconds later. A release without a click snaps the scale back.
 * The isClick flag carries the click result from clicked into the end of touchUp.
 */
package com.allatro.game.MyTouchClick;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.allatro.game.asserts.MyAssetManager;

public  class MyButtonActionClickListener extends MyClickListener {

    private boolean isClick;
    /**
     * When false, the press is refused before the base class runs, so neither the button sound nor
     * the shrink plays.
     */
    public boolean isTouchAble=true;

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

        if (isTouchAble && super.touchDown(event, x, y, pointer, button)){
            Actor actor=event.getListenerActor();
            actor.clearActions();
            float scale= 0.927f;
            actor.addAction(Actions.scaleTo(scale,scale,0.1667f, MyAssetManager.getMyAssetManager().getBezier(0,0,75,100)));
            return true;
        }
        return false;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        super.touchDragged(event, x, y, pointer);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // The base touchUp calls clicked when the release counts as a click, so it must run before
        // isClick is read.
        super.touchUp(event, x, y, pointer, button);
        if (!isClick){
            Actor actor=event.getListenerActor();
            actor.clearActions();
            actor.setScale(1);
        }else {
            // Clearing the flag here leaves the rebound started by clicked running and readies the
            // flag for the next press.
            isClick=false;
        }
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        isClick=true;
        Actor actor=event.getListenerActor();
        actor.clearActions();

        actor.addAction(Actions.parallel(
                Actions.scaleTo(1f,1f,0.1666f,MyAssetManager.getMyAssetManager().getBezier(25,0,75,100)),
                Actions.sequence(Actions.delay(0.08f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        myClicked();
                    }
                }))
        ));
    }

    public void myClicked(){

    }
}
