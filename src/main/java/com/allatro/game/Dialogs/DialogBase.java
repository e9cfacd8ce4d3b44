/*
 * Base for popup windows. Each dialog puts its layout in dialogGroup, which sits on the stage, and
 * the base adds a half-transparent backdrop behind it, a grow-in animation and a shrink-out
 * animation that runs a callback when it ends. Subclasses supply the layout through getUIGroup and
 * decide through getShadowClick whether a tap on the backdrop acts like the back key. Subclass
 * layout fields are assigned only after this constructor returns, so the constructor must not call
 * getUIGroup.
 */
package com.allatro.game.Dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.allatro.game.Actor.BaseActor;
import com.allatro.game.Screen.BaseScreen;
import com.allatro.game.Screen.ManageScreen;
import com.allatro.game.Tools.GetBezier;
import com.allatro.game.asserts.Constant;

public abstract class  DialogBase extends BaseScreen {

    private BaseActor shaderActor;
    private boolean isShaderClick = false;    //标记是否刚刚点击的是阴影层
    protected GetBezier getBezier = myAssetManager.getBezier(0, 0, 75, 100);  //贝塞尔曲线（控制弹框的缩放）
    protected Group dialogGroup = new Group();

    private TextureRegion shadowReigon;

    public DialogBase(ManageScreen manageScreen) {
        super(manageScreen, true);
        stage.addActor(dialogGroup);
        shadowReigon = myAssetManager.getTextureRegion("zhezhao", "game/game.atlas");
    }

    public abstract Group getUIGroup();

    public abstract boolean getShadowClick();

    /*
    把group添加动画
     */
    protected void generateDialogActions(Group uiGroup, float x, float y, float time) {
        if (uiGroup != null) {
            // Starts the group at 13% size and scales it to full size over time seconds around (x,
            // y), eased by the bezier curve. Clearing actions first stops an earlier grow or
            // shrink from competing with this one.
            uiGroup.clearActions();
            uiGroup.setOrigin(x, y);
            uiGroup.setScale(0.13f, 0.13f);
            uiGroup.addAction(Actions.sequence(Actions.scaleTo(1, 1, time, getBezier)));
        }
    }

    /*
    生成灰色阴影
     */
    protected void generateShadow() {
        generateShadow(true);
    }

    protected void generateShadow(boolean isTranslucent) //是否带透明度的渐变动画
    {
        shaderActor = new BaseActor(shadowReigon);
        Color color = shaderActor.getColor();
        color.a = 0.5f;
        shaderActor.setColor(color);
        shaderActor.clearListeners();
        shaderActor.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Once a tap is accepted, isShaderClick stays true, so further taps during the
                // shrink do not call keyBack again.
                if (getShadowClick() && !isShaderClick) {
                    keyBack();
                    isShaderClick = true;
                }
            }
        });
        shaderActor.clearActions();
        if (isTranslucent) {
            // Fades from fully transparent up to half opacity over 0.3 seconds; without the fade,
            // the backdrop keeps the 0.5 alpha set above.
            shaderActor.addAction(Actions.sequence(Actions.alpha(0, 0), Actions.alpha(0.5f,0.3f)));
        }
        // Index 0 puts the backdrop behind the layout, and the view size and negative offsets
        // stretch it over the whole view area.
        dialogGroup.addActorAt(0, shaderActor);
        shaderActor.setSize(Constant.viewWidth, Constant.viewHeight);
        shaderActor.setPosition(-Constant.viewOffsetWidth,-Constant.viewOffsetHeight);
    }

    @Override
    public void keyBack() {
        dialogAnimationHide(new Runnable() {
            @Override
            public void run() {
                manageScreen.closeWindows();
            }
        });
    }

    @Override
    public void render(float delta) {

    }

    protected void dialogAnimationHide(Runnable runnable, Group group)
    {
        writeAnimationShow(runnable);
        group.clearActions();
        group.addAction(Actions.scaleTo(0.115F, 0.115F, 0.1F));
    }

    /*
    隐藏动画
     */
    protected void dialogAnimationHide(Runnable runnable) {
        Group group = getUIGroup();
        if (group != null) {
            // The shrink always centers on (360, 640), whatever origin the grow used. The runnable
            // fires only after the 0.1667-second scale to zero, and nothing happens if getUIGroup
            // returns null.
            group.setOrigin(360, 640);
            group.clearActions();
            group.addAction(Actions.sequence(Actions.scaleTo(0.0F, 0.0F, 0.1667f), Actions.run(runnable)));
            if (shaderActor != null) {
                shaderActor.clearActions();
                shaderActor.addAction(Actions.sequence(Actions.alpha(0, 0.1667f)));
            }
        }
    }

    @Override
    public void show() {
        generateShadow();
    }

    @Override
    public void hide() {
        if (dialogGroup != null) {
            dialogGroup.clear();
            dialogGroup.remove();
        }
    }
}
