/*
 * Press feedback for dialog buttons that have a separate label actor. On press the label shrinks
 * to 0.945 and the listener actor's color fades from white to a tint. clicked only records the
 * click in isClick. After the base touchUp, additionalTouchUp, which subclasses may override,
 * either animates the label back and calls myClicked, or snaps everything back at once.
 */
package com.allatro.game.MyTouchClick;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.allatro.game.Tools.GetBezier;
import com.allatro.game.asserts.MyAssetManager;

public  class MyNewTouchDialogClick extends MyClickListener {

    boolean isClick;
    Actor fontActor;
    /**
     * The asset manager and the curve are fetched once per listener; subclasses in this package
     * also use bezier.
     */
    MyAssetManager myAssetManager=MyAssetManager.getMyAssetManager();
    GetBezier bezier=myAssetManager.getBezier(0,0,75,100);

    public MyNewTouchDialogClick(Actor fontActor) {
        this.fontActor = fontActor;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

        if (super.touchDown(event, x, y, pointer, button)){
            Actor actor=event.getListenerActor();
            if (fontActor!=null && actor!=null){
                // The scale is reset before the shrink, so a new press always starts from full
                // size even if an earlier animation was cut off.
                fontActor.setScale(1);
                fontActor.clearActions();
                fontActor.addAction(Actions.scaleTo(0.945f,0.945f,0.1667f));
                actor.setColor(Color.WHITE);
                actor.clearActions();
                actor.addAction(Actions.color(myAssetManager.getColor(234,247,255),0.1667f));
            }
            return true;
        }

        return false;
    }



    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        additionalTouchUp(event, x, y, pointer, button);
    }

    public void additionalTouchUp(InputEvent event, float x, float y, int pointer, int button) {
        Actor actor=event.getListenerActor();
        if (actor!=null && fontActor!=null){
            if (isClick){
                actor.clearActions();
                // Actions.color with no duration sets white on the actor's next act step.
                actor.addAction(Actions.color(Color.WHITE));

                fontActor.clearActions();
                // The run action completes on the parallel's first act. So myClicked fires right
                // away while the label is still growing back, not after the 0.1333 s scale.
                fontActor.addAction(Actions.parallel(
                        Actions.scaleTo(1f,1f,0.1333f,bezier),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                myClicked();
                            }
                        })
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

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        isClick=true;
    }

    public void  myClicked(){

    }
}
