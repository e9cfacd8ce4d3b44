/*
 * Builds a layered background group: an optional stretched backdrop, a top strip and up to two
 * bottom strips, added in that order so later layers draw over earlier ones. When isAnima is true,
 * each strip that exists also gets a hidden duplicate actor that shares its texture region.
 * createAnimation later shows those duplicates and hands each original and duplicate pair to
 * WaveAnimation with the given duration. Strips whose region was null, or which were built with
 * isAnima false, are skipped there.
 */
package com.allatro.game.Actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.allatro.game.Animation.WaveAnimation;
import com.allatro.game.asserts.Constant;

public class BackGroundActor extends Group {

    private NinePathActor bgActor;
    private BaseActor bgupActor;
    private BaseActor bgupCopyActor;
    private BaseActor bgDownActor1;
    private BaseActor bgDownCopyActor1;
    private BaseActor bgDownActor2;
    private BaseActor bgDownCopyActor2;

    public BackGroundActor(TextureRegion bgup, TextureRegion bgDown1, TextureRegion bgDown2, TextureRegion back, boolean isAnima){

        // Shifting the group by the negative view offsets moves every child with it, so all
        // positions set below are measured from that shifted corner.
        setPosition(-Constant.viewOffsetWidth, -Constant.viewOffsetHeight);

        if (back != null) {
            bgActor = new NinePathActor(back, 0, 0, 1277, 2);
            // The backdrop is stretched to the full view size rather than kept at its region size.
            bgActor.setSize(Constant.viewWidth, Constant.viewHeight);
            bgActor.setPosition(0, 0);
            addActor(bgActor);
        }
        //上背景
        if (bgup != null) {
            bgupActor = new BaseActor(bgup);
            bgupActor.setSize(bgup.getRegionWidth(), bgup.getRegionHeight());
            // Top-aligns the strip: with a view height of 1280 and a 300-pixel region, y = 980, so
            // the strip's top edge meets the view's top edge.
            bgupActor.setPosition(0, Constant.viewHeight - bgup.getRegionHeight());
            addActor(bgupActor);
            if (isAnima) {
                // The duplicate reuses the same region and size but keeps its default position,
                // and it stays hidden until createAnimation makes it visible.
                bgupCopyActor = new BaseActor(bgupActor.getTextureRegion());
                bgupCopyActor.setSize(bgupActor.getTextureRegion().getRegionWidth(), bgupActor.getTextureRegion().getRegionHeight());
                addActor(bgupCopyActor);
                bgupCopyActor.setVisible(false);
            }
        }
        //下背景
        if (bgDown1 != null){
            bgDownActor1 = new BaseActor(bgDown1);
            bgDownActor1.setSize(bgDown1.getRegionWidth(),bgDown1.getRegionHeight());
            // The group already carries -Constant.viewOffsetHeight, so local y 0 is the bottom
            // edge of the view.
            bgDownActor1.setPosition(0, 0);
            addActor(bgDownActor1);
            if (isAnima) {
                bgDownCopyActor1 = new BaseActor(bgDownActor1.getTextureRegion());
                bgDownCopyActor1.setSize(bgDownActor1.getTextureRegion().getRegionWidth(), bgDownActor1.getTextureRegion().getRegionHeight());
                addActor(bgDownCopyActor1);
                bgDownCopyActor1.setVisible(false);
            }
        }
        //下背景
        if (bgDown2 != null){
            bgDownActor2 = new BaseActor(bgDown2);
            bgDownActor2.setSize(bgDown2.getRegionWidth(),bgDown2.getRegionHeight());
            // The second bottom strip also sits at the origin, so it overlaps the first one and
            // draws above it because it was added later.
            bgDownActor2.setPosition(0, 0);
            addActor(bgDownActor2);
            if (isAnima) {
                bgDownCopyActor2 = new BaseActor(bgDownActor2.getTextureRegion());
                bgDownCopyActor2.setSize(bgDownActor2.getTextureRegion().getRegionWidth(), bgDownActor2.getTextureRegion().getRegionHeight());
                addActor(bgDownCopyActor2);
                bgDownCopyActor2.setVisible(false);
            }
        }
    }

    //创建动画
    public void createAnimation(float time){
        // Each pair animates only when its region was supplied and the group was built with
        // isAnima true; otherwise the copy is null and the block is skipped.
        if (bgupActor != null && bgupCopyActor != null) {
            bgupCopyActor.setVisible(true);
            WaveAnimation animation = new WaveAnimation(bgupActor, bgupCopyActor, WaveAnimation.Direction.LEFT);
            animation.setTime(time);
            animation.animation();
        }
        if (bgDownActor1 != null && bgDownCopyActor1 != null) {
            bgDownCopyActor1.setVisible(true);
            WaveAnimation animation = new WaveAnimation(bgDownActor1, bgDownCopyActor1, WaveAnimation.Direction.LEFT);
            animation.setTime(time);
            animation.animation();
        }
        if(bgDownActor2 != null && bgDownCopyActor2 != null) {
            bgDownCopyActor2.setVisible(true);
            // The second bottom strip is given Direction.RIGHT, while the other two strips get
            // LEFT.
            WaveAnimation animation = new WaveAnimation(bgDownActor2, bgDownCopyActor2, WaveAnimation.Direction.RIGHT);
            animation.setTime(time);
            animation.animation();
        }
    }

}
