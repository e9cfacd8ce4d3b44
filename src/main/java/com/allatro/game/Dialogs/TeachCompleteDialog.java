/*
 * Shows a tutorial-complete window from ui/TeachCompleteWindow.json with a single OK button. OK
 * and the back key both go through keyBack, which passes the no-argument closeWindows to
 * dialogAnimationHide.
 */
package com.allatro.game.Dialogs;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.allatro.game.MyTouchClick.MyNewTouchDialogColorClick;
import com.allatro.game.Screen.ManageScreen;
import com.allatro.game.asserts.MyAssetManager;

public class TeachCompleteDialog extends DialogBase {

    private Group uiGroup;

    public TeachCompleteDialog(ManageScreen manageScreen){
        super(manageScreen);
        uiGroup = myAssetManager.getManagerUIEditor("ui/TeachCompleteWindow.json").createGroup();
        dialogGroup.addActor(uiGroup);
        generateOK();
        generateDialogActions(uiGroup,360.0F,640.0F,0.22222F);
    }


    private void generateOK(){
        getActor(uiGroup, "okButton").addListener(new MyNewTouchDialogColorClick((Group)uiGroup.findActor("Ok") ,MyAssetManager.getMyAssetManager().getColor(29,130,219)){
            @Override
            public void myClicked() {
                keyBack();
            }
        });
    }
    @Override
    public Group getUIGroup() {
        return uiGroup;
    }

    @Override
    public void keyBack() {
        dialogAnimationHide(new Runnable() {
            @Override
            public void run() {
                // Uses the no-argument closeWindows, as opposed to the closeWindows(this) form
                // used by ResetDialog.
                manageScreen.closeWindows();
            }
        });
    }

    @Override
    public boolean getShadowClick() {
        // Returns false here, whereas ResetDialog and SettingDialog return true.
        return false;
    }
}
