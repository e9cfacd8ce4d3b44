/*
 * Runs the sixth tutorial step. It spotlights the top row of the puzzle, loops a hand hint, and
 * accepts marks on only four cells of that row. The constructor builds everything inside one group
 * on the shared stage, and input opens only after a cover over the hole has faded.
 * isButtonActorLock tracks which target cells are done, and uses that to switch the hint and light
 * stars. The step ends when four marks exist on touch-up, or through setToNextScreen; both paths
 * hand over to SevenTeach.
 */
package com.allatro.game.Teach;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.allatro.game.Actor.BaseActor;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.Actor.ZheZhaoHoleActor;
import com.allatro.game.Spine.AnimationManager;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.Tools.MyHelper;

public class SixTeach extends TeachBase{
	/**
	 * Stays true until the cover over the highlighted row has faded, and blocks every mark until
	 * then.
	 */
	private boolean isLack = true;
	private Group sixGroup;
	private Group gameUI;
	/**
	 * Done flags for the target cells of row 0: index 0 is column 0, and indexes 1 to 3 are
	 * columns 2 to 4.
	 */
	int[] arrays;
	private final float delayTime = 0.4f;
	
	private MySpineActor handActor;
	private float startX1;
	private float startX2;
	private float endX2;
	private float Y;
	private float crowHeight;
	private float holeWidth;
	private float holeHeight;
	private float holeX1;
	private float holeY1;
	
	public SixTeach(TiroTeachingScreen tiroTeachingScreen) {
		super(tiroTeachingScreen);
		sixGroup = new Group();
		arrays = new int[4];
		stage.addActor(sixGroup);
		
		this.gameUI = getGameUI("ui/teach6.json");
		setShowAction(gameUI.findActor("wenzi"), delayTime);
		
		Group puzzleGroup = teachScreenUI.puzzleGroup;
		
		// The puzzle is split into five equal rows. With a height of 500 each row is 100, the hole
		// is 114 tall and starts at puzzle y + 393, which is the top row because y grows upward.
		crowHeight = puzzleGroup.getHeight()/5;
		holeWidth = puzzleGroup.getWidth()+122;
		holeHeight = crowHeight+14;
		holeX1 = puzzleGroup.getX() - 119;
		holeY1 = puzzleGroup.getY()+ crowHeight * 4 -7;
		ZheZhaoHoleActor zhezhaoActor = new ZheZhaoHoleActor(tiroTeachingScreen.zhezhaoRegion, holeX1, holeY1, holeWidth, holeHeight);
		zhezhaoActor.setTouchable(Touchable.disabled);
		
		// A second, plain cover over the same rectangle starts fully opaque, waits delayTime, then
		// fades over 0.5s. The hole shows after 0.9s, and only then is isLack cleared.
		final BaseActor zhezhaoActor2 = new BaseActor(tiroTeachingScreen.zhezhaoRegion);
		zhezhaoActor2.setTouchable(Touchable.disabled);
		zhezhaoActor2.setSize(holeWidth, holeHeight);
		zhezhaoActor2.setPosition(holeX1, holeY1);
		zhezhaoActor2.clearActions();
		zhezhaoActor2.addAction(sequence(alpha(1), Actions.delay(delayTime), alpha(0, 0.5f), Actions.run(new Runnable() {
			
			@Override
			public void run() {
				isLack = false;
			}
		})));
		
		
		setShowDelayAction(gameUI.findActor("kuang"), delayTime, 0.5f);
		setShowDelayAction(gameUI.findActor("zhishi"), delayTime, 0.8f);
		
		
		handActor = AnimationManager._instance.getActor("hand");
		handActor.setAnimation("2");
		
		startX1 = 191f;
		startX2 = 404f;
		endX2 = 642f;
		Y = 790f;
		
		handActor.clearActions();
		// The hand stays invisible for 1.05s, then loops a tap at column 0 followed by a swipe
		// across columns 2 to 4.
		handActor.addAction(sequence(alpha(0), Actions.delay(delayTime+0.65f)
        		, forever(sequence(handAction(startX1, Y), handAction(startX2, Y, endX2, Y)))));
		
		// The order here sets the draw order inside sixGroup: the masks sit above the puzzle,
		// hints and stars, and the hand is drawn last, on top.
		stageAdd(teachScreenUI.hintGroup);
		stageAdd(teachScreenUI.buttonGroup);
		stageAdd(teachScreenUI.puzzleGroup);
		stageAdd(teachScreenUI.kuangGroup);
		stageAdd(teachScreenUI.starGroup);
		stageAdd(zhezhaoActor);
		stageAdd(zhezhaoActor2);
		stageAdd(teachScreenUI.upButtonGroup);
		stageAdd(gameUI);
		stageAdd(handActor);
		teachScreenUI.setUpButtonColor(Color.WHITE);
	}
	
	

	/**
	 * Routes every added actor into sixGroup instead of straight onto the stage, so the whole step
	 * lives in one group.
	 */
	@Override
	public void stageAdd(Actor actor){
		sixGroup.addActor(actor);
	}
	
