/*
 * Gives each screen the stage shared through ManageScreen, a full-view cover actor for fade
 * transitions, and default clearing, drawing and resizing. The constructor can clear the previous
 * screen's actors, and it restores touch and the back key. show fades the cover out;
 * writeAnimationShow fades it in, runs a callback such as a screen switch, then removes it.
 */
package com.allatro.game.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.allatro.game.Actor.BaseActor;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public abstract class BaseScreen implements Screen
{
    protected MyAssetManager myAssetManager;
    protected Stage stage;
    TextureRegion baidiRegion;
    protected BaseActor baidiActor;
    protected ManageScreen manageScreen;
    public BaseScreen(ManageScreen manageScreen)
    {
        this(manageScreen, false);
    }
    public BaseScreen(ManageScreen manageScreen, boolean isNeverClear){
        myAssetManager=MyAssetManager.getMyAssetManager();
        this.manageScreen=manageScreen;
        this.stage=manageScreen.getStage();
        baidiRegion=myAssetManager.getTextureRegion("baidi","game/game.atlas");
        baidiActor=new BaseActor(baidiRegion);
        baidiActor.setSize(Constant.viewWidth,Constant.viewHeight);
        // The stage root sits at the view offsets, so these negative offsets make the cover span
        // the whole world; with an offset height of 80 the cover starts at -80 in root
        // coordinates, which is the bottom of the world.
        baidiActor.setPosition(-Constant.viewOffsetWidth,-Constant.viewOffsetHeight);
        // The stage is shared, so unless isNeverClear is set the previous screen's actors are
        // removed here.
        if(!isNeverClear)
        {
            stage.clear();
        }
        reset();
    }
    /**
     * Clearing ManageScreen.backLock lets the back key work again on the new screen.
     */
    private void reset(){
        stage.getRoot().setTouchable(Touchable.enabled);
        ManageScreen.backLock=false;
    }
    /**
     * clearActions drops any fade still running on the shared cover; the callback runs only once
     * the cover is fully opaque.
     */
    protected void writeAnimationShow(Runnable runnable){
        baidiActor.setColor(myAssetManager.getColor(255,255,255,0));
        baidiActor.clearActions();
        if(runnable!=null) {
            baidiActor.addAction(sequence(alpha(1, 0.1f), run(runnable),removeActor()));
        }else{
            baidiActor.addAction(sequence(alpha(1, 0.1f), removeActor()));
        }
        stage.addActor(baidiActor);
    }
    /**
     * Waits 0.1333 s before a 0.1333 s fade, and inserts the cover into group just before actor so
     * it is drawn under that actor.
     */
    protected void writeAnimationShow(Runnable runnable,Group group,Actor actor){
        baidiActor.setColor(myAssetManager.getColor(255,255,255,0));
        baidiActor.clearActions();
        if(runnable!=null) {
            baidiActor.addAction(sequence(delay(0.1333f),alpha(1,0.1333f), run(runnable),removeActor()));
        }else{
            baidiActor.addAction(sequence(delay(0.1333f),alpha(1, 0.1333f),removeActor()));
        }
        group.addActorBefore(actor,baidiActor);
    }
    /**
     * Strips the found actor's old listeners so the caller can attach new ones without handlers
     * piling up; returns null if no descendant has that name.
     */
    public Actor getActor(Group group,String name){
        Actor actor=group.findActor(name);
        if(actor!=null)
        {
            actor.setTouchable(Touchable.enabled);
            actor.clearListeners();
        }
        return actor;
    }
    protected void writeAnimationHide(){
        baidiActor.setColor(Color.WHITE);
        baidiActor.clearActions();
        baidiActor.addAction(sequence( alpha(0,0.7f),removeActor()));
        stage.addActor(baidiActor);
    }
    @Override
    public void show() {
        writeAnimationHide();
    }
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act();
        stage.draw();
    }
    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height);
    }
    @Override
    public void pause() {

    }
    @Override
    public void resume() {

    }
    @Override
    public void hide() {
    }
    @Override
    public void dispose() {

    }

    public void keyBack(){

    }
}
