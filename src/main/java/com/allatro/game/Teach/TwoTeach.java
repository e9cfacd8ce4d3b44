/*
 * Runs a tutorial step in which row 1 of the button grid is the only input and a full row of five
 * marks ends the step. The constructor prepares marks, loads ui/teach2.json and lays a band over
 * one puzzle line that fades out and then unlocks input. It also loops a stretching arrow and a
 * spine hand across the board in step with each other. isButtonActorLock both gates touches and
 * records which columns were touched, showing star left1 once all five have been. Reaching five
 * marks, or pressing next, reports an event and hands over to FourTeach.
 */
package com.allatro.game.Teach;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.allatro.game.Actor.BaseActor;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.Actor.StretchActor;
import com.allatro.game.Actor.ZheZhaoHoleActor;
import com.allatro.game.Spine.AnimationManager;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.MyAssetManager;

public class TwoTeach  extends TeachBase{
    /**
     * Stays true until zzActor1's fade finishes, 0.9 s in: the 0.4 s delay plus the 0.5 s fade.
     */
    public boolean isLock = true;
    private final float delayTime = 0.4f;
    /**
     * Holds one flag per column of row 1, set to 1 when that column passes the lock check. It is
     * indexed by buttonActor.j, so j must be 0 to 4.
     */
    private int [] arrays = new int[5];
    public TwoTeach(TiroTeachingScreen tiroTeachingScreen) {
        super(tiroTeachingScreen);

        teachScreenUI.markFunc();

        Group gameUI = getGameUI("ui/teach2.json");
        Actor wenziActor = gameUI.findActor("wenzi");
        setShowAction(wenziActor, delayTime);

        Group puzzleGroup = teachScreenUI.puzzleGroup;
        float lineLen = puzzleGroup.getHeight() / 5;
        float zzheight = lineLen + 14;
        float zzWidth = puzzleGroup.getWidth() + 122;
        float zzX = puzzleGroup.getX() - 119;
        // The band is one line plus 7 units above and below, starting 119 left of the group and
        // ending 3 past its right edge, raised three lines. With lineLen 100 it spans y+293 to
        // y+407, the fourth of the five lines from the bottom.
        float zzY = puzzleGroup.getY() + lineLen * 3 - 7;
        float a = 0.5f;

        ZheZhaoHoleActor zzActor = new ZheZhaoHoleActor(tiroTeachingScreen.zhezhaoRegion, zzX, zzY, zzWidth, zzheight);
        zzActor.setTouchable(Touchable.disabled);
        BaseActor zzActor1 = new BaseActor(tiroTeachingScreen.zhezhaoRegion);
        zzActor1.setTouchable(Touchable.disabled);
        zzActor1.setSize(zzWidth, zzheight);
        zzActor1.setPosition(zzX, zzY);
        zzActor1.clearActions();
        // The band is shown at once, held for delayTime, faded out over a, and only then is input
        // unlocked, so touches are refused until 0.9 s in.
        zzActor1.addAction(
                Actions.sequence(
                        Actions.alpha(1),
                        Actions.delay(delayTime),
                        Actions.alpha(0.0f, a),
                        Actions.run(
                                new Runnable() {
                                    @Override
                                    public void run(){
                                        isLock = false;
                                    }
                                }
                        )
                )
        );

        Actor kuangActor = gameUI.findActor("kuang");
        kuangActor.setTouchable(Touchable.disabled);
        setShowDelayAction(kuangActor, delayTime, a);

        TextureRegion region1 = MyAssetManager.getMyAssetManager().getTextureRegion("jiantou", "game/game.atlas");
        // The arrow is stretched, not moved. Each 2.05 s loop waits 0.25 s, widens from 62 to the
        // region's full width over 0.9 s, holds 0.5 s, snaps back to 62 and waits 0.4 s.
        StretchActor arrowActor = new StretchActor(region1, 42, 25);
        arrowActor.setTouchable(Touchable.disabled);
        arrowActor.setPosition(91,666);
        arrowActor.setSize(62, region1.getRegionHeight());
        arrowActor.clearActions();
        arrowActor.addAction(
                Actions.sequence(
                        Actions.delay(1.05f),
                        Actions.forever(
                                Actions.sequence(
                                        Actions.delay(0.25f),
                                        Actions.sizeTo(region1.getRegionWidth(), region1.getRegionHeight(), 0.4f + 0.5f, teachScreenUI.handMove),
                                        Actions.delay(0.35f),
                                        Actions.delay(0.15f),
                                        Actions.sizeTo(62, region1.getRegionHeight()),
                                        Actions.delay(0.4f)
                                )
                        )
                )
        );
        MySpineActor myActor = AnimationManager._instance.getActor("hand");
        myActor.setAnimation("1");
        myActor.setPosition(180, 658);
        // Alpha starts at 0, so the hand stays hidden until its loop begins at 1.05 s, just after
        // input unlocks at 0.9 s.
        Color color = myActor.getColor();
        color.a = 0;
        myActor.setColor(color);
        myActor.clearActions();
        // The hand's loop also lasts 2.05 s (0.2 + 0.9 + 0.4 + 0.15 + 0.4) and uses the same
        // handMove easing. Its slide from x 180 to 650, over 0.2 s to 1.1 s of each cycle, runs
        // alongside the arrow's widening over 0.25 s to 1.15 s.
        myActor.addAction(
                Actions.sequence(
                        Actions.delay(1.05f),
                        Actions.forever(
                                Actions.sequence(
                                        Actions.alpha(1.0f, 0.2f),
                                        Actions.moveTo(650, 658, 0.4f + 0.5f, teachScreenUI.handMove),
                                        Actions.delay(0.4f),
                                        Actions.alpha(0.0f, 0.15f),
                                        Actions.moveTo(180, 658),
                                        Actions.delay(0.4f)
                                )
                        )
                )
        );



        teachScreenUI.nextActor.setVisible(true);

        stageAdd(teachScreenUI.hintGroup);
        stageAdd(teachScreenUI.puzzleGroup);
        stageAdd(teachScreenUI.kuangGroup);
        stageAdd(teachScreenUI.buttonGroup);
        stageAdd(teachScreenUI.starGroup);
        stageAdd(zzActor);
        stageAdd(arrowActor);
        stageAdd(teachScreenUI.upButtonGroup);
        stageAdd(zzActor1);
        stageAdd(gameUI);
        stageAdd(myActor);

        teachScreenUI.setUpButtonColor(Color.WHITE);
    }

