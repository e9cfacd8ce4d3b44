/*
 * Plays a one-shot transition in which a picture shrinks from its fixed screen spot into a
 * circular slot centred in a target rectangle, over a translucent full-screen overlay. The
 * constructor builds all three actors and adds them to the parent straight away, so they sit in
 * the parent before setAnimation is called. setAnimation then schedules three timed action chains
 * that all end about one second after the call. Screen-level coordinates from Constant are made
 * parent-local by subtracting the parent group's position. When the last chain finishes it calls
 * finishAnimation and detaches the picture group and the circle actor, while the overlay removes
 * itself.
 */
package com.allatro.game.DailyChallenge;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.allatro.game.Actor.BaseActor;
import com.allatro.game.Actor.NinePathActor;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

public class PictureComeBackAnimation implements DailyAnimationInterface {

    float startX;
    float startY;
    float endX;
    float endY;

    float animationTime;

    BaseActor baidiActor;
    BaseActor zhezhaoActor;
    Group pictureGroup;
    BaseActor pictureActor;
    NinePathActor kuangActor;



    public PictureComeBackAnimation(Group parentGroup,String pictureName,
                                    float zhezhaoX, float zhezhaoY,
                                    float zhezhaoWidth, float zhezhaoHeight) {
        TextureRegion yuanzheRegion = MyAssetManager.getMyAssetManager().getTextureRegion("yuanzhe", "game/game.atlas");
        startX = Constant.pictureX - parentGroup.getX();
        startY = Constant.pictureY - parentGroup.getY();
        // endX and endY centre the circle region inside the target rectangle: a rectangle at x 100
        // that is 200 wide, with a 120-wide region, gives endX = 100 + 40 = 140.
        endX = zhezhaoX + (zhezhaoWidth - yuanzheRegion.getRegionWidth())/2f;
        endY = zhezhaoY + (zhezhaoHeight - yuanzheRegion.getRegionHeight())/2f;

        baidiActor = new BaseActor(MyAssetManager.getMyAssetManager().getTextureRegion("baidi", "game/game.atlas"));
        // Replaces any listeners BaseActor attached with a plain ClickListener that takes no
        // action on a click.
        baidiActor.clearListeners();
        baidiActor.addListener(new ClickListener());
        baidiActor.setColor(MyAssetManager.getMyAssetManager().getColor(255, 255, 255, 80));
        baidiActor.setSize(Constant.viewWidth, Constant.viewHeight);
        // Places the viewWidth by viewHeight overlay at (-viewOffsetWidth, -viewOffsetHeight) in
        // stage terms, expressed in the parent's local coordinates.
        baidiActor.setPosition(-Constant.viewOffsetWidth - parentGroup.getX(),
                -Constant.viewOffsetHeight - parentGroup.getY());
        parentGroup.addActor(baidiActor);

        zhezhaoActor = new BaseActor(yuanzheRegion);
        zhezhaoActor.setSize(yuanzheRegion.getRegionWidth(), yuanzheRegion.getRegionHeight());
        zhezhaoActor.setPosition(endX, endY);
        // A centre origin makes the later scale from 1.15 down to 1 shrink the circle about its
        // middle rather than its corner.
        zhezhaoActor.setOrigin(Align.center);

        pictureGroup = new Group();
        pictureGroup.setSize(Constant.pictureWidth, Constant.pictureHeight);
        pictureGroup.setPosition(startX,startY);
        // A centre origin here lets the shrink keep the picture's middle fixed while moveTo
        // carries it to the slot.
        pictureGroup.setOrigin(Align.center);
        pictureActor = new BaseActor(MyAssetManager.getMyAssetManager().getTextureRegion(
                pictureName, "picture/picture.atlas"));
        pictureActor.setSize(Constant.pictureWidth, Constant.pictureHeight);
        pictureGroup.addActor(pictureActor);

        TextureAtlas.AtlasRegion kuang = MyAssetManager.getMyAssetManager().getTextureRegion("kuang", "game/game.atlas");
        // A 476-square frame, with 20-unit nine-patch margins, is centred in the picture group and
        // lowered by 4; it is hidden once the picture reaches the slot.
        kuangActor = new NinePathActor(kuang,20,20,20,20);
        kuangActor.setSize(476f, 476f);
        kuangActor.setPosition((pictureGroup.getWidth() - 476f) / 2,
                (pictureGroup.getHeight() - 476f) / 2 - 4);
        pictureGroup.addActor(kuangActor);

        // Add order sets draw order: the overlay is at the back, the picture is in the middle and
        // the circle is on top.
        parentGroup.addActor(pictureGroup);
        parentGroup.addActor(zhezhaoActor);
    }

    @Override
    public void setAnimationTime(float time) {
        animationTime = time;
    }

    @Override
    public float getAnimationTime() {
        return animationTime;
    }

    @Override
    public void setAnimation() {
        // Overlay timeline: it waits 0.2 s, fades to transparent by 1.0 s and then removes itself
        // from the parent.
        baidiActor.clearActions();
        baidiActor.addAction(Actions.sequence(Actions.delay(0.2f),
                Actions.alpha(0f, 0.8f),
                Actions.removeActor()));
        // The scale factors make the picture end at the circle's size, e.g. a 100-wide circle over
        // a 500-wide picture gives 0.2.
        float dragOverScaleX = zhezhaoActor.getWidth() / Constant.pictureWidth;
        float dragOverScaleY = zhezhaoActor.getHeight() / Constant.pictureHeight;
        // moveTo places the unscaled bottom-left corner while scaling works about the centre, so
        // the target is shifted by half the size difference to line the centres up; with the
        // numbers above, endX drops by 200. endX and endY are overwritten here.
        endX = endX + (zhezhaoActor.getWidth() - pictureGroup.getWidth()) /2f;
        endY = endY + (zhezhaoActor.getHeight() - pictureGroup.getHeight()) /2f;
        // Picture timeline: it starts at 0.1 s, shrinks and glides with circleOut easing until
        // 0.55 s, then hides its frame.
        pictureGroup.clearActions();
        pictureGroup.addAction(Actions.sequence(Actions.delay(0.1f),
                Actions.parallel(Actions.scaleTo(dragOverScaleX,dragOverScaleY,0.45f),
                        Actions.moveTo(endX,endY , 0.45f,Interpolation.circleOut)),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        kuangActor.setVisible(false);
                    }
                })));
        // The circle stays hidden until 0.65 s, then appears at 1.15 scale and settles to 1 by 1.0
        // s on the asset manager's Bezier curve, covering the shrunk picture.
        zhezhaoActor.setScale(1.15f);
        zhezhaoActor.setVisible(false);
        zhezhaoActor.clearActions();
        zhezhaoActor.addAction(Actions.sequence(Actions.delay(0.65f),
                Actions.show(),
                Actions.scaleTo(1.f,1.f,0.35f,
                        MyAssetManager.getMyAssetManager().getBezier(0,1,75,100)),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // finishAnimation runs before the picture group and the circle are
                        // detached from the parent.
                        finishAnimation();
                        pictureGroup.remove();
                        zhezhaoActor.remove();
                    }
                })));
    }



    @Override
    public void finishAnimation() {

    }

}
