/*
 * Runs a tutorial step for filling row 4 with marks. A mask over a band of the grid fades out,
 * then a hand repeatedly swipes across two pairs of cells in that row, and only those four cells
 * accept taps. isButtonActorLock records taps in arrays, narrows the hand's loop to the pair still
 * unfinished, and shows the row's star when all four are set. The step moves on to SixTeach once
 * at least four marks exist or it is skipped forward.
 */
package com.allatro.game.Teach;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.allatro.game.Actor.BaseActor;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.Actor.ZheZhaoHoleActor;
import com.allatro.game.Spine.AnimationManager;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.Tools.MyHelper;

public class FiveTeach extends TeachBase {
    private final float delayTime = 0.4f;
    /**
     * Height of one grid row: the puzzle group is split into five.
     */
    private float crowHeight;

    private float startX1;
    private float endX1;
    private float startX2;
    private float endX2;
    private float y;

    private MySpineActor handActor;
    /**
     * True until the mask's fade-out finishes; while it is true, every tap is locked.
     */
    public boolean isLack = true;

    /**
     * One flag per target cell of row 4: columns 0 and 1 map to indices 0 and 1, and columns 3 and
     * 4 map to 2 and 3. Column 2 is not a target.
     */
    private int[] arrays = new int[4];

    public FiveTeach(TiroTeachingScreen tiroTeachingScreen) {
        super(tiroTeachingScreen);
        Group teach5 = getGameUI("ui/teach5.json");

        Actor wenzi = teach5.findActor("wenzi");
        setShowAction(wenzi, delayTime);

        Group puzzleGroup = teachScreenUI.puzzleGroup;
        crowHeight = puzzleGroup.getHeight() / 5;

        // The band spans the puzzle width plus 122 units, starting 119 units to its left.
        // Vertically it covers one row height plus 7 units of margin above and below, starting at
        // the puzzle's bottom edge.
        float zhezhaoWidth = puzzleGroup.getWidth() + 122;
        float zhezhaoHeight = crowHeight + 14;

        float zhezhaoX = puzzleGroup.getX() - 119;
        float zhezhaoY = puzzleGroup.getY() - 7;

        ZheZhaoHoleActor zheZhaoHoleActor = new ZheZhaoHoleActor(tiroTeachingScreen.zhezhaoRegion, zhezhaoX, zhezhaoY, zhezhaoWidth, zhezhaoHeight);
        // Both mask actors ignore touches, so taps reach the buttons beneath.
        zheZhaoHoleActor.setTouchable(Touchable.disabled);

        BaseActor zheZhaoActor = new BaseActor(tiroTeachingScreen.zhezhaoRegion);
        zheZhaoActor.setTouchable(Touchable.disabled);
        zheZhaoActor.setSize(zhezhaoWidth, zhezhaoHeight);
        zheZhaoActor.setPosition(zhezhaoX, zhezhaoY);

        zheZhaoActor.clearActions();
        // The mask stays fully opaque for delayTime, then fades over 0.5 s, then clears isLack, so
        // taps open after about 0.9 s.
        zheZhaoActor.addAction(Actions.sequence(
                Actions.alpha(1),
                Actions.delay(delayTime),
                Actions.alpha(0, 0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        isLack = false;
                    }
                })
        ));

        Actor kuang = teach5.findActor("kuang");
        kuang.setTouchable(Touchable.disabled);

        setShowDelayAction(kuang, delayTime, 0.5f);

        Actor zhishi = teach5.findActor("zhishi");
        zhishi.setTouchable(Touchable.disabled);


        setShowDelayAction(zhishi, delayTime, 0.8f);

        handActor = AnimationManager._instance.getActor("hand");
        handActor.setAnimation("1");


        // Stage coordinates of the two swipes: 182 to 303 over the left pair and 523 to 654 over
        // the right pair, both at height 335.
        startX1 = 182;
        endX1 = 303;
        startX2 = 523;
        endX2 = 654;
        y = 335;
        handActor.clearActions();
        // The hand stays hidden for 1.05 s, just after the mask has faded, then loops the left
        // swipe followed by the right one.
        handActor.addAction(Actions.sequence(
                Actions.alpha(0, 0),
                Actions.delay(1.05f),
                Actions.forever(Actions.sequence(
                        handAction1(),
                        handAction2()
                ))
        ));


        stageAdd(teachScreenUI.hintGroup);
        stageAdd(puzzleGroup);
        stageAdd(teachScreenUI.kuangGroup);
        stageAdd(teachScreenUI.buttonGroup);
        stageAdd(teachScreenUI.starGroup);
        stageAdd(zheZhaoHoleActor);
        stageAdd(zheZhaoActor);
        stageAdd(teachScreenUI.upButtonGroup);
        stageAdd(teach5);
        stageAdd(handActor);

        teachScreenUI.setUpButtonColor(Color.WHITE);
    }

    public SequenceAction handAction1() {
        return handAction(startX1, y, endX1, y);
    }

    public SequenceAction handAction2() {
        return handAction(startX2, y, endX2, y);
    }

    /**
     * Jumps to the start, fades in over 0.2 s, slides to the end in 0.41 s using the shared
     * handMove interpolation, fades out over 0.25 s and waits 0.5 s.
     */
    public SequenceAction handAction(float startX, float startY, float endX, float endY) {
        return Actions.sequence(
                Actions.moveTo(startX, startY),
                Actions.alpha(1, 0.2f),
                Actions.moveTo(endX, endY, 0.41f, teachScreenUI.handMove),
                Actions.alpha(0, 0.25f),
                Actions.delay(0.5f)
        );
    }

    @Override
    public boolean isButtonActorLock(ButtonActor buttonActor) {
        boolean lock = true;

        if (!isLack && buttonActor.i == 4) {
            if (buttonActor.j == 0 || buttonActor.j == 1) {
                arrays[buttonActor.j] = 1;
                lock = false;
                // Once the left pair is done and the right pair is not, the loop shows only the
                // right swipe. For example, arrays 1,1,0,0 loops handAction2 alone.
                if (arrays[0] == 1 && arrays[1] == 1 && !(arrays[2] == 1 && arrays[3] == 1)) {
                    handActor.clearActions();
                    handActor.addAction(Actions.forever(
                            handAction2()
                    ));
                }
            } else if (buttonActor.j == 3 || buttonActor.j == 4) {
                // Columns 3 and 4 shift down by one to fill indices 2 and 3.
                arrays[buttonActor.j - 1] = 1;

                lock = false;
                if (arrays[2] == 1 && arrays[3] == 1 && !(arrays[0] == 1 && arrays[1] == 1)) {
                    handActor.clearActions();
                    handActor.addAction(Actions.forever(
                            handAction1()
                    ));
                }
            }

            // When all four flags are set, the star for row 4 is shown.
            if (!lock && arrays[0] == 1 && arrays[1] == 1 && arrays[2] == 1 && arrays[3] == 1) {
                teachScreenUI.starGroup.findActor("left4").setVisible(true);
            }
        }

        return lock;
    }

    @Override
    public void puzzleGroupTouchUP() {
        // markNum is counted elsewhere; four or more advances the step.
        if (teachScreenUI.markNum >= 4) {
            MyHelper.getMyHelper().tutorialstep4Flurry("fill_line");
            setScreen();
        }
    }

    @Override
    public void setToNextScreen(ButtonActor[][] buttonActors) {
        MyHelper.getMyHelper().tutorialstep4Flurry("next");
        // Marks the four target cells, calls setRowHintColor for row 4 and shows its star before
        // advancing.
        teachScreenUI.drawMark(buttonActors[4][0]);
        teachScreenUI.drawMark(buttonActors[4][1]);
        teachScreenUI.drawMark(buttonActors[4][3]);
        teachScreenUI.drawMark(buttonActors[4][4]);
        teachScreenUI.setRowHintColor(4);
        teachScreenUI.starGroup.findActor("left4").setVisible(true);
        setScreen();
    }

    @Override
    public void setSkipButton() {
        MyHelper.getMyHelper().tutorialstep4Flurry("skip");
    }

    public void setScreen() {
        // Reset so that the next step counts marks from zero.
        teachScreenUI.markNum = 0;
        setTeachScreen(new SixTeach(tiroTeachingScreen));
        stage.act();
    }

}
