/*
 * Runs a tutorial step for row 3 of the puzzle, whose green hint asks for cell 0 and whose blue
 * hint asks for cells 2 to 4. The constructor dims everything except a strip around that row. It
 * animates copies of the two row hint numbers onto bracket sprites above the frames. After 1.7 s
 * it unlocks input and loops a hand showing a tap and a drag. isButtonActorLock accepts each
 * required cell once and records it in arrays; when all four are in, finished() plays the row
 * animation, whose callback calls setScreen to move on to SixTeach2. Pressing next draws all four
 * marks directly instead. Every actor is placed in sixGroup through the overridden stageAdd.
 */
package com.allatro.game.Teach2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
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

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class FiveTeach2 extends TeachBase {
    /**
     * True blocks every cell tap: through the intro until the hand appears, and from finished()
     * on so nothing is accepted during the row animation.
     */
    private boolean isLack = true;
    /**
     * Set by the first accepted tap, so the hand is stopped and hidden only once.
     */
    private boolean isTouch = false;

    /**
     * Holds every actor this step adds, via the stageAdd override; it is put on the stage before
     * any of them.
     */
    private Group sixGroup = new Group();

    /**
     * The dimming cover waits this long and then fades out over the same time; the value is also
     * passed to the frame and label animations.
     */
    private final float delayTime = 0.4f;
    private Group gameUI;

    private float holeY1, holeX1;
    private float holeWidth, holeHeight;
    private float crowHeight;

    private Actor kuangxiaolv;
    private Actor kuangxiaolan;

    private BaseActor kuohaolvActor;
    private BaseActor kuohaolanActor;

    private Label newLabellv;
    private Label newLabellan;
    private Label labellv;
    private Label labellan;

    private GetBezier getBezier1 = new GetBezier(0.481f, 0, 1, 0.88f);
    private GetBezier getBezier2 = new GetBezier(0, 0, 0.479f, 1);
    private GetBezier bezier = new GetBezier(1, 0.25f, 1, 0.75f);

    /**
     * Index 0 records cell (3,0), and indexes 1 to 3 record cells (3,2), (3,3) and (3,4). 0 means
     * not yet accepted and 1 means accepted.
     */
    int[] arrays = new int[4];

    private MySpineActor handActor;
    /**
     * Hand path: the tap is shown at (191, 450), and the drag runs from (404, 450) to (642, 450).
     */
    private float startX1;
    private float startX2, endX2;
    private float Y;

    public FiveTeach2(TiroTeachingScreen tiroTeachingScreen)
    {
        super(tiroTeachingScreen);

        stage.addActor(sixGroup);

        gameUI = getGameUI("ui/teach52.json");

        Actor wenziActor = gameUI.findActor("wenzi");
        // Taken out of the loaded UI group and added to sixGroup later on its own, so it draws
        // above the mask and the strip cover.
        gameUI.removeActor(wenziActor);
        wenziActor.setPosition(wenziActor.getX(),wenziActor.getY() + Constant.viewOffsetHeight/2);
        setShowAction(wenziActor, 0.4f);

        Group puzzleGroup = teachScreenUI.puzzleGroup;

        // One row is a fifth of the puzzle height; holeY1 places the strip one row height above
        // the group's bottom edge.
        crowHeight = puzzleGroup.getHeight()/5;

        // Integer division makes the strip 119 units wider than the puzzle. holeX1 starts it 121
        // units left of the group, plus the screen offset.
        holeWidth = puzzleGroup.getWidth() + 238 / 2;
        holeHeight = crowHeight;

        holeX1 = puzzleGroup.getX() - 242 / 2 + teachScreenUI.offsetX;
        holeY1 = puzzleGroup.getY() + crowHeight;

        // The mask ignores touches, so taps on cells inside the hole still reach the buttons below
        // it.
        ZheZhaoHoleActor zhezhaoActor = new ZheZhaoHoleActor(tiroTeachingScreen.zhezhaoRegion, holeX1, holeY1, holeWidth, holeHeight);
        zhezhaoActor.setTouchable(Touchable.disabled);

        // A second piece of the mask region is sized to the strip, so the strip also starts dark.
        // It is fully opaque, held for delayTime and then faded out over delayTime, 0.8 s in all.
        BaseActor kuang0Actor = new BaseActor(tiroTeachingScreen.zhezhaoRegion);
        kuang0Actor.setTouchable(Touchable.disabled);
        kuang0Actor.setSize(holeWidth, holeHeight);
        kuang0Actor.setPosition(holeX1, holeY1);
        kuang0Actor.clearActions();
        kuang0Actor.addAction(sequence(alpha(1),delay(delayTime),alpha(0,delayTime)));

        Actor kuangdalvActor = gameUI.findActor("kuangdalv");
        // Both large frames are aligned 1 unit below the strip's bottom edge.
        kuangdalvActor.setPosition(kuangdalvActor.getX() + teachScreenUI.offsetX, holeY1 - 1);
        setShowDelayAction(kuangdalvActor, 0.4f, delayTime);

        Actor kuangdalanActor = gameUI.findActor("kuangdalan");
        kuangdalanActor.setPosition(kuangdalanActor.getX() + teachScreenUI.offsetX, holeY1 - 1);
        setShowDelayAction(kuangdalanActor, 0.4f, delayTime);

        kuangxiaolv = gameUI.findActor("kuangxiaolv");
        setShowDelayAction(kuangxiaolv,0.4f, delayTime);

        kuangxiaolan = gameUI.findActor("kuangxiaolan");
        setShowDelayAction(kuangxiaolan,0.4f, delayTime);

        TextureRegion kuangRegion = MyAssetManager.getMyAssetManager().getTextureRegion("1", "game/game.atlas");
        kuohaolvActor = new BaseActor(kuangRegion);
        kuohaolvActor.setSize(kuangRegion.getRegionWidth(), kuangRegion.getRegionHeight());
        // Green tint with alpha 0; after 1.3 s the bracket fades in over 0.1 s.
        kuohaolvActor.setColor(47.0f/255, 204.0f/255, 113.0f/255, 0);
        // Centred horizontally over its frame and placed 5 units above its top.
        kuohaolvActor.setPosition(kuangdalvActor.getX() + kuangdalvActor.getWidth() / 2 - kuohaolvActor.getWidth() / 2,
                kuangdalvActor.getY() + kuangdalvActor.getHeight() + 5);
        kuohaolvActor.clearActions();
        kuohaolvActor.addAction(sequence(delay(1.3f), alpha(1,0.1f)));

        TextureRegion kuangRegion2 = MyAssetManager.getMyAssetManager().getTextureRegion("3", "game/game.atlas");
        kuohaolanActor = new BaseActor(kuangRegion2);
        kuohaolanActor.setSize(kuangRegion2.getRegionWidth(), kuangRegion2.getRegionHeight());
        kuohaolanActor.setColor(94.0f/255, 166.0f/255, 245.0f/255, 0);
        kuohaolanActor.setPosition(kuangdalanActor.getX() + kuangdalanActor.getWidth()/2 - kuohaolanActor.getWidth()/2,
                kuangdalanActor.getY() + kuangdalanActor.getHeight() + 5);
        kuohaolanActor.clearActions();
        kuohaolanActor.addAction(sequence(delay(1.3f), alpha(1,0.1f)));

        // Uses the first two labels of the row 3 hint. The new coloured copies start at their
        // centres, turned into stage coordinates by adding the puzzle group position, and are
        // animated to 5 units above the brackets.
        labellv = ((BlockCount.HintLabel) teachScreenUI.hintRowActors[3].getLabels().get(0)).label;
        newLabellv = teachScreenUI.getScaleLabel("1",47.0f/255, 204.0f/255, 113.0f/255);
        newLabellv.setPosition(labellv.getX(1) + puzzleGroup.getX(), labellv.getY(1) + puzzleGroup.getY(),1);
        teachScreenUI.setLabelMoveScaleAnimation(newLabellv, delayTime,kuohaolvActor.getX() + kuohaolvActor.getWidth()/2 - newLabellv.getPrefWidth(),
                kuohaolvActor.getY() + kuohaolvActor.getHeight() + 5,1,1);

        labellan = ((BlockCount.HintLabel) teachScreenUI.hintRowActors[3].getLabels().get(1)).label;
        newLabellan = teachScreenUI.getScaleLabel("3",94.0f/255, 166.0f/255, 245.0f/255);
        newLabellan.setPosition(labellan.getX(1) + puzzleGroup.getX(), labellan.getY(1)+ puzzleGroup.getY(),1);
        teachScreenUI.setLabelMoveScaleAnimation(newLabellan, delayTime,kuohaolanActor.getX() + kuohaolanActor.getWidth()/2 - newLabellan.getPrefWidth(),
                kuohaolanActor.getY() + kuohaolanActor.getHeight() + 5,1,1);

        handActor = AnimationManager._instance.getActor("hand");
        handActor.setAnimation("2");
        startX1 = 191;

        startX2 = 404;
        endX2 = 642;
        Y = 450;

        handActor.clearActions();
        // The hand stays invisible for 1.3 + 0.4 = 1.7 s, then unlocks input. It then repeats the
        // tap (about 1.41 s) and the drag (1.5 s) until a cell is accepted.
        handActor.addAction(sequence(alpha(0),delay(1.3f + delayTime), run(new Runnable() {
            @Override
            public void run() {
                isLack = false;
            }
        }),forever(sequence(handAction(startX1, Y), handAction(startX2, Y, endX2, Y))))) ;

        stageAdd(teachScreenUI.hintGroup);
        stageAdd(teachScreenUI.buttonGroup);

        stageAdd(teachScreenUI.puzzleGroup);
        stageAdd(teachScreenUI.starGroup);

        stageAdd(gameUI);

        stageAdd(teachScreenUI.kuangGroup);
        stageAdd(zhezhaoActor);
        stageAdd(kuang0Actor);
        stageAdd(wenziActor);
        stageAdd(teachScreenUI.upButtonGroup);
        stageAdd(kuohaolvActor);
        stageAdd(kuohaolanActor);
        stageAdd(newLabellv);
        stageAdd(newLabellan);
        stageAdd(handActor);

        // When Constant.isDask is set, this calls setStatusLabelColor(false) and clears the flag;
        // setSkipButton does the reverse if the flag is clear.
        teachScreenUI.setUpButtonColor(Color.WHITE);
        if(Constant.isDask) {
            MainGame.doodleHelper.setStatusLabelColor(false);
            Constant.isDask = false;
        }
    }

    @Override
    public void stageAdd(Actor actor) {
        sixGroup.addActor(actor);
    }

    private SequenceAction jiantouAction()
    {
        return sequence(moveBy(0, -15, 0.3f, getBezier1),moveBy(0, 15, 0.4f, getBezier2));
    }

    /**
     * Drag demo: jump to the start, switch to animation "2", fade in over 0.2 s, then move to the
     * end in 0.6 s with the shared handMove interpolation. It then fades out over 0.2 s and pauses
     * 0.5 s, 1.5 s per run.
     */
    public SequenceAction handAction(float startX, float startY,float endX,float endY)
    {
        return sequence(moveTo(startX,startY), run(new Runnable() {
            @Override
            public void run() {
                setHandActorAnimation("2");
            }
        }), alpha(1, 0.2f),
                moveTo(endX,endY, 0.6f, teachScreenUI.handMove),alpha(0, 0.2f), delay(0.5f));
    }

    /**
     * Tap demo: jump to the point fully visible, switch to animation "3", hold 0.86 s, fade out
     * over 0.2 s and pause 0.35 s, about 1.41 s per run.
     */
    public SequenceAction handAction(float startX, float startY)
    {
        return sequence(moveTo(startX,startY), alpha(1),run(new Runnable() {
            @Override
            public void run() {
                setHandActorAnimation("3");
            }
        }),delay(0.86f),alpha(0, 0.2f), delay(0.35f));
    }

    private void setHandActorAnimation(String name)
    {
        handActor.setAnimation(name);
    }

    @Override
    public boolean isButtonActorLock(ButtonActor buttonActor) {
        // Only row 3 is handled. Every other row, and any tap before the hand appears or after
        // finished(), returns true, so the cell stays locked.
        if(isLack == true) return true;

        if(buttonActor.i == 3)
        {
            if(buttonActor.j == 0)
            {
                // A repeated tap on (3,0) skips this block and reaches the final return true, so
                // the cell is accepted only once.
                if(arrays[0] == 0)
                {
                    if(!isTouch)
                    {
                        isTouch = true;
                        handActor.clearActions();
                        handActor.setVisible(false);
                    }

                    arrays[0] = 1;
                    kuohaolvActor.setVisible(false);
                    newLabellv.setVisible(false);
                    kuangxiaolv.setVisible(false);

                    // finished() runs here only when the blue cells are already done; the star and
                    // the column animation below still run afterwards.
                    if(arrays[1] != 0 && arrays[2] != 0 && arrays[3] != 0)
                    {
                        finished();
                    }

                    teachScreenUI.starGroup.findActor("top0").setVisible(true);
                    teachScreenUI.listFinishActions(0,null);

                    return false;
                }
            }
            else if(buttonActor.j >= 2 && buttonActor.j <= 4){

                boolean isUiChange = false;
                // Each of the three blue cells is accepted once. Cells 3 and 4 also light their
                // column star and play the column finish animation; cell 2 does neither.
                if(buttonActor.j == 2)
                {
                    if(arrays[1] != 0){
                        return true;
                    }
                    arrays[1] = 1;
                    isUiChange = true;
                }else if(buttonActor.j == 3)
                {
                    if(arrays[2] != 0){
                        return true;
                    }
                    arrays[2] = 1;
                    teachScreenUI.starGroup.findActor("top3").setVisible(true);
                    teachScreenUI.listFinishActions(3,null);
                    isUiChange = true;
                }else if(buttonActor.j == 4)
                {
                    if(arrays[3] != 0) return true;
                    arrays[3] = 1;
                    teachScreenUI.starGroup.findActor("top4").setVisible(true);
                    teachScreenUI.listFinishActions(4,null);
                    isUiChange = true;
                }else
                {
                    return true;
                }

                if(isUiChange)
                {
                    if(!isTouch)
                    {
                        isTouch = true;
                        handActor.clearActions();
                        handActor.setVisible(false);
                    }

                    // The blue hint and its frame are hidden only once all three of its cells are
                    // in; finished() follows if cell 0 was already taken.
                    if(arrays[1] == 1 && arrays[2] == 1 && arrays[3] == 1)
                    {
                        kuohaolanActor.setVisible(false);
                        newLabellan.setVisible(false);
                        kuangxiaolan.setVisible(false);

                        if (arrays[0] != 0) {
                            finished();
                        }
                    }

                    return false;
                }
            }else if(buttonActor.j == 1)
            {
                // Column 1 is never accepted: a tap there sets the shared isTouchLock flag and the
                // cell stays locked.
                teachScreenUI.isTouchLock = true;
            }
        }
        return true;
    }

    private void finished()
    {
        // isLack is set again, so no cell is accepted while the row 3 animation plays; its
        // callback then moves to the next step.
        teachScreenUI.starGroup.findActor("left3").setVisible(true);
        MyHelper.getMyHelper().tutorialstep5Flurry("fill_column");
        teachScreenUI.rowFinishActions(3, new Runnable() {
            @Override
            public void run() {
                setScreen();
            }
        });
        isLack = true;
    }

    @Override
    public void puzzleGroupTouchUP() {

    }

    /**
     * 点击下一步按钮，直接跳转下一步
     */
    @Override
    public void setToNextScreen(ButtonActor[][] buttonActors)
    {
        // Marks cells (3,0), (3,2), (3,3) and (3,4) in one go. It also sets the row and column
        // hint colours without the finish animations, then moves on at once.
        MyHelper.getMyHelper().tutorialstep5Flurry("next");
        teachScreenUI.drawMark(buttonActors[3][0]);
        teachScreenUI.drawMark(buttonActors[3][2]);
        teachScreenUI.drawMark(buttonActors[3][3]);
        teachScreenUI.drawMark(buttonActors[3][4]);

        teachScreenUI.starGroup.findActor("left3").setVisible(true);
        teachScreenUI.starGroup.findActor("top0").setVisible(true);
        teachScreenUI.starGroup.findActor("top3").setVisible(true);
        teachScreenUI.starGroup.findActor("top4").setVisible(true);

        teachScreenUI.setListHintColor(0);
        teachScreenUI.setListHintColor(3);
        teachScreenUI.setListHintColor(4);
        teachScreenUI.setRowHintColor(3);

        teachScreenUI.hintRowActors[3].setNewBackGroundColor();
        teachScreenUI.hintListActors[0].setNewBackGroundColor();
        teachScreenUI.hintListActors[3].setNewBackGroundColor();
        teachScreenUI.hintListActors[4].setNewBackGroundColor();

        setScreen();
    }

    @Override
    public void setSkipButton() {
        MyHelper.getMyHelper().tutorialstep5Flurry("skip");
        // Sets the status label colour back to true if the flag is clear, undoing the
        // constructor's change.
        if(!Constant.isDask) {
            MainGame.doodleHelper.setStatusLabelColor(true);
            Constant.isDask = true;
        }
    }


    public void setScreen()
    {
        // Clears the mark count before handing over to SixTeach2; stage.act() then advances the
        // stage by one step.
        teachScreenUI.markNum = 0;

        setTeachScreen(new SixTeach2(tiroTeachingScreen));
        stage.act();
    }
}
