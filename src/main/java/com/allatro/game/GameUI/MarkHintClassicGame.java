/*
 * Builds the classic bottom toolbar for the mark-and-hint game from the "ui/GameNormalClass.json"
 * layout and keeps it in step with the puzzle state held by gameScreen.puzzlesBuild. Mark and
 * cross are mutually exclusive modes tracked in oldClickButton, and hint can temporarily replace
 * either one. Each tap changes which white/blue pair is shown and then forwards to
 * MarkHintClassLogic, which also receives all board touch events. After undo or hint actions the
 * mark count and hint count are refreshed, and an ad actor takes the hint label's place when no
 * hints remain. The remaining methods play the entry, show and hide scale animations for the
 * toolbar buttons.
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
import com.allatro.game.Logic.MarkHintClassLogic;
import com.allatro.game.MainGame;
import com.allatro.game.MyTouchClick.MyClickListener;
import com.allatro.game.MyTouchClick.MyTouchClickListener;
import com.allatro.game.Screen.GameScreen;
import com.allatro.game.Tools.GetBezier;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

public class MarkHintClassicGame extends MarkHintGame {

    private Actor cancel1;

    //标记 叉号 提示
    private Actor markGroup, crossGroup;
    public Actor hintActor;
    private Actor markWhite,markBlue,crossWhite,crossBlue,hintWhite,hintBlue;
    //移动 标记模式切换
    private Actor moveGroup;
    private Actor switchGroup;
    private Actor switchWhite,switchBlue;

    private Group uiGroup;

    private Label titleLabel;
    private Label markLabel;
    private Label hintLabel;
    private Actor hintGroup;
    private Actor adActor;

    /**
     * oldClickButton is the mode currently shown as selected. hintBeforButton remembers the mode
     * that was active before hint was switched on, so it can be restored; it is null when there is
     * nothing to restore.
     */
    private OldButton oldClickButton,hintBeforButton;

    private MarkHintClassLogic classicLogic;

    public MarkHintClassicGame(GameScreen gameScreen,boolean fromHelpScreenEnd){
        super(gameScreen, fromHelpScreenEnd);

        // The logic object is created before any button is built, because the button listeners and
        // touch handlers forward to it.
        classicLogic = new MarkHintClassLogic(this);

        uiGroup = MyAssetManager.getMyAssetManager().getManagerUIEditor("ui/GameNormalClass.json").createGroup();
        // screenGroup is assigned only in generatePuzzle, so that method must already have run by
        // this point or the layout is added to nothing.
        screenGroup.addActor(uiGroup);

        titleLabel = (Label) uiGroup.findActor("levelLabel1");

        Group group = (Group) uiGroup.findActor("levelLabel");
        // In scene2d y grows upward, so the title group moves up by the full view offset, while
        // the bottom buttons below move down by a quarter of it.
        group.moveBy(0,Constant.viewOffsetHeight);

        if(fromHelpScreenEnd) {
            group.clearActions();
            group.setScale(0.308f);
            // Pop-in after the help screen: the scale starts at 0.308, overshoots to 1.064 over
            // 0.3333 s and settles at 1 over 72/240 = 0.3 s.
            group.addAction(Actions.sequence(Actions.scaleTo(1.064f, 1.064f, 0.3333f, MyAssetManager.getMyAssetManager().getBezier(0, 0, 75, 100)),
                    Actions.scaleTo(1, 1, 72 / 240f, MyAssetManager.getMyAssetManager().getBezier(25, 0, 75, 100))));
        }

        markLabel = (Label) uiGroup.findActor("num");
        hintLabel= (Label) uiGroup.findActor("hintNumber");
        hintGroup = uiGroup.findActor("hintNumberGroup");
        moveGroup = uiGroup.findActor("moveGroup");
        adActor = uiGroup.findActor("ad");

        // This must run after hintLabel and adActor are looked up, since it toggles their
        // visibility.
        showHintLabel();

        // 回退
        generateCancelButton();

        //markbutton
        generateMarkButton();
        //crossbutton
        generateCrossButton();
        //hintbutton
        generateHintButton();

        // 切换模式
        generateSwitch();


        addSaveDate();

        // The initial labels are set without animation (false); setLabel later refreshes the hint
        // count with animation.
        setMarkNum(gameScreen.puzzlesBuild.getShowNum());

        setHintNum(false);

        setTitle(gameScreen.puzzlesBuild.grade.getGradeName());
    }

    @Override
    protected void buttonCancel() {
        super.buttonCancel();
        // The parent call clears isMark first; the logic then undoes its own in-progress state.
        classicLogic.buttonCancel();
    }

    // 没有提示时 显示广告
    private void showHintLabel(){
        // A count of 1 or more shows the number; 0 or a negative count shows the ad actor in its
        // place.
        if (gameScreen.puzzlesBuild.getShowHint() > 0) {
            hintLabel.setVisible(true);
            adActor.setVisible(false);
        }else {
            hintLabel.setVisible(false);
            adActor.setVisible(true);
        }
    }

    // 生成回退按钮
    private void generateCancelButton(){
        // CancelButton1 is hidden but is still passed to the click listener below, while the
        // visible, clickable button is CancelButton2.
        Actor actor = uiGroup.findActor("CancelButton1");
        actor.moveBy(0,-Constant.viewOffsetHeight/4f);
        actor.setVisible(false);
        cancel1 = gameScreen.getActor(uiGroup,"CancelButton2");
        cancel1.moveBy(0,-Constant.viewOffsetHeight/4f);

        // The undo button starts visible only when the puzzle's undo stack holds entries. After
        // that, setCancelHid and setCancelShow are called from outside to track it.
        if(gameScreen.puzzlesBuild.puzzlesLogic.stack.isEmpty()) {
            setCancelHid();
        }else {
            setCancelShow();
        }

        cancel1.addListener(new MyTouchClickListener(actor){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // After the undo is applied, the mark count is reread, because undoing can change
                // the shown number.
                classicLogic.cancelClick(PuzzlesBuild.buttonActors);
                setMarkNum(gameScreen.puzzlesBuild.getShowNum());
            }
        });
    }

    public void setCancelHid() {
        cancel1.setVisible(false);
    }

    public void setCancelShow() {
        cancel1.setVisible(true);
    }

    // 生成切换按钮
    private void generateSwitch(){
        switchGroup = gameScreen.getActor(uiGroup,"qiehuanGroup");
        switchGroup.moveBy(0f,-Constant.viewOffsetHeight/4f);
        switchWhite = gameScreen.getActor(uiGroup,"qiehuan2");
        // switchBlue is looked up only in this branch, so switchShow and switchHid depend on
        // keyboard mode being open.
        if (gameScreen.puzzlesBuild.isOpenKeyBoardMode()) {
            switchBlue = uiGroup.findActor("qiehuan1");
            if(Constant.isCursorControl){
                switchShow();
            }else {
                switchHid();
            }
            switchWhite.setVisible(true);
            switchGroup.addListener(new MyClickListener(){

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    gamePadClick();
                    // gamePadClick runs first, and the highlight then reflects whatever
                    // Constant.isCursorControl holds after that call.
                    if(Constant.isCursorControl){
                        switchShow();
                    }else {
                        switchHid();
                    }
                }
            });
        }else {
            switchWhite.setVisible(false);
        }
    }
    protected void switchShow(){
        buttonShow(switchWhite,switchBlue);
    }
    protected void switchHid(){
        buttonHide(switchWhite,switchBlue);
    }

    private void crossClick() {
        classicLogic.crossClick();
    }

    private void markClick() {
        classicLogic.markClick();
    }

    @Override
    protected void generateMarkButton(){
        markGroup = gameScreen.getActor(uiGroup,"markGroup");
        markGroup.moveBy(0,-Constant.viewOffsetHeight/4f);
        markWhite = uiGroup.findActor("markButtonW");
        markBlue = uiGroup.findActor("markButtonB");
        markShow();
        // Mark is the default mode: its blue state is shown here, and generateCrossButton hides
        // cross.
        oldClickButton = OldButton.markButton;
        markGroup.addListener(new MyClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The mark button toggles rather than selects. If mark is active, a tap switches
                // to cross. From cross or hint, a tap switches to mark.
                buttonHide(oldClickButton);
                if(oldClickButton == OldButton.markButton){
                    oldClickButton = OldButton.crossButton;
                    crossShow();
                    crossClick();
                }else {
                    oldClickButton = OldButton.markButton;
                    markShow();
                    markClick();
                }
            }
        });
    }

    @Override
    protected void generateCrossButton(){
        crossGroup = gameScreen.getActor(uiGroup,"crossGroup");
        crossGroup.moveBy(0,-Constant.viewOffsetHeight/4f);
        crossWhite = uiGroup.findActor("crossButtonW");
        crossBlue = uiGroup.findActor("crossButtonB");
        crossHide();
        crossGroup.addListener(new MyClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // This mirrors the mark listener. Tapping cross while cross is active goes back to
                // mark, and any other state goes to cross.
                buttonHide(oldClickButton);
                if(oldClickButton == OldButton.crossButton){
                    oldClickButton = OldButton.markButton;
                    markShow();
                    markClick();
                }else {
                    oldClickButton = OldButton.crossButton;
                    crossShow();
                    crossClick();
                }
            }
        });
    }

    private void hintClick(){
        classicLogic.hintClick();
    }

    @Override
    protected void generateHintButton(){
        hintWhite = uiGroup.findActor("hintButtonW");
        hintBlue = uiGroup.findActor("hintButtonB");
        // The hint button's clickable actor is moveGroup, the same actor stored in the moveGroup
        // field and animated in downButtonStartAnimation.
        hintActor = gameScreen.getActor(uiGroup,"moveGroup");
        hintActor.moveBy(0,-Constant.viewOffsetHeight/4f);
        hintHide();
        // With mode 2 the hint is a one-shot action rather than a toggle. Each tap applies a hint,
        // then refreshes the mark count and the hint label/ad swap. playSound is overridden empty,
        // so no sound plays.
        if(MainGame.mode == 2) {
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
        }else{
            hintActor.addListener(new MyClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Toggle with memory. Example: mark is active, a tap stores mark in
                    // hintBeforButton and selects hint, and a second tap restores mark and clears
                    // hintBeforButton. If hintBeforButton is null, the else branch runs even when
                    // hint is already selected.
                    if(oldClickButton == OldButton.hintButton && hintBeforButton != null){
                        hintHide();
                        if(hintBeforButton == OldButton.crossButton) {
                            crossShow();
                            oldClickButton = OldButton.crossButton;
                            crossClick();
                        }else{
                            markShow();
                            oldClickButton = OldButton.markButton;
                            markClick();
                        }
                        hintBeforButton = null;
                    }else{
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

    @Override
    protected void buttonTouchDown(ButtonActor[][] buttonActors, float x, float y, float width, float height, int gameType) {
        classicLogic.buttonTouchDown(buttonActors, x, y, width, height, gameType);
    }

    @Override
    protected void buttonTouchDragged(ButtonActor[][] buttonActors, float x, float y, float width, float height, int gameType) {
        classicLogic.buttonTouchDragged(buttonActors, x, y, width, height, gameType);
    }

    @Override
    protected void buttonTouchUp(ButtonActor[][] buttonActors, float x, float y, float width, float height, int gameType) {
        classicLogic.buttonTouchUp(buttonActors, x, y, width, height, gameType);
    }

    @Override
    protected void getRowHintColor(PuzzlesBuild puzzlesBuild, int checkNum) {
        // The true argument is passed to the logic for both row and column hint colouring, using
        // the shared static button grid.
        classicLogic.setRowHintColor(puzzlesBuild.hintRowActors,PuzzlesBuild.buttonActors,checkNum,true);
    }

    @Override
    protected void getListHintColor(PuzzlesBuild puzzlesBuild, int checkNum) {
        classicLogic.setListHintColor(puzzlesBuild.hintListActors,PuzzlesBuild.buttonActors,checkNum,true);
    }

    @Override
    protected void markShow() {
        buttonShow(markWhite,markBlue);
    }

    @Override
    protected void markHide() {
        buttonHide(markWhite,markBlue);
    }

    @Override
    protected void crossShow() {
        buttonShow(crossWhite,crossBlue);
    }

    @Override
    protected void crossHide() {
        buttonHide(crossWhite,crossBlue);
    }

    @Override
    protected void hintShow() {
        buttonShow(hintWhite,hintBlue);
    }

    @Override
    protected void hintHide() {
        buttonHide(hintWhite,hintBlue);
    }

    @Override
    protected void setLabel() {
        setMarkNum(gameScreen.puzzlesBuild.getShowNum());
        // Both counts are refreshed, with the hint number animated through hintGroup.
        setHintNum(true);
    }

    @Override
    public void setTitle(String name) {
        titleLabel.setText(name);
    }

    @Override
    public Label getTitle() {
        return titleLabel;
    }

    @Override
    public void setMarkNum(String num) {
        // markNum of 100 or more (in absolute value) shrinks the font to 50/60. Below that the
        // scale goes back to 1.
        if(PuzzlesBuild.markNum /100 !=0){
            markLabel.setFontScale(50/60f);
        }else {
            markLabel.setFontScale(1f);
        }
        markLabel.setText(num);
    }
    @Override
    public void setHintNum(boolean hasAnimation){
        if(hasAnimation) {
            setLabelAnimation(hintGroup,hintLabel,"" + gameScreen.puzzlesBuild.getShowHint());
        }else {
            hintLabel.setText("" + gameScreen.puzzlesBuild.getShowHint());
        }
        // This runs on both paths, so the label/ad swap always follows the newly shown hint count.
        showHintLabel();
    }

    @Override
    public void setErrorNum(String errorNum) {
    }

    @Override
    public void downButtonStartAnimation() {
        // Entry pop for each bottom button: it starts at 0.054, overshoots to 1.107 over 0.3333 s,
        // then settles at 1 over 0.3 s. clearActions stops any animation already running.
        switchGroup.setScale(0.054f);
        switchGroup.clearActions();
        switchGroup.addAction(Actions.sequence(Actions.scaleTo(1.107f,1.107f,0.3333f),Actions.scaleTo(1,1,72/240f)));

        crossGroup.setScale(0.054f);
        crossGroup.clearActions();
        crossGroup.addAction(Actions.sequence(Actions.scaleTo(1.107f,1.107f,0.3333f),Actions.scaleTo(1,1,72/240f)));

        // The undo button animates only when visible, so a hidden undo button is never rescaled.
        if(cancel1.isVisible()) {
            cancel1.setScale(0.054f);
            cancel1.clearActions();
            cancel1.addAction(Actions.sequence(Actions.scaleTo(1.107f, 1.107f, 0.3333f), Actions.scaleTo(1, 1, 72 / 240f)));
        }

        markGroup.setScale(0.054f);
        markGroup.clearActions();
        markGroup.addAction(Actions.sequence(Actions.scaleTo(1.107f,1.107f,0.3333f),Actions.scaleTo(1,1,72/240f)));


        moveGroup.setScale(0.054f);
        moveGroup.clearActions();
        moveGroup.addAction(Actions.sequence(Actions.scaleTo(1.107f,1.107f,0.3333f),Actions.scaleTo(1,1,72/240f)));
    }

    @Override
    public void downButtonAnimationShow() {

        GetBezier parameters1 = MyAssetManager.getMyAssetManager().getBezier(0, 0, 75, 100);
        GetBezier parameters2 = MyAssetManager.getMyAssetManager().getBezier(25, 0, 100, 100);

        crossGroup.clearActions();
        crossGroup.setScale(0.113f);

        // Touch is disabled for the whole grow (0.113 to 1.05 over 0.1667 s, then to 1 over 48/240
        // = 0.2 s) and re-enabled only at the end, so a tap cannot land halfway through the
        // animation.
        crossGroup.addAction(Actions.sequence(Actions.touchable(Touchable.disabled),Actions.scaleTo(1.05f, 1.05f, 0.1667f, parameters1),
                Actions.scaleTo(1, 1, 48 / 240f, parameters2), Actions.touchable(Touchable.enabled)));

        markGroup.clearActions();
        markGroup.setScale(0.113f);

        markGroup.addAction(Actions.sequence(Actions.touchable(Touchable.disabled),Actions.scaleTo(1.05f, 1.05f, 0.1667f, parameters1),
                Actions.scaleTo(1, 1, 48 / 240f, parameters2), Actions.touchable(Touchable.enabled)));

        if(cancel1.isVisible()) {
            cancel1.clearActions();
            cancel1.setScale(0.075f);
            // These run in sequence: touch is disabled, both scales play one after the other, then
            // touch is enabled again.
            cancel1.addAction(Actions.sequence(Actions.touchable(Touchable.disabled),Actions.scaleTo(1.049f, 1.049f, 0.1667f, parameters1), Actions.scaleTo(1, 1, 0.1667f, parameters2), Actions.touchable(Touchable.enabled)));
        }

        // hintGroup reverses the hide animation, shrinking from 1.2 back to 1.
        hintGroup.clearActions();
        hintGroup.setScale(1.2f);
        hintGroup.addAction(Actions.scaleTo(1, 1, 0.1667f));
    }

    @Override
    protected void downButtonAnimationHide(Runnable runable) {

        GetBezier parameters2 = MyAssetManager.getMyAssetManager().getBezier(25, 0, 100, 100);

        if(cancel1.isVisible()) {
            cancel1.clearActions();
            cancel1.setScale(1f);
            // The undo button is animated only when visible, so the callback cannot depend on it.
            cancel1.addAction(Actions.sequence(Actions.touchable(Touchable.disabled),Actions.scaleTo(0.113f, 0.113f, 0.1667f, parameters2), Actions.touchable(Touchable.enabled)));
        }
        crossGroup.clearActions();
        crossGroup.setScale(1f);
        // runable is placed only in the cross button's sequence. It runs once, after the 0.1667 s
        // shrink and before touch is re-enabled.
        crossGroup.addAction(Actions.sequence(Actions.touchable(Touchable.disabled),Actions.scaleTo(0.113f, 0.113f, 0.1667f, parameters2),
                Actions.run(runable), Actions.touchable(Touchable.enabled)));

        markGroup.clearActions();
        markGroup.setScale(1f);
        markGroup.addAction(Actions.sequence(Actions.touchable(Touchable.disabled),Actions.scaleTo(0.113f, 0.113f, 0.1667f, parameters2),
                Actions.touchable(Touchable.enabled)));

        hintGroup.clearActions();
        hintGroup.setScale(1f);
        // The hint count group grows to 1.2 here; downButtonAnimationShow brings it back to 1.
        hintGroup.addAction(Actions.scaleTo(1.2f, 1.2f, 0.1667f));
    }
}
