/*
 * Builds the start menu and wires its buttons to ManageScreen. The constructor loads a layout
 * group from a JSON file and stacks the shared animation group and that layout on the stage. It
 * then calls setUpUIPosition, which shifts each named actor by the view offsets, queues its
 * entrance action and attaches click listeners. Game launches are passed through static Constant
 * fields. The continue and daily listeners change Constant.currentMode only for the duration of
 * setToGameScreen and then restore it. flush refreshes the continue label, and setUIHid slides the
 * settings actor away before running a callback.
 */
package com.allatro.game.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.AnimationState;
import com.allatro.game.Actor.ClipActor;
import com.allatro.game.DailyChallenge.DailyDate;
import com.allatro.game.DailyChallenge.DailyScreen;
import com.allatro.game.DailyChallenge.DailyStorage;
import com.allatro.game.DailyChallenge.GameDifficult;
import com.allatro.game.DailyChallenge.MyCalendar;
import com.allatro.game.MyTouchClick.MyButtonActionClickListener;
import com.allatro.game.MyTouchClick.MyButtonTutorClickListener;
import com.allatro.game.MyTouchClick.MyClickListener;
import com.allatro.game.Spine.AnimationManager;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.Tools.GameDate;
import com.allatro.game.Tools.GetBezier;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.Tools.ToString;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;
import com.qs.ui.ManagerUIEditor;

/**
 * A single instance holds the menu's actors. Entrance actions are queued once, in the constructor,
 * not in show.
 */
public class StartScreen extends BaseScreen {
    /**
     * Easing curves are shared by many entrance actions below. bezier2 serves both the final
     * settle-to-1 scales and most slides.
     */
    private GetBezier bezier1,bezier2,bezier3;
    private MySpineActor settingActor;
    private Label level;
    private MyCalendar myCalendar;
    private ManagerUIEditor managerUIEditor;
    private Group uiGroup;

    public StartScreen(ManageScreen manageScreen) {
        super(manageScreen);
        // All three curves must exist before setUpUIPosition runs, because its actions read these
        // fields.
        bezier1 = myAssetManager.getBezier(0, 0, 75, 100);
        bezier2 = myAssetManager.getBezier(25, 0, 75, 100);
        bezier3 = myAssetManager.getBezier(0, 0, 67, 100);
        // Supplies today's year, month and day to the daily listener, setFinishAnimation and
        // generateDailyDate.
        myCalendar = new MyCalendar();
        
        managerUIEditor = myAssetManager.getManagerUIEditor("ui/StartScreen.json");
        uiGroup = managerUIEditor.createGroup();
        
        // Order of adds sets draw order: the animation group goes under uiGroup, and settingActor,
        // added later in setUpUIPosition, goes above both.
        stage.addActor(manageScreen.animationGroup);
        manageScreen.addAnimation();
        stage.addActor(uiGroup);

        setUpUIPosition();
    }

