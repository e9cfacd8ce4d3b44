/*
 * Shows the opening tutorial page with a looping hand animation and a start button; pressing that
 * button reports "next" through MyHelper and replaces this step with TwoTeach.
 */
package com.allatro.game.Teach;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.allatro.game.MyTouchClick.MyButtonActionClickListener;
import com.allatro.game.Spine.AnimationManager;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.Tools.MyHelper;

public class OneTeach extends TeachBase {
    public OneTeach(final TiroTeachingScreen tiroTeachingScreen){
        super(tiroTeachingScreen);
        Group gameUI = getGameUI("ui/teach1.json");
        MySpineActor handActor2 = AnimationManager._instance.getActor("hand");
        // Disabled so touches pass to the actors under the hand.
        handActor2.setTouchable(Touchable.disabled);
        handActor2.setPosition(360f,168f);
        handActor2.setAnimation("2",true);

        Actor actor1 = gameUI.findActor("startButton");
        actor1.setTouchable(Touchable.enabled);
        if(actor1!=null){
            // Removes any listeners from the loaded UI so this click handler is the only one on
            // the button.
            actor1.clearListeners();
            actor1.addListener(new MyButtonActionClickListener(){
                @Override
                public void myClicked() {
                    MyHelper.getMyHelper().tutorialstep1Flurry("next");
                    setTeachScreen(new TwoTeach(tiroTeachingScreen));
                    stage.act();
                }
            });
        }
        // The next control is hidden here, leaving the start button as the way forward from this
        // step.
        this.teachScreenUI.nextActor.setVisible(false);

        // Later additions draw on top, so the step UI and the hand sit above the puzzle groups.
        stageAdd(teachScreenUI.upButtonGroup);
        stageAdd(teachScreenUI.puzzleGroup);
        stageAdd(teachScreenUI.kuangGroup);
        stageAdd(teachScreenUI.hintGroup);
        stageAdd(gameUI);
        stageAdd(handActor2);

        teachScreenUI.setUpButtonColor(Color.WHITE);
    }

    @Override
    public void setSkipButton() {
        MyHelper.getMyHelper().tutorialstep1Flurry("skip");
    }
}
