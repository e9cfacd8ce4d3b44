/*
 * Builds the standard-mode puzzle screen on top of MarkHintGame. It loads a UI group from a layout
 * file, wires the mark, cross, hint and keyboard-switch buttons, and shows the level title, the
 * mistake count and the remaining hints. Grid touches and tool clicks are handed to a
 * MarkHintStandardLogic instance, while this class keeps the button highlights in step. The fields
 * oldClickButton and hintBeforButton record the active tool and the tool active before hint mode,
 * so the click handlers can toggle between mark and cross and return from hint. Counters are read
 * from gameScreen.puzzlesBuild, and a shown error count of zero or less opens the game-over dialog
 * at the end of construction.
 */
package com.allatro.game.GameUI;

import static com.allatro.game.GameUI.NormalGame.OldButton.crossButton;
import static com.allatro.game.GameUI.NormalGame.OldButton.hintButton;
import static com.allatro.game.GameUI.NormalGame.OldButton.markButton;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.GameUINew.PuzzlesBuild;
import com.allatro.game.Logic.MarkHintStandardLogic;
import com.allatro.game.MainGame;
import com.allatro.game.MyTouchClick.MyClickListener;
import com.allatro.game.MyTouchClick.MyTouchClickListener;
import com.allatro.game.Screen.GameScreen;
import com.allatro.game.Spine.AnimationManager;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.Tools.GetBezier;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

public class MarkHintStandardGame extends MarkHintGame {


    /**
     * All grid touches, tool changes and hint colouring are delegated to this logic object, which
     * is given this screen so it can refer back to it.
     */
    private MarkHintStandardLogic markHintModeLogic = new MarkHintStandardLogic(this);

    //界面
    private Group uiGroup = MyAssetManager.getMyAssetManager().getManagerUIEditor("ui/GameNormalStand.json").createGroup();
    //标题
    private Label titleLabel;
    /**
     * mistakeActor and hintGroup are the containers animated when their counts change. moveGroup
     * is also the hint button's click area, since generateHintButton looks up the same name.
     */
    private Actor mistakeActor, adActor, hintGroup,moveGroup;
    //剩余数字
    private Label errorLabel, hintLabel;
    //mark
    private Actor markWhite, markBlue, markGroup;
    //cross
    private Actor crossWhite, crossBlue, crossGroup;
    //hint
    public Actor hintActor;
    /**
     * Each button has a white and a blue variant, and buttonShow/buttonHide receive both actors of
     * a pair.
     */
    private Actor hintWhite, hintBlue;
    //切换按钮
    private Actor switchWhite, switchBlue, switchGroup;
    /**
     * oldClickButton is the tool currently active. hintBeforButton holds the tool that was active
     * when hint mode was entered, and is null when there is none to restore.
     */
    protected NormalGame.OldButton oldClickButton,hintBeforButton;
    private  MySpineActor leftSpineActor;

    /**
     * isNext triggers the title pop-in animation. Without it, the title appears at its layout
     * scale.
     */
    public MarkHintStandardGame(GameScreen gameScreen, boolean isNext) {
        super(gameScreen, isNext);

        screenGroup.addActor(uiGroup);

        titleLabel = uiGroup.findActor("levelLabel1");
        Group titleGroup  = (Group)uiGroup.findActor("levelLabel");
        // The title is moved by the full viewOffsetHeight, while the bottom button groups are
        // moved down by only a quarter of it.
        titleGroup.moveBy(0, Constant.viewOffsetHeight);
        if (isNext) {
            titleGroup.clearActions();
            titleGroup.setScale(0.308f);
            // The title scales from 0.308 to 1.064 over 10/30 s, then settles to 1 over 9/30 s,
            // for 19 frames at 30 fps in total.
            titleGroup.addAction(Actions.sequence(Actions.scaleTo(1.064f, 1.064f, 10 / 30f, MyAssetManager.getMyAssetManager().getBezier(0, 0, 75, 100)), Actions.scaleTo(1, 1, 9 / 30f, MyAssetManager.getMyAssetManager().getBezier(25, 0, 75, 100))));

        }

        errorLabel = (Label) uiGroup.findActor("mistake");
        hintLabel = (Label) uiGroup.findActor("hintNumber");
        mistakeActor= uiGroup.findActor("mistakeGroup");
        adActor=uiGroup.findActor("ad");

        showHintLabel();

        hintGroup=uiGroup.findActor("hintGroup");
        moveGroup=uiGroup.findActor("moveGroup");
        // Shifted by the same quarter offset as the mark, cross and switch groups, so the bottom
        // row stays aligned.
        moveGroup.moveBy(0,-Constant.viewOffsetHeight/4);


        // Mark is built first and set as the active tool, while cross and hint start
        // un-highlighted.
        generateMarkButton();
        generateCrossButton();
        generateHintButton();
        generateSwitch();

        addSaveDate();


        // The error count is turned into a string by concatenation because setErrorNum takes text.
        setErrorNum(gameScreen.puzzlesBuild.getShowError() + "");

        // false sets the hint text directly, with no count-change animation on first display.
        setHintNum(false);
        setTitle(gameScreen.puzzlesBuild.grade.getGradeName());
        leftSpineActor= AnimationManager._instance.getActor("diamond","game/game.atlas");
        leftSpineActor.setPosition(48,1035);
        leftSpineActor.setAnimation("animation");
        screenGroup.addActor(leftSpineActor);

        // A remaining-mistake count of zero or less opens the game-over dialog as soon as the
        // screen is built.
        if(gameScreen.puzzlesBuild.getShowError()<=0){
            gameScreen.getManageScreen().openStandicGameOverDialog();
        }

    }