    private void setUpUIPosition(){
        // Group.findActor returns null when no child has the name, so every name used here must
        // exist in the layout or the next call throws.
        Actor bootActor = uiGroup.findActor("nonogram");
        bootActor.setPosition(bootActor.getX() - Constant.viewOffsetWidth,bootActor.getY() + Constant.viewOffsetHeight);
        bootActor.clearActions();
        // Scale runs from 0.221, waits 0.05s, overshoots to 1.095 over 0.3s, then settles at 1
        // over 0.3s, for 0.65s in all.
        bootActor.setScale(0.221f);
        bootActor.addAction(Actions.sequence(
                Actions.delay(0.05f),
                Actions.scaleTo(1.095f, 1.095f, 0.3f, bezier1),
                Actions.scaleTo(1f, 1f, 0.3f, bezier2)
        ));
        
        // The actor comes from a shared manager, so both the animation-state listeners and the
        // input listeners are cleared before one of each is added. Repeated setup then cannot
        // stack handlers.
        settingActor = AnimationManager._instance.getActor("setting");
        settingActor.getAnimationState().setTimeScale(1.25f);
        settingActor.setSize(100,100);
        settingActor.setPosition(Constant.viewOffsetWidth + 665.5f, Constant.viewOffsetHeight + 1190f,Align.center);
        settingActor.getAnimationState().clearListeners();
        // A click only starts animation "1". The dialog opens from this start callback, which
        // fires when any track entry begins on this animation state.
        settingActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter(){
            @Override
            public void start(AnimationState.TrackEntry entry) {
                manageScreen.openSettingDialog();
            }
        });
        settingActor.clearListeners();
        settingActor.addListener(new MyClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                settingActor.setAnimation("1");
            }
        });
        stage.addActor(settingActor);
        settingActor.clearActions();
        // The actor is pushed 100 units right of the position set above and slides back over 0.3s.
        // setUIHid plays the reverse move.
        settingActor.moveBy(100,0);
        settingActor.addAction(Actions.sequence(
                Actions.moveBy(-100,0,0.3f,bezier2)
        ));
       	
        //level start dialog
        final Actor playButton = getActor(uiGroup, "playButton");
        playButton.addListener(new MyButtonActionClickListener() {
            @Override
            public void myClicked() {
                manageScreen.openChooseDifficultyDialog();
            }
        });
        playButton.clearActions();
        // Play starts growing at once from 0.126. continueButton below uses the same start scale
        // but waits 0.1333s, which staggers the two.
        playButton.setScale(0.126f);
        playButton.addAction(Actions.sequence(
                Actions.scaleTo(1.065f, 1.065f, 0.3667f, bezier1),
                Actions.scaleTo(1f, 1f, 0.3f, bezier2)
        ));
        
        //continue last level game screen start
        final Actor continueButton = getActor(uiGroup, "continuebutton");
        continueButton.clearActions();
        continueButton.setScale(0.126f);
        // Kept hidden until Actions.show fires, so it does not sit visible at its tiny start scale
        // during the delay.
        continueButton.setVisible(false);
        continueButton.addAction(Actions.sequence(
                Actions.delay(0.1333f),
                Actions.show(),
                Actions.scaleTo(1.065f, 1.065f, 0.3667f, bezier3),
                Actions.scaleTo(1f, 1f, 0.3f, bezier2)
        ));

        final Actor button = getActor(uiGroup, "button");
        level = (Label) uiGroup.findActor("continueGameLabel");
        Label l = (Label) uiGroup.findActor("continueLabel");
        // With no saved game, the label reads "No Game", the button and labels get muted colors,
        // and this branch adds no click listener to continueButton.
        if(!GameDate.getHasMemory()){
            level.setText("No Game");
            button.setColor( myAssetManager.getColor(206, 222, 235));
            l.setColor(myAssetManager.getColor(54, 58, 87, 30));
            level.setColor(myAssetManager.getColor(54, 58, 87,30));
        }else {
            button.setColor(myAssetManager.getColor(255, 255, 255));
            l.setColor(myAssetManager.getColor(54, 58, 87));
            level.setColor(myAssetManager.getColor(54, 58, 87));

            // flush rebuilds the same mode-plus-grade text later.
            level.setText(ToString.getModeString(GameDate.getContinueMode()) + " " + GameDate.getGradeName());

            continueButton.addListener(new MyButtonActionClickListener() {
                @Override
                public void myClicked() {
                    // The current mode is saved, overwritten with the saved game's mode for
                    // setToGameScreen, then put back. Example: currentMode 0 and continue mode 2
                    // means setToGameScreen sees 2 and currentMode is 0 afterwards.
                    Constant.isContinueNormal = true;
                    final int currentMode = Constant.currentMode;
                    Constant.isDaily = false;
                    Constant.currentLevel = GameDate.getGameLevel();
                    Constant.currentMode = GameDate.getContinueMode();
                    manageScreen.setToGameScreen();
                    Constant.currentMode = currentMode;
                }
            });
        }
        
        //just for move
        final Actor downBg = uiGroup.findActor("downbg");
        // Stretched to the full view width, then placed one own height below its target y and slid
        // up into place over 0.3s.
        downBg.setSize(Constant.viewWidth,downBg.getHeight());
        float downBg_y = downBg.getY() - Constant.viewOffsetHeight;
        float downBg_x = downBg.getX() - Constant.viewOffsetWidth;
        downBg.setPosition(downBg_x,downBg_y - downBg.getHeight());
        downBg.clearActions();
        downBg.addAction(Actions.moveTo(downBg_x,downBg_y,0.3f,bezier2));
       
        final Actor tuoyuan2Actor = uiGroup.findActor("tuoyuan2");
        // Unlike downBg, x adds viewOffsetWidth. The start drop reuses downBg's height, not
        // tuoyuan2's own.
        downBg_x = tuoyuan2Actor.getX() + Constant.viewOffsetWidth;
        downBg_y = tuoyuan2Actor.getY() - Constant.viewOffsetHeight;
        tuoyuan2Actor.setPosition(downBg_x,downBg_y - downBg.getHeight());
        tuoyuan2Actor.clearActions();
        tuoyuan2Actor.addAction(Actions.moveTo(downBg_x,downBg_y,0.3f,bezier2));

        // 练习按钮
        final Group lianxiButton = (Group) getActor(uiGroup, "lianxibutton");
        float y = lianxiButton.getY() - Constant.viewOffsetHeight;
        float x = lianxiButton.getX() - Constant.viewOffsetWidth;
        // Starts one downBg height below rest, rises to y + 28 and settles at y. Example: with y =
        // 300 and height h, the path is 300 - h, then 328, then 300.
        lianxiButton.setPosition(x,y - downBg.getHeight());
        final MyButtonActionClickListener myButtonActionClickListener = new MyButtonActionClickListener() {
            @Override
            public void myClicked() {
                // Always launches level 1 and leaves Constant.currentMode unchanged.
                Constant.currentLevel = 1;
                Constant.isDaily = false;
                manageScreen.setToGameScreen();
            }
        };
        // The flag is set back to true only by the Runnable at the end of the entrance, about
        // 0.7466s later (0.1333 + 0.3333 + 0.28).
        myButtonActionClickListener.isTouchAble = false;
        lianxiButton.clearListeners();
        lianxiButton.addListener(myButtonActionClickListener);
        lianxiButton.clearActions();
        lianxiButton.addAction(Actions.sequence(
                Actions.delay(0.1333f),
                Actions.moveTo(x,y + 28,0.3333f,myAssetManager.getBezier(0,1,75,100)),
                Actions.moveTo(x,y,0.28f,myAssetManager.getBezier(25,0,75,100)),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        myButtonActionClickListener.isTouchAble = true;
                    }
                })
        ));

        //给练习按钮添加剪切框效果
        TextureRegion arrowRegion = MyAssetManager.getMyAssetManager().getTextureRegion("arrow","game/game.atlas");
        // The arrow loops forever. It moves from x 189 to -206 while fading to 0 over 8s, then
        // jumps back to 189 at full alpha in one step.
        final ClipActor arrow = new ClipActor(arrowRegion);
        arrow.setSize(arrowRegion.getRegionWidth(),arrowRegion.getRegionHeight());
        arrow.setPosition(189,32);
        arrow.setClipBound(0,0,204,262);
        arrow.setClip(true);
        arrow.clearActions();
        arrow.addAction(Actions.forever(
                Actions.parallel(
                        Actions.sequence(
                                Actions.moveTo(-206,32,8f),
                                Actions.moveTo(189,32)
                        ),
                        Actions.sequence(
                                Actions.alpha(0,8f),
                                Actions.alpha(1f)
                        )
                )
            )
        );
        lianxiButton.addActor(arrow);

        // 每日挑战按钮
        final Group meiriButton = (Group) getActor(uiGroup, "meiributton");
        // Both this call and generateDailyDate read today's date from myCalendar before the daily
        // listener exists.
        setFinishAnimation();
        y = meiriButton.getY() - Constant.viewOffsetHeight;
        // x adds viewOffsetWidth here, whereas lianxiButton subtracts it.
        x = meiriButton.getX() + Constant.viewOffsetWidth;
        meiriButton.setPosition(x,y - downBg.getHeight());
        generateDailyDate(uiGroup);
        final MyButtonActionClickListener dailyClickListener = new MyButtonActionClickListener() {
            @Override
            public void myClicked() {
                // Three cases: no record or an unfinished one starts a daily game, and a completed
                // record opens the daily screen instead.
                final DailyDate dailyDate = DailyStorage.getDailyStorage().getDayInformation(myCalendar.getCurrentYear(), myCalendar.getCurrentMonth(), myCalendar.getCurrentDay());
                if (dailyDate == null||!dailyDate.complete) {
                    final int currentMode = Constant.currentMode;
                    if (dailyDate != null) {
                        Constant.currentLevel = dailyDate.grade;
                        // A stored record counts as in progress when panels is not the literal
                        // string "null". Only then is its saved gameMode used.
                        Constant.isDailyContinue = !dailyDate.panels.equals("null");
                        Constant.dailyIndex = dailyDate.puzzleIndex;
                        if (Constant.isDailyContinue) {
                            Constant.currentMode = dailyDate.gameMode;
                        }
                    } else {
                        // When no record exists for today, the grade and puzzle come from the
                        // calendar instead of storage. The grade choice needs this month's length.
                        myCalendar.setMondthInformation(myCalendar.getCurrentYear(), myCalendar.getCurrentMonth());
                        Constant.currentLevel = GameDifficult.getDifficult().getGrade(myCalendar.getCurrentYear(), myCalendar.getCurrentMonth(), myCalendar.getNumOfMonth());
                        Constant.dailyIndex = myCalendar.getPuzzleNumber(myCalendar.getCurrentYear(), myCalendar.getCurrentMonth(), myCalendar.getCurrentDay());
                    }
                    // A negative index shows the hint dialog. The check at the launch step fails
                    // too, so no game starts.
                    if (Constant.dailyIndex < 0) {
                        manageScreen.openDailyHintDialog();
                    } else if (dailyDate == null) {
                    	// A new day's index wraps into the table. With a table of 30 entries, an
                    	// index of 45 becomes 15. It is then replaced by the table entry, so from
                    	// here on dailyIndex holds the mapped value, as a stored record already does.
                    	if (Constant.dailyIndex >= DailyScreen.dailyIndex.length){
                        	Constant.dailyIndex %= DailyScreen.dailyIndex.length;
                        }
                        Constant.dailyIndex = DailyScreen.dailyIndex[Constant.dailyIndex];
                    }
                    // For a stored record, dailyIndex is already the mapped value. For a new day,
                    // it was mapped just above.
                    if (Constant.dailyIndex >= 0) {
                        Constant.isDaily = true;
                        // DailyScreen's static date fields are set after its constructor runs, so
                        // they hold today's date by the time setToGameScreen is called.
                        manageScreen.setDailyScreen(new DailyScreen(manageScreen));
                        DailyScreen.year = myCalendar.getCurrentYear();
                        DailyScreen.month = myCalendar.getCurrentMonth();
                        DailyScreen.day = myCalendar.getCurrentDay();
                        manageScreen.setToGameScreen();
                    }
                    // Restores the mode saved on entry, whether or not a game was launched.
                    Constant.currentMode = currentMode;
                }else {
                        manageScreen.setToDailyScreen(true);
                }
            }
        };
        // Enabled by the trailing Runnable after about 0.8133s (0.2 + 0.3333 + 0.28).
        dailyClickListener.isTouchAble = false;
        meiriButton.clearListeners();
        meiriButton.addListener(dailyClickListener);
        meiriButton.clearActions();
        meiriButton.addAction(Actions.sequence(
                Actions.delay(0.2f),
                Actions.moveTo(x,y + 28,0.3333f,myAssetManager.getBezier(0,1,75,100)),
                Actions.moveTo(x,y,0.28f,myAssetManager.getBezier(25,0,75,100)),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        dailyClickListener.isTouchAble = true;
                    }
                })
        ));
        //给每日挑战按钮添加剪切框效果
        TextureRegion juxingRegion = MyAssetManager.getMyAssetManager().getTextureRegion("juxing","game/game.atlas");
        final ClipActor juxing = new ClipActor(juxingRegion);
        juxing.setSize(juxingRegion.getRegionWidth(),juxingRegion.getRegionHeight());
        // It turns about its center, -180 degrees twice over 20s, while alpha falls to 0.4 and
        // returns to 1 over the same 20s. The rotation and fade stay in step on each loop.
        juxing.setPosition(-104,165);
        juxing.setOrigin(Align.center);
        juxing.setClipBound(0,0,286,262);
        juxing.setClip(true);
        juxing.clearActions();
        juxing.addAction(Actions.forever(
                Actions.parallel(
                        Actions.sequence(
                                Actions.rotateBy(-180,10f),
                                Actions.rotateBy(-180,10f)
                        ),
                        Actions.sequence(
                                Actions.alpha(0.4f,10f),
                                Actions.alpha(1,10f)
                        )
                )
            )
        );
        // Inserted at child index 1, so it draws above the first child and below the rest.
        meiriButton.addActorAt(1,juxing);
        
        //just for move
        final Actor tutorBar = uiGroup.findActor("tutorbar");
        // Only repositioned, with no entrance action. It is made touchable here.
        tutorBar.setTouchable(Touchable.enabled);
        tutorBar.setSize(Constant.viewWidth, tutorBar.getHeight());
        x = tutorBar.getX() - Constant.viewOffsetWidth;
        y = tutorBar.getY() - Constant.viewOffsetHeight;
        tutorBar.setPosition(x,y);
        
        final Actor tutorBar2 = uiGroup.findActor("tutorbar2");
        // The width follows the view and the height is fixed at 97.
        tutorBar2.setSize(Constant.viewWidth, 97);
        x = tutorBar2.getX() - Constant.viewOffsetWidth;
        y = tutorBar2.getY() - Constant.viewOffsetHeight;
        tutorBar2.setPosition(x,y);
        
        final Group homeButton = (Group) uiGroup.findActor("homeButton");
        x = homeButton.getX() - Constant.viewOffsetWidth;
        y = homeButton.getY() - Constant.viewOffsetHeight;
        homeButton.setPosition(x,y);
        homeButton.clearActions();
        // Grows from 0.849 to full size over 0.2333s.
        homeButton.setScale(0.849f);
        homeButton.addAction(Actions.scaleTo(1,1,0.2333f,myAssetManager.getBezier(25,0,75,100)));
        
        //cupButton 
        final Group cupButton = (Group) uiGroup.findActor("cupButton");
        // Only y is shifted and x keeps its layout value. The listener opens the same daily screen
        // as a completed daily challenge.
        x = cupButton.getX();
        y = cupButton.getY() - Constant.viewOffsetHeight;
        cupButton.setPosition(x,y);
        cupButton.clearListeners();
        cupButton.addListener(new MyButtonTutorClickListener(new Runnable() {
            @Override
            public void run() {
            	manageScreen.setToDailyScreen(true);
            }
        }));
        
        //collectionButton
        final Group collectionButton = (Group) uiGroup.findActor("collectionButton");
        x = collectionButton.getX() + Constant.viewOffsetWidth;
        y = collectionButton.getY() - Constant.viewOffsetHeight;
        collectionButton.setPosition(x,y);
        collectionButton.clearListeners();
        collectionButton.addListener(new MyButtonTutorClickListener(new Runnable() {
             @Override
             public void run() {
             	manageScreen.setToCollectionScreen();
             }
        }));
    }
    
    /**
     * Both markers start hidden. With no record, new_3 shows; with a completed record, gou_2
     * shows; with an unfinished record, neither shows.
     */
    private void setFinishAnimation(){
        Actor gouActor = uiGroup.findActor("gou_2");
        gouActor.setVisible(false);
        Actor newActor = uiGroup.findActor("new_3");
        newActor.setVisible(false);
        DailyDate dailyDate = DailyStorage.getDailyStorage().getDayInformation(myCalendar.getCurrentYear(), myCalendar.getCurrentMonth(), myCalendar.getCurrentDay());
        if (dailyDate == null) {
            newActor.setVisible(true);
        } else if (dailyDate.complete) {
            gouActor.setVisible(true);
        }
    }

    private void generateDailyDate(Group group) {
        Label dailyDateLabel = (Label) group.findActor("dailyDateLabel");
        Label dailyDateLabel2 = (Label) group.findActor("dailyDateLabel2");
        // Passes the month minus one, while the storage lookups elsewhere pass getCurrentMonth()
        // unchanged.
        dailyDateLabel.setText(ToString.getDailyDate(myCalendar.getCurrentMonth() - 1, myCalendar.getCurrentDay()));
        dailyDateLabel2.setText("" + myCalendar.getCurrentDay());
    }

    public void flush() {
        // Only the text is updated. The colors and continue listener chosen in the constructor
        // stay as they were.
        level.setText(ToString.getModeString(GameDate.getContinueMode()) + " " + GameDate.getGradeName());
    }

    @Override
    public void show() {
        super.show();
        // Clears the daily flag every time the menu is shown, so a flag set by an earlier daily
        // launch does not carry over.
        Constant.isDaily = false;
        MyHelper.getMyHelper().hidBanner();
    }

    public void setUIHid(Runnable run){
        // clearActions cancels any slide still running before the 100-unit move out. The caller's
        // Runnable runs after the 0.3s move ends.
        settingActor.clearActions();
        settingActor.addAction(Actions.sequence(
                Actions.moveBy(100,0,0.3f,bezier2),
                Actions.run(run)
        ));
    }
    
    @Override
    public void keyBack() {
        // With isGoodPhone set, the back key opens the level dialog. Otherwise it exits the
        // application.
        if (Constant.isGoodPhone){
            manageScreen.openLevelDialog();
        }else {
            Gdx.app.exit();
        }
    }

    @Override
    public void render(float delta) {
        // The screen is cleared to a fixed color each frame. Stage.act() with no argument uses the
        // frame delta capped at 1/30s, so the delta parameter is not used.
        Gdx.gl.glClearColor(0.8784314f, 0.94509804f, 1.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act();
        stage.draw();
    }

    @Override
    public void pause() {
        super.pause();
        // Set after the base pause handling runs.
        Constant.exitStatus = 1;
    }
}
