/*
 * Shows a list layout whose only wired control is the cancel button. Cancel, the back key and a
 * backdrop tap all play the shrink animation and then close this dialog by passing it to
 * closeWindows.
 */
package com.allatro.game.Dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.allatro.game.MyTouchClick.MyClickListener;
import com.allatro.game.Screen.ManageScreen;

public class ListDialog extends DialogBase {

    private Group uiGroup;

    public ListDialog(ManageScreen manageScreen) {
        super(manageScreen);
        uiGroup = myAssetManager.getManagerUIEditor("ui/ListScreen.json").createGroup();

        dialogGroup.addActor(uiGroup);

        generateCancel();

        generateDialogActions(uiGroup, 360, 640, 0.22222f);
    }

    private void generateCancel() {
        Actor cancelButton = getActor(uiGroup,"cancelbutton");
        // Any listeners already on the button are cleared first, so only this cancel handler
        // responds.
        cancelButton.clearListeners();
        cancelButton.addListener(new MyClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                keyBack();
            }
        });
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
                // ListDialog.this is needed here because a plain this would refer to the anonymous
                // Runnable.
                manageScreen.closeWindows(ListDialog.this);
            }
        });
    }
}
