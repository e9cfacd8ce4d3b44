/*
 * Shows a one-button hint panel built from a layout file, and tapping the OK area plays the shrink
 * animation and then closes the window through the screen manager. The panel grows in from the
 * point (360, 722.5) when it is built, and taps on the dimmed backdrop are ignored.
 */
package com.allatro.game.Dialogs;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.allatro.game.MyTouchClick.MyNewTouchDialogColorClick;
import com.allatro.game.Screen.ManageScreen;
import com.allatro.game.asserts.MyAssetManager;

public class DailyHintDialog extends DialogBase {

    private Group uiGroup = myAssetManager.getManagerUIEditor("ui/dailyHint.json").createGroup();


    public DailyHintDialog(ManageScreen manageScreen) {
        super(manageScreen);
        dialogGroup.addActor(uiGroup);

        generateOK();

        generateDialogActions(uiGroup, 360, 722.5f, 0.22222f);
    }

    private void generateOK() {
        // The listener is attached to the "Image_2" actor, while the "Ok" group and a blue color
        // are passed to it separately.
        getActor(uiGroup,"Image_2").addListener(new MyNewTouchDialogColorClick((Group) uiGroup.findActor("Ok"), MyAssetManager.getMyAssetManager().getColor(29, 130, 219)){
            @Override
            public void myClicked() {
                keyBack();
            }
        });
    }

    @Override
    public boolean getShadowClick() {
        return false;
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
                manageScreen.closeWindows();
            }
        });
    }
}
