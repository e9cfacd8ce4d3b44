/*
 * Second intro window for the collection. It plays the "miaoshu" skeleton from the same atlas at
 * 0.7 speed, and its button only closes the window. It queues no dialog actions, and its show
 * replaces the base version.
 */
package com.allatro.game.Dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.allatro.game.MyTouchClick.MyNewTouchDialogColorClick;
import com.allatro.game.Screen.ManageScreen;
import com.allatro.game.Spine.AnimationManager;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.asserts.MyAssetManager;

public class CollectionWindow2 extends DialogBase {

  private Group uiGroup;

  private MySpineActor pictureSpineActor;

  public CollectionWindow2(ManageScreen manageScreen) {
    super(manageScreen);

    uiGroup = myAssetManager.getManagerUIEditor("ui/CollectionWindow2.json").createGroup();
    dialogGroup.addActor(uiGroup);

    pictureSpineActor = AnimationManager._instance.getActor("miaoshu", "Spine/tiaozhan2.atlas");
    pictureSpineActor.getAnimationState().setTimeScale(0.7f);
    pictureSpineActor.setAnimation("animation");
    uiGroup.addActor(pictureSpineActor);

    generateNext();
  }

  @Override
  public void show() {
    // super.show is not called, so only the shadow is created here; the false argument is the one
    // value this window passes.
    generateShadow(false);
  }

  private void generateNext(){
    Actor actor = getActor(uiGroup, "welcome_to");
    actor.addListener(new MyNewTouchDialogColorClick((Group) uiGroup.findActor("next"), MyAssetManager.getMyAssetManager().getColor(29, 130, 219)){

      @Override
      public void myClicked() {
        // This is the end of the two-window chain; nothing opens after it.
        manageScreen.closeWindows();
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
