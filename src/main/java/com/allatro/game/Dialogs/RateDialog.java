/*
 * Asks the player to rate the game. "Rate" calls the helper's toRate and closes the window,
 * "Later" only closes it, and backdrop taps are ignored. The back key uses the base animated
 * close.
 */
package com.allatro.game.Dialogs;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.allatro.game.MyTouchClick.MyNewTouchDialogColorClick;
import com.allatro.game.Screen.ManageScreen;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.MyAssetManager;

public class RateDialog extends DialogBase {
    private Group uiGroup = myAssetManager.getManagerUIEditor("ui/layout/RateScreen.json").createGroup();

    public RateDialog(ManageScreen manageScreen) {
        super(manageScreen);

        dialogGroup.addActor(uiGroup);

        generateRate();
        generateLater();

        generateDialogActions(uiGroup, 360, 640, 0.22222f);
    }

    @Override
    public Group getUIGroup() {
        return uiGroup;
    }

    private void generateRate() {
        getActor(uiGroup,"left").addListener(new MyNewTouchDialogColorClick((Group)uiGroup.findActor("Rate"),MyAssetManager.getMyAssetManager().getColor(29, 130, 219)){
            @Override
            public void myClicked() {
                // Both buttons close the window right away with no shrink animation, unlike
                // keyBack.
                MyHelper.getMyHelper().toRate();
                manageScreen.closeWindows();
            }
        });
    }

    private void generateLater() {
        // "Later" passes the grey-blue color to its listener, while "Rate" passes the blue one.
        getActor(uiGroup,"right").addListener(new MyNewTouchDialogColorClick((Group) uiGroup.findActor("Later"),MyAssetManager.getMyAssetManager().getColor(106, 119, 138)){
            @Override
            public void myClicked() {
                manageScreen.closeWindows();
            }
        });
    }

    @Override
    public boolean getShadowClick() {
        return false;
    }


}
