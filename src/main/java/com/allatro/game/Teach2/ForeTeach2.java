/*
 * Builds a tutorial step in which the player must tap three cells of hint row 1 (columns 0, 2 and
 * 4) while a looping hand animation points at each. The constructor loads the layout, masks the
 * screen around a one-cell-high strip, fades in frames and tinted brackets, flies three "1" labels
 * from the row hints to above the brackets, and schedules the hand. isButtonActorLock gates each
 * tap, letting through only untapped target cells, hiding their markers and recording progress in
 * arrays. Once all three are tapped it runs the row-finish animation and then setScreen opens
 * FiveTeach2; setToNextScreen reaches the same screen by marking the cells directly.
 */
package com.allatro.game.Teach2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.allatro.game.Actor.BaseActor;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.Actor.ZheZhaoHoleActor;
import com.allatro.game.MainGame;
import com.allatro.game.MyStruct.BlockCount;
import com.allatro.game.Spine.AnimationManager;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.Teach.TeachBase;
import com.allatro.game.Teach.TiroTeachingScreen;
import com.allatro.game.Tools.GetBezier;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

public class ForeTeach2 extends TeachBase {
    /**
     * While true, isButtonActorLock keeps every tap blocked: through the intro until the hand
     * appears, and once all three target cells are filled, so the finish runs only once.
     */
    private boolean isLack = true;
    /**
     * Set on the first accepted tap so the hand is stopped and hidden only once.
     */
    private boolean isTouch = false;
    /**
     * Passed as both timing arguments to setShowDelayAction for all six frame actors.
     */
    private final float delayTime = 0.4f;
    /**
     * Easing curves for the two halves of jiantouAction's 15-unit dip and return.
     */
    private GetBezier getBezier1 = new GetBezier(0.481f, 0f, 1f, 0.88f);
    private GetBezier getBezier2 = new GetBezier(0f, 0f, 0.479f, 1f);
    private GetBezier bezier = new GetBezier(1, 0.25f, 1, 0.75f);
    /**
     * One flag per target column: index 0 for column 0, 1 for column 2, 2 for column 4; 0 until
     * that cell is accepted, then 1.
     */
    private int[] arrays = new int[3];
    private SequenceAction[] sequenceActions = new SequenceAction[3];
    SequenceAction action = Actions.sequence();

    Actor kuangxiaolv;
    Actor kuangxiaohuang;
    Actor kuangxiaolan;
    BaseActor kuohaolvActor;
    BaseActor kuohaohuangActor;
    BaseActor kuohaolanActor;
    private Label labellv;
    private Label newLabellv;
    private Label labelhuang;
    private Label newLabelhuang;
    private Label labellan;
    private Label newLabellan;
    private MySpineActor handActor;
    private float handX;
    private float handY;
    /**
     * A fifth of the puzzle width; the hand offsets use 2 and 4 of these to reach columns 2 and 4.
     */
    private float cellWidth;

