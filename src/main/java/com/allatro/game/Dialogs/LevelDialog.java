/*
 * Yes/no prompt. "Yes" hands control to the helper's exitHint and does not close the dialog here.
 * "No", the back key and a backdrop tap all shrink the dialog and then close the window.
 */
package com.allatro.game.Dialogs;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.allatro.game.MainGame;
import com.allatro.game.MyTouchClick.MyNewTouchDialogColorClick;
import com.allatro.game.Screen.ManageScreen;
import com.allatro.game.asserts.MyAssetManager;

public class LevelDialog extends DialogBase {

    private Group uiGroup = myAssetManager.getManagerUIEditor("ui/LevelHint.json").createGroup();

    public LevelDialog(ManageScreen manageScreen) {
        super(manageScreen);

        dialogGroup.addActor(uiGroup);

        generateYes();
        generateNo();

        generateDialogActions(uiGroup, 360, 640, 0.22222f);
    }

    private void generateYes() {
        // Each listener is attached to the tappable actor and given the label group plus a color:
        // grey-blue here and blue for "No".
        getActor(uiGroup, "right_1").addListener(new MyNewTouchDialogColorClick((Group)uiGroup.findActor("Yes"), MyAssetManager.getMyAssetManager().getColor(106, 119, 138)){
            @Override
            public void myClicked() {
                MainGame.doodleHelper.exitHint();
            }
        });
    }

    private void generateNo() {
        getActor(uiGroup, "left_2").addListener(new MyNewTouchDialogColorClick((Group)uiGroup.findActor("No"), MyAssetManager.getMyAssetManager().getColor(29, 130, 219)){
            @Override
            public void myClicked() {
                keyBack();
            }
        });
    }

    @Override
    public boolean getShadowClick() {
        return true;
    }

    @Override
    public Group getUIGroup() {
        return uiGroup;
    }

    /**
     * Closes with closeWindows() and no argument, unlike the dialogs that pass themselves.
     */
    @Override
    public void keyBack() {
        dialogAnimationHide(new Runnable() {
            @Override
            public void run() {
                manageScreen.closeWindows();
            }
        });
    }
}
