/*
 * Runs one tutorial step on the puzzle grid: a hand animation repeatedly points at six target
 * cells, and only those cells accept taps. The step moves on to NineTeach once the cross count
 * reaches six or the step is skipped forward. Each hint is built by handAction at a grid offset of
 * h. isButtonActorLock unlocks a target, records it in arrays, and rebuilds the hand's loop from
 * the hints in actions for the cells not yet tapped. isLack blocks every tap until the hand's
 * opening action clears it.
 */
package com.allatro.game.Teach;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.Spine.AnimationManager;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.Tools.MyHelper;

public class EightTeach extends TeachBase {
    private Group puzzleGroup;
    /**
     * Height of one grid row: the puzzle group is divided into five.
     */
    private float h;
    private final float delayTime = 0.4f;

    private float handX;
    private float handY;
    private MySpineActor handActor;
    /**
     * arrays[k] becomes 1 once the cell pointed at by hint k+1 has been tapped, and actions[k]
     * holds that hint's sequence. action is reused as the loop of remaining hints.
     */
    int[] arrays = new int[6];
    SequenceAction[] actions = new SequenceAction[6];
    SequenceAction action = Actions.sequence();

    private boolean isLack = true;

    public EightTeach(TiroTeachingScreen tiroTeachingScreen) {
        super(tiroTeachingScreen);
        Group teach8 = getGameUI("ui/teach8.json");
        puzzleGroup = teachScreenUI.puzzleGroup;
        h = puzzleGroup.getHeight() / 5;

        setShowAction(teach8.findActor("wenzi"), delayTime);
        setShowDelayAction(teach8.findActor("kuang"), delayTime, 0.5f);
        handActor = AnimationManager._instance.getActor("hand");

        // Stage position of the hint over cell (row 0, column 1); every other hint is an offset
        // from it.
        handX = 312;
        handY = 794;

        handActor.clearActions();
        handActor.addAction(Actions.sequence(
                Actions.alpha(0),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Runs at the start of the sequence, before the delay, so taps are
                        // accepted as soon as the hand's actions begin.
                        isLack = false;
                    }
                }),
                Actions.delay(delayTime),
                Actions.forever(
                        Actions.sequence(
                                handAction1(),
                                handAction2(),
                                handAction3(),
                                handAction4(),
                                handAction5(),
                                handAction6()
                        )
                )
        ));

        // These are separate instances from the ones inside the forever loop above, because an
        // action runs for one owner at a time; they are the ones reused when the loop is rebuilt.
        actions[0] = handAction1();
        actions[1] = handAction2();
        actions[2] = handAction3();
        actions[3] = handAction4();
        actions[4] = handAction5();
        actions[5] = handAction6();

        stageAdd(teachScreenUI.hintGroup);
        stageAdd(teachScreenUI.buttonGroup);
        stageAdd(puzzleGroup);
        stageAdd(teachScreenUI.kuangGroup);
        stageAdd(teachScreenUI.starGroup);
        stageAdd(teachScreenUI.upButtonGroup);
        // Added in this order, so later groups draw over earlier ones and the hand is on top.
        stageAdd(teach8);
        stageAdd(handActor);

        teachScreenUI.setUpButtonColor(Color.WHITE);
    }

    public SequenceAction handAction1() {
        return handAction(handX, handY);
    }

    public SequenceAction handAction2() {
        return handAction(handX, handY - h * 3);
    }

    public SequenceAction handAction3() {
        return handAction(handX + h, handY - h * 2);
    }

    public SequenceAction handAction4() {
        return handAction(handX + h, handY - h * 3);
    }

    public SequenceAction handAction5() {
        return handAction(handX + h, handY - h * 4);
    }

    public SequenceAction handAction6() {
        return handAction(handX + h * 2, handY - h * 3);
    }

    /**
     * Jumps to (x, y), fades in over 0.3 s, plays animation "3", holds 0.9 s and fades out over
     * 0.3 s, about 1.5 s per hint.
     */
    public SequenceAction handAction(float x, float y) {
        return Actions.sequence(
                Actions.moveTo(x, y),
                Actions.alpha(1, 0.3f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        handActor.setAnimation("3");
                    }
                }),
                Actions.delay(0.9f),
                Actions.alpha(0, 0.3f)
        );
    }

    @Override
    public boolean isButtonActorLock(ButtonActor buttonActor) {
        boolean lock = true;

        // Each row i moves the hint down by h, and each column past 1 moves it right by h. For
        // example cell (3,3) is at handX+2h, handY-3h, which is hint six, so it sets arrays[5].
        if (!isLack) {
            if (buttonActor.i == 0) {
                if (buttonActor.j == 1) {
                    lock = false;
                    arrays[0] = 1;
                }
            } else if (buttonActor.i == 2) {
                if (buttonActor.j == 2) {
                    lock = false;
                    arrays[2] = 1;
                }
            } else if (buttonActor.i == 3) {
                if (buttonActor.j == 1) {
                    lock = false;
                    arrays[1] = 1;
                } else if (buttonActor.j == 2) {
                    lock = false;
                    arrays[3] = 1;
                } else if (buttonActor.j == 3) {
                    lock = false;
                    arrays[5] = 1;
                }
            } else if (buttonActor.i == 4) {
                if (buttonActor.j == 2) {
                    lock = false;
                    arrays[4] = 1;
                }
            }

            if (!lock) {
                // The shared sequence is emptied and refilled with the untapped hints in their
                // original order; once all six are set, the repeated sequence is empty. Tapping a
                // cell already recorded still rebuilds the loop.
                action.reset();
                handActor.setAnimation("1");
                handActor.clearActions();
                for (int j = 0; j < 6; j++) {
                    if (arrays[j] == 0) {
                        action.addAction(actions[j]);
                    }
                }
                handActor.addAction(Actions.forever(
                        action
                ));
            }
        }

        return lock;
    }

    public void puzzleGroupTouchUP() {
        // The count is kept elsewhere; exactly six advances the step.
        if (teachScreenUI.crossNum == 6) {
            MyHelper.getMyHelper().tutorialstep7Flurry("fill_square");
            setScreen();
        }
    }

    @Override
    public void setToNextScreen(ButtonActor[][] buttonActors) {
        MyHelper.getMyHelper().tutorialstep7Flurry("next");
        // Draws crosses on the same six cells the hints target, then advances.
        teachScreenUI.drawCross(buttonActors[0][1]);
        teachScreenUI.drawCross(buttonActors[2][2]);
        teachScreenUI.drawCross(buttonActors[3][1]);
        teachScreenUI.drawCross(buttonActors[3][2]);
        teachScreenUI.drawCross(buttonActors[3][3]);
        teachScreenUI.drawCross(buttonActors[4][2]);
        setScreen();
    }

    @Override
    public void setSkipButton() {
        MyHelper.getMyHelper().tutorialstep7Flurry("skip");
    }

    public void setScreen() {
        // Reset so that the next step counts crosses from zero.
        teachScreenUI.crossNum = 0;
        setTeachScreen(new NineTeach(tiroTeachingScreen));
        stage.act();
    }

}