    @Override
    protected void buttonCancel() {
        // The base cancel runs first, then the logic gets its own cancel call.
        super.buttonCancel();
        markHintModeLogic.buttonCancel();
    }


    /**
     * With 0 hints left, the number is hidden and the ad actor takes its place. Any positive count
     * shows the number instead.
     */
    private void  showHintLabel(){
        if(gameScreen.puzzlesBuild.getShowHint()<=0) {
            hintLabel.setVisible(false);
            adActor.setVisible(true);
        }else{
            hintLabel.setVisible(true);
            adActor.setVisible(false);
        }
    }


    private void generateSwitch() {
        switchGroup = gameScreen.getActor(uiGroup, "qiehuanGroup");
        switchGroup.moveBy(0,-Constant.viewOffsetHeight/4);
        // The switch button only gets behaviour in keyboard mode, and its highlight follows
        // Constant.isCursorControl.
        if (gameScreen.puzzlesBuild.isOpenKeyBoardMode()) {

            switchWhite = uiGroup.findActor("qiehuanW");
            switchBlue = uiGroup.findActor("qiehuanB");

            if (Constant.isCursorControl) {
                switchShow();
            } else {
                switchHid();
            }
            // In keyboard mode the white variant is made visible whatever the highlight state.
            switchWhite.setVisible(true);

            switchGroup.addListener(new MyClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    gamePadClick();
                    // The flag is read again after gamePadClick, so the highlight matches whatever
                    // value it holds after that call.
                    if (Constant.isCursorControl) {
                        switchShow();
                    } else {
                        switchHid();
                    }

                }
            });

        } else {
            switchWhite = uiGroup.findActor("qiehuanW");
            // Outside keyboard mode the switch is hidden and no listener is added.
            switchWhite.setVisible(false);

        }
    }

    protected void switchShow() {
        buttonShow(switchWhite, switchBlue);
    }

    protected void switchHid() {
        buttonHide(switchWhite, switchBlue);
    }

    @Override
    protected void generateMarkButton() {

        markGroup = gameScreen.getActor(uiGroup, "markGroup");
        markGroup.moveBy(0,-Constant.viewOffsetHeight/4);
        markWhite = uiGroup.findActor("markButtonW");
        markBlue = uiGroup.findActor("markButtonB");

        markShow();
        oldClickButton = markButton;
        markGroup.addListener(new MyClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {

                // The current tool, which may be hint, is un-highlighted before the new one is
                // chosen.
                buttonHide(oldClickButton);
                // With mark active, clicking mark switches to cross. With cross or hint active, it
                // switches to mark.
                if (oldClickButton == markButton) {
                    oldClickButton = crossButton;
                    crossShow();
                    crossClick();

                } else {
                    oldClickButton = markButton;
                    markShow();
                    markClick();
                }
            }
        });

    }

    private void markClick() {
        markHintModeLogic.markClick();
    }

    @Override
    protected void generateCrossButton() {
        crossGroup = gameScreen.getActor(uiGroup, "crossGroup");
        crossGroup.moveBy(0,-Constant.viewOffsetHeight/4);
        crossWhite = uiGroup.findActor("crossButtonW");
        crossBlue = uiGroup.findActor("crossButtonB");
        crossHide();

        crossGroup.addListener(new MyClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {

                buttonHide(oldClickButton);
                // Mirror of the mark handler: with cross active, clicking cross switches to mark,
                // and with mark or hint active it switches to cross. Each of the two buttons
                // therefore toggles between the two tools.
                if (oldClickButton == crossButton) {
                    oldClickButton = markButton;

                    markShow();
                    markClick();

                } else {
                    oldClickButton = crossButton;
                    crossShow();
                    crossClick();

                }
            }
        });
    }

    private void crossClick() {
        markHintModeLogic.crossClick();
    }

    @Override
    protected void generateHintButton() {
        hintWhite = uiGroup.findActor("hintButtonW");
        hintBlue = uiGroup.findActor("hintButtonB");
        hintActor = gameScreen.getActor(uiGroup, "moveGroup");
        hintHide();
        // In mode 2, hint is a one-shot action with press feedback on hintBlue and an empty sound
        // hook. In other modes it is a tool that toggles on and off.
        if (MainGame.mode == 2) {
            hintActor.addListener(new MyTouchClickListener(hintBlue) {

                @Override
                protected void playSound() {
                }

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    hintClick();
                    // After a hint is used, the counts are refreshed and the label-or-ad choice is
                    // made again, because the hint count may have reached 0.
                    setMarkNum(gameScreen.puzzlesBuild.getShowNum());
                    showHintLabel();

                }
            });
        } else {
            hintActor.addListener(new MyClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Example: with mark active, a hint click stores mark in hintBeforButton and
                    // makes hint active. A second hint click takes this branch, restores mark and
                    // clears hintBeforButton.
                    if (oldClickButton == hintButton && hintBeforButton != null) {
                        hintHide();
                        if (hintBeforButton == crossButton) {

                            crossShow();
                            oldClickButton = crossButton;

                            crossClick();

                        } else {

                            markShow();
                            oldClickButton = markButton;

                            markClick();
                        }
                        // Cleared so the next hint click enters hint mode again instead of
                        // restoring.
                        hintBeforButton = null;
                    } else {
                        // Entering hint mode records the outgoing tool before replacing it.
                        buttonHide(oldClickButton);
                        hintBeforButton = oldClickButton;
                        oldClickButton = hintButton;
                        hintShow();
                        hintClick();
                    }
                }
            });
        }
    }

    private void hintClick() {
        markHintModeLogic.hintClick();
    }

    /**
     * Touch events pass through unchanged. The argument order pointerY, pointerX is kept exactly
     * as received.
     */
    @Override
    protected void buttonTouchDown(ButtonActor[][] buttonActorMatrix, float x, float y, float pointerY, float pointerX, int pointer) {
        markHintModeLogic.buttonTouchDown(buttonActorMatrix, x, y, pointerY, pointerX, pointer);
    }

    @Override
    protected void buttonTouchDragged(ButtonActor[][] buttonActorMatrix, float x, float y, float pointerY, float pointerX, int pointer) {
        markHintModeLogic.buttonTouchDragged(buttonActorMatrix, x, y, pointerY, pointerX, pointer);
    }

    @Override
    protected void buttonTouchUp(ButtonActor[][] buttonActorMatrix, float x, float y, float pointerY, float pointerX, int pointer) {
        markHintModeLogic.buttonTouchUp(buttonActorMatrix, x, y, pointerY, pointerX, pointer);
    }


    /**
     * Despite its name, this sets colours through the logic with the flags false and true. The
     * puzzlesBuild argument is not used.
     */
    @Override
    protected void getRowHintColor(PuzzlesBuild puzzlesBuild, int showNum) {
        markHintModeLogic.setRowHintColor(showNum, false, true);
    }

    @Override
    protected void getListHintColor(PuzzlesBuild puzzlesBuild, int showNum) {
        markHintModeLogic.setListHintColor(showNum, false, true);

    }

    @Override
    protected void markShow() {
        buttonShow(markWhite, markBlue);
    }

    @Override
    protected void markHide() {
        buttonHide(markWhite, markBlue);
    }

    @Override
    protected void crossShow() {
        buttonShow(crossWhite, crossBlue);

    }

    @Override
    protected void crossHide() {
        buttonHide(crossWhite, crossBlue);
    }

    @Override
    protected void hintShow() {
        buttonShow(hintWhite, hintBlue);
    }

    @Override
    protected void hintHide() {
        buttonHide(hintWhite, hintBlue);
    }

    /**
     * Does nothing in this class, so the setMarkNum calls made here have no visible effect.
     */
    @Override
    public void setMarkNum(String numberLabel) {
    }
    @Override
    protected void setLabel() {
        setMarkNum(gameScreen.puzzlesBuild.getShowNum());
        setHintNum(true);
    }

    @Override
    public void setTitle(String title) {
        titleLabel.setText(title);
    }

    @Override
    public Label getTitle() {
        return titleLabel;
    }
    @Override
    public void setErrorNum(String numberLabel) {
        // The mistake container is animated while the new text is set.
        setLabelAnimation(mistakeActor, errorLabel, numberLabel);
    }


    @Override
    public void setHintNum(boolean isContinuity) {
        // true animates the change through hintGroup, and false just sets the text. Both paths
        // then choose again between the number and the ad actor.
        if(isContinuity){
            setLabelAnimation(hintGroup, hintLabel, gameScreen.puzzlesBuild.getShowHint() + "");
        }else {
            hintLabel.setText( gameScreen.puzzlesBuild.getShowHint() + "");
        }
        showHintLabel();
    }

    @Override
    public void downButtonStartAnimation() {
        // Each bottom group starts at 27/500 = 0.054 scale, overshoots to 1.107 in 7/30 s and
        // settles to 1 in 6/30 s. clearActions stops any earlier animation from competing.
        switchGroup.setScale(27/500f);
        switchGroup.clearActions();
        switchGroup.addAction(Actions.sequence(Actions.scaleTo(1.107f, 1.107f, 7 / 30f), Actions.scaleTo(1, 1, 6 / 30f)));

        crossGroup.setScale(27/500f);
        crossGroup.clearActions();
        crossGroup.addAction(Actions.sequence(Actions.scaleTo(1.107f, 1.107f, 7 / 30f), Actions.scaleTo(1, 1, 6 / 30f)));

        markGroup.setScale(27/500f);
        markGroup.clearActions();
        markGroup.addAction(Actions.sequence(Actions.scaleTo(1.107f, 1.107f, 7 / 30f), Actions.scaleTo(1, 1, 6 / 30f)));

        moveGroup.setScale(27/500f);
        moveGroup.clearActions();
        moveGroup.addAction(Actions.sequence(Actions.scaleTo(1.107f, 1.107f, 7 / 30f), Actions.scaleTo(1, 1, 6 / 30f)));

    }

    @Override
    public void downButtonAnimationShow() {
        GetBezier markGetBezier = MyAssetManager.getMyAssetManager().getBezier(0, 0, 75, 100);
        GetBezier backGetBezier = MyAssetManager.getMyAssetManager().getBezier(25, 0, 100, 100);

        // Mark and cross grow from 0.113 to 1.05, then settle to 1, over 11/30 s in total. They
        // cannot be touched until the sequence ends, so clicks cannot land mid-animation.
        crossGroup.clearActions();
        crossGroup.setScale(0.113f);
        crossGroup.addAction(Actions.sequence(Actions.touchable(Touchable.disabled), Actions.scaleTo(1.05f, 1.05f, 5 / 30f, markGetBezier), Actions.scaleTo(1, 1, 6 / 30f, backGetBezier), Actions.touchable(Touchable.enabled)));

        markGroup.clearActions();
        markGroup.setScale(0.113f);
        markGroup.addAction(Actions.sequence(Actions.touchable(Touchable.disabled), Actions.scaleTo(1.05f, 1.05f, 5 / 30f, markGetBezier), Actions.scaleTo(1, 1, 6 / 30f, backGetBezier), Actions.touchable(Touchable.enabled)));

        hintGroup.clearActions();
        // hintGroup runs the opposite way, shrinking from 1.2 to 1 over the same first 5/30 s.
        hintGroup.setScale(1.2f);
        hintGroup.addAction(Actions.scaleTo(1, 1, 5 / 30f));

    }

    @Override
    protected void downButtonAnimationHide(Runnable runnable) {
        GetBezier backGetBezier = MyAssetManager.getMyAssetManager().getBezier(25, 0, 100, 100);


        // Reverse of the show animation: mark and cross shrink to 0.113 over 5/30 s with touch
        // disabled.
        crossGroup.clearActions();
        crossGroup.setScale(1);
        // The runnable is placed only in the cross sequence, after its shrink finishes. Mark's
        // shrink runs in parallel with the same duration, so both have finished by then.
        crossGroup.addAction(Actions.sequence(Actions.touchable(Touchable.disabled), Actions.scaleTo(0.113f, 0.113f, 5 / 30f, backGetBezier), Actions.run(runnable), Actions.touchable(Touchable.enabled)));

        markGroup.clearActions();
        markGroup.setScale(1);
        markGroup.addAction(Actions.sequence(Actions.touchable(Touchable.disabled), Actions.scaleTo(0.113f, 0.113f, 5 / 30f, backGetBezier), Actions.touchable(Touchable.enabled)));

        hintGroup.clearActions();
        hintGroup.setScale(1);
        // hintGroup grows back to 1.2 while the tool buttons shrink.
        hintGroup.addAction(Actions.scaleTo(1.2f, 1.2f, 5 / 30f));

    }

    public void setDeathAnimation(){
        // Only acts once the Spine actor exists. It is set to the base animation and then to
        // "animation2" in the same call.
        if(leftSpineActor!=null){
            leftSpineActor.setAnimation("animation");
            leftSpineActor.setAnimation("animation2");

        }
    }
}
