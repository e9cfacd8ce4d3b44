/*
 * Runs a tutorial step in which all five cells with buttonActor.i equal to 4 must be tapped, while
 * a mask leaves one band of the puzzle uncovered. The constructor sets up the mask, a large and a
 * small frame, a bracket with a flying copy of a hint label, and a stretching arrow plus a hand
 * gesture whose loops share one period. Input opens when the hand action clears isLock after about
 * 1.7 s. isButtonActorLock records taps in arrays; after all five, rowFinishActions plays and its
 * callback, like the next button, moves on to ThreeTeach2 via setScreen.
 */
package com.allatro.game.Teach2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.allatro.game.Actor.BaseActor;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.Actor.StretchActor;
import com.allatro.game.Actor.ZheZhaoActor;
import com.allatro.game.Actor.ZheZhaoHoleActor;
import com.allatro.game.MainGame;
import com.allatro.game.MyStruct.BlockCount;
import com.allatro.game.Spine.AnimationManager;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.Teach.TeachBase;
import com.allatro.game.Teach.TiroTeachingScreen;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

public class TwoTeach2 extends TeachBase {
    /**
     * While true, every button is refused. It is cleared by the hand action after about 1.7 s and
     * set again once the row is complete.
     */
    private boolean isLock = true;
    private final float delayTime = 0.4f; //显示时间
    /**
     * The hand sweeps from x 180 to 650 at y 335.
     */
    float startX = 180, endX = 650, Y = 335;
    /**
     * Pause at the end of each hand and arrow cycle; both loops use it, so their periods stay
     * equal.
     */
    private float countDownTime = 0.8f;
    /**
     * One flag per j value 0 to 4, set to 1 when that cell is tapped; the array only has room for
     * j from 0 to 4.
     */
    private int[] arrays;
    private Actor kuangxiao;
    private BaseActor kuohaoActor;
    private Label label, newLabel;
    private StretchActor jiantouActor;
    float jiantouWidth, jiantouHeight;
    private MySpineActor handActor;
    Actor dalyActor;

