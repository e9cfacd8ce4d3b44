/*
 * Builds the classic-mode game screen on top of NormalGame. It loads the UI layout from
 * "ui/GameNormalClass.json", wires the cancel, mark, cross, hint and switch controls, and passes
 * board touches and hint recoloring to a NormalClassicLogic instance. The mark, cross and hint
 * controls share oldClickButton as the record of the active tool, and hintBeforButton holds the
 * tool to return to when hint is toggled off. The constructor must find the labels before
 * addSaveDate runs, because a restored game calls setLabel, which writes to them. Level and
 * bottom-button intro animations, and the show and hide animations, are scene2d action sequences.
 */
package com.allatro.game.GameUI;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.GameUINew.PuzzlesBuild;
import com.allatro.game.Logic.NormalClassicLogic;
import com.allatro.game.MainGame;
import com.allatro.game.MyTouchClick.MyClickListener;
import com.allatro.game.MyTouchClick.MyTouchClickListener;
import com.allatro.game.Screen.GameScreen;
import com.allatro.game.Tools.GetBezier;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

/**
 * 常规游戏
 */
public class NormalClassicGame extends NormalGame {
    private Actor markGroup, crossGroup;
    /**
     * Each control has a white actor shown when inactive and a blue actor shown when selected;
     * buttonShow and buttonHide swap which one is visible.
     */
    private Actor markWhite, markBlue;
    private Actor crossWhite, crossBlue;
    private Actor hintWhite, hintBlue;
    private Actor cancel1;
    private Actor switchGroup,switchWhite,switchBlue;


    public Actor hintActor;

    /**
     * Tool currently selected among mark, cross and hint; it becomes markButton once
     * generateMarkButton runs.
     */
    private OldButton oldClickButton;

    /**
     * 上次使用的按钮
     */
    private OldButton hintBeforButton;

    /**
     * Created after the NormalGame constructor returns, since field initializers run after
     * super(); the board listener added there reaches it only later, at touch time.
     */
    private NormalClassicLogic classicLogic = new NormalClassicLogic(this);
    private Group uiGroup;

    private Label titleLabel;
    private Label markLabel;
    private Label hintLabel;
    private Actor hintGroup,moveGroup,adActor;

    public NormalClassicGame(final GameScreen gameScreen, final boolean needAnimation) {
        super(gameScreen, needAnimation);

        // The super constructor has already added the board and frame to the stage, so adding
        // uiGroup now places it above them in draw order.
        uiGroup = MyAssetManager.getMyAssetManager().getManagerUIEditor("ui/GameNormalClass.json").createGroup();
        stage.addActor(uiGroup);

        titleLabel = (Label) uiGroup.findActor("levelLabel1");
        final Group levelGroup = (Group) uiGroup.findActor("levelLabel");
        // The level title is raised by the full view offset, while each bottom control is moved
        // down by a quarter of it.
        levelGroup.moveBy(0, Constant.viewOffsetHeight);

        if (needAnimation) {
            levelGroup.clearActions();
            // Pop-in: starting at 0.308 scale, it overshoots to 1.064 in about a third of a
            // second, then settles to 1.0 over 0.3 s.
            levelGroup.setScale(0.308f);
            levelGroup.addAction(Actions.sequence(
                    Actions.scaleTo(1.064f, 1.064f, 0.3333f, MyAssetManager.getMyAssetManager().getBezier(0, 0, 75, 100)),
                    Actions.scaleTo(1.0f, 1.0f, 0.3f, MyAssetManager.getMyAssetManager().getBezier(25, 0, 75, 100))

            ));
        }

        markLabel = (Label) uiGroup.findActor("num");
        hintLabel = (Label) uiGroup.findActor("hintNumber");
        hintGroup=uiGroup.findActor("hintNumberGroup");
        moveGroup=uiGroup.findActor("moveGroup");
        adActor=uiGroup.findActor("ad");

        // Decides, before any click, whether the hint count or the ad actor is visible.
        showHintLabel();


        // Order matters: generateCancelButton assigns cancel1, which the animation methods read,
        // and generateMarkButton sets oldClickButton to markButton before the cross and hint
        // listeners can read it.
        generateCancelButton();
        generateMarkButton();
        generateCrossButton();
        generateHintButton();
        generateSwitch();

        // If a continued game is restored, addSaveDate calls setLabel, which needs markLabel,
        // hintLabel and hintGroup found above.
        addSaveDate();

        // The labels are refreshed again without animation, so a fresh game also shows its counts.
        setMarkNum(gameScreen.puzzlesBuild.getShowNum());
        setHintNum(false);
        setTitle(gameScreen.puzzlesBuild.grade.getGradeName());
    }

