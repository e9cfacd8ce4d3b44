/*
 * Second page of the daily walkthrough. It stacks a Spine hand animation and then a second layout
 * on top of a base layout, and it closes with the shrink animation when the finish control is
 * tapped. Backdrop taps are ignored.
 */
package com.allatro.game.Dialogs;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.esotericsoftware.spine.AnimationState;
import com.allatro.game.MyTouchClick.MyNewTouchDialogColorClick;
import com.allatro.game.Screen.ManageScreen;
import com.allatro.game.Spine.AnimationManager;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.asserts.MyAssetManager;

public class DailyWindow2 extends DialogBase {

    private Group uiGroup = myAssetManager.getManagerUIEditor("ui/DailyWindow22.json").createGroup();


    public DailyWindow2(ManageScreen manageScreen) {
        super(manageScreen);

        dialogGroup.addActor(uiGroup);

        final MySpineActor handSpineActor = AnimationManager._instance.getActor("tiaozhan2");
        handSpineActor.moveBy(0, 86);
        uiGroup.addActor(handSpineActor);
        handSpineActor.setAnimation("animation");

        // When the intro clip named "animation" ends, the actor switches to a looping
        // "animation2". Because "animation2" does not end with "animation", its own completions
        // never trigger the switch again.
        handSpineActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter(){
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                if (entry.getAnimation().getName().endsWith( "animation")) {
                    handSpineActor.setAnimation("animation2", true);
                }
            }
        });
        // Added after the hand, so this layout draws over it. libGDX findActor also searches child
        // groups, so lookups on uiGroup reach actors inside this nested layout too.
        uiGroup.addActor(myAssetManager.getManagerUIEditor("ui/DailyWindow2.json").createGroup());

        generateFinish();

    }

    private void generateFinish() {
        getActor(uiGroup,"finishButton").addListener(new MyNewTouchDialogColorClick((Group)uiGroup.findActor("finish"),MyAssetManager.getMyAssetManager().getColor(29, 130, 219)){
            @Override
            public void myClicked() {
                dialogAnimationHide(new Runnable() {
                    @Override
                    public void run() {
                        manageScreen.closeWindows();
                    }
                });
            }
        });
    }

    @Override
    public void show() {
        // Unlike the base show, the backdrop appears at half opacity at once, with no fade-in.
        generateShadow(false);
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