    public TwoTeach2(final TiroTeachingScreen tiroTeachingScreen) {
        super(tiroTeachingScreen);

        arrays = new int[5];
        teachScreenUI.markFunc();

        Group uiGromp = getGameUI("ui/teach22.json");
        Actor mTxet = uiGromp.findActor("wenzi");
        uiGromp.removeActor(mTxet);
        //这一行，将Skip  Next 提示的 文字在中心位置 单独添加
        mTxet.setPosition(mTxet.getX(), mTxet.getY() + Constant.viewOffsetHeight / 2.0f);
        setShowAction(mTxet, delayTime);

        //拼图组
        Group puzzleGroup = teachScreenUI.puzzleGroup; //拼图区域
        // One fifth of the puzzle height; the hole starts at the puzzle's y shifted by
        // teachScreenUI.offsetY.
        float crowHeight = puzzleGroup.getHeight() / 5; //每个方块的高度 slot 区域高度，5的个数
        float holeWidth = puzzleGroup.getWidth() + 119;
        float holeHeight = crowHeight;
        float holeX = puzzleGroup.getX() - 121 + teachScreenUI.offsetX;
        float holeY = puzzleGroup.getY() + teachScreenUI.offsetY;
        ZheZhaoHoleActor zheZhaoHoleActor = new ZheZhaoHoleActor(tiroTeachingScreen.zhezhaoRegion, holeX, holeY, holeWidth, holeHeight);
        zheZhaoHoleActor.setTouchable(Touchable.disabled);
        ZheZhaoActor zheZhaoActor = new ZheZhaoActor(tiroTeachingScreen.zhezhaoRegion, holeX, holeY, holeWidth, holeHeight);
        zheZhaoActor.setTouchable(Touchable.disabled);
        zheZhaoActor.clearActions();
        // Opaque for 0.4 s, then fades out over 0.4 s.
        zheZhaoActor.addAction(Actions.sequence(Actions.alpha(1), Actions.delay(delayTime), Actions.alpha(0, delayTime)));

        //显示大框框
        Actor kuangda = uiGromp.findActor("kuangda");
        // The position from setGroupPosition is applied, then overridden: x gains offsetX and y is
        // pinned one pixel below the hole's bottom.
        Vector2 vector2 = teachScreenUI.setGroupPosition(kuangda.getX(), kuangda.getY());
        kuangda.setPosition(vector2.x, vector2.y);
        kuangda.setPosition(kuangda.getX() + teachScreenUI.offsetX, holeY - 1);
        setShowDelayAction(kuangda, delayTime, delayTime);
        //显示 小框框
        kuangxiao = uiGromp.findActor("kuangxiao");
        kuangxiao.clearActions();
        // Hidden at first, then fades in over delayTime after waiting delayTime.
        kuangxiao.addAction(Actions.sequence(Actions.alpha(0), Actions.delay(delayTime), Actions.alpha(1, delayTime)));

        //显示 括号 有出现
        TextureRegion region = MyAssetManager.getMyAssetManager().getTextureRegion("5", "game/game.atlas");
        kuohaoActor = new BaseActor(region);
        kuohaoActor.setSize(region.getRegionWidth(), region.getRegionHeight());
        // Alpha 0 keeps the bracket invisible until it fades in over 0.1 s at 1.3 s.
        kuohaoActor.setColor(0.18431373f, 0.8f, 0.44313726f, 0f);
        kuohaoActor.setPosition(kuangda.getX() + kuangda.getWidth() / 2 - kuohaoActor.getWidth() / 2, kuangda.getY() + kuangda.getHeight() + 5);
        kuohaoActor.clearActions();
        kuohaoActor.addAction(Actions.sequence(Actions.delay(1.3f), Actions.alpha(1, 0.1f)));
        //显示日本提示
        BlockCount.HintLabel hintLabel = ((BlockCount.HintLabel) teachScreenUI.hintRowActors[4].getLabels().get(0));
        label = hintLabel.label; //原本的label
        // Copy of the first hint label of hintRowActors[4]. It starts at the original's centre in
        // stage space and is animated to 5 pixels above the bracket.
        newLabel = teachScreenUI.getScaleLabel("5", 0.18431373f, 0.8f, 0.44313726f); //新的label
        newLabel.setPosition(label.getX(Align.center) + puzzleGroup.getX(), label.getY(Align.center) + puzzleGroup.getY(), Align.center);
        teachScreenUI.setLabelMoveScaleAnimation(newLabel, delayTime, kuohaoActor.getX() + kuohaoActor.getWidth() / 2 - newLabel.getPrefWidth(), kuohaoActor.getY() + kuohaoActor.getHeight() + 5, 1, 1);

        //箭头
        TextureRegion textureRegion = MyAssetManager.getMyAssetManager().getTextureRegion("jiantou", "game/game.atlas");
        // Only the arrow's width is animated by getJianTouAnimation; its height stays at the
        // region height.
        jiantouActor = new StretchActor(textureRegion, 42, 25);
        jiantouActor.setTouchable(Touchable.disabled);
        jiantouActor.setPosition(137, 323);
        jiantouWidth = textureRegion.getRegionWidth();
        jiantouHeight = textureRegion.getRegionHeight();
        jiantouActor.clearActions();
        // The arrow loop starts 0.2 s after the hand loop (1.9 s vs 1.7 s); both cycles last 2.45
        // s, so that gap holds on every pass.
        jiantouActor.addAction(Actions.sequence(Actions.delay(1.9f), getJianTouAnimation()));


        handActor = AnimationManager._instance.getActor("hand");
        handActor.setAnimation("1");
        final Color color = handActor.getColor();
        color.a = 0;
        handActor.setColor(color);
        handActor.clearActions();
        // The hand is transparent at first; after 1.7 s the tap lock is lifted and its loop
        // begins.
        handActor.addAction(Actions.sequence(Actions.delay(1.6999999f), Actions.run(new Runnable() {
            @Override
            public void run() {
                isLock = false;
            }
        }), getHandAnimation()));


        // The skip and next actors are tinted white and shown.
        teachScreenUI.skipActor.setColor(MyAssetManager.getMyAssetManager().getColor(255, 255, 255));

        teachScreenUI.skipActor.setVisible(true);
        teachScreenUI.nextActor.setVisible(true);

        // Board groups and the arrow are added before the mask, and the text, buttons, hand,
        // bracket and label after it.
        stageAdd(teachScreenUI.hintGroup);
        stageAdd(puzzleGroup);
        stageAdd(teachScreenUI.buttonGroup);
        stageAdd(teachScreenUI.starGroup);
        stageAdd(jiantouActor);
        stageAdd(uiGromp);
        stageAdd(teachScreenUI.kuangGroup);
        stageAdd(zheZhaoHoleActor);
        stageAdd(zheZhaoActor);
        stageAdd(mTxet);
        stageAdd(teachScreenUI.upButtonGroup);
        stageAdd(handActor);
        stageAdd(kuohaoActor);
        stageAdd(newLabel);

        teachScreenUI.setUpButtonColor(Color.WHITE);

        stageAdd(dalyActor = new Actor());

        if (Constant.isDask) {
            MainGame.doodleHelper.setStatusLabelColor(false);
            Constant.isDask = false;
        }
    }

