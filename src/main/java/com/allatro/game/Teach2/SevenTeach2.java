/*
 * Runs the tutorial step where the player must fill eight specific cells of the puzzle grid. A
 * guiding hand loops over those eight cells in a fixed order. isButtonActorLock unlocks each
 * target cell once, records it in arrays and hides the hand on the first accepted tap. The step
 * advances to EightTeach2 in one of two ways: when the grid's cross count reaches eight on
 * touch-up, or when the next button marks all eight cells directly.
 */
package com.allatro.game.Teach2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.Spine.AnimationManager;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.Teach.TeachBase;
import com.allatro.game.Teach.TiroTeachingScreen;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class SevenTeach2 extends TeachBase {
    /**
     * Stays true until the hand's action sequence first runs; while it is true, isButtonActorLock
     * keeps every cell locked, so taps made before the guide starts are ignored.
     */
    private boolean isLack = true;
    private final float delayTime = 0.4f;
    /**
     * Pause after the eighth hint before the loop restarts. Each hint takes 0.3 + 0.9 + 0.3 + 0.7
     * = 2.2 s, so one full cycle lasts 8 × 2.2 + 1.5 = 19.1 s.
     */
    private float countDownTime = 1.5f;
    /**
     * One flag per target cell, in hint order: 0 until the cell's first accepted tap, then 1, so a
     * second tap on the same cell stays locked.
     */
    int[] arrays = new int[8];

    SequenceAction[] actions = new SequenceAction[8];
    SequenceAction action = sequence();
    /**
     * Makes sure the hand is stopped and hidden only once, on the first accepted tap.
     */
    boolean isTouch = false;
    private Group puzzleGroup;

    public SevenTeach2(TiroTeachingScreen tiroTeachingScreen) {
        super(tiroTeachingScreen);

        Group teacUI = getGameUI("ui/teach72.json");

        /**puzzleGroup*/
        puzzleGroup = teachScreenUI.puzzleGroup;
        // One fifth of the grid height, used as the step between adjacent cells. A hint for row i,
        // column j sits at (handX + j*h, handY - i*h).
        h = puzzleGroup.getHeight()/5;

        Actor actor = teacUI.findActor("wenzi");
        actor.setPosition(actor.getX(), actor.getY() + Constant.viewOffsetHeight / 2);
        setShowAction(actor, delayTime);

        /**格子*/
        Group puzzleKang = teacUI.findActor("kuang");
        puzzleKang.setPosition(puzzleKang.getX() + teachScreenUI.offsetX, puzzleKang.getY() + teachScreenUI.offsetY);
        setShowDelayAction(puzzleKang, delayTime, 0.5f);

        /**指示手指*/
        handActor = AnimationManager._instance.getActor("hand");
        handX = 195f;
        handY = 785f;
        handActor.clearActions();
        // The hand starts transparent, and the run step clears isLack on its first update. After
        // 0.4 s the hand repeats the eight hints forever.
        SequenceAction action = sequence(alpha(0), run(new Runnable() {
            @Override
            public void run() {
                isLack = false;
            }
        }), delay(delayTime), forever(sequence(handAction1(), handAction2(), handAction3(), handAction4(),
                handAction5(), handAction6(), handAction7(), handAction8(), delay(countDownTime))));
        handActor.addAction(action);
        actions[0] = handAction1();
        actions[1] = handAction2();
        actions[2] = handAction3();
        actions[3] = handAction4();
        actions[4] = handAction5();
        actions[5] = handAction6();
        actions[6] = handAction7();
        actions[7] = handAction8();


        /**放入舞台*/
        stageAdd(teachScreenUI.hintGroup);
        stageAdd(teachScreenUI.buttonGroup);
        stageAdd(puzzleGroup);
        stageAdd(teachScreenUI.starGroup);
        stageAdd(teachScreenUI.upButtonGroup);
        stageAdd(teacUI);
        stageAdd(teachScreenUI.kuangGroup);
        stageAdd(handActor);
        teachScreenUI.setUpButtonColor(MyAssetManager.getMyAssetManager().getColor(54, 54, 96));
    }

    private MySpineActor handActor;
    private float h;
    private float handX;
    private float handY;

    public SequenceAction handAction1() {
        return handAction(handX, handY);
    }

    public SequenceAction handAction2() {
        return handAction(handX + h, handY);
    }

    public SequenceAction handAction3() {
        return handAction(handX + h, handY - h);
    }

    public SequenceAction handAction4() {
        return handAction(handX + h, handY - 3 * h);
    }

    public SequenceAction handAction5() {
        return handAction(handX + 2 * h, handY - 2 * h);
    }

    public SequenceAction handAction6() {
        return handAction(handX + 3 * h, handY);
    }

    public SequenceAction handAction7() {
        return handAction(handX + 3 * h, handY - h);
    }

    public SequenceAction handAction8() {
        return handAction(handX + 4 * h, handY);
    }

    /**
     * Jumps the hand to (x, y), fades it in over 0.3 s and plays animation "3". It then holds for
     * 0.9 s, fades out over 0.3 s and waits 0.7 s before the next hint.
     */
    public SequenceAction handAction(float x, float y) {
        return sequence(moveTo(x, y), alpha(1, 0.3f), run(new Runnable() {
            @Override
            public void run() {
                handActor.setAnimation("3");
            }
        }), delay(0.9f), alpha(0, 0.3f), delay(0.7f));
    }

    @Override
    public boolean isButtonActorLock(ButtonActor actor) {
        // Returns true to keep a cell locked. Only the first tap on each target cell returns
        // false, and arrays uses the same index as the matching hint. For example, row 3, column 1
        // sets arrays[3], which matches handAction4 at (handX + h, handY - 3h). Taps on non-target
        // cells also set teachScreenUI.isTouchLock.
        if (!isLack) {
            boolean b = true;
            if (actor.i == 0) {
                if (actor.j == 0 && arrays[0] == 0) {
                    arrays[0] = 1;
                    b = false;
                } else if (actor.j == 1 && arrays[1] == 0) {
                    arrays[1] = 1;
                    b = false;
                } else if (actor.j == 3 && arrays[5] == 0) {
                    arrays[5] = 1;
                    b = false;
                } else if (actor.j == 4 && arrays[7] == 0) {
                    arrays[7] = 1;
                    b = false;
                } else if (actor.j == 2) {
                    teachScreenUI.isTouchLock = true;
                }
            } else if (actor.i == 1) {
                if (actor.j == 1 && arrays[2] == 0) {
                    arrays[2] = 1;
                    b = false;
                } else if (actor.j == 3 && arrays[6] == 0) {
                    arrays[6] = 1;
                    b = false;
                } else if ((actor.j != 1 && actor.j != 3)) {
                    teachScreenUI.isTouchLock = true;
                }
            } else if (actor.i == 2) {
                if (actor.j == 2 && arrays[4] == 0) {
                    arrays[4] = 1;
                    b = false;
                } else if (actor.j != 2) {
                    teachScreenUI.isTouchLock = true;
                }
            } else if (actor.i == 3) {
                if (actor.j == 1 && arrays[3] == 0) {
                    arrays[3] = 1;
                    b = false;
                } else if (actor.j != 1) {
                    teachScreenUI.isTouchLock = true;
                }
            }
            // Only the first accepted tap stops and hides the guiding hand; later accepted taps
            // skip this block.
            if (!b && !isTouch) {
                isTouch = true;
                handActor.clearActions();
                handActor.setVisible(false);
            }
            return b;
        }
        return true;
    }

    @Override
    public void puzzleGroupTouchUP() {
        // Advances only once eight crosses are counted, which matches the eight target cells.
        if (teachScreenUI.crossNum == 8) {
            MyHelper.getMyHelper().tutorialstep7Flurry("fill_square");
            setScreen();
        }
    }


    @Override
    public void setToNextScreen(ButtonActor[][] actors) {
        // Marks the same eight cells the hints point at, then advances without waiting for the
        // player's taps.
        MyHelper.getMyHelper().tutorialstep7Flurry("next");
        teachScreenUI.drawCross(actors[0][0]);
        teachScreenUI.drawCross(actors[0][1]);
        teachScreenUI.drawCross(actors[0][3]);
        teachScreenUI.drawCross(actors[0][4]);
        teachScreenUI.drawCross(actors[1][1]);
        teachScreenUI.drawCross(actors[1][3]);
        teachScreenUI.drawCross(actors[2][2]);
        teachScreenUI.drawCross(actors[3][1]);
        setScreen();
    }

    @Override
    public void setSkipButton() {
        MyHelper.getMyHelper().tutorialstep7Flurry("skip");
    }

    public void setScreen() {
        // Resets the cross count so the next step starts counting from zero. It then builds
        // EightTeach2, installs it and runs one stage update.
        teachScreenUI.crossNum = 0;
        TeachBase screen = new EightTeach2(tiroTeachingScreen);
        setTeachScreen(screen);
        stage.act();
    }
}