	/**
	 * Swipe hint: jump to the start, fade in over 0.2s, glide for 0.6s on the screen's handMove
	 * curve, fade out over 0.2s, then pause 0.5s. One pass lasts 1.5s.
	 */
	public SequenceAction handAction(float startX, float y1,float endX, float y2) {
		return sequence(Actions.moveTo(startX, y1), alpha(1, 0.2f),Actions.moveTo(endX, y2,0.6f, teachScreenUI.handMove), alpha(0, 0.2f), Actions.delay(0.5f));
		
	}
	/**
	 * Tap hint: appear at once, switch to animation "3", hold 0.86s, fade over 0.2s, then pause
	 * 0.35s. One pass lasts about 1.41s.
	 */
	public SequenceAction handAction(float startX, float y1) {
		return sequence(Actions.moveTo(startX, y1), alpha(1),Actions.run(new Runnable() {
			
			@Override
			public void run() {
				setHandActorAnimation("3");
			}
		}), Actions.delay(0.86f),alpha(0, 0.2f), Actions.delay(0.35f));
		
	}
	
	private void setHandActorAnimation(String string) {
		handActor.setAnimation(string);
	}
	
	/**
	 * true 不下mark
	 * @param buttonActor
	 * @return
	 */
	@Override
	public boolean isButtonActorLock(ButtonActor buttonActor) {
		// Only row 0 at columns 0, 2, 3 and 4 can be marked, and only after isLack clears; every
		// other cell stays locked.
		boolean isLock = true;
		if(!isLack){
			if(buttonActor.i == 0){
				if (buttonActor.j == 0){
					arrays[0] = 1;
					// Once the tap cell is marked, the hint narrows to the swipe alone while any
					// of columns 2 to 4 is still open. When all of them are done, the left star
					// lights instead.
					if(arrays[1] == 0 || arrays[2] == 0 || arrays[3] == 0){
						handActor.clearActions();
						handActor.addAction(forever(handAction(startX2,handActor.getY(), endX2, handActor.getY())));
					}
					else {
						teachScreenUI.starGroup.findActor("left0").setVisible(true);
					}
					isLock = false;
				}
				else if(buttonActor.j >= 2 && buttonActor.j <= 4){
					
					
					if(buttonActor.j == 2){
						isLock = false;
						arrays[1] = 1;
						teachScreenUI.starGroup.findActor("top2").setVisible(true);
					}
					else if(buttonActor.j == 3){
						isLock = false;
						arrays[2] = 1;
						teachScreenUI.starGroup.findActor("top3").setVisible(true);
					}
					else if(buttonActor.j == 4){
						isLock = false;
						// Column 4 lights no star here, unlike columns 2 and 3.
						arrays[3] = 1;
					}
					if(!isLock){
						// Once columns 2 to 4 are all marked, the hint becomes just the tap at
						// column 0. If that cell is already done, the left star lights instead.
						if(arrays[1]==1&&arrays[2]==1&&arrays[3]==1){
							if(arrays[0] == 0){
								handActor.clearActions();
								handActor.addAction(forever(handAction(startX1,handActor.getY())));
							}
							else {
								teachScreenUI.starGroup.findActor("left0").setVisible(true);
							}
						}
					}
				}
			}
		}
		return isLock;
	}
	
	
	@Override
	public void puzzleGroupTouchUP() {
		// Four marks match the four cells that can be marked, so reaching four means the step is
		// complete.
		if(teachScreenUI.markNum == 4){
			MyHelper.getMyHelper().tutorialstep5Flurry("fill_column");
			setScreen();
		}
	}



	@Override
	public void setToNextScreen(ButtonActor[][] buttonActors) {
		// Skipping ahead fills the same four marks, stars, and row and column hint colors the
		// player would have reached, then moves on.
		MyHelper.getMyHelper().tutorialstep5Flurry("next");
		teachScreenUI.drawMark(buttonActors[0][0]);
		teachScreenUI.drawMark(buttonActors[0][2]);
		teachScreenUI.drawMark(buttonActors[0][3]);
		teachScreenUI.drawMark(buttonActors[0][4]);
		teachScreenUI.starGroup.findActor("left0").setVisible(true);
		teachScreenUI.starGroup.findActor("top2").setVisible(true);
		teachScreenUI.starGroup.findActor("top3").setVisible(true);
		teachScreenUI.setListHintColor(2);
		teachScreenUI.setListHintColor(3);
		teachScreenUI.setRowHintColor(0);
		setScreen();
	}
	
	@Override
	public void setSkipButton() {
		MyHelper.getMyHelper().tutorialstep5Flurry("skip");
	}
	
	
	public void setScreen() {
		// The mark count is reset before SevenTeach is built, and the stage is advanced once right
		// after the switch.
		teachScreenUI.markNum=0;
		setTeachScreen(new SevenTeach(tiroTeachingScreen));
		stage.act();
	}
}
