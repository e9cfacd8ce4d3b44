/*
 * First page of a two-step daily walkthrough. It places a Spine animation above its layout, and
 * its "next" control replaces this window with the second page. The back key falls through to the
 * base animated close.
 */
package com.allatro.game.Dialogs;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.allatro.game.MyTouchClick.MyNewTouchDialogColorClick;
import com.allatro.game.Screen.ManageScreen;
import com.allatro.game.Spine.AnimationManager;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.asserts.MyAssetManager;

public class DailyWindow1 extends DialogBase {

    private Group uiGroup = myAssetManager.getManagerUIEditor("ui/DailyWindow1.json").createGroup();

    private MySpineActor pictureSpineActor;

    public DailyWindow1(ManageScreen manageScreen) {
        super(manageScreen);

        dialogGroup.addActor(uiGroup);

        pictureSpineActor = AnimationManager._instance.getActor("tiaozhan1","Spine/tiaozhan2.atlas");
        // A time scale of 0.7 plays the clip at 70% of its authored speed, and the 86-unit lift
        // matches the offset that DailyWindow2 gives its own Spine actor.
        pictureSpineActor.getAnimationState().setTimeScale(0.7f);
        pictureSpineActor.moveBy(0, 86);
        pictureSpineActor.setAnimation("animation");

        // Added after the layout's own children, so it draws on top of them.
        uiGroup.addActor(pictureSpineActor);

        generateDialogActions(uiGroup, 360, 527.5f, 0.22222f);

        generateNext();
    }

    private void generateNext() {
        getActor(uiGroup,"welcome_to").addListener(new MyNewTouchDialogColorClick((Group)uiGroup.findActor("next"),MyAssetManager.getMyAssetManager().getColor(29, 130, 219)){
            @Override
            public void myClicked() {
                // Closes this window before asking the manager to open the second page.
                manageScreen.closeWindows();
                manageScreen.openDailyWIndow2Dialog();
            }
        });
    }

    @Override
    public Group getUIGroup() {
        return uiGroup;
    }

    @Override
    public boolean getShadowClick() {
        return false;
    }


}
