/*
 * Runs a tutorial step in which the player marks the single cell at row 0, column 2, either by
 * tapping it or by pressing the next button. The constructor layers the shared teaching UI and a
 * pointing hand onto the stage. markClick, or the first setToNextScreen, unlocks the board and
 * loops the hand over the frame actor. count is raised by markClick, by isButtonActorLock and by
 * setToNextScreen; it picks the branch setToNextScreen takes and the event setSkipButton logs.
 * Both the tap path and the next-button path end in setScreen, which plays a wave animation and
 * then switches to a completion screen.
 */
package com.allatro.game.Teach2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.Animation.PuzzlesWaterWave;
import com.allatro.game.CompleteScreen.TeachCompleteScreen;
import com.allatro.game.Spine.AnimationManager;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.Teach.TeachBase;
import com.allatro.game.Teach.TiroTeachingScreen;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class EightTeach2 extends TeachBase {

    /**
     * Raised by markClick, by each accepted tap on cell (0,2) and by setToNextScreen. For example,
     * pressing next twice from the start gives 1 and then 2, so the second press takes the
     * finishing branch.
     */
    private int count = 0;

    private Group puzzleGroup;
    private MySpineActor handActor;
    private Actor kuangActor;
    /**
     * Set by the first setScreen call, so the wave and the screen switch happen once even if both
     * the tap path and the next-button path reach setScreen.
     */
    private boolean isFinish;

    /**
     * While true, every cell tap is refused and puzzleGroupTouchUP does nothing. It is cleared
     * once the hand starts pointing and set again when the step completes.
     */
    private boolean isLack = true;
    /**
     * Never reassigned in this class, so isMarkActorLock reports the mark control as unlocked.
     */
    private boolean isMarkLack = false;

    public EightTeach2(TiroTeachingScreen tiroTeachingScreen) {
        super(tiroTeachingScreen);

        Group UI = getGameUI("ui/teach82.json");

        Actor wenziActor = UI.findActor("wenzi");
        // Shifts the text up by half of Constant.viewOffsetHeight; the hand's start position below
        // is lowered by the same amount.
        wenziActor.setPosition(wenziActor.getX(), wenziActor.getY() + Constant.viewOffsetHeight /2);
        setShowAction(wenziActor, 0.5f);

        kuangActor = UI.findActor("kuang");
        // The frame is moved by the puzzle area's offsets and stays hidden until the hand loop
        // first reaches its run step.
        kuangActor.setPosition(kuangActor.getX() + teachScreenUI.offsetX, kuangActor.getY() + teachScreenUI.offsetY);
        kuangActor.setVisible(false);

        puzzleGroup = teachScreenUI.puzzleGroup;

        handActor = AnimationManager._instance.getActor("hand");
        handActor.setPosition(435, 189.46f - Constant.viewOffsetHeight/2);
        handActor.setAnimation("3", true);


        // Actors added later draw above earlier ones, so the hand, added last, appears over the
        // board, the loaded UI and the frame group.
        stageAdd(teachScreenUI.hintGroup);
        stageAdd(teachScreenUI.buttonGroup);
        stageAdd(puzzleGroup);
        stageAdd(teachScreenUI.upButtonGroup);
        stageAdd(UI);
        stageAdd(teachScreenUI.kuangGroup);
        // The star group goes straight onto the stage rather than through stageAdd.
        stage.addActor(teachScreenUI.starGroup);
        stageAdd(handActor);
        teachScreenUI.setUpButtonColor(MyAssetManager.getMyAssetManager().getColor(54,54,96));

    }

    @Override
    public boolean isMarkActorLock() {
        return isMarkLack;
    }

    @Override
    public void markClick(InputEvent event) {
        MyHelper.getMyHelper().tutorialstep8Flurry("button_click");

        count++;

        handActor.clearActions();
        handActor.setAnimation("1");
        handActor.setTouchable(Touchable.disabled);
        handActor.setPosition(419,799);
        // One cycle is a 0.2 s fade in, a switch to animation "3" that also shows the frame, a 0.9
        // s hold, a 0.2 s fade out and a 1 s pause. That is 2.3 s per cycle, repeated until
        // clearActions is called.
        handActor.addAction(sequence(alpha(0),moveTo(419,799),forever(sequence(alpha(1,0.2f),run(new Runnable() {
            @Override
            public void run() {
                handActor.setAnimation("3");
                kuangActor.setVisible(true);
            }
        }),delay(0.9f),alpha(0,0.2f),delay(1f)))));

        // Opens the board so a tap on cell (0,2) can be accepted.
        isLack = false;
    }

    @Override
    public boolean isButtonActorLock(ButtonActor buttonActor) {
        if(isLack == true) return true;
        // Only cell (0,2) is accepted: it lights the row 0 and column 2 star markers and counts as
        // one more step. Every other cell stays locked.
        if(buttonActor.i == 0 && buttonActor.j == 2){
            teachScreenUI.starGroup.findActor("left0").setVisible(true);
            teachScreenUI.starGroup.findActor("top2").setVisible(true);

            count++;
            return false;
        }
        return true;
    }

    @Override
    public void puzzleGroupTouchUP() {
        if(isLack == true) return;

        // Completes the step once exactly one mark is on the board after the touch is released.
        if(teachScreenUI.markNum == 1){
            isLack = true;
            MyHelper.getMyHelper().tutorialstep9Flurry("fill_square");
            setScreen();
            teachScreenUI.hintRowActors[0].setNewBackGroundColor();
            teachScreenUI.hintListActors[2].setNewBackGroundColor();
            handActor.clearActions();
            handActor.setVisible(false);
        }
    }


    @Override
    public void setToNextScreen(ButtonActor[][] buttonActors) {
        // The first call (count 1) starts the marking step. Any later call, or a call after
        // markClick has already raised count, fills the cell directly.
        count++;
        if(count == 1){
            // 第八步，下一步
            teachScreenUI.markFunc();

            handActor.clearActions();
            handActor.setAnimation("1");
            handActor.setTouchable(Touchable.disabled);
            handActor.setPosition(419,799);
            handActor.addAction(sequence(alpha(0),moveTo(419,799),forever(sequence(alpha(1,0.2f),run(new Runnable() {
                @Override
                public void run() {
                    handActor.setAnimation("3");
                    kuangActor.setVisible(true);
                }
            }),delay(0.9f),alpha(0,0.2f),delay(1f)))));

            isLack = false;

            MyHelper.getMyHelper().tutorialstep8Flurry("next");
        }else if(count >= 2){
            // 第九步，下一步

            handActor.setVisible(false);

            // Logged only at count 2, so further presses don't log the step again.
            if(count == 2){
                MyHelper.getMyHelper().tutorialstep9Flurry("next");
            }

            // Draws the mark on cell (0,2) and lights the same stars and hint colours a tap would,
            // then finishes.
            teachScreenUI.drawMark(buttonActors[0][2]);

            teachScreenUI.starGroup.findActor("left0").setVisible(true);
            teachScreenUI.starGroup.findActor("top2").setVisible(true);
            teachScreenUI.hintRowActors[0].setNewBackGroundColor();
            teachScreenUI.hintListActors[2].setNewBackGroundColor();

            setScreen();
        }
    }

    @Override
    public void setSkipButton() {

        // Logs the skip for the step that count points at; at count 0 or above 2 nothing is
        // logged.
        if(count == 1){
            MyHelper.getMyHelper().tutorialstep8Flurry("skip");
        }else if(count == 2){
            MyHelper.getMyHelper().tutorialstep9Flurry("skip");
        }
    }

    public void setScreen()
    {
        if(isFinish) return;
        // markNum is reset before the animation, so no mark is counted from here on.
        teachScreenUI.markNum = 0;
        isFinish = true;

        kuangActor.setVisible(false);
        // Sets entry [0][3] of the puzzle structure to 1 before the wave starts.
        teachScreenUI.puzzleStruct[0][3] = 1;

        // The wave runs over the shared button actors and frame group; its animationFinish
        // callback builds the completion screen and switches to it.
        PuzzlesWaterWave pb = new PuzzlesWaterWave(tiroTeachingScreen.getStage(), teachScreenUI.buttonActors, teachScreenUI.kuangGroup, teachScreenUI.teachOrder, "5Cake") {
            @Override
            public void animationFinish() {
                TeachCompleteScreen teachCS = new TeachCompleteScreen(tiroTeachingScreen.getManageScreen()) {
                    @Override
                    public void setPictureGroupPosition(float x, float y) {
                        // Ignores the x and y passed in and places the picture group where the
                        // puzzle group is.
                        super.setPictureGroupPosition(teachScreenUI.puzzleGroup.getX(), teachScreenUI.puzzleGroup.getY());
                    }

                    @Override
                    protected ButtonActor[][] getButtonActor() {
                        return teachScreenUI.getButtonActors();
                    }
                };

                tiroTeachingScreen.getManageScreen().setScreen(teachCS);
            }
        };

        // Starts the wave from cell (0,2).
        pb.setSelect(0,2);
        pb.animation();

    }

}
