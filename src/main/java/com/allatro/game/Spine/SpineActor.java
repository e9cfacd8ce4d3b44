/*
 * Wraps a Spine skeleton in a scene2d actor. act advances the AnimationState and poses the
 * skeleton. draw places the skeleton at the actor's bottom centre and renders it, optionally
 * scissor-clipped to the actor's bounds. Rectangles can be registered around bones' region
 * attachments: hit records which rectangle was touched, and the actor's own ClickListener forwards
 * the click to the listener stored at that index. Starting an animation through setAnimation sets
 * a lock that drops these forwarded clicks until the state reports a completed animation.
 */
package com.allatro.game.Spine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.BoneData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;

public class SpineActor extends Actor {
    protected Skeleton skeleton;
    protected AnimationState state;
    protected SkeletonRenderer renderer;
    protected Rectangle rectangle;
    protected boolean clip;

    /**
     * Set by setAnimation and cleared on the next complete event; while it is true, bone clicks
     * are dropped.
     */
    private boolean AnimationLock = false;
    /**
     * boneNameArray, rectangleArray and clickListenerArray are parallel: index i in each refers to
     * the same registered bone.
     */
    private Array<String> boneNameArray = new Array<String>();
    private Array<Rectangle> rectangleArray = new Array<Rectangle>();
    private Array<ClickListener> clickListenerArray = new Array<ClickListener>();
    /**
     * Index of the bone rectangle last found by hit; -1 until any rectangle has been hit.
     */
    private int clickIndex = -1;
    /**
     * Scratch buffer for the four corners (x,y pairs) of a region attachment, reused by every
     * getRectangle call.
     */
    private float[] vertices = new float[8];

