/*
 * Shows the opening tutorial step: loads the layout, loops hand animation "2" near the start
 * button, hides the next and skip controls, and on a start click logs "next" and switches to
 * TwoTeach2.
 */
package com.allatro.game.Teach2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.allatro.game.MyTouchClick.MyButtonActionClickListener;
import com.allatro.game.Spine.AnimationManager;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.Teach.TeachBase;
import com.allatro.game.Teach.TiroTeachingScreen;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

public class OneTeach2 extends TeachBase {

    public OneTeach2(TiroTeachingScreen tiroTeachingScreen){
        super(tiroTeachingScreen);
        Group group = getGameUI("ui/teach12.json");
        Actor wenzi = group.findActor("wenzi");
        // Text moves up by half the view offset while the hand and button move down by the same
        // half.
        wenzi.setPosition(wenzi.getX(), wenzi.getY() + Constant.viewOffsetHeight / 2);
        MySpineActor handActor = AnimationManager._instance.getActor("hand");
        handActor.setTouchable(Touchable.disabled);
        handActor.setPosition(360, 182 - Constant.viewOffsetHeight / 2);
        handActor.setAnimation("2", true);

        Actor cancelButton = group.findActor("startButton");
        cancelButton.setPosition(cancelButton.getX(), cancelButton.getY() - Constant.viewOffsetHeight / 2);
        cancelButton.setTouchable(Touchable.enabled);
        if (cancelButton != null) {
            // Drops any listeners the layout attached so only this click handler advances the
            // step.
            cancelButton.clearListeners();
            cancelButton.addListener(new MyButtonActionClickListener() {
                @Override
                public void myClicked() {
                    MyHelper.getMyHelper().tutorialstep1Flurry("next");
                    setTeachScreen(new TwoTeach2(tiroTeachingScreen));
                    // Updates the stage once immediately so the new step's actors act before the
                    // next frame.
                    stage.act();
                }
            });
        }

        // Hidden so the start button is the only way forward from this step.
        teachScreenUI.nextActor.setVisible(false);
        teachScreenUI.skipActor.setVisible(false);

        stageAdd(teachScreenUI.upButtonGroup);
        stageAdd(teachScreenUI.puzzleGroup);
        stageAdd(teachScreenUI.kuangGroup);
        stageAdd(teachScreenUI.hintGroup);
        stageAdd(group);
        stageAdd(handActor);

        teachScreenUI.setUpButtonColor(MyAssetManager.getMyAssetManager().getColor(54, 54, 96));
    }

    @Override
    public void setSkipButton() {
        MyHelper.getMyHelper().tutorialstep1Flurry("skip");
    }

}
