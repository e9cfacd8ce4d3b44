/*
 * Scene2d actor that animates and draws one Spine skeleton and sends touches on chosen bones to
 * per-bone ClickListeners. act advances the animation state and applies it while the actor's scale
 * is folded into the root bone data. draw centres the skeleton in the actor's bounds, scales alpha
 * by the parent, and renders through the renderer, with optional clipping. hit tests the
 * registered bones and stores the matching index in focusBoneIndex, and the internal listener
 * reads that index to forward touchDown, touchUp and clicked to the listener at the same position.
 * boneClick and boneClickListeners are parallel lists that must keep the same length and order.
 */
package com.allatro.game.Spine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.RegionAttachment;

import java.util.ArrayList;
import java.util.HashMap;

public class MySpineActor
  extends Actor
{
  /**
   * Index-aligned with boneClick; an entry may be null, and the forwarding code then skips it.
   */
  private ArrayList<ClickListener> boneClickListeners = new ArrayList();
  private ArrayList<String> boneClick = new ArrayList();
  /**
   * Enlargement factors per bone; a bone registered without one is tested at its exact bounds.
   */
  private HashMap<String, Vector2> boneTouchScale = new HashMap();
  protected boolean clip;
  protected DDSkeletonRenderer renderer;
  protected Skeleton skeleton;
  protected AnimationState state;
  /**
   * Scratch buffer for the four corners of a region attachment, stored as x,y pairs.
   */
  private float[] vertices = new float[8];
  private Rectangle boundBox = new Rectangle();
  /**
   * Index into boneClick of the bone found by the last hit call, or -1 when no bone matched.
   */
  private int focusBoneIndex = -1;
  
  private ClickListener xClickListener = new ClickListener()
  {
    public void clicked(InputEvent event, float x, float y)
    {
      if ((MySpineActor.this.focusBoneIndex >= 0) && (MySpineActor.this.focusBoneIndex < MySpineActor.this.boneClickListeners.size()))
      {
        ClickListener listener = MySpineActor.this.boneClickListeners.get(MySpineActor.this.focusBoneIndex);
        if (listener != null) {
          listener.clicked(event, x, y);
        }
      }
    }
    
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
      if ((MySpineActor.this.focusBoneIndex >= 0) && (MySpineActor.this.focusBoneIndex < MySpineActor.this.boneClickListeners.size()))
      {
        ClickListener listener = MySpineActor.this.boneClickListeners.get(MySpineActor.this.focusBoneIndex);
        if (listener != null) {
          listener.touchDown(event, x, y, pointer, button);
        }
        // Returning true makes scene2d deliver the later touchUp to this listener; false lets the
        // event pass on when no bone was hit.
        return true;
      }
      return false;
    }
    
    public void touchUp(InputEvent event, float x, float y, int pointer, int button)
    {
      if ((MySpineActor.this.focusBoneIndex >= 0) && (MySpineActor.this.focusBoneIndex < MySpineActor.this.boneClickListeners.size()))
      {
        ClickListener listener = MySpineActor.this.boneClickListeners.get(MySpineActor.this.focusBoneIndex);
        if (listener != null) {
          listener.touchUp(event, x, y, pointer, button);
        }
      }
    }
  };
  
  /**
   * Leaves renderer, skeleton and state null and adds no click listener, so the setters must fill
   * them in before act or draw.
   */
  public MySpineActor() {}
  
  public MySpineActor(DDSkeletonRenderer renderer, SkeletonData skeletonData)
  {
    this.renderer = renderer;
    this.skeleton = new Skeleton(skeletonData);
    this.state = new AnimationState(new AnimationStateData(skeletonData));
    addListener(this.xClickListener);
  }
  
  public MySpineActor(DDSkeletonRenderer renderer, Skeleton skeleton, AnimationState state)
  {
    this.renderer = renderer;
    this.skeleton = skeleton;
    this.state = state;
    addListener(this.xClickListener);
  }
  
  public MySpineActor(DDSkeletonRenderer renderer, MySpineStatus status)
  {
    this.renderer = renderer;
    this.skeleton = status.skeleton;
    this.state = status.animationState;
    addListener(this.xClickListener);
  }
  
  public MySpineActor(DDSkeletonRenderer renderer, SkeletonData skeletonData, String bone, float sx, float sy)
  {
    this.renderer = renderer;
    this.skeleton = new Skeleton(skeletonData);
    // The scale is set on bone data, which every skeleton built from this SkeletonData shares; a
    // bone name that is not in the data makes findBone return null.
    this.skeleton.getData().findBone(bone).setScale(sx, sy);
    this.state = new AnimationState(new AnimationStateData(skeletonData));
    addListener(this.xClickListener);
  }
  
  public void act(float delta)
  {
    super.act(delta);
    
    // The root data scale is multiplied by the actor scale only while the state is applied, then
    // restored, so the factor does not compound; without the restore, an actor scale of 0.5 would
    // shrink the root to 0.5, 0.25 and so on each frame.
    float rsx = this.skeleton.getData().findBone("root").getScaleX();
    float rsy = this.skeleton.getData().findBone("root").getScaleY();
    this.skeleton.getData().findBone("root").setScale(getScaleX() * rsx, getScaleY() * rsy);
    
    this.state.update(delta);
    this.state.apply(this.skeleton);
    this.skeleton.getData().findBone("root").setScale(rsx, rsy);
  }
  
  /**
   * A bone that is already registered is ignored, so its first listener and touch scale stay in
   * place.
   */
  public void addBoneClickListener(String bone, Vector2 touchScale, ClickListener listener)
  {
    for (int i = 0; i < this.boneClick.size(); i++) {
      if (this.boneClick.get(i).equals(bone)) {
        return;
      }
    }
    this.boneTouchScale.put(bone, touchScale);
    this.boneClick.add(bone);
    this.boneClickListeners.add(listener);
  }
  
  public void addBoneClickListener(String bone, ClickListener listener)
  {
    for (int i = 0; i < this.boneClick.size(); i++) {
      if (this.boneClick.get(i).equals(bone)) {
        return;
      }
    }
    this.boneClick.add(bone);
    this.boneClickListeners.add(listener);
  }
  
  public void clearBoneClickListeners()
  {
    this.boneClick.clear();
    this.boneClickListeners.clear();
    this.boneTouchScale.clear();
  }
  
  /**
   * Reused for each hit test instead of allocating a new vector.
   */
  public Vector2 touchTemp = new Vector2();
  
  // Hit-tests the first region attachment of each registered bone, optionally enlarged by its touch scale
  public Actor hit(float x, float y, boolean touchable)
  {
    Array slotsArray = this.skeleton.getSlots();
    // Reset first so a miss leaves no stale bone for the forwarding listener.
    this.focusBoneIndex = -1;
    for (int i = 0; i < this.boneClick.size(); i++)
    {
      String p = this.boneClick.get(i);
      Bone b = this.skeleton.findBone(p);
      RegionAttachment attachmentTmp = null;
      // Only the first slot on this bone that has an attachment counts; if that attachment is not
      // a region, the bone cannot be hit.
      for (int j = 0; j < slotsArray.size; j++)
      {
        Slot slot = (Slot)slotsArray.get(j);
        Bone bone = slot.getBone();
        if ((bone == b) && (slot.getAttachment() != null))
        {
          if ((slot.getAttachment() instanceof RegionAttachment)) {
            attachmentTmp = (RegionAttachment)slot.getAttachment();
          }
          break;
        }
      }
      if (attachmentTmp != null)
      {
        // Writes the four corners with a stride of 2 in skeleton world space, and draw positions
        // the skeleton from the actor's x and y, so subtracting them gives the actor-local point
        // that hit receives.
        attachmentTmp.computeWorldVertices(b, this.vertices, 0, 2);
        getBoundingRectangle(this.vertices, this.boundBox);
        this.boundBox.x -= getX();
        this.boundBox.y -= getY();
        if (this.boneTouchScale.containsKey(p))
        {
          Vector2 ts = this.boneTouchScale.get(p);
          float maxW = this.boundBox.getWidth() * ts.x;
          float maxH = this.boundBox.getHeight() * ts.y;
          // Grows the box around its centre; for example, a 40 by 20 box at (10,10) with scale
          // (1.5, 2) becomes 60 by 40 at (0,0).
          this.boundBox.set(this.boundBox.x - (maxW - this.boundBox.getWidth()) / 2.0F, this.boundBox.y - (maxH - this.boundBox.getHeight()) / 2.0F, maxW, maxH);
        }
        // Bones are tested in registration order, and the first one containing the point wins.
        if (this.boundBox.contains(this.touchTemp.set(x, y)))
        {
          this.focusBoneIndex = i;
          return this;
        }
      }
    }
    // On a miss, the actor's own bounds still decide the hit, but with focusBoneIndex at -1 the
    // forwarding listener does nothing.
    return super.hit(x, y, touchable);
  }
  
  /**
   * Reads vertices as x,y pairs; the array needs at least one pair and an even length.
   */
  public static void getBoundingRectangle(float[] vertices, Rectangle rect)
  {
    float minX = vertices[0];float minY = vertices[1];
    float maxX = vertices[0];float maxY = vertices[1];
    int i = 2;
    for (int n = vertices.length; i < n; i += 2)
    {
      float x = vertices[i];
      if (minX > x) {
        minX = x;
      }
      float y = vertices[(i + 1)];
      if (minY > y) {
        minY = y;
      }
      if (maxX < x) {
        maxX = x;
      }
      if (maxY < y) {
        maxY = y;
      }
    }
    rect.x = minX;
    rect.y = minY;
    rect.width = (maxX - minX);
    rect.height = (maxY - minY);
  }
  
  public void setColor(Color color)
  {
    super.setColor(color);
    this.skeleton.setColor(color);
  }
  
  public Color getColor()
  {
    // Returns the skeleton's own Color object, so changing it tints the skeleton directly.
    return this.skeleton.getColor();
  }
  
  public void draw(Batch batch, float parentAlpha)
  {
    Color color = this.skeleton.getColor();
    float oldAlpha = color.a;
    // The skeleton color is the same object as color, so its alpha is scaled by the parent for
    // this draw and restored at the end.
    this.skeleton.getColor().a *= parentAlpha;
    
    // The renderer may change the blend function, so it is saved here and restored after drawing.
    int oldDst = batch.getBlendDstFunc();
    int oldSrc = batch.getBlendSrcFunc();
    
    // The skeleton origin goes at the centre of the actor's bounds.
    this.skeleton.setPosition(getX() + getWidth() / 2.0F, getY() + getHeight() / 2.0F);
    this.skeleton.updateWorldTransform();
    if (this.clip)
    {
      // Flushing before the clip keeps earlier batched sprites from being clipped, and the second
      // flush draws the skeleton before the clip ends.
      batch.flush();
      clipBegin();
      // The PolygonSpriteBatch overload is chosen when the batch supports it.
      if ((batch instanceof PolygonSpriteBatch)) {
        this.renderer.draw((PolygonSpriteBatch)batch, this.skeleton);
      } else {
        this.renderer.draw(batch, this.skeleton);
      }
      batch.flush();
      clipEnd();
    }
    else if ((batch instanceof PolygonSpriteBatch))
    {
      this.renderer.draw((PolygonSpriteBatch)batch, this.skeleton);
    }
    else
    {
      this.renderer.draw(batch, this.skeleton);
    }
    batch.setBlendFunction(oldSrc, oldDst);
    
    color.a = oldAlpha;
  }
  
  public DDSkeletonRenderer getRenderer()
  {
    return this.renderer;
  }
  
  public void setRenderer(DDSkeletonRenderer renderer)
  {
    this.renderer = renderer;
  }
  
  public Skeleton getSkeleton()
  {
    return this.skeleton;
  }
  
  public void setSkeleton(Skeleton skeleton)
  {
    this.skeleton = skeleton;
  }
  
  public AnimationState getAnimationState()
  {
    return this.state;
  }
  
  public void setAnimationState(AnimationState state)
  {
    this.state = state;
  }
  
  public void setAnimation(String name)
  {
    // By default the animation runs once on track 0.
    setAnimation(name, false, 0);
  }
  
  public void setAnimation(String name, boolean loop)
  {
    setAnimation(name, loop, 0);
  }
  
  public void setAnimation(String name, boolean loop, int track)
  {
    this.state.setAnimation(track, name, loop);
  }
  
  public void setClip(boolean clip)
  {
    this.clip = clip;
  }
}
