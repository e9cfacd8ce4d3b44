/*
 * Base for tutorial button steps: each subclass builds its visuals into buttonGroup, reacts to
 * prev and next clicks, and places single or paired button displays. The constructor takes the
 * shared AssetManager from MyAssetManager, and remove detaches the group before calling the
 * subclass dispose.
 */
package com.allatro.game.ButtonAnimation;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.allatro.game.Actor.RoundedRectangleZheZhaoHoleActor;
import com.allatro.game.asserts.MyAssetManager;

//支撑这个动画流程所有资源
public abstract class ButtonAnimation {
    protected ButtonAnimationManager animationManager;

    //承载资源
    protected Group buttonGroup;
    protected AssetManager assetManager;

    public ButtonAnimation(ButtonAnimationManager animationManager) {
        assetManager = MyAssetManager.getMyAssetManager().assetManager;
        this.animationManager=animationManager;
        buttonGroup=new Group();
    }

    public Group getButtonGroup(){
        return buttonGroup;
    }

    //按钮上一步事件
    public abstract void prevClick();

    //按钮下一步事件
    public abstract void nextClick();

    public abstract void loadAsserts();

    public abstract Group getUIGroup();

    /**
     * Builds the mask actor from two regions of game/game.atlas; callers position it and add it to
     * buttonGroup.
     */
    protected RoundedRectangleZheZhaoHoleActor getZhezhaoActor(){
        TextureAtlas.AtlasRegion region = MyAssetManager.getMyAssetManager().getTextureRegion("yuanjiaojuxing", "game/game.atlas");
        TextureAtlas.AtlasRegion textureRegion = MyAssetManager.getMyAssetManager().getTextureRegion("teachZhezhao", "game/game.atlas");

        return new RoundedRectangleZheZhaoHoleActor(textureRegion, region);
    }

    public abstract void generateButtonDisplay(ButtonDisplay buttonDisplay);
    public abstract void generateTwoButtonDisplay(TwoButtonDisplay twoButtonDisplay);

    /**
     * Detaches first so the group leaves its parent before its resources are released.
     */
    public void remove(){
        buttonGroup.remove();
        dispose();
    }

    public abstract void dispose();
}
