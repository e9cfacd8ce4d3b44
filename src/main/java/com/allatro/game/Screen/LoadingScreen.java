/*
 * Shows a looping light animation while the asset manager loads, and moves on only when loading is
 * done and more than two seconds have passed. Elapsed time is held back so it never runs ahead of
 * the load progress. getTeach then opens either the tutorial or, after a cover fade, the start
 * screen, just once.
 */
package com.allatro.game.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.allatro.game.Tools.GameDate;
import com.allatro.game.asserts.Constant;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class LoadingScreen extends BaseScreen{
    private float currentTime;
    //最少loading 2秒
    private float loadMinTime=2.0f;
    private Group uiGroup;
    private boolean isDone=false;
    public LoadingScreen(ManageScreen manageScreen) {
        super(manageScreen);
        // Added after super has cleared the stage, so the shared rotating background sits under
        // the loading UI.
        stage.addActor(manageScreen.animationGroup);
        loadAssetManager();
    }
    private void loadAssetManager()
    {
        //初始化界面
        uiGroup=myAssetManager.getManagerUIEditor("ui/LoadingScreen.json").createGroup();
        stage.addActor(uiGroup);
        generateLoading();
        Actor actor;
        actor=uiGroup.findActor("xingzhuang3");
        // These actors move outward by the view offsets so they stay at the edges when the world
        // is larger than 720x1280.
        actor.setPosition(actor.getX()-Constant.viewOffsetWidth,actor.getY()-Constant.viewOffsetHeight);
        actor=uiGroup.findActor("xingzhuang4");
        actor.setPosition(actor.getX()+Constant.viewOffsetWidth,actor.getY()-Constant.viewOffsetHeight);
        actor=uiGroup.findActor("tuoyuan2");
        actor.setPosition(actor.getX()+Constant.viewOffsetWidth,actor.getY()-Constant.viewOffsetHeight);
    }
    private void generateLoading()
    {
        Actor lightActor;
        //初始化亮点
        for (int i=1;i<=6;i++)
        {
            lightActor=uiGroup.findActor("liang"+i);
            lightActor.setVisible(false);
            loadingAnimation(lightActor,i-1,0.4f,2.0f);
        }
    }
    /**
     * Each cycle lasts time+allTime, or 2.4 s; light 3 (num 2) waits 0.8 s, is lit for 0.4 s, then
     * waits 1.2 s, so the six lights turn on one after another.
     */
    private void loadingAnimation(Actor actor,int num,float time,float allTime){
        float delay=num*time;
        actor.clearActions();
        actor.addAction(forever(sequence(delay(delay),visible(true),delay(time),visible(false),delay(allTime-delay))));
    }
    /**
     * Does not call super.show, so no cover fade-out runs on this screen.
     */
    @Override
    public void show() {
        //加载游戏所有的assets
        myAssetManager.load();
    }
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.87843137f, 0.94509804f, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act();
        stage.draw();
        currentTime+=delta;
        // update() is the left operand, so it runs every frame and drives loading. At progress 0.5
        // the time is capped at 1.0 s, so the switch comes only on a frame after loading ends and
        // time passes 2.0.
        if(!myAssetManager.assetManager.update()||currentTime<=loadMinTime)
        {
            // keep the elapsed time from running ahead of the load progress
            float nextTime=myAssetManager.assetManager.getProgress()*loadMinTime;
            if(currentTime>nextTime)
            {
                currentTime=nextTime;
            }
        }
        else if(currentTime>loadMinTime)
        {
            getTeach();
        }
    }
    private void getTeach(){
        // render keeps calling this every frame after the threshold, so the flag stops a second
        // switch or fade.
        if(!isDone) {
            isDone = true;
            if(Constant.isGoodPhone&& GameDate.getIsFirstTeach()) {
                manageScreen.setToTiroTeachingScreen();
            }else {
                writeAnimationShow(new Runnable() {
                    @Override
                    public void run() {
                        manageScreen.setToStartScreen();
                    }
                });
            }
        }
    }
}
