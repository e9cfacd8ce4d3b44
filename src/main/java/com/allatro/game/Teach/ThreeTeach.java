/*
 * Drives a tutorial step that lets the player touch only the first three cells of row 4 of the
 * button grid. The constructor builds the step's layer from ui/teach3.json and places a band over
 * one line of the puzzle group that fades out. It loops a hand hint along that band, crosses out
 * cell [4][3] and adds the board groups to the stage. isButtonActorLock decides which touches
 * reach a cell. Once three marks exist, or the next button fills the row, the step reports an
 * event and hands the screen to FourTeach.
 */
package com.allatro.game.Teach;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.allatro.game.Actor.BaseActor;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.Actor.ZheZhaoHoleActor;
import com.allatro.game.Tools.MyHelper;

public class ThreeTeach extends TeachBase {
    /**
     * Blocks every cell while true. The hand action's first step clears it, so input opens on the
     * stage's first act after construction, not after the fade.
     */
    public boolean isLock = true;

    public ThreeTeach(TiroTeachingScreen tiroTeachingScreen) {
        super(tiroTeachingScreen);

        Group gameUI = getGameUI("ui/teach3.json");
        Actor wenziActor = gameUI.findActor("wenzi");
        // Clearing first keeps any earlier action on this actor from running alongside. The text
        // then fades in from 0 to fully opaque over one second.
        wenziActor.clearActions();
        wenziActor.addAction(
                Actions.sequence(
                        Actions.alpha(0),
                        Actions.alpha(1, 1)
                )
        );

        Group puzzleGroup = teachScreenUI.puzzleGroup;
        // The puzzle group is five lines tall, so lineLen is one line's height. The band is one
        // line plus 7 units above and below it, starts 119 left of the group and ends 3 past its
        // right edge. Example: a group 500 tall gives lineLen 100 and a band 114 tall from y-7 to
        // y+107, covering the group's bottom line.
        float lineLen = puzzleGroup.getHeight() / 5;
        float zzheight = lineLen + 14;
        float zzWidth = puzzleGroup.getWidth() + 122;
        float zzX = puzzleGroup.getX() - 119;
        float zzY = puzzleGroup.getY() - 7;
        float a = 0.8f;

        // zzActor and zzActor1 share one rectangle. zzActor1 starts fully opaque and fades to
        // invisible over a, 0.8 seconds.
        ZheZhaoHoleActor zzActor = new ZheZhaoHoleActor(tiroTeachingScreen.zhezhaoRegion, zzX, zzY, zzWidth, zzheight);
        zzActor.setTouchable(Touchable.disabled);
        BaseActor zzActor1 = new BaseActor(tiroTeachingScreen.zhezhaoRegion);
        zzActor1.setTouchable(Touchable.disabled);
        zzActor1.setSize(zzWidth, zzheight);
        zzActor1.setPosition(zzX, zzY);
        zzActor1.clearActions();
        zzActor1.addAction(
                Actions.sequence(
                Actions.alpha(1),
                Actions.alpha(0.0f, a)
                )
        );

        Actor kuangActor = gameUI.findActor("kuang");
        kuangActor.setTouchable(Touchable.disabled);
        // kuang and quan pass the band's 0.8 second fade length as both timing arguments.
        setShowDelayAction(kuangActor, a, a);

        Actor quanActor = gameUI.findActor("quan");
        quanActor.setTouchable(Touchable.disabled);
        setShowDelayAction(quanActor, a, a);

        Actor handActor = gameUI.findActor("hand");
        handActor.clearActions();
        // The hand starts a third of a line right of the group's left edge and half a line below
        // it, then slides two lines to the right. With lineLen 90 it moves from x+30 to x+210 at
        // y-45.
        float h1x = puzzleGroup.getX() + lineLen / 3;
        float h1y = puzzleGroup.getY() - lineLen / 2;
        float h2x = puzzleGroup.getX() + lineLen * 7 / 3;
        // After a 0.8 second wait, each loop jumps to the start, fades in over 1 s, slides for 1
        // s, fades out over 1 s and pauses 0.5 s, a 3.5 s cycle.
        handActor.addAction(
                Actions.sequence(
                        Actions.alpha(0),
                        Actions.run(
                                new Runnable() {
                                    @Override
                                    public void run(){
                                        isLock = false;
                                    }
                                }
                        ),
                        Actions.delay(a),
                        Actions.forever(
                                Actions.sequence(
                                        Actions.moveTo(h1x, h1y),
                                        Actions.alpha(1, 1f),
                                        Actions.moveTo(h2x, h1y, 1f, Interpolation.linear),
                                        Actions.alpha(0, 1f),
                                        Actions.delay(0.5f)
                                )
                        )
                )
        );

        // Cell [4][3] is crossed up front and isButtonActorLock keeps it locked, so only columns 0
        // to 2 of row 4 remain to be marked.
        teachScreenUI.drawCross(teachScreenUI.getButtonActors()[4][3]);
        teachScreenUI.nextActor.setVisible(true);

        stageAdd(teachScreenUI.hintGroup);
        stageAdd(teachScreenUI.puzzleGroup);
        stageAdd(teachScreenUI.kuangGroup);
        stageAdd(teachScreenUI.buttonGroup);
        stageAdd(teachScreenUI.starGroup);
        stageAdd(zzActor);
        stageAdd(teachScreenUI.upButtonGroup);
        stageAdd(zzActor1);
        stageAdd(gameUI);

        teachScreenUI.setUpButtonColor(Color.WHITE);
    }

    @Override
    public boolean isButtonActorLock(ButtonActor buttonActor){
        // A cell is unlocked only when isLock is false and the cell is [4][0], [4][1] or [4][2].
        // For example, [4][3] fails j > 2 and [3][1] fails i != 4, so both stay locked.
        boolean lock = isLock || buttonActor.i != 4 || buttonActor.j < 0 || buttonActor.j > 2;
        return lock;
    }

    @Override
    public void puzzleGroupTouchUP(){
        // Three marks means every unlocked cell is filled. The event is reported and the step
        // hands over first; only then is markNum returned to 0 and star left4 shown.
        if(teachScreenUI.markNum >= 3){
            MyHelper.getMyHelper().tutorialstep3Flurry("fill_line");
            setScreen();
            teachScreenUI.markNum = 0;
            teachScreenUI.starGroup.findActor("left" + 4).setVisible(true);
        }
    }

    @Override
    public void setToNextScreen(ButtonActor[][] buttonActors){
        MyHelper.getMyHelper().tutorialstep3Flurry("next");
        // Marks the three open cells directly, so this path ends like finishing the row by touch,
        // and reapplies the cross on [4][3]. "left" + "4" builds the same name, left4, as the int
        // concatenation in puzzleGroupTouchUP.
        for(int i=0; i<3; i++){
            teachScreenUI.drawMark(buttonActors[4][i]);
        }
        teachScreenUI.setRowHintColor(4);
        teachScreenUI.drawCross(teachScreenUI.getButtonActors()[4][3]);
        teachScreenUI.starGroup.findActor("left" + "4").setVisible(true);
        setScreen();
    }

    @Override
    public void setSkipButton(){
        // Only the skip event is reported here; no step state changes.
        MyHelper.getMyHelper().tutorialstep3Flurry("skip");
    }

    public void setScreen(){
        // Replaces the active step with a new FourTeach. It then runs one stage act at once, so
        // the new step's actions advance without waiting for the next render.
        setTeachScreen(new FourTeach(tiroTeachingScreen));
        stage.act();
    }
}
