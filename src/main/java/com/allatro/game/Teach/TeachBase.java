/*
 * Common base for the tutorial steps, each driving the stage of one TiroTeachingScreen. A step's
 * constructor clears that stage and puts the background back, then the subclass adds its own
 * actors. A step moves to the next one through setTeachScreen, which hands the new step to
 * teachManage. Every lock check defaults to true and every input hook does nothing, so a step that
 * overrides none of them accepts no marks, crosses or buttons.
 */
package com.allatro.game.Teach;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.asserts.MyAssetManager;
import com.qs.ui.ManagerUIEditor;

public abstract class TeachBase {
	protected Stage stage;
	protected TiroTeachingScreen tiroTeachingScreen;
	protected TeachFactory teachScreenUI;
	protected ManagerUIEditor managerUIEditor;
	
	/**
	 * 创建TeachBase的子类，需要引用teachScreen中的Stage和控件
	 * 设置游戏控件是否能使用的接口,如果子类没有复写,表示按钮和交叉锁定
	 */
	public TeachBase(TiroTeachingScreen tiroTeachingScreen) {
		this.tiroTeachingScreen = tiroTeachingScreen;
		this.teachScreenUI = tiroTeachingScreen.teachScreenUI;
		stage = tiroTeachingScreen.getStage();
		// Clearing here drops every actor of the previous step, so the background must be re-added
		// before the subclass adds anything.
		stage.clear();
		stage.addActor(tiroTeachingScreen.backGroundActor);
	}
	
	
	public void stageAdd(Actor actor){
		stage.addActor(actor);
	}
	
	//获得getGameUI
	protected Group getGameUI(String uiJsonName){
		// The editor is kept so that hide can dispose it. A later call replaces it, so hide
		// disposes only the editor from the latest call.
		managerUIEditor = MyAssetManager.getMyAssetManager().getManagerUIEditor(uiJsonName);
		return managerUIEditor.createGroup();
	}
	
	protected void setTeachScreen(TeachBase teachScreen) {
		tiroTeachingScreen.teachManage.setScreen(teachScreen);
	}
	
	public void show() {	
	}
	
	public void hide() {
		if (managerUIEditor != null) {
			managerUIEditor.dispose();
		}
	}
	
	/**
	 * 隐藏
	 * @param actor
	 * @param delayTime
	 * @param fadeTime
	 */
	public void setHidDelayAction(Actor actor, float delayTime, float fadeTime){
		actor.clearActions();
		// alpha(1, 0) makes the actor visible at once before the wait. Clearing actions first
		// stops an earlier fade from competing with this one.
		actor.addAction(sequence(alpha(1, 0), delay(delayTime), alpha(0, fadeTime)));
	}
	
	/**
	 * 延迟出现
	 * @param actor
	 * @param delayTime
	 * @param fadeTime
	 */
	public void setShowDelayAction(Actor actor, float delayTime, float fadeTime){
		actor.clearActions();
		// Starts fully transparent, so the actor stays hidden for the whole delay before fading
		// in.
		actor.addAction(sequence(alpha(0, 0), delay(delayTime), alpha(1, fadeTime)));
	}
	
	/**
	 * 渐显示
	 * @param actor
	 * @param fadeTime
	 */
	public void setShowAction(Actor actor, float fadeTime){
		actor.clearActions();
		actor.addAction(sequence(alpha(0, 0),alpha(1, fadeTime)));
	}
	
	
	
	
	/**
	 * By default this only advances the stage's actors once.
	 */
	public void setToNextScreen(ButtonActor[][] orginActor) {
		stage.act();
		
	}
	
	
	/**
	 * Mark Click事件片段
	 * @param event
	 */
	public void markClick(InputEvent event) {
		
	}
	
	/**
	 * cross Click事件片段
	 * @param event
	 */
	public void crossClick(InputEvent event) {
		
	}

	/**
	 * Returning true means the cell takes no mark.
	 */
	public boolean isButtonActorLock(ButtonActor buttonActor){
		return true;
	}
	public boolean isMarkActorLock(){
		return true;
	}
	public boolean isCrossActorLock(){
		return true;
	}
	public void puzzleGroupTouchUP(){
	}
	
	public void setSkipButton(){
		
	}


	
}