    @Override
    public boolean isButtonActorLock(ButtonActor buttonActor){
        // A touch outside row 1, or any touch before unlock, is refused without being recorded.
        if(isLock ||buttonActor.i != 1)
            return true;
        // Repeat touches only set the same flag again. Example: touching columns 3, 0, 4, 1 and 2
        // shows left1 on the fifth touch, and every later unlocked touch sets it visible again.
        arrays[buttonActor.j] = 1;
        if(arrays[0] == 1 && arrays[1] == 1 && arrays[2] == 1 && arrays[3] == 1 && arrays[4] == 1)
            teachScreenUI.starGroup.findActor("left" + 1).setVisible(true);
        return false;
    }

    @Override
    public void puzzleGroupTouchUP(){
        // Five marks fill row 1. Moving on goes through setScreen, which also clears markNum.
        if(teachScreenUI.markNum >= 5){
            MyHelper.getMyHelper().tutorialstep2Flurry("fill_line");
            setScreen();
        }
    }

    @Override
    public void setToNextScreen(ButtonActor[][] buttonActors){
        MyHelper.getMyHelper().tutorialstep2Flurry("next");
        // Marks all five cells of row 1 directly. With the row hint and star below, this path ends
        // in the same state as filling the row by touch.
        for(int i=0; i<5; i++){
            teachScreenUI.drawMark(buttonActors[1][i]);
        }
        teachScreenUI.setRowHintColor(1);
        teachScreenUI.starGroup.findActor("left" + 1).setVisible(true);
        setScreen();
    }

    @Override
    public void setSkipButton(){
        MyHelper.getMyHelper().tutorialstep2Flurry("skip");
    }

    public void setScreen(){
        // markNum is cleared before FourTeach is constructed, so the new step starts from a count
        // of zero.
        teachScreenUI.markNum = 0;
        setTeachScreen(new FourTeach(tiroTeachingScreen));
        stage.act();
    }
}
