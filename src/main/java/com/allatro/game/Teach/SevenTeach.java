/*
 * Runs the tutorial step where the player uses the cross control. The cross is unlocked from the
 * start, and pressing it hides the hand, reports two events through MyHelper and moves on to
 * EightTeach. Touch-ups on the puzzle do nothing here, and the next button applies
 * teachScreenUI.crossFunc before moving on the same way.
 */
package com.allatro.game.Teach;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.Spine.AnimationManager;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.Tools.MyHelper;

public class SevenTeach extends TeachBase {
    /**
     * False from the start and never reassigned here, so isCrossActorLock never blocks the cross
     * in this step.
     */
    private boolean isCrossLack = false;
    private MySpineActor hand;
    public SevenTeach(final TiroTeachingScreen tiroTeachingScreen){
        super(tiroTeachingScreen);
        Group gameUI = getGameUI("ui/teach7.json");
        Actor children2 = gameUI.findActor("wenzi");
        setShowAction(children2,0.4f);

        hand = AnimationManager._instance.getActor("hand");
        hand.setTouchable(Touchable.disabled);
        hand.setPosition(294f,189.46f);
        hand.setAnimation("3",true);

        stageAdd(teachScreenUI.hintGroup);
        stageAdd(teachScreenUI.buttonGroup);
        stageAdd(teachScreenUI.upButtonGroup);
        stageAdd(teachScreenUI.puzzleGroup);
        stageAdd(teachScreenUI.kuangGroup);
        stageAdd(gameUI);
        stageAdd(teachScreenUI.starGroup);
        stageAdd(hand);

        teachScreenUI.setUpButtonColor(Color.WHITE);
    }

    @Override
    public boolean isCrossActorLock(){
        return isCrossLack;
    }


    @Override
    public void crossClick(InputEvent event){
        MyHelper.getMyHelper().tutorialstep6Flurry("button_click");
        hand.setVisible(false);
        MyHelper.getMyHelper().tutorialstep6Flurry("exclude_square");
        setScreen();
    }
    @Override
    public void puzzleGroupTouchUP(){
    }


    @Override
    public void setToNextScreen(ButtonActor[][] buttonActors) {
        MyHelper.getMyHelper().tutorialstep6Flurry("next");
        this.teachScreenUI.crossFunc();
        setScreen();
    }

    @Override
    public void setSkipButton() {
        MyHelper.getMyHelper().tutorialstep6Flurry("skip");
    }

    public void setScreen(){
        // Resets crossNum so EightTeach starts counting crosses from zero.
        this.teachScreenUI.crossNum = 0;
        setTeachScreen(new EightTeach(this.tiroTeachingScreen));
        stage.act();
    }

    /**
     * True only for the (heng, shu) pairs (0,1), (0,2), (0,3), (3,0), (3,4), (4,2) and (1,2);
     * every other pair gives false.
     */
    public boolean isTrue(int heng,int shu){
        boolean is = false;
        if(heng == 0 && shu > 0 && shu <4){
            is = true;
        }else if(heng == 3 && (shu == 0 || shu == 4)){
            is = true;
        }else if(heng == 4 && shu == 2){
            is = true;
        }else if(heng == 1 && shu == 2){
            is = true;
        }
        return is;
    }
}
