/*
 * Bundles a skeleton and an animation state built from one SkeletonData, so MySpineActor can take
 * both from a single object. Actors read the animationState field, not this object, even though
 * the class extends AnimationState.
 */
package com.allatro.game.Spine;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;

public class MySpineStatus
  extends AnimationState
{
  public SkeletonData skeletondata;
  public Skeleton skeleton;
  public AnimationStateData animationStateData;
  public AnimationState animationState;
  
  public MySpineStatus(SkeletonData skeletondata)
  {
    this.skeletondata = skeletondata;
    this.skeleton = new Skeleton(this.skeletondata);
    this.animationStateData = new AnimationStateData(skeletondata);
    this.animationState = new AnimationState(this.animationStateData);
  }
}