    private void showHintLabel() {
        // With no hints left (getShowHint() of 0 or less), the number is hidden and the ad actor
        // takes its place; otherwise the reverse.
        if(gameScreen.puzzlesBuild.getShowHint()<=0){
            hintLabel.setVisible(false);
            adActor.setVisible(true);
        }else {
            hintLabel.setVisible(true);
            adActor.setVisible(false);
        }
    }

    @Override
    public void downButtonStartAnimation() {
        // Pop-in for the bottom controls: each starts at 0.054 scale, overshoots to 1.107 and
        // settles at 1. clearActions first drops any animation still running on the actor.
        switchGroup.setScale(0.054f);
        switchGroup.clearActions();
        switchGroup.addAction(Actions.sequence(
                Actions.scaleTo(1.107f, 1.107f, 0.3333f),
                Actions.scaleTo(1f, 1f, 0.3f)
        ));

        crossGroup.setScale(0.054f);
        crossGroup.clearActions();
        crossGroup.addAction(Actions.sequence(
                Actions.scaleTo(1.107f, 1.107f, 0.3333f),
                Actions.scaleTo(1f, 1f, 0.3f)
        ));

        // The cancel control is animated only while visible, so a hidden one stays hidden and
        // unscaled.
        if(cancel1.isVisible()){
            cancel1.setScale(0.054f);
            cancel1.clearActions();
            cancel1.addAction(Actions.sequence(
                    Actions.scaleTo(1.107f, 1.107f, 0.3333f),
                    Actions.scaleTo(1f, 1f, 0.3f)
            ));
        }

        markGroup.setScale(0.054f);
        markGroup.clearActions();
        markGroup.addAction(Actions.sequence(
                Actions.scaleTo(1.107f, 1.107f, 0.3333f),
                Actions.scaleTo(1f, 1f, 0.3f)
        ));

        // moveGroup has the same name that generateHintButton looks up for the hint control, so
        // this animates the hint button.
        moveGroup.setScale(0.054f);
        moveGroup.clearActions();
        moveGroup.addAction(Actions.sequence(
                Actions.scaleTo(1.107f, 1.107f, 0.3333f),
                Actions.scaleTo(1f, 1f, 0.3f)
        ));
    }

