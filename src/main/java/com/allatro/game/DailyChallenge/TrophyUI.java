/*
 * Shows three trophy pictures side by side in a group and slides the group one slot left or right
 * like a carousel. Each slot shows a gold or shadow image picked by a number and a flag, and each
 * image path is loaded only once. After a slide, the caller snaps the group back to its stored
 * position and rotates the three actor fields so they again name the left, middle and right slots.
 * The slot that wrapped around is then refilled. setGroupPosition must run first, because every
 * slide and reset returns to the position it saves.
 */
package com.allatro.game.DailyChallenge;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.allatro.game.Actor.BaseActor;

import java.util.HashMap;

public class TrophyUI {

  /**
   * Path prefixes to which a number and ".png" are appended: gold number 3 reads
   * "Daily/gold3.png", and its shadow reads "Daily/shadow3.png".
   */
  final String root = "Daily/gold";
  final String root2 = "Daily/shadow";

  //纹理池
  HashMap<String, TextureRegion> hashMap = new HashMap<String, TextureRegion>();

  //梯形group
  Group trophyGroup;

  /**
   * 36*60 gives 2160. A third of that, 720, equals the spacing between slot centres at 360, 1080
   * and 1800, so one slide moves exactly one slot.
   */
  final float groupWidth = 36*60;//group宽度
  final float groupHeight = 265;// group高
  /**
   * Saved by setGroupPosition and used as the rest point for every slide and reset; both stay 0
   * until it is called.
   */
  float groupX;//最左侧组件位置
  float groupY;

  BaseActor baseActor1;
  BaseActor baseActor2;
  BaseActor baseActor3;

  public TrophyUI(){

    trophyGroup = new Group();
    // With touch disabled, neither the group nor its trophies receive input.
    trophyGroup.setTouchable(Touchable.disabled);
    trophyGroup.setSize(groupWidth, groupHeight);

    baseActor1 = new BaseActor();
    baseActor2 = new BaseActor();
    baseActor3 = new BaseActor();

    trophyGroup.addActor(baseActor1);
    trophyGroup.addActor(baseActor2);
    trophyGroup.addActor(baseActor3);
  }

  //金杯
  public TextureRegion getGoldRegion(int deg){
    return getRegion(root + deg + ".png");
  }

  //阴影杯
  public TextureRegion getShadowRegion(int deg){
    return getRegion(root2 + deg + ".png");
  }

  //获取纹理
  private TextureRegion getRegion(String path){
    // The first request for a path creates its Texture, and later requests return the same region
    // from the map.
    TextureRegion textureRegion = hashMap.get(path);
    if(textureRegion == null){
      textureRegion = new TextureRegion(new Texture(path));
      hashMap.put(path, textureRegion);
    }
    return textureRegion;
  }

  public void setGroupPosition(float x, float y){
    trophyGroup.setPosition(x, y);
    groupX = x;
    groupY = y;
  }

  //初始化梯形
  public Group initTrophy(int deg1, int deg2, int deg3, boolean isDeg1, boolean isDeg2, boolean isDeg3){

    // The middle actor (x 1080) gets deg1, the left actor (x 360) gets deg2 and the right actor (x
    // 1800) gets deg3.
    setRegion(baseActor1, deg2, isDeg2);
    setRegion(baseActor2, deg1, isDeg1);
    setRegion(baseActor3, deg3, isDeg3);

    setActorsPosition(baseActor1, baseActor2, baseActor3);

    return trophyGroup;
  }

  //左移
  public void leftAnimation(float time, Runnable runnable){
    // Clearing first stops any slide still running, so the new move starts from wherever the group
    // is now.
    trophyGroup.clearActions();
    // The target is one slot left of rest: a rest x of 0 moves to -720, which brings the right
    // trophy into the middle. The runnable fires when the move ends.
    trophyGroup.addAction(Actions.sequence(Actions.moveTo(groupX - groupWidth/3, groupY, time, Interpolation.circle), Actions.run(runnable)));
  }