    public SpineActor(final SkeletonRenderer renderer, final SkeletonData skeletonData) {
        this.renderer = renderer;
        skeleton = new Skeleton(skeletonData);
        state = new AnimationState(new AnimationStateData(skeletonData));

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The range check keeps the initial -1 from reaching the array.
                if (!AnimationLock && clickIndex >= 0 && clickIndex < clickListenerArray.size) {
                    clickListenerArray.get(clickIndex).clicked(event, x, y);
                }
            }
        });
        state.addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                // The hook runs first; the lock is released only after it returns.
                SpineActor.this.animationComplete(entry);
                AnimationLock = false;
            }
        });
    }

    public void act(float delta) {
        super.act(delta);
        // The root bone's setup scale is multiplied by the actor's scale only while the animation
        // is updated and applied, then put back. Without the restore each frame would compound it:
        // an actor scale of 2 would give 2, then 4, then 8.
        BoneData boneRoot = skeleton.getData().findBone("root");
        float boneRootX = boneRoot.getScaleX();
        float boneRootY = boneRoot.getScaleY();

        skeleton.getData().findBone("root").setScale(getScaleX() * boneRootX, getScaleY() * boneRootY);
        state.update(delta);
        state.apply(skeleton);
        skeleton.getData().findBone("root").setScale(boneRootX, boneRootY);
    }

    public void draw(Batch batch, float parentAlpha) {
        // Alpha and blend functions are saved because alpha is scaled by the parent's and the
        // renderer may change the batch blend function per slot; both are restored at the end.
        Color skeletonColor = skeleton.getColor();
        float oldAlpha = skeletonColor.a;
        skeleton.getColor().a *= parentAlpha;
        int blendDstFunc = batch.getBlendDstFunc();
        int blendSrcFunc = batch.getBlendSrcFunc();
        // The skeleton origin sits at the horizontal centre of the actor's bottom edge; for
        // example x=100, width=60, y=20 puts it at (130, 20).
        skeleton.setPosition(getX() + getWidth() / 2, getY());
        skeleton.updateWorldTransform();
        if (clip) {
            // Flushing before clipBegin keeps geometry already in the batch outside the scissor,
            // and flushing before clipEnd renders the skeleton while the scissor is still active.
            batch.flush();
            clipBegin();

            // A PolygonSpriteBatch gets the renderer's polygon overload; any other batch uses the
            // plain Batch overload.
            if (batch instanceof PolygonSpriteBatch){
                renderer.draw((PolygonSpriteBatch) batch, skeleton);
            }else {
                renderer.draw(batch, skeleton);
            }

            batch.flush();
            clipEnd();
        } else {
            if (batch instanceof PolygonSpriteBatch){
                renderer.draw((PolygonSpriteBatch) batch, skeleton);
            }else {
                renderer.draw(batch, skeleton);
            }
        }
        batch.setBlendFunction(blendSrcFunc, blendDstFunc);
        skeletonColor.a = oldAlpha;
    }

    /**
     * Registers a click target for a bone. A name already registered, or one missing from the
     * skeleton data, is ignored. The rectangle is captured once from the skeleton's current world
     * transform and does not follow later movement.
     */
    public void addBoneListener(String boneName, ClickListener clickListener) {
        if (boneNameArray.contains(boneName, true)) {
            return;
        }
        BoneData findBone = skeleton.getData().findBone(boneName);
        if (findBone == null) {
            return;
        }
        boneNameArray.add(boneName);
        rectangleArray.add(getRectangle(boneName));
        clickListenerArray.add(clickListener);

    }

    /**
     * Uses the first slot attached to the bone. If that slot's attachment is missing or not a
     * region, the search stops and null is returned, as it also is when no slot uses the bone.
     */
    private Rectangle getRectangle(String boneName) {
        Bone boneTemp = skeleton.findBone(boneName);
        for (Slot slot : skeleton.getSlots()) {
            Bone bone = slot.getBone();
            if (bone != boneTemp)
                continue;
            Attachment attachment = slot.getAttachment();
            if (attachment == null || !(attachment instanceof RegionAttachment))
                break;
            RegionAttachment region = (RegionAttachment) attachment;
            // Writes the four world-space corners into the shared vertices buffer with a stride of
            // 2.
            region.computeWorldVertices(bone, vertices, 0, 2);
            Rectangle rectangle = new Rectangle();
            getBoundingRectangle(vertices, rectangle);

            return rectangle;
        }
        return null;
    }

    /**
     * Axis-aligned bounds of x,y pairs; for example corners (0,0),(10,0),(10,5),(0,5) give x=0,
     * y=0, width=10, height=5. Needs an even length of at least two.
     */
    private static void getBoundingRectangle(float[] vertices, Rectangle rectangle) {
        float minx = vertices[0];
        float miny = vertices[1];
        float maxx = vertices[0];
        float maxy = vertices[1];
        int n = vertices.length;
        for (int i = 2; i < n; i += 2) {
            float x = vertices[i];
            if (minx > x) minx = x;
            float y = vertices[i + 1];
            if (miny > y) miny = y;
            if (maxx < x) maxx = x;
            if (maxy < y) maxy = y;
        }
        rectangle.x = minx;
        rectangle.y = miny;
        rectangle.width = maxx - minx;
        rectangle.height = maxy - miny;
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Rectangles are tested in registration order, so the earliest containing one wins and its
        // index is kept for the click listener; otherwise ordinary actor hit-testing applies.
        for (int i = 0; i < rectangleArray.size; i++) {
            Rectangle rectangle = rectangleArray.get(i);

            if (rectangle.contains(x, y)) {
                clickIndex = i;
                return this;
            }
        }
        return super.hit(x, y, touchable);
    }

    public Skeleton getSkeleton() {
        return skeleton;
    }

    public void setSkeleton(Skeleton skeleton) {
        this.skeleton = skeleton;
    }

    public void setAnimation(String animationName) {
        setAnimation(animationName, false, 0);
    }

    public void setAnimation(String animationName, boolean isLoop) {
        setAnimation(animationName, isLoop, 0);
    }

    /**
     * Replaces what plays on the given track and locks bone clicks until a complete event. A
     * looping animation fires complete at the end of each loop, so the lock clears after the first
     * pass.
     */
    public void setAnimation(String animationName, boolean isLoop, int index) {
        AnimationLock = true;
        state.setAnimation(index, animationName, isLoop);
    }

    /**
     * Empty hook called from the complete listener, for subclasses to react to finished
     * animations.
     */
    public void animationComplete(AnimationState.TrackEntry entry) {
    }
}