    public ForeTeach2(TiroTeachingScreen tiroTeachingScreen) {
        super(tiroTeachingScreen);
        Group group = getGameUI("ui/teach42.json");
        Actor group1 = group.findActor("wenzi");
        // Taken out of the layout group so it can be added after the masks and drawn above them;
        // left inside, it would sit under the dark cover.
        group.removeActor(group1);
        group1.setPosition(group1.getX(), group1.getY() + Constant.viewOffsetHeight / 2);
        setShowAction(group1, 0.4f);

        Group puzzleGroup = teachScreenUI.puzzleGroup;
        cellWidth = puzzleGroup.getWidth() / 5;

        // Strip bounds: one cell high, three cells above the puzzle's bottom, starting 121 units
        // left of the puzzle and 119 wider, e.g. a 500-wide puzzle gives cellWidth 100 and a 100
        // by 619 strip at puzzleY + 300.
        float heroWidth = puzzleGroup.getWidth() + 119;
        float heroHeight = cellWidth;
        float heroX = puzzleGroup.getX() - 121 + teachScreenUI.offsetX;
        float heroY = puzzleGroup.getY() + cellWidth * 3;

        ZheZhaoHoleActor zheZhaoHoleActor = new ZheZhaoHoleActor(tiroTeachingScreen.zhezhaoRegion, heroX, heroY, heroWidth, heroHeight);
        // Touch disabled so taps pass through the cover to the buttons below it.
        zheZhaoHoleActor.setTouchable(Touchable.disabled);


        // Full-opacity cover over the strip itself, held 0.4s then faded over 0.4s, so the strip
        // is clear from 0.8s on.
        BaseActor alphaMaskActor = new BaseActor(tiroTeachingScreen.zhezhaoRegion);
        alphaMaskActor.setTouchable(Touchable.disabled);
        alphaMaskActor.setSize(heroWidth, heroHeight);
        alphaMaskActor.setPosition(heroX, heroY);
        alphaMaskActor.clearActions();
        alphaMaskActor.addAction(Actions.sequence(Actions.alpha(1f), Actions.delay(0.4f), Actions.alpha(0f, 0.4f)));


        Actor kuangdalv = group.findActor("kuangdalv");
        // Frames take the same horizontal offset as the strip and sit 1 unit below its bottom
        // edge.
        kuangdalv.setPosition(kuangdalv.getX() + teachScreenUI.offsetX, heroY - 1);
        setShowDelayAction(kuangdalv, delayTime, delayTime);
        Actor kuangdahuang = group.findActor("kuangdahuang");
        kuangdahuang.setPosition(kuangdahuang.getX() + teachScreenUI.offsetX, heroY - 1);
        setShowDelayAction(kuangdahuang, delayTime, delayTime);
        Actor kuangdalan = group.findActor("kuangdalan");
        kuangdalan.setPosition(kuangdalan.getX() + teachScreenUI.offsetX, heroY - 1);
        setShowDelayAction(kuangdalan, delayTime, delayTime);

        kuangxiaolv = group.findActor("kuangxiaolv");
        setShowDelayAction(kuangxiaolv, delayTime, delayTime);
        kuangxiaohuang = group.findActor("kuangxiaohuang");
        setShowDelayAction(kuangxiaohuang, delayTime, delayTime);
        kuangxiaolan = group.findActor("kuangxiaolan");
        setShowDelayAction(kuangxiaolan, delayTime, delayTime);

        // One bracket region shared by three actors, each tinted with its matching label's RGB at
        // alpha 0, centred over its big frame 5 units above it, and faded in from 1.3s over 0.1s.
        TextureRegion textureRegion = MyAssetManager.getMyAssetManager().getTextureRegion("1", "game/game.atlas");
        kuohaolvActor = new BaseActor(textureRegion);
        kuohaolvActor.setSize(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
        kuohaolvActor.setColor(47f / 255, 204f / 255, 113f / 255, 0);
        kuohaolvActor.setPosition(kuangdalv.getX() + kuangdalv.getWidth() / 2 - kuohaolvActor.getWidth() / 2, kuangdalv.getY() + kuangdalv.getHeight() + 5);
        kuohaolvActor.clearActions();
        kuohaolvActor.addAction(Actions.sequence(Actions.delay(1.3f), Actions.alpha(1, 0.1f)));
        kuohaohuangActor = new BaseActor(textureRegion);
        kuohaohuangActor.setSize(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
        kuohaohuangActor.setColor(245f / 255, 170f / 255, 0, 0);
        kuohaohuangActor.setPosition(kuangdahuang.getX() + kuangdahuang.getWidth() / 2 - kuohaohuangActor.getWidth() / 2, kuangdahuang.getY() + kuangdahuang.getHeight() + 5);
        kuohaohuangActor.clearActions();
        kuohaohuangActor.addAction(Actions.sequence(Actions.delay(1.3f), Actions.alpha(1, 0.1f)));
        kuohaolanActor = new BaseActor(textureRegion);
        kuohaolanActor.setSize(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
        kuohaolanActor.setColor(94f / 255, 166f / 255, 245f / 255, 0);
        kuohaolanActor.setPosition(kuangdalan.getX() + kuangdalan.getWidth() / 2 - kuohaolanActor.getWidth() / 2, kuangdalan.getY() + kuangdalan.getHeight() + 5);
        kuohaolanActor.clearActions();
        kuohaolanActor.addAction(Actions.sequence(Actions.delay(1.3f), Actions.alpha(1, 0.1f)));

        // The row-1 hint label at this index; the new scaled "1" starts at its centre, shifted by
        // the puzzle group's position into stage coordinates, then moves over 0.4s to 5 units
        // above the bracket, its x set one full preferred width left of the bracket's centre.
        labellv = ((BlockCount.HintLabel) teachScreenUI.hintRowActors[1].getLabels().get(0)).label;
        newLabellv = teachScreenUI.getScaleLabel("1", 47f / 255, 204f / 255, 113f / 255);
        newLabellv.setPosition(labellv.getX(Align.center) + puzzleGroup.getX(), labellv.getY(Align.center) + puzzleGroup.getY(), Align.center);
        teachScreenUI.setLabelMoveScaleAnimation(newLabellv, 0.4f, kuohaolvActor.getX() + kuohaolvActor.getWidth() / 2 - newLabellv.getPrefWidth(), kuohaolvActor.getY() + kuohaolvActor.getHeight() + 5, 1f, 1f);

        labelhuang = ((BlockCount.HintLabel) teachScreenUI.hintRowActors[1].getLabels().get(1)).label;
        newLabelhuang = teachScreenUI.getScaleLabel("1", 245f / 255, 170f / 255, 0);
        newLabelhuang.setPosition(labelhuang.getX(Align.center) + puzzleGroup.getX(), labelhuang.getY(Align.center) + puzzleGroup.getY(), Align.center);
        teachScreenUI.setLabelMoveScaleAnimation(newLabelhuang, 0.4f, kuohaohuangActor.getX() + kuohaohuangActor.getWidth() / 2 - newLabelhuang.getPrefWidth(), kuohaohuangActor.getY() + kuohaohuangActor.getHeight() + 5, 1f, 1f);

        labellan = ((BlockCount.HintLabel) teachScreenUI.hintRowActors[1].getLabels().get(2)).label;
        newLabellan = teachScreenUI.getScaleLabel("1", 94f / 255, 166f / 255, 245f / 255);
        newLabellan.setPosition(labellan.getX(Align.center) + puzzleGroup.getX(), labellan.getY(Align.center) + puzzleGroup.getY(), Align.center);
        teachScreenUI.setLabelMoveScaleAnimation(newLabellan, 0.4f, kuohaolanActor.getX() + kuohaolanActor.getWidth() / 2 - newLabellan.getPrefWidth(), kuohaolanActor.getY() + kuohaolanActor.getHeight() + 5, 1f, 1f);

        // The hand starts transparent; taps stay locked for about 1.7s, past the 1.4s bracket
        // fade, then the three hand sequences loop with a 0.8s pause, about 5.3s per cycle.
        handActor = AnimationManager._instance.getActor("hand");
        handActor.setAnimation("1");

        // Fixed stage position of the hand over column 0.
        handX = 191;
        handY = 675;
        handActor.clearActions();
        handActor.addAction(Actions.sequence(Actions.alpha(0f), Actions.delay(1.6999999f), Actions.run(new Runnable() {
            @Override
            public void run() {
                isLack = false;
            }
        }), Actions.forever(Actions.sequence(handAction1(), handAction2(), handAction3(), Actions.delay(0.8f)))));

        sequenceActions[0] = handAction1();
        sequenceActions[1] = handAction2();
        sequenceActions[2] = handAction3();

        // Add order is draw order: board and frames first, then the two masks, then the text,
        // brackets, flying labels and hand above them.
        stageAdd(teachScreenUI.hintGroup);
        stageAdd(puzzleGroup);
        stageAdd(teachScreenUI.buttonGroup);
        stageAdd(teachScreenUI.starGroup);
        stageAdd(group);
        stageAdd(teachScreenUI.kuangGroup);
        stageAdd(zheZhaoHoleActor);
        stageAdd(alphaMaskActor);
        stageAdd(group1);
        stageAdd(teachScreenUI.upButtonGroup);
        stageAdd(kuohaolvActor);
        stageAdd(kuohaohuangActor);
        stageAdd(kuohaolanActor);
        stageAdd(newLabellv);
        stageAdd(newLabelhuang);
        stageAdd(newLabellan);
        stageAdd(handActor);

        teachScreenUI.setUpButtonColor(Color.WHITE);
        // Leaving the dark status-bar state here undoes what setSkipButton sets.
        if (Constant.isDask) {
            MainGame.doodleHelper.setStatusLabelColor(false);
            Constant.isDask = false;
        }
    }

    private SequenceAction handAction1() {
        return handAction(handX, handY);
    }

    private SequenceAction handAction2() {
        return handAction(handX + cellWidth * 2, handY);
    }

    private SequenceAction handAction3() {
        return handAction(handX + cellWidth * 4, handY);
    }

    /**
     * Jumps to the point, fades in over 0.3s, switches to animation "3", holds 0.9s and fades out
     * over 0.3s, 1.5s per cell.
     */
    private SequenceAction handAction(final float x, final float y) {
        return Actions.sequence(Actions.moveTo(x, y), Actions.alpha(1f, 0.3f), Actions.run(new Runnable() {
            @Override
            public void run() {
                handActor.setAnimation("3");
            }
        }), Actions.delay(0.9f), Actions.alpha(0f, 0.3f));
    }

    private SequenceAction jiantouAction() {
        // Moves down 15 over 0.3s and back up 15 over 0.4s, net displacement zero.
        return Actions.sequence(Actions.moveBy(0, -15, 0.3f, getBezier1), Actions.moveBy(0, 15, 0.4f, getBezier2));
    }

    @Override
    public boolean isButtonActorLock(ButtonActor actor) {
        boolean bool = true;
        if (!isLack && actor.i == 1) {
            // A second tap on an accepted column matches no branch, e.g. column 0 with arrays[0]
            // at 1, and stays blocked.
            if (actor.j == 0 && arrays[0] == 0) {
                bool = false;
                kuohaolvActor.setVisible(false);
                newLabellv.setVisible(false);
                kuangxiaolv.setVisible(false);
                arrays[0] = 1;
            } else if (actor.j == 2 && arrays[1] == 0) {
                bool = false;
                kuohaohuangActor.setVisible(false);
                newLabelhuang.setVisible(false);
                kuangxiaohuang.setVisible(false);
                arrays[1] = 1;
            } else if (actor.j == 4 && arrays[2] == 0) {
                bool = false;
                kuohaolanActor.setVisible(false);
                newLabellan.setVisible(false);
                kuangxiaolan.setVisible(false);
                arrays[2] = 1;
            } else if (actor.j == 1 || actor.j == 3) {
                teachScreenUI.isTouchLock = true;
            }

            if (!bool) {
                if (!isTouch) {
                    isTouch = true;
                    handActor.clearActions();
                    handActor.setVisible(false);
                }
            }

            // Any order of the three taps ends here on the third; setting isLack afterwards blocks
            // further taps and keeps the finish from rerunning.
            if (arrays[0] == 1 && arrays[1] == 1 && arrays[2] == 1) {
                teachScreenUI.starGroup.findActor("left1").setVisible(true);
                MyHelper.getMyHelper().tutorialstep4Flurry("fill_line");
                teachScreenUI.rowFinishActions(1, new Runnable() {
                    @Override
                    public void run() {
                        setScreen();
                    }
                });
                isLack = true;
            }
        }
        return bool;
    }

    @Override
    public void puzzleGroupTouchUP() {

    }

    @Override
    public void setToNextScreen(ButtonActor[][] buttonActors) {
        MyHelper.getMyHelper().tutorialstep4Flurry("next");
        teachScreenUI.drawMark(buttonActors[1][(0)]);
        teachScreenUI.drawMark(buttonActors[1][2]);
        teachScreenUI.drawMark(buttonActors[1][4]);
        teachScreenUI.setRowHintColor(1);
        teachScreenUI.starGroup.findActor("left1").setVisible(true);

        teachScreenUI.hintRowActors[1].setNewBackGroundColor();
        setScreen();
    }

    @Override
    public void setSkipButton() {
        MyHelper.getMyHelper().tutorialstep4Flurry("skip");
        if (!Constant.isDask) {
            // Enters the dark status-bar state that the constructor clears.
            MainGame.doodleHelper.setStatusLabelColor(true);
            Constant.isDask = true;
        }
    }

    public void setScreen() {
        // Resets the mark count before the next step is built.
        teachScreenUI.markNum = 0;
        setTeachScreen(new FiveTeach2(tiroTeachingScreen));
        // Runs one stage update right away so the new step's actors act before the next frame.
        stage.act();
    }
}
