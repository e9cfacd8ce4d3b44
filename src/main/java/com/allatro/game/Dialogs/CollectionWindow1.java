/*
 * First of two intro windows for the collection. It plays a Spine animation at 0.7 speed and grows
 * the layout in from 13% scale. Its button closes this window and opens CollectionWindow2.
 */
package com.allatro.game.Dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.allatro.game.MyTouchClick.MyNewTouchDialogColorClick;
import com.allatro.game.Screen.ManageScreen;
import com.allatro.game.Spine.AnimationManager;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.asserts.MyAssetManager;

public class CollectionWindow1 extends DialogBase{

  private Group uiGroup;
  private MySpineActor pictureSpineActor;

  public CollectionWindow1(ManageScreen manageScreen) {
    super(manageScreen);

    uiGroup = myAssetManager.getManagerUIEditor("ui/CollectionWindow1.json").createGroup();
    dialogGroup.addActor(uiGroup);

    pictureSpineActor = AnimationManager._instance.getActor("miaoshu2", "Spine/tiaozhan2.atlas");
    // A time scale of 0.7 plays the animation at 70% speed.
    pictureSpineActor.getAnimationState().setTimeScale(0.7f);
    pictureSpineActor.setAnimation("animation");
    uiGroup.addActor(pictureSpineActor);

    generateDialogActions(uiGroup, 360, 1055 * 0.5f, 0.22222f);

    // Clears whatever generateDialogActions queued on uiGroup, then runs its own pop-in: the
    // origin sits at (360, 527.5), half of 1055, and the scale goes from 0.13 to 1 over 0.22222 s
    // using the base class's getBezier curve.
    uiGroup.clearActions();
    uiGroup.setOrigin(360, 1055*0.5f);
    uiGroup.setScale(0.13f, 0.13f);
    uiGroup.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.22222f, getBezier)));

    generateNext();
  }

  private void generateNext(){
    Actor actor = getActor(uiGroup, "welcome_to");
    actor.addListener(new MyNewTouchDialogColorClick((Group) uiGroup.findActor("next"), MyAssetManager.getMyAssetManager().getColor(29, 130, 219)){

      @Override
      public void myClicked() {
        // Closing first, then opening the next window, moves the chain on to the second screen.
        manageScreen.closeWindows();
        manageScreen.openWindows(new CollectionWindow2(manageScreen));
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
