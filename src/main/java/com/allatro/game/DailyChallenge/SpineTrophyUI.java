/*
 * Shows three Spine trophy actors side by side in a fixed 2160 by 265 group and scrolls between
 * them like a carousel. The fields spineActor1, 2 and 3 hold the left, centre and right slots, and
 * setActorsPosition lays them out at one sixth, one half and five sixths of the width. Sliding and
 * recycling are split: leftAnimation or rightAnimation moves the whole group one slot away from
 * its base. leftTrophy or rightTrophy then snaps it back, reskins the actor that slid off and
 * rotates the three references so the picture on screen stays the same. Every slide and reset is
 * measured from groupX and groupY, which are set by setGroupPosition.
 */
package com.allatro.game.DailyChallenge;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.allatro.game.Spine.AnimationManager;
import com.allatro.game.Spine.MySpineActor;

public class SpineTrophyUI implements TrophyUIInterface{

    Group trophyGroup;
    MySpineActor spineActor1;
    MySpineActor spineActor2;
    MySpineActor spineActor3;
    float groupX;
    float groupY;
    final float groupWidth = 2160;
    final float groupHeight = 265;

    public SpineTrophyUI() {
        trophyGroup = new Group();
        // Touch is disabled, so the group and its trophies never take input.
        trophyGroup.setTouchable(Touchable.disabled);
        trophyGroup.setSize(groupWidth, groupHeight);
        // All three slots start from the cups Spine asset; setRegion later picks each one's skin.
        spineActor1 = AnimationManager._instance.getActor("cups");
        spineActor2 = AnimationManager._instance.getActor("cups");
        spineActor3 = AnimationManager._instance.getActor("cups");
        trophyGroup.addActor(spineActor1);
        trophyGroup.addActor(spineActor2);
        trophyGroup.addActor(spineActor3);
    }

    @Override
    public void setTrophySidesHide() {
        spineActor1.setVisible(false);
        spineActor3.setVisible(false);
    }

    @Override
    public void setTrophySidesShow() {
        spineActor1.setVisible(true);
        spineActor3.setVisible(true);
    }

    @Override
    public void setGroupPosition(float groupX,float groupY) {
        trophyGroup.setPosition(groupX, groupY);
        this.groupX = groupX;
        this.groupY = groupY;
    }

    /**
     * 设置左、中、右三个奖杯的图样并排列位置
     *
     * @param itemId 中间奖杯图样id
     * @param leftId 左侧奖杯图样id
     * @param rightId 右侧奖杯图样id
     * @param isHighlighted 中间奖杯是否高亮
     * @param isLeftHighlighted 左侧奖杯是否高亮
     * @param isRightHighlighted 右侧奖杯是否高亮
     */
    @Override
    public Group initTrophy(int itemId, int leftId, int rightId,
                             boolean isHighlighted, boolean isLeftHighlighted, boolean isRightHighlighted) {
        setRegion(spineActor1, leftId, isLeftHighlighted);
        setRegion(spineActor2, itemId, isHighlighted);
        setRegion(spineActor3, rightId, isRightHighlighted);

        setActorsPosition(spineActor1,spineActor2,spineActor3);
        return trophyGroup;
    }

    /**
     * 整组向左移动一个奖杯位置的动画
     * @param time 动画时长
     * @param endActionRunnable 结束时的动作
     */
    @Override
    public void leftAnimation(float time, Runnable endActionRunnable) {
        trophyGroup.clearActions();
        // Moving by groupWidth / 3 = 720 shifts the group exactly one slot spacing, so the right
        // trophy ends where the centre one was.
        trophyGroup.addAction(Actions.sequence(Actions.moveTo(groupX - groupWidth / 3, groupY, time, Interpolation.circle),
                Actions.run(endActionRunnable)));
    }

    /**
     * 整组向右移动一个奖杯位置的动画
     * @param time 动画时长
     * @param endActionRunnable 结束时的动作
     */
    @Override
    public void rightAnimation(float time, Runnable endActionRunnable) {
        trophyGroup.clearActions();
        trophyGroup.addAction(Actions.sequence(Actions.moveTo(groupX + groupWidth / 3, groupY, time, Interpolation.circle),
                Actions.run(endActionRunnable)));
    }

