/*
 * Lets the player choose between two modes stored in Constant.currentMode: 1 for the standard
 * button and 2 for the classic one. Each side has a set of actors whose visibility marks it as
 * selected or not. The two setters are always called as a pair, so exactly one side looks chosen.
 * The first switch to mode 1 may open the mode hint dialog. The cancel button, the back key and a
 * backdrop tap all close this dialog through the hide animation.
 */
package com.allatro.game.Dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.allatro.game.MyTouchClick.MyButtonActionClickListener;
import com.allatro.game.MyTouchClick.MyClickListener;
import com.allatro.game.Screen.ManageScreen;
import com.allatro.game.Tools.GameDate;
import com.allatro.game.asserts.Constant;

/*普通模式/经典模式选择 */
public class GameModeDialog extends DialogBase {
    private Group uiGroup;
    private Actor standLV;
    private Actor standLAN;
    private Actor standardDActor;
    private Actor classicLV;
    private Actor classicLAN;
    private Actor classicDActor;
    private Actor standardLantou;
    private Actor standardLvtou;
    private Actor classLantou;
    private Actor classLvtou;
    /**
     * Cleared by the first click that changes the mode on either button, so the hint can open at
     * most once per dialog instance.
     */
    private boolean isFirst = true;

    public GameModeDialog(ManageScreen manageScreen) {
        super(manageScreen);
        uiGroup = myAssetManager.getManagerUIEditor("ui/ModeChooseScreen.json").createGroup();

        dialogGroup.addActor(uiGroup);

        standLV = uiGroup.findActor("standlv");
        standLAN = uiGroup.findActor("standlan");
        standardDActor = getActor(uiGroup,"standardD");
        classicLV = uiGroup.findActor("classiclv");
        classicLAN = uiGroup.findActor("classiclan");
        classicDActor = getActor(uiGroup,"classicD");

        standardLantou = uiGroup.findActor("slantou");
        standardLvtou = uiGroup.findActor("slvtou");

        classLantou = uiGroup.findActor("clantou");
        classLvtou = uiGroup.findActor("clvtou");

        // Any value other than 1 shows classic as the selected mode.
        if (Constant.currentMode == 1) {
            setStandardButtonColor(true);
            setClassicButtonColor(false);
        } else {
            setStandardButtonColor(false);
            setClassicButtonColor(true);
        }
        generateStandardButton();
        generateClassButton();
        generateCancel();
        generateDialogActions(uiGroup, 360, 701.29f, 0.22222f);
    }

    private void generateCancel() {
        Actor cancelButton = getActor(uiGroup,"cancelbutton");
        cancelButton.clearListeners();
        cancelButton.addListener(new MyClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                keyBack();
            }
        });
    }

    private void generateStandardButton() {
        Actor actor = getActor(uiGroup, "standardButton");
        actor.clearListeners();
        actor.addListener(new MyButtonActionClickListener(){
            @Override
            public void myClicked() {

                if (Constant.currentMode != 1) {
                    Constant.currentMode = 1;
                    setStandardButtonColor(true);
                    setClassicButtonColor(false);
                    // Example: with the mode at 2, a first tap on standard while the stored hint
                    // flag is false sets the mode to 1, swaps the visuals and opens the hint. A
                    // later switch back to standard opens nothing, because isFirst is now false.
                    if (isFirst) {
                        if (!GameDate.getModeHint()) {
                            manageScreen.openModeHintDialog();
                            // Advances this dialog's stage by one step right after the hint window
                            // is opened.
                            stage.act();
                        }
                    }
                    isFirst = false;
                }
            }
        });
    }

    private void generateClassButton() {
        Actor actor = getActor(uiGroup, "classicButton");
        actor.clearListeners();
        actor.addListener(new MyButtonActionClickListener(){
            @Override
            public void myClicked() {
                // Tapping the button that is already selected changes nothing and leaves isFirst
                // as it is.
                if (Constant.currentMode != 2) {
                    Constant.currentMode = 2;
                    setStandardButtonColor(false);
                    setClassicButtonColor(true);
                    isFirst = false;
                }
            }
        });
    }

    /**
     * When choose is true, standlv, slvtou and standardD are shown and standlan and slantou are
     * hidden. When it is false this is reversed, and standardD is hidden.
     */
    private void setStandardButtonColor(boolean choose) {
        standLAN.setVisible(!choose);
        standLV.setVisible(choose);

        standardLantou.setVisible(!choose);
        standardLvtou.setVisible(choose);
        standardDActor.setVisible(choose);
    }

    private void setClassicButtonColor(boolean choose) {
        classicLAN.setVisible(!choose);
        classicLV.setVisible(choose);

        classLantou.setVisible(!choose);
        classLvtou.setVisible(choose);
        classicDActor.setVisible(choose);
    }

    @Override
    public Group getUIGroup() {
        return uiGroup;
    }

    @Override
    public boolean getShadowClick() {
        return true;
    }

    @Override
    public void keyBack() {
        dialogAnimationHide(new Runnable() {
            @Override
            public void run() {
                close();
            }
        });
    }

    private void close()
    {
        manageScreen.closeWindows(this);
    }

    @Override
    public void dispose() {

    }
}
