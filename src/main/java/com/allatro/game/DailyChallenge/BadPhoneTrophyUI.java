/*
 * Holds a trophy strip as a 2160 by 265 scene2d group that ignores touches and never gains
 * children. Every positioning, animation, show and hide and region method has an empty body, so
 * calling them in any order changes nothing. `initTrophy` and `getTrophyUIGroup` both hand back
 * that same empty group whatever arguments are passed, and `getCurerentActor` returns null. A
 * screen can therefore use this class wherever a `TrophyUIInterface` is expected, and it will add
 * an invisible, inert placeholder.
 */
package com.allatro.game.DailyChallenge;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.allatro.game.Spine.MySpineActor;

public class BadPhoneTrophyUI implements TrophyUIInterface {
    Group trophyGroup;
    final float groupWidth = 2160f;
    final float groupHeight = 265f;
    float groupX,groupY;

    /**
     * Sizes the group up front, because no later method resizes or positions it.
     */
    public BadPhoneTrophyUI(){

        trophyGroup = new Group();
        trophyGroup.setTouchable(Touchable.disabled);
        trophyGroup.setSize(groupWidth,groupHeight);

    }

    /**
     * The coordinates are discarded, so the group stays wherever its parent places it.
     */
    @Override
    public void setGroupPosition(float x, float y) {
    }

    @Override
    public void initGroupPosition() {
    }
    /**
     * All six arguments are ignored, and each call returns the same group instance rather than a
     * new one.
     */
    @Override
    public Group initTrophy(int totalTrophyNum, int index, int currentTrophyIndex, boolean clockwise,boolean isEndHideTrophy,boolean isHide) {
        return trophyGroup;
    }


    @Override
    public void initAnimation(Runnable synchronizeTrophyPosition) {

    }

    @Override
    public void leftAnimation(float finishTime, Runnable finishRunnable) {

    }

    @Override
    public void rightAnimation(float finishTime, Runnable finishRunnable) {

    }

    @Override
    public Group getTrophyUIGroup() {

        return trophyGroup;
    }

    private void setActorsPosition(MySpineActor leftActor, MySpineActor centerActor, MySpineActor rightActor) {

    }

    @Override
    public void setLeftTrophyHide() {

    }
    @Override
    public void setLeftTrophyShow(){

    }

    @Override
    public void setRightTrophyHide() {

    }
    @Override
    public void setRightTrophyShow(){

    }

    @Override
    public void setTrophySidesShow() {

    }
    @Override
    public void setTrophySidesHide(){

    }

    @Override
    public void setCurrentTrophyRegion(int totalTrophyNum,boolean clockwise) {

    }

    @Override
    public void setLeftCurrentTrophyRegion(int index, boolean clockwise) {
    }

    @Override
    public void setRightCurrentTrophyRegion(int index, boolean clockwise) {

    }

    private void switchClockWiseActor() {

    }

    private void switchCounterClickWiseActor() {
    }

    @Override
    public void leftTrophy(int index, boolean clockwise) {


    }

    @Override
    public void rightTrophy(int index,boolean clockwise) {
    }


    /**
     * Always null, so callers must check the result before using it as a Spine actor.
     */
    @Override
    public MySpineActor getCurerentActor() {
        return null;
    }



    private void setRegion(MySpineActor currentActor, int index,boolean clockwise) {

    }
}
