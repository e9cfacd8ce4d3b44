/*
 * Runs a supplied callback once a tutorial button has both finished shrinking and been clicked,
 * whichever of the two comes last. touchDown clears both flags and starts a shrink whose final
 * step calls animationFinish and then sets isAniamtionFinish. clicked sets isClick and runs the
 * callback only if the shrink is already done. If the shrink is still running, animationFinish
 * runs the callback when it ends, so each press runs it at most once.
 */
package com.allatro.game.MyTouchClick;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.allatro.game.asserts.MyAssetManager;

public  class MyButtonTutorClickListener extends MyClickListener {
    private Actor actor;
    private boolean isClick;
    private boolean isAniamtionFinish;
    private Runnable runnable;
    public MyButtonTutorClickListener(Runnable runnable) {
        this.runnable=runnable;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Reset first so that a refused press leaves touchUp with no actor to restore.
        actor=null;
        if (super.touchDown(event, x, y, pointer, button)){
            isClick=false;
            isAniamtionFinish=false;
            actor=event.getListenerActor();
            if (actor!=null){
                actor.clearActions();
                float scale= 0.849f;
                actor.addAction(Actions.sequence(
                        Actions.scaleTo(scale,scale,0.1667f,MyAssetManager.getMyAssetManager().getBezier(0,1,75,100)),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // If the click came during the shrink, the callback runs here. The
                                // flag is set only afterwards, so a click arriving later takes the
                                // other path.
                                animationFinish();
                                isAniamtionFinish=true;
                            }
                        })
                ));
            }
            return true;
        }
        return false;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        // isClick and isAniamtionFinish are cleared at each accepted press. A release after a
        // click keeps the shrunk scale.
        if (!isClick){
            // Without a click, clearing the actions cancels the pending shrink sequence, so the
            // callback never runs for this press.
            if (actor!=null){
                actor.clearActions();
                actor.setScale(1);
            }
        }
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        isClick=true;
        if (isAniamtionFinish){
            runnable.run();
        }

    }

    private void animationFinish() {
        if (isClick){
            runnable.run();
        }
    }
}
