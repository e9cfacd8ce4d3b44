/*
 * Declares how a caller drives a three-slot trophy carousel: building it, refilling the middle or
 * a side slot, hiding or showing sides, sliding the group left or right with a completion
 * callback, and snapping it back. It also hands out the group to place on a stage and a Spine
 * actor.
 */
package com.allatro.game.DailyChallenge;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.allatro.game.Spine.MySpineActor;

public interface TrophyUIInterface {

  Group initTrophy(int deg1, int deg2, int deg3, boolean isDeg1, boolean isDeg2, boolean isDeg3);

  void leftTrophy(int deg, boolean isDeg);

  void rightTrophy(int deg, boolean isDeg);

  void initAnimation(Runnable run);

  void initGroupPosition();

  void leftAnimation(float time, Runnable runnable);

  void rightAnimation(float time, Runnable runnable);

  void setGroupPosition(float x, float y);

  void setLeftCurrentTrophyRegion(int i, boolean isGold);

  void setRightCurrentTrophyRegion(int i, boolean isGold);

  void setCurrentTrophyRegion(int i, boolean isGold);

  void setLeftTrophyHide();

  void setRightTrophyHide();

  void setLeftTrophyShow();

  void setRightTrophyShow();

  void setTrophySidesHide();

  void setTrophySidesShow();

  Group getTrophyUIGroup();

  MySpineActor getCurerentActor();



}