  //右移
  public void rightAnimation(float time, Runnable runnable){
    trophyGroup.clearActions();
    trophyGroup.addAction(Actions.sequence(Actions.moveTo(groupX + groupWidth/3, groupY, time, Interpolation.circle), Actions.run(runnable)));
  }

  //左边杯子取负
  public void leftTrophy(int deg, boolean isDeg){
    // The group snaps back to rest before the swap, so the rotated slots land where the trophies
    // appeared after the slide.
    initGroupPosition();
    // The leftmost actor is refilled, then rotated to the right end: the old middle becomes the
    // left slot and the old right becomes the middle.
    setRegion(baseActor1, deg, isDeg);
    switchCounterClickWiseActor();
  }

  //右边杯子取负
  public void rightTrophy(int deg, boolean isDeg){
    initGroupPosition();
    // Mirror of leftTrophy: the rightmost actor is refilled and rotated to the left end, the old
    // left becomes the middle and the old middle becomes the right slot.
    setRegion(baseActor3, deg, isDeg);
    switchClockWiseActor();
  }

  //设置纹理
  private void setRegion(BaseActor baseActor, int deg, boolean isDeg){
    TextureRegion textureRegion;
    if(isDeg){
      textureRegion = getGoldRegion(deg);
    }else {
      textureRegion = getShadowRegion(deg);
    }
    baseActor.setTextureRegion(textureRegion);
    // The actor must match the region's pixel size, because setActorsPosition places each actor by
    // its centre.
    baseActor.setSize(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
  }

  //逆时针交换Actor
  private void switchCounterClickWiseActor(){
    BaseActor baseActor = baseActor1;
    baseActor1 = baseActor2;
    baseActor2 = baseActor3;
    baseActor3 = baseActor;

    setActorsPosition(baseActor1, baseActor2, baseActor3);
  }

  //顺时针交换Actor
  private void switchClockWiseActor(){
    BaseActor baseActor = baseActor1;
    baseActor1 = baseActor3;
    baseActor3 = baseActor2;
    baseActor2 = baseActor;

    setActorsPosition(baseActor1, baseActor2, baseActor3);
  }

  /**
   * The parameters shadow the fields of the same names. Centres are x 360, 1080 and 1800, each at
   * half the group height, 132.5.
   */
  private void setActorsPosition(BaseActor baseActor1, BaseActor baseActor2, BaseActor baseActor3){
    baseActor1.setPosition(360f, 265f/2, Align.center);
    baseActor2.setPosition(360f*3, 265f/2, Align.center);
    baseActor3.setPosition(360f*5, 265f/2, Align.center);
  }

  //left, right修正位置
  public void initAnimation(Runnable run){
    trophyGroup.clearActions();
    // Eases the group back to its rest point over 0.2 s, then runs the callback.
    trophyGroup.addAction(Actions.sequence(Actions.moveTo(groupX, groupY, 0.2f, Interpolation.circle), Actions.run(run)));
  }

  public void initGroupPosition(){
    trophyGroup.setPosition(groupX, groupY);
  }

  public void setLeftCurrentTrophyRegion(int i, boolean isGold){
    // Refills whichever actor currently sits at the right end, x 1800.
    setRegion(baseActor3, i, isGold);
  }

  public void setRightCurrentTrophyRegion(int i, boolean isGold){
    // Refills whichever actor currently sits at the left end, x 360.
    setRegion(baseActor1, i, isGold);
  }

  //当前杯子图片
  public void setCurrentTrophyRegion(int i, boolean isGold){
    setRegion(baseActor2, i, isGold);
  }

  public void setLeftTrophyHide(){
    // Hides the actor at x 1800. The flag belongs to that actor, so after a rotation the hidden
    // actor may sit in another slot until it is shown again.
    baseActor3.setVisible(false);
  }

  public void setRightTrophyHide(){
    baseActor1.setVisible(false);
  }

  public void setLeftTrophyShow(){
    baseActor3.setVisible(true);
  }

  public void setRightTrophyShow(){
    baseActor1.setVisible(true);
  }


}
