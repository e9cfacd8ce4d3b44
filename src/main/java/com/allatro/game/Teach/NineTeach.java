/*
 * Runs the final tutorial step: the player first taps the mark control, then may mark only the
 * cells in columns 0 and 4 of row 3. The constructor loops hand animation "3" at a fixed spot and
 * listens for its completion. markClick clears isLack and restarts the hand as a loop that
 * alternates between the two target cells, replaying "3" only after the previous play has
 * completed. Marking both cells, or pressing next, calls setScreen, which after a 0.3 s delay sets
 * puzzleStruct[0][3] and switches to TeachCompleteScreen.
 */
package com.allatro.game.Teach;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.esotericsoftware.spine.AnimationState;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.CompleteScreen.TeachCompleteScreen;
import com.allatro.game.Spine.AnimationManager;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.Tools.MyHelper;

public class NineTeach extends TeachBase {
    /**
     * isLack locks every button until markClick runs; isMarkLack is cleared at the end of the
     * constructor, so isMarkActorLock reports false from then on.
     */
    private boolean isLack = true,isMarkLack = true;
    private final float delayTime = 0.4f;
    private Group puzzleGroup;

    private MySpineActor handActor;
    private boolean isFinish,isAnimationFinish = false;
    /**
     * Flags for row 3: index 0 stands for column 0 and index 1 for column 4.
     */
    int[] arrays = new int[2];

    public NineTeach(final TiroTeachingScreen tiroTeachingScreen){
        super(tiroTeachingScreen);
        Group gameUI = getGameUI("ui/teach9.json");

        Actor children2 = gameUI.findActor("wenzi");
        setShowAction(children2,0.5f);
        Actor children3 = gameUI.findActor("kuang");
        setShowDelayAction(children3,0.4f,0.5f);

        puzzleGroup = teachScreenUI.puzzleGroup;
        handActor = AnimationManager._instance.getActor("hand");
        handActor.setPosition(442f,201f);
        handActor.setAnimation("3",true);

        // Drops listeners already on this actor's animation state, so only the one below sets
        // isAnimationFinish.
        handActor.getAnimationState().clearListeners();
        handActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter(){
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                if(entry.getAnimation().getName().equals("3")){
                    isAnimationFinish = true;
                }
            }
        });
        isMarkLack = false;

        stageAdd(teachScreenUI.hintGroup);
        stageAdd(teachScreenUI.buttonGroup);
        stageAdd(puzzleGroup);
        stageAdd(teachScreenUI.kuangGroup);
        stageAdd(teachScreenUI.upButtonGroup);
        stageAdd(gameUI);
        stage.addActor(teachScreenUI.starGroup);
        stageAdd(handActor);

        teachScreenUI.setUpButtonColor(Color.WHITE);
    }



    @Override
    public boolean isMarkActorLock(){
        return isMarkLack;
    }



    @Override
    public void markClick(InputEvent event){
        MyHelper.getMyHelper().tutorialstep8Flurry("button_click");
        float crowWidth = puzzleGroup.getWidth()/5;
        handActor.clearActions();
        // E.g. a 500-wide group at X=100 gives crowWidth 100, handX about 133.3 and handY equal to
        // Y+161.7; the second stop, handX+4*crowWidth, lies 400 further right, four cells over.
        float handX = puzzleGroup.getX()+ crowWidth/3;
        float handY = puzzleGroup.getY() + 2f/3*crowWidth + 95f;
        handActor.setAnimation("1");
        // Set to true so the first run block in the loop plays "3" straight away instead of
        // waiting for a completion.
        isAnimationFinish = true;
        handActor.setPosition(handX,handY);
        // Each half of the loop is a 0.2 s fade in, a 0.9 s hold, a 0.2 s fade out and a 0.5 s
        // pause, so a full cycle takes 3.6 s.
        handActor.addAction(Actions.sequence(
                Actions.alpha(0,0),
                Actions.forever(Actions.sequence(Actions.moveTo(handX,handY),Actions.alpha(1,0.2f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // Replays "3" only after the listener has seen the last play
                                // complete, so a running play is not restarted midway.
                                if(isAnimationFinish){
                                    handActor.setAnimation("3");
                                    isAnimationFinish = false;
                                }
                            }
                        }),
                        Actions.delay(0.9f),Actions.alpha(0,0.2f),Actions.delay(0.5f),
                        Actions.moveTo(handX+crowWidth*4,handY),Actions.alpha(1,0.2f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                if(isAnimationFinish){
                                    handActor.setAnimation("3");
                                    isAnimationFinish = false;
                                }
                            }
                        }),
                        Actions.delay(0.9f),Actions.alpha(0,0.2f),Actions.delay(0.5f)))));
        isLack = false;
    }

    @Override
    public boolean isButtonActorLock(ButtonActor buttonActor){
        if(isLack) return true;
        boolean isLock = true;
        if(buttonActor.i == 3){
            if(buttonActor.j==0){
                arrays[0] = 1;
                teachScreenUI.starGroup.findActor("top0").setVisible(true);
                isLock = false;
            }else if(buttonActor.j==4){
                arrays[1] = 1;
                teachScreenUI.starGroup.findActor("top4").setVisible(true);
                isLock = false;
            }
            // Checked on every row-3 press, locked or not, so the row star appears as soon as both
            // flags are set.
            if(arrays[0] ==1 && arrays[1] == 1){
                teachScreenUI.starGroup.findActor("left3").setVisible(true);
            }
        }
        return isLock;
    }


    @Override
    public void puzzleGroupTouchUP(){
        // Advances only when markNum equals exactly 2.
        if(this.teachScreenUI.markNum == 2){
            MyHelper.getMyHelper().tutorialstep8Flurry("fill_square");
            setScreen();
        }
    }

    @Override
    public void setToNextScreen(ButtonActor[][] buttonActors) {
        MyHelper.getMyHelper().tutorialstep8Flurry("next");
        this.teachScreenUI.drawMark(buttonActors[3][0]);
        this.teachScreenUI.drawMark(buttonActors[3][4]);
        teachScreenUI.starGroup.findActor("left3").setVisible(true);
        teachScreenUI.starGroup.findActor("top0").setVisible(true);
        teachScreenUI.starGroup.findActor("top4").setVisible(true);
        setScreen();
    }

    @Override
    public void setSkipButton() {
        MyHelper.getMyHelper().tutorialstep8Flurry("skip");
    }

    public void setScreen(){
        // isFinish makes setScreen act only once, even if a touch-up and the next button both
        // reach it.
        if(!isFinish) {
            this.teachScreenUI.markNum = 0;
            isFinish = true;
            // Clears other pending actions on puzzleGroup so only this delayed switch runs on it.
            puzzleGroup.clearActions();
            puzzleGroup.addAction(Actions.sequence(Actions.delay(0.3f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    teachScreenUI.puzzleStruct[0][3] = 1;
                    TeachCompleteScreen screen = new TeachCompleteScreen(tiroTeachingScreen.getManageScreen());
                    tiroTeachingScreen.getManageScreen().setScreen(screen);
                }
            })));
        }
    }

}
