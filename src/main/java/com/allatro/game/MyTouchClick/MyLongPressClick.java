/*
 * Tells a short tap apart from a long press on one actor. touchDown shows an optional indicator
 * actor and starts a repeating timer on the touched actor; the timer calls longPressFunc every
 * longPressTime seconds while the press is held. touchUp hides the indicator and stops the timer.
 * clicked calls myClicked only if the timer never fired, so a long press does not also count as a
 * tap.
 */
package com.allatro.game.MyTouchClick;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class MyLongPressClick extends MyClickListener {

    private Actor touchDownActor;
    private float longPressTime;
    private boolean isRun=false;

    public MyLongPressClick(Actor touchDownActor, float longPressTime) {
        this.touchDownActor = touchDownActor;
        if (touchDownActor!=null){
            // The indicator starts hidden and is shown only while a press is held.
            touchDownActor.setVisible(false);
        }
        this.longPressTime = longPressTime;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // The pointer check short-circuits, so a second finger is refused without playing the
        // sound.
        if (pointer<1 && super.touchDown(event, x, y, pointer, button)){

            if (touchDownActor!=null){
                touchDownActor.setVisible(true);
            }
            isRun =false;
            Actor actor=event.getTarget();
            actor.clearActions();
            // Because the sequence repeats forever, holding for 1.6 s with longPressTime 0.5 calls
            // longPressFunc three times, at 0.5, 1.0 and 1.5 s.
            actor.addAction(Actions.forever(
                    Actions.sequence(Actions.delay(longPressTime), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            isRun =true;
                            longPressFunc();
                        }
                    }))
            ));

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
        // clicked runs inside the base touchUp, so it reads isRun before the timer is cleared
        // below.
        super.touchUp(event, x, y, pointer, button);
        if (touchDownActor!=null){
            touchDownActor.setVisible(false);
        }
        Actor actor=event.getTarget();
        if (actor!=null){
            actor.clearActions();
        }
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (!isRun){
            myClicked(event,x,y);
        }

    }

    public void longPressFunc(){

    }

    public void  myClicked(InputEvent event, float x, float y){

    }
}
