/*
 * Runs the tutorial step that teaches the cross button. It shows instruction text and a hand
 * playing a looping animation at a fixed spot, then makes the first row hint label visible.
 * Tapping the cross button or the next button logs an analytics event and moves on to SevenTeach2.
 * Grid touch-ups do nothing in this step.
 */
package com.allatro.game.Teach2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.MainGame;
import com.allatro.game.MyStruct.BlockCount;
import com.allatro.game.Spine.AnimationManager;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.Teach.TeachBase;
import com.allatro.game.Teach.TiroTeachingScreen;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

public class SixTeach2 extends TeachBase {

    /**
     * Never changed, so isCrossActorLock always returns false and the cross button stays usable.
     */
    private boolean isCrossLack = false;

    public SixTeach2(final TiroTeachingScreen tiroTeachingScreen) {
        super(tiroTeachingScreen);

        Group teacUI = getGameUI("ui/teach62.json");

        Actor actor = teacUI.findActor("wenzi");
        actor.setPosition(actor.getX(), actor.getY() + Constant.viewOffsetHeight/2);
        setShowAction(actor, 0.4f);

        hand = AnimationManager._instance.getActor("hand");
        // Touch is disabled so the hand does not take taps meant for what lies beneath it.
        hand.setTouchable(Touchable.disabled);
        // Shifted down by half the view offset height, while the text above is shifted up by the
        // same amount.
        hand.setPosition(294f, 189.46f - Constant.viewOffsetHeight/2);
        hand.setAnimation("3", true);


        /**放入舞台*/
        stageAdd(teachScreenUI.hintGroup);
        stageAdd(teachScreenUI.buttonGroup);
        stageAdd(teachScreenUI.upButtonGroup);
        stageAdd(teachScreenUI.puzzleGroup);
        stageAdd(teachScreenUI.kuangGroup);
        stageAdd(teacUI);
        stageAdd(teachScreenUI.starGroup);
        stageAdd(hand);
        ((BlockCount.HintLabel) teachScreenUI.hintRowActors[0].getLabels().get(0)).label.setVisible(true);
        teachScreenUI.setUpButtonColor(MyAssetManager.getMyAssetManager().getColor(54, 54, 96));
        // Setting the flag after the first switch keeps the status label color from being changed
        // again by later builds.
        if (!Constant.isDask) {
            MainGame.doodleHelper.setStatusLabelColor(true);
            Constant.isDask = true;
        }
    }

    private MySpineActor hand;

    @Override
    public void puzzleGroupTouchUP() {
    }

    @Override
    public boolean isCrossActorLock() {
        return isCrossLack;
    }

    @Override
    public void crossClick(InputEvent event) {
        MyHelper.getMyHelper().tutorialstep6Flurry("button_click");
        // The hand is hidden before the screen switch.
        hand.setVisible(false);
        MyHelper.getMyHelper().tutorialstep6Flurry("exclude_square");
        setScreen();
    }

    @Override
    public void setToNextScreen(ButtonActor[][] actors) {
        MyHelper.getMyHelper().tutorialstep6Flurry("next");
        // Performs the cross action in code, then advances the same way a real cross tap does.
        teachScreenUI.crossFunc();
        setScreen();
    }

    @Override
    public void setSkipButton() {
        MyHelper.getMyHelper().tutorialstep6Flurry("skip");
    }

    public void setScreen() {
        // Resets the cross count, then installs SevenTeach2 and runs one stage update.
        teachScreenUI.crossNum = 0;
        TeachBase screen = new SevenTeach2(tiroTeachingScreen);
        setTeachScreen(screen);
        stage.act();
    }
}