    /**
     * 第一个奖杯显示为新奖杯，然后轮换奖杯位置
     * @param itemId 奖杯图样id
     * @param isHighlighted 是否高亮
     */
    @Override
    public void leftTrophy(int itemId, boolean isHighlighted) {
        // After a left slide the group is reset to base and the rotation moves centre to left,
        // right to centre, and the reskinned old left actor to the right slot. For example, the
        // old centre, drawn at 360 after the slide, is still at 360, so nothing seen changes,
        // while the new trophy waits at the right.
        initGroupPosition();
        setRegion(spineActor1, itemId, isHighlighted);
        switchCounterClickWiseActor();
    }

    /**
     * 第三个奖杯显示为新奖杯，然后轮换奖杯位置
     * @param itemId 奖杯图样id
     * @param isHighlighted 是否高亮
     */
    @Override
    public void rightTrophy(int itemId, boolean isHighlighted) {
        // Mirror of leftTrophy: the old right actor takes the new skin and becomes the left slot,
        // the old left becomes the centre and the old centre becomes the right.
        initGroupPosition();
        setRegion(spineActor3, itemId, isHighlighted);
        switchClockWiseActor();
    }

    private void setRegion(MySpineActor actor, int itemId, boolean isHighlighted) {
        // clear() runs on the actor first. The skin name is the decimal id, so 12 gives skin "12";
        // highlighted trophies loop animation "3" and the others loop "1".
        actor.clear();
        actor.getSkeleton().setSkin(itemId+"");
        if (isHighlighted) {
            actor.setAnimation("3", true);
        } else {
            actor.setAnimation( "1", true);
        }
    }

    private void switchClockWiseActor() {
        MySpineActor temp = spineActor1;
        spineActor1 = spineActor3;
        spineActor3 = spineActor2;
        spineActor2 = temp;
        setActorsPosition(spineActor1,spineActor2,spineActor3);
    }

    private void switchCounterClickWiseActor() {
        MySpineActor temp = spineActor1;
        spineActor1 = spineActor2;
        spineActor2 = spineActor3;
        spineActor3 = temp;
        setActorsPosition(spineActor1,spineActor2,spineActor3);
    }

    private void setActorsPosition(MySpineActor actor1,MySpineActor actor2,MySpineActor actor3) {
        // ww = 2160 / 6 = 360, so the slot centres fall at 360, 1080 and 1800, each 720 apart,
        // with y at 132.5.
        float ww = groupWidth / 6;
        float centerY = groupHeight / 2;
        actor1.setPosition(ww, centerY, Align.center);
        actor2.setPosition(3 * ww, centerY, Align.center);
        actor3.setPosition(5 * ww, centerY, Align.center);
    }

    @Override
    public void initAnimation(Runnable runnable) {
        trophyGroup.clearActions();
        trophyGroup.addAction(Actions.sequence(Actions.moveTo(groupX, groupY, 0.2f, Interpolation.circle),
                Actions.run(runnable)));
    }

    @Override
    public void initGroupPosition() {
        trophyGroup.setPosition(groupX,groupY);
    }

    @Override
    public void setLeftCurrentTrophyRegion(int trophyId,boolean isHighlight) {
        setRegion(spineActor3,trophyId,isHighlight);
    }

    @Override
    public void setRightCurrentTrophyRegion(int trophyId,boolean isHighlight) {
        setRegion(spineActor1,trophyId,isHighlight);
    }

    @Override
    public void setCurrentTrophyRegion(int trophyId,boolean isHighlight) {
        setRegion(spineActor2,trophyId,isHighlight);
    }

    @Override
    public MySpineActor getCurerentActor() {
        return spineActor2;
    }

    @Override
    public void setLeftTrophyHide() {
        spineActor3.setVisible(false);
    }

    @Override
    public void setRightTrophyHide() {
        spineActor1.setVisible(false);
    }

    @Override
    public void setLeftTrophyShow() {
        spineActor3.setVisible(true);
    }

    @Override
    public void setRightTrophyShow() {
        spineActor1.setVisible(true);
    }

    @Override
    public Group getTrophyUIGroup() {
        return trophyGroup;
    }


}
