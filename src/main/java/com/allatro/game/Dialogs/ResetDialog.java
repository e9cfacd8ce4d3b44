/*
 * Shows a confirmation dialog for restarting the current level, with a confirm button, a cancel
 * button and a tappable toggle for a hide panel. Confirming outside daily-challenge mode first
 * clears the saved-progress flag for the current level and flushes preferences. It then switches
 * to the game screen, closes all windows and logs a restart event split by daily or normal play.
 * Cancel and the back key share keyBack, which animates the dialog out and closes only this
 * dialog.
 */
package com.allatro.game.Dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.allatro.game.MyTouchClick.MyNewTouchDialogColorClick;
import com.allatro.game.Screen.GameScreen;
import com.allatro.game.Screen.ManageScreen;
import com.allatro.game.Tools.GameDate;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

public class ResetDialog extends DialogBase{

    /**
     * Built from ui/ResetScreen.json; every handler finds its actors by name inside this group, so
     * it must exist before any generate method runs.
     */
    private Group uiGroup;

    public ResetDialog(ManageScreen manageScreen){
        super(manageScreen);
        this.uiGroup = myAssetManager.getManagerUIEditor("ui/ResetScreen.json").createGroup();
        dialogGroup.addActor(uiGroup);

        generateResetButton();
        generateCancelButton();
        generateHidePanel();

        generateDialogActions(uiGroup,360.0F,640.0F,0.22222F);
    }


    private void generateHidePanel(){
        final Actor hidePanel = uiGroup.findActor("hidePanel");
        // Initial visibility comes from the stored flag, so reopening the dialog shows the last
        // saved choice.
        hidePanel.setVisible(GameDate.getIsHidPanel());

        getActor(uiGroup, "kuang").addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The toggle is derived from the stored flag, not from the actor: stored false
                // gives hide = true, so the panel is shown and true is saved and flushed.
                boolean hide = !GameDate.getIsHidPanel();
                hidePanel.setVisible(hide);
                GameDate.saveIsHidPanel(hide);
                GameDate.flushPrefs();
            }
        });
    }

    private void generateResetButton(){
        getActor(uiGroup,"left").addListener(new MyNewTouchDialogColorClick((Group)uiGroup.findActor("Reset") ,MyAssetManager.getMyAssetManager().getColor(29,130,219)) {
            @Override
            public void myClicked() {
                // 先保存档
                if(!Constant.isDaily){
                    GameScreen.currentGameMode = Constant.currentMode;
                    // Level 1 uses the exercise save slot and any other level uses the regular
                    // slot; only the slot for the current level is cleared.
                    if(Constant.currentLevel==1){
                        GameDate.saveHasExerciseMemory(false);;
                    }else{
                        GameDate.saveHasMemory(false);
                    }
                    GameDate.flushPrefs();
                }

                // The screen switch comes before closeWindows, and the analytics call reads
                // Constant.currentLevel only after both have run.
                manageScreen.setToGameScreen();
                manageScreen.closeWindows();

                if(Constant.isDaily)MyHelper.getMyHelper().challengeRestartFlurry(Constant.currentLevel);
                else MyHelper.getMyHelper().normalRestartFlurry(Constant.currentLevel);
            }
        });
    }

    private void generateCancelButton(){
        getActor(uiGroup,"right").addListener(new MyNewTouchDialogColorClick((Group)uiGroup.findActor("Cancel") ,MyAssetManager.getMyAssetManager().getColor(106,119,138)) {
            @Override
            public void myClicked() {

                // Cancel reuses the back-key path so both close the dialog with the same
                // animation.
                keyBack();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void hide() {
        super.hide();
        MyHelper.getMyHelper().showBanner();
    }

    @Override
    public boolean getShadowClick() {
        return  true;
    }

    @Override
    public Group getUIGroup() {
        return uiGroup;
    }

    @Override
    public void keyBack() {

        // Passes close as the runnable to dialogAnimationHide; close removes only this dialog,
        // unlike confirm, which calls the no-argument closeWindows.
        this.dialogAnimationHide(new Runnable() {
            @Override
            public void run() {
                close();
            }
        });
    }

    private void close(){
        this.manageScreen.closeWindows(this);
    }
}
