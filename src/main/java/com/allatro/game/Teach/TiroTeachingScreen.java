/*
 * Hosts the beginner tutorial. It builds the background and the texture regions the steps share,
 * creates the TeachFactory board the steps read, and creates a TeachManage that starts at
 * OneTeach2. Each frame it clears to a light blue, then acts and draws the stage; the back key
 * returns to the start screen.
 */
package com.allatro.game.Teach;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.allatro.game.Actor.BaseActor;
import com.allatro.game.Actor.ZheZhaoActor;
import com.allatro.game.Screen.BaseScreen;
import com.allatro.game.Screen.ManageScreen;
import com.allatro.game.Teach2.OneTeach2;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

public class TiroTeachingScreen extends BaseScreen {
    public BaseActor backGroundActor;
    /**
     * Java runs field initializers before the constructor body, so this region is already set when
     * the first step is built there. The steps read it to build their overlay actors.
     */
    public TextureRegion zhezhaoRegion = MyAssetManager.getMyAssetManager().getTextureRegion("teachZhezhao", "game/game.atlas");
    public TextureRegion yuandiRegion;
    public ZheZhaoActor zhezhaoActor;
    public TeachFactory teachScreenUI;
    public TeachManage teachManage;

    public TiroTeachingScreen(ManageScreen manageScreen) {
        super(manageScreen);
        TextureRegion baseRg = myAssetManager.getTextureRegion("baidi", "game/game.atlas");
        backGroundActor = new BaseActor(baseRg);
        // The background spans the full view width and runs from the bottom offset up to y = 278,
        // since -viewOffsetHeight + (viewOffsetHeight + 278) = 278.
        backGroundActor.setSize(Constant.viewWidth, Constant.viewOffsetHeight + 278);
        backGroundActor.setPosition(-Constant.viewOffsetWidth, -Constant.viewOffsetHeight);

        yuandiRegion = MyAssetManager.getMyAssetManager().getTextureRegion("s6", "game/game.atlas");
        zhezhaoActor = new ZheZhaoActor(zhezhaoRegion);
        teachScreenUI = new TeachFactory(this);
        teachManage = new TeachManage();
        teachManage.setScreen(new OneTeach2(this));
    }

    public Stage getStage(){
        return stage;
    }

    public ManageScreen getManageScreen(){
        return manageScreen;
    }

    @Override
    public void keyBack(){
        manageScreen.setToStartScreen();
    }


    @Override
    public void show() {
        super.show();
        MyHelper.getMyHelper().hidBanner();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.72156864f, 0.8862745f, 1.0f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // act() with no argument uses the graphics delta time, capped by the library. This drives
        // every step's timed actions.
        stage.act();
        stage.draw();
    }
}