    /**
     * 生成回退按钮
     */
    private void generateCancelButton() {
        // CancelButton1 stays hidden; it is only passed to the touch listener attached to
        // CancelButton2.
        final Actor cancel1Button = uiGroup.findActor("CancelButton1");
        cancel1Button.moveBy(0, -Constant.viewOffsetHeight/4f);
        cancel1Button.setVisible(false);

        cancel1 = gameScreen.getActor(uiGroup, "CancelButton2");
        cancel1.moveBy(0, -Constant.viewOffsetHeight/4f);

        // The cancel control is shown only when the logic's undo stack holds entries; an empty
        // stack hides it.
        if (gameScreen.puzzlesBuild.puzzlesLogic.stack.isEmpty()) {
            setCancelHid();
        } else {
            setCancelShow();
        }

        cancel1.addListener(new MyTouchClickListener(cancel1Button) {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // After the undo, the mark count is read again because the undone move can change
                // it.
                classicLogic.cancelClick(PuzzlesBuild.buttonActors);
                setMarkNum(gameScreen.puzzlesBuild.getShowNum());
            }
        });
    }

    private void generateSwitch() {
        switchGroup = gameScreen.getActor(uiGroup, "qiehuanGroup");
        switchGroup.moveBy(0, -Constant.viewOffsetHeight/4f);
        switchWhite = gameScreen.getActor(uiGroup, "qiehuan2");

        // The switch control is live only in keyboard mode. Otherwise its white image is hidden
        // and no listener is attached, so switchBlue stays unset.
        if(gameScreen.puzzlesBuild.isOpenKeyBoardMode()){
            switchBlue = uiGroup.findActor("qiehuan1");

            if (Constant.isCursorControl) {
                switchShow();
            } else {
                switchHid();
            }

            switchWhite.setVisible(true);
            switchGroup.addListener(new MyClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // After gamePadClick runs, the blue or white image is chosen from
                    // Constant.isCursorControl, so the switch reflects whatever that call left in
                    // the flag.
                    gamePadClick();

                    if (Constant.isCursorControl) {
                        switchShow();
                    } else {
                        switchHid();
                    }
                }
            });
        }else {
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
        markGroup.moveBy(0, -Constant.viewOffsetHeight/4f);

        markWhite = uiGroup.findActor("markButtonW");
        markBlue = uiGroup.findActor("markButtonB");

        // Mark is the default tool: it starts selected and is recorded in oldClickButton.
        markShow();
        oldClickButton = OldButton.markButton;

        markGroup.addListener(new MyClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Mark toggles between mark and cross. If mark is already active, clicking it
                // switches to cross; from cross or hint, it selects mark. The previous tool's blue
                // image is hidden first, so only one is shown.
                buttonHide(oldClickButton);
                if (oldClickButton == OldButton.markButton) {
                    oldClickButton = OldButton.crossButton;
                    crossShow();
                    crossClick();
                } else {
                    oldClickButton = OldButton.markButton;
                    markShow();
                    markClick();
                }
            }
        });
    }

    private void markClick() {
        classicLogic.markClick();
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
    protected void generateCrossButton() {
        crossGroup = gameScreen.getActor(uiGroup, "crossGroup");
        crossGroup.moveBy(0, -Constant.viewOffsetHeight/4f);

        crossWhite = uiGroup.findActor("crossButtonW");
        crossBlue = uiGroup.findActor("crossButtonB");

        // Cross starts unselected because mark is the default.
        crossHide();

        crossGroup.addListener(new MyClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Mirror of the mark listener: clicking an active cross falls back to mark;
                // otherwise cross becomes active. Coming from hint, buttonHide turns the hint
                // image off first.
                buttonHide(oldClickButton);
                if (oldClickButton == OldButton.crossButton) {
                    oldClickButton = OldButton.markButton;
                    markShow();
                    markClick();
                } else {
                    oldClickButton = OldButton.crossButton;
                    crossShow();
                    crossClick();
                }
            }
        });
    }

    private void crossClick() {
        classicLogic.crossClick();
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
    protected void generateHintButton() {
        hintWhite = uiGroup.findActor("hintButtonW");
        hintBlue = uiGroup.findActor("hintButtonB");

        hintActor= gameScreen.getActor(uiGroup, "moveGroup");
        hintActor.moveBy(0, -Constant.viewOffsetHeight/4f);


        hintHide();

        // In mode 2 the hint control is a one-shot action rather than a tool. Each click calls
        // hintClick, then refreshes the mark count and the hint/ad visibility; playSound is
        // overridden empty, so this listener plays nothing.
        if (MainGame.mode==2){
            hintActor.addListener(new MyTouchClickListener(hintBlue) {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    hintClick();
                    setMarkNum(gameScreen.puzzlesBuild.getShowNum());
                    showHintLabel();
                }

                @Override
                protected void playSound() {
                }
            });
        }else {
            hintActor.addListener(new MyClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    // Otherwise hint is a toggle tool. Turning it off restores the tool remembered
                    // in hintBeforButton (cross if it was cross, mark for anything else), then
                    // clears that memory. Example: with mark active, one hint click stores
                    // markButton and selects hint, and a second click reselects mark.
                    if (oldClickButton == OldButton.hintButton && hintBeforButton != null) {
                        hintHide();

                        if (hintBeforButton == OldButton.crossButton) {
                            crossShow();
                            oldClickButton = OldButton.crossButton;
                            crossClick();
                        } else {
                            markShow();
                            oldClickButton = OldButton.markButton;
                            markClick();
                        }

                        hintBeforButton = null;
                    } else {
                        // Turning hint on: hide the current tool's image and remember that tool
                        // before oldClickButton is overwritten.
                        buttonHide(oldClickButton);
                        hintBeforButton = oldClickButton;
                        oldClickButton = OldButton.hintButton;
                        hintShow();
                        hintClick();
                    }
                }
            });
        }
    }

    private void hintClick() {
        classicLogic.hintClick();
    }

    @Override
    protected void hintShow() {
        buttonShow(hintWhite, hintBlue);
    }

    @Override
    protected void hintHide() {
        buttonHide(hintWhite, hintBlue);
    }

    @Override
    protected void buttonTouchDown(ButtonActor[][] buttonActors, float x, float y, float pictureWidth, float pictureHight, int order) {
        // Board touches from NormalGame's listener go straight to the classic logic, with the
        // board size and order captured when the board was set up.
        classicLogic.buttonTouchDown(buttonActors, x, y, pictureWidth, pictureHight, order);
    }

    @Override
    protected void buttonTouchDragged(ButtonActor[][] buttonActors, float x, float y, float pictureWidth, float pictureHight, int order) {
        classicLogic.buttonTouchDragged(buttonActors, x, y, pictureWidth, pictureHight, order);
    }

    @Override
    protected void buttonTouchUp(ButtonActor[][] buttonActors, float x, float y, float pictureWidth, float pictureHight, int order) {
        classicLogic.buttonTouchUp(buttonActors, x, y, pictureWidth, pictureHight, order);
    }

    @Override
    protected void getRowHintColor(PuzzlesBuild puzzlesBuild, int ix) {
        // NormalGame.update calls this for each index after restoring a game; both the row and the
        // column variant pass true to the logic.
        classicLogic.setRowHintColor(puzzlesBuild.hintRowActors, puzzlesBuild.buttonActors, ix, true);
    }

    @Override
    protected void getListHintColor(PuzzlesBuild puzzlesBuild, int ix) {
        classicLogic.setListHintColor(puzzlesBuild.hintListActors, puzzlesBuild.buttonActors, ix, true);
    }

    /**
     * This screen shows no error count, so the call does nothing.
     */
    @Override
    public void setErrorNum(String num) {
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
    public void setMarkNum(String num) {
        // When markNum divided by 100 is nonzero (for an integer count, 150 / 100 = 1), the label
        // font is scaled to 5/6.
        if(PuzzlesBuild.markNum/100 !=0){
            markLabel.setFontScale(5/6f);
        }
        markLabel.setText(num);
    }

    @Override
    protected void setLabel() {
        // Runs after a continued game is restored; unlike the constructor, it updates the hint
        // count with animation.
        setMarkNum(gameScreen.puzzlesBuild.getShowNum());
        setHintNum(true);
    }

    @Override
    public void setHintNum(boolean show) {
        // true animates the new count through setLabelAnimation on hintGroup; false sets the text
        // directly. Either way, showHintLabel then chooses between the number and the ad.
        if(show){
            setLabelAnimation(hintGroup,hintLabel,gameScreen.puzzlesBuild.getShowHint()+"");
        }else {
            hintLabel.setText(gameScreen.puzzlesBuild.getShowHint() + "");
        }
        showHintLabel();
    }

    @Override
    public void downButtonAnimationShow() {
        GetBezier bezierC = MyAssetManager.getMyAssetManager().getBezier(0, 0, 75, 100);
        GetBezier bezierN = MyAssetManager.getMyAssetManager().getBezier(25, 0, 100, 100);

        crossGroup.clearActions();
        // Reverse of downButtonAnimationHide: mark and cross grow from 0.113, and a visible cancel
        // from 0.075, to about 1.05, then settle at 1. Each control is untouchable until its
        // sequence ends, so taps during the animation are ignored.
        crossGroup.setScale(0.113f);
        crossGroup.addAction(Actions.sequence(
                Actions.touchable(Touchable.disabled),
                Actions.scaleTo(1.05f, 1.05f, 0.1667f, bezierC),
                Actions.scaleTo(1f, 1f, 0.2f, bezierN),
                Actions.touchable(Touchable.enabled)
        ));

        markGroup.clearActions();
        markGroup.setScale(0.113f);
        markGroup.addAction(Actions.sequence(
                Actions.touchable(Touchable.disabled),
                Actions.scaleTo(1.05f, 1.05f, 0.1667f, bezierC),
                Actions.scaleTo(1f, 1f, 0.2f, bezierN),
                Actions.touchable(Touchable.enabled)
        ));

        if (cancel1.isVisible()) {
            cancel1.clearActions();
            cancel1.setScale(0.075f);
            cancel1.addAction(Actions.sequence(
                    Actions.touchable(Touchable.disabled),
                    Actions.scaleTo(1.049f, 1.049f, 0.1667f, bezierC),
                    Actions.scaleTo(1f, 1f, 0.1667f, bezierN),
                    Actions.touchable(Touchable.enabled)
            ));
        }

        hintGroup.clearActions();
        // The hint count group shrinks back from the 1.2 scale that the hide animation leaves it
        // at.
        hintGroup.setScale(1.2f);
        hintGroup.addAction(Actions.scaleTo(1f,1f,0.1667f));
    }

    @Override
    protected void downButtonAnimationHide(final Runnable runnable) {
        GetBezier bezierWhat = MyAssetManager.getMyAssetManager().getBezier(25, 0, 100, 100);

        // Shrinks the visible cancel, cross and mark controls to 0.113 over about 0.17 s, with
        // touches disabled meanwhile.
        if (cancel1.isVisible()) {
            cancel1.clearActions();
            cancel1.setScale(1f);
            cancel1.addAction(Actions.sequence(
                    Actions.touchable(Touchable.disabled),
                    Actions.scaleTo(0.113f, 0.113f, 0.1667f, bezierWhat),
                    Actions.touchable(Touchable.enabled)
            ));
        }

        crossGroup.clearActions();
        crossGroup.setScale(1f);
        // The runnable is queued only on the cross sequence, so it runs once, after the cross
        // shrink finishes and before touch is enabled again.
        crossGroup.addAction(Actions.sequence(
                Actions.touchable(Touchable.disabled),
                Actions.scaleTo(0.113f, 0.113f, 0.1667f, bezierWhat),
                Actions.run(runnable),
                Actions.touchable(Touchable.enabled)
        ));

        markGroup.clearActions();
        markGroup.setScale(1f);
        markGroup.addAction(Actions.sequence(
                Actions.touchable(Touchable.disabled),
                Actions.scaleTo(0.113f, 0.113f, 0.1667f, bezierWhat),
                Actions.touchable(Touchable.enabled)
        ));

        hintGroup.clearActions();
        hintGroup.setScale(1f);
        // The hint count grows to 1.2, the scale that downButtonAnimationShow starts it from.
        hintGroup.addAction(Actions.scaleTo(1.2f,1.2f,0.1667f));
    }

    /**
     * Visibility here also gates the cancel animations, which skip a hidden control.
     */
    public void setCancelShow() {
        cancel1.setVisible(true);
    }

    public void setCancelHid() {
        cancel1.setVisible(false);
    }
}
