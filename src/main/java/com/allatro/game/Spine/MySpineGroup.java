/*
 * Wraps one MySpineActor in a Group and forwards renderer, skeleton, animation and clip calls to
 * it. setSize also moves the group so that its old position becomes the centre, and places the
 * actor at that centre. Only the SkeletonData constructor installs the completion hook: it calls
 * the listener set through setListener on the next completed track entry and then drops it, so the
 * listener must be set again before each wait.
 */
package com.allatro.game.Spine;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;

public class MySpineGroup
  extends Group
{
  protected MySpineActor actor;
  /**
   * One-shot listener, cleared after it fires.
   */
  private AnimationCompleteListener listener;
  
  public static abstract interface AnimationCompleteListener
  {
    public abstract void complete();
  }
  
  /**
   * Installs no completion hook, so setListener has no effect on groups built this way.
   */
  public MySpineGroup(DDSkeletonRenderer renderer, Skeleton skeleton, AnimationState state)
  {
    this.actor = new MySpineActor(renderer, skeleton, state);
    addActor(this.actor);
  }
  
  public MySpineGroup(final DDSkeletonRenderer renderer, SkeletonData skeletonData)
  {
    this.actor = new MySpineActor(renderer, skeletonData);
    addActor(this.actor);
    this.actor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter()
    {
      public void complete(AnimationState.TrackEntry entry)
      {
        if (MySpineGroup.this.listener != null)
        {
          MySpineGroup.this.listener.complete();
          MySpineGroup.this.listener = null;
        }
      }
    });
  }
  
  public void setSize(float width, float height)
  {
    super.setSize(width, height);
    // Example: a group at (100,100) given setSize(40,20) moves to (80,90); each further call
    // shifts it again.
    setX(getX() - width / 2.0F);
    setY(getY() - height / 2.0F);
    this.actor.setPosition(width / 2.0F, height / 2.0F);
  }
  
  /**
   * Like the Skeleton constructor, this one installs no completion hook.
   */
  public MySpineGroup(DDSkeletonRenderer renderer, final MySpineStatus status)
  {
    this.actor = new MySpineActor(renderer, status);
    addActor(this.actor);
  }
  
  public void setListener(AnimationCompleteListener listener)
  {
    this.listener = listener;
  }
  
  public DDSkeletonRenderer getRenderer()
  {
    return this.actor.getRenderer();
  }
  
  public void setRenderer(DDSkeletonRenderer renderer)
  {
    this.actor.setRenderer(renderer);
  }
  
  public Skeleton getSkeleton()
  {
    return this.actor.getSkeleton();
  }
  
  public void setSkeleton(Skeleton skeleton)
  {
    this.actor.setSkeleton(skeleton);
  }
  
  public AnimationState getAnimationState()
  {
    return this.actor.getAnimationState();
  }
  
  public void setAnimation(String name)
  {
    this.actor.setAnimation(name, false, 0);
  }
  
  public void setAnimation(String name, boolean loop)
  {
    this.actor.setAnimation(name, loop, 0);
  }
  
  public void setAnimation(String name, boolean loop, int track)
  {
    this.actor.setAnimation(name, loop, track);
  }
  
  public void setAnimationState(AnimationState state)
  {
    this.actor.setAnimationState(state);
  }
  
  public void setClip(boolean clip)
  {
    this.actor.setClip(clip);
  }
}
