/*
 * Variant of MyNewTouchDialogClick that waits delat plus 0.08 seconds after a click's release
 * before calling myClicked, instead of calling it at once. Press handling is inherited, and the
 * no-click release does the same as in the parent.
 */
package com.allatro.game.MyTouchClick;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class MyTouchDelayListener extends MyNewTouchDialogClick {

    /**
     * Extra seconds of delay; the one-argument constructor uses 0.
     */
    float delat;

    public MyTouchDelayListener(Actor fontActor) {
        this(fontActor,0);
    }

    public MyTouchDelayListener(Actor fontActor,float delat) {
        super(fontActor);
        this.delat = delat;
    }

    @Override
    public void additionalTouchUp(InputEvent event, float x, float y, int pointer, int button) {
        Actor actor=event.getListenerActor();
        if (actor!=null && fontActor!=null){
            if (isClick){
                actor.clearActions();
                actor.addAction(Actions.color(Color.WHITE));
                fontActor.clearActions();

                // With delat 0, myClicked runs 0.08 s after release, before the 0.1333 s scale
                // ends. With delat 0.2 it runs at 0.28 s, after the scale has ended.
                fontActor.addAction(Actions.parallel(
                        Actions.scaleTo(1f,1f,0.1333f,bezier),
                        Actions.sequence(Actions.delay(delat+0.08f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                myClicked();
                            }
                        }))
                ));
                isClick=false;
            }else {
                actor.clearActions();
                actor.setColor(Color.WHITE);
                fontActor.clearActions();
                fontActor.setScale(1);
            }
        }
    }
}