    private RepeatAction getHandAnimation() {
        // One cycle: jump to (180, 335), fade in 0.2 s, slide to x 650 in 0.9 s, hold 0.4 s, fade
        // out 0.15 s, wait 0.8 s; 2.45 s in all.
        return Actions.forever(Actions.sequence(Actions.moveTo(startX, Y), Actions.alpha(1, 0.2f),
                Actions.moveTo(endX, Y, 0.9f, teachScreenUI.handMove), Actions.delay(0.4f), Actions.alpha(0, 0.15f), Actions.delay(countDownTime)));
    }

    private RepeatAction getJianTouAnimation() {
        // Each pass snaps the width to 62, fades in 0.25 s, grows to the full region width in 0.9
        // s, holds 0.35 s, fades 0.15 s and waits 0.8 s; also 2.45 s.
        return Actions.forever(Actions.sequence(Actions.sizeTo(62,jiantouHeight), Actions.alpha(1, 0.25f),
                Actions.sizeTo(jiantouWidth,jiantouHeight, 0.9f, teachScreenUI.handMove), Actions.delay(0.35f), Actions.alpha(0, 0.15f), Actions.delay(countDownTime)));
    }

    @Override
    public void puzzleGroupTouchUP() {

    }

    @Override
    public boolean isButtonActorLock(ButtonActor buttonActor) {
        if (isLock) {
            return true;
        }
        // Any tap on a cell with i 4 is accepted, even a repeat, and stops and hides the hand and
        // arrow guides; other cells stay locked.
        if (buttonActor.i == 4) { //第五行
            arrays[buttonActor.j] = 1;
            handActor.clearActions();
            handActor.setVisible(false);
            jiantouActor.clearActions();
            jiantouActor.setVisible(false);
            // Only when all five slots are set: hide the hints, show left4, report the step, and
            // lock again while rowFinishActions runs; its callback calls setScreen.
            if (arrays[0] == 1 && arrays[1] == 1 && arrays[2] == 1 && arrays[3] == 1 && arrays[4] == 1) {
                kuangxiao.setVisible(false);
                kuohaoActor.setVisible(false);
                newLabel.setVisible(false);
                teachScreenUI.starGroup.findActor("left4").setVisible(true);
                MyHelper.getMyHelper().tutorialstep2Flurry("fill_line");
                teachScreenUI.rowFinishActions(4,new Runnable() {
                    @Override
                    public void run() {
                        setScreen();
                    }
                });
                isLock = true;
            }

            return false;
        }
        return true;
    }

    @Override
    public void setToNextScreen(ButtonActor[][] buttonActors) {
        MyHelper.getMyHelper().tutorialstep2Flurry("next");
        // Gives the same outcome as tapping all five cells, then moves on.
        for (int i = 0; i < 5; i++) {
            teachScreenUI.drawMark(buttonActors[4][i]);
        }
        teachScreenUI.setRowHintColor(4);
        teachScreenUI.hintRowActors[4].setNewBackGroundColor();
        teachScreenUI.starGroup.findActor("left4").setVisible(true);
        setScreen();
    }


    @Override
    public void setSkipButton() {
        // Sets isDask and the status label colour to true; the constructors of these steps reset
        // both.
        MyHelper.getMyHelper().tutorialstep2Flurry("skip");
        if (!Constant.isDask) {
            MainGame.doodleHelper.setStatusLabelColor(true);
            Constant.isDask = true;
        }
    }

    /**
     * Resets markNum, builds ThreeTeach2, then runs one stage.act() pass.
     */
    public void setScreen() {
        teachScreenUI.markNum = 0;
        setTeachScreen(new ThreeTeach2(tiroTeachingScreen));
        stage.act();
    }
}
