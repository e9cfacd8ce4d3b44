/*
 * Builds the top bar of the game screen on the screen's stage: a white strip across the bottom of
 * the view and a group holding the corner buttons. The left button is a cup in daily mode, a
 * collect button when a collection puzzle is open, and a home button otherwise; daily mode also
 * adds a restart button, and every mode adds settings. Each button is a spine actor: a click only
 * starts animation "1", and the animation-state callback does the real work, usually calling
 * backSave first so progress is stored before leaving. Completion taps step through a shared
 * counter, and render applies the reward from the last ad result once per frame. Subclasses supply
 * the bottom buttons, counters and title.
 */
package com.allatro.game.GameUI;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.AnimationState;
import com.allatro.game.Actor.BaseActor;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.Animation.PuzzlesWaterWave;
import com.allatro.game.DailyChallenge.DailyStorage;
import com.allatro.game.Favorites.CollectionActorSave;
import com.allatro.game.GameUINew.PuzzlesBuild;
import com.allatro.game.Grade.Grade;
import com.allatro.game.MyStruct.BlockListCount;
import com.allatro.game.MyStruct.BlockRowCount;
import com.allatro.game.MyTouchClick.MyClickListener;
import com.allatro.game.Order.Order;
import com.allatro.game.Screen.GameScreen;
import com.allatro.game.Spine.AnimationManager;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.Spine.MySpineGroup;
import com.allatro.game.Tools.GameDate;
import com.allatro.game.Tools.GetBezier;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

/*
    UI的父类
    管理着模式按钮，home按钮，重做按钮等
 */
public abstract class GameUIBase {

    /**
     * Source of the stage, the current puzzlesBuild and the screen manager used for every
     * navigation call below.
     */
    protected GameScreen gameScreen;
    protected Stage stage; //舞台
    protected BaseActor backGroundWhite;
    /**
     * Holds all corner buttons; it is added after backGroundWhite so the buttons draw above the
     * strip.
     */
    protected Group gameUIGroup;  //游戏时页面内静态UI种类(没有模式按钮)
    private MySpineActor cupActor;
    private MySpineGroup restartActor;
    private MySpineActor homeActor;
    private MySpineActor settingActor;
    /**
     * Counts as progress in isClickPuzzle even when the mark, error and hint counters are all
     * zero.
     */
    public boolean isClick = false;//点过一次游戏画面

    /**
     * When isAnimation is true, each button starts offset or shrunk and animates into its laid-out
     * place; otherwise it appears there at once.
     */
    public GameUIBase(GameScreen gameScreen,boolean isAnimation){
        this.gameScreen = gameScreen;
        stage = gameScreen.getStage();

        backGroundWhite = new BaseActor(MyAssetManager.getMyAssetManager().getTextureRegion("white", "game/game.atlas"));
        // With y set to -viewOffsetHeight and height 386 + viewOffsetHeight, the strip's top edge
        // always lands at y = 386, however large the offset is.
        backGroundWhite.setSize(Constant.viewWidth,386+Constant.viewOffsetHeight);
        backGroundWhite.setPosition(-Constant.viewOffsetWidth, -Constant.viewOffsetHeight);
        stage.addActor(backGroundWhite);

        gameUIGroup = new Group();
        stage.addActor(gameUIGroup);

        if(Constant.isDaily) {
            //行为按钮
            cupActor = AnimationManager._instance.getActor("cup");
            cupActor.setSize(100, 100);
            cupActor.setPosition(-Constant.viewOffsetWidth + 58, Constant.viewOffsetHeight + 1192,Align.center);
            gameUIGroup.addActor(cupActor);
            // Clearing first means only this screen's callback reacts, even if the actor already
            // carried listeners.
            cupActor.getAnimationState().clearListeners();
            // Fires on completion of any animation, with no name check, then saves and moves to
            // the daily screen.
            cupActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
                @Override
                public void complete(AnimationState.TrackEntry entry) {
                    backSave();
                    dailyClick();
                }
            });
            cupActor.clearListeners();
            cupActor.addListener(new MyClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    cupActor.setAnimation("1");
                }
            });
            if(isAnimation){
                cupActor.clearActions();
                // Shifting left by 100 and then moving right by 100 over 0.3 s slides the button
                // in and leaves it at its laid-out position.
                cupActor.moveBy(-100,0);
                cupActor.addAction(Actions.sequence(Actions.moveBy(100,0,0.3f, MyAssetManager.getMyAssetManager().getBezier(25,0,75,100))));
            }

            restartActor = AnimationManager._instance.getGroup("record");
            restartActor.setPosition(Constant.viewOffsetWidth + 587,Constant.viewOffsetHeight + 1189,Align.center);
            restartActor.setSize(80, 100);
            gameUIGroup.addActor(restartActor);
            restartActor.getAnimationState().clearListeners();
            // Reacts on start rather than complete, so the restart begins as soon as the animation
            // plays.
            restartActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
                @Override
                public void start(AnimationState.TrackEntry entry) {
                    restartClick();
                }
            });
            restartActor.clearListeners();
            restartActor.addListener(new MyClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    restartActor.setAnimation("1");
                }
            });
            if(isAnimation) {
                // Pops in from 0.308 scale, overshoots to 1.064, then settles back to 1.
                restartActor.setScale(0.308f);
                restartActor.addAction(Actions.sequence(Actions.scaleTo(1.064f, 1.064f, 0.3333f, MyAssetManager.getMyAssetManager().getBezier(0, 0, 75, 100)),
                        Actions.scaleTo(1, 1, 0.3f, MyAssetManager.getMyAssetManager().getBezier(25, 0, 75, 100))));
            }
        }else {
            // A null collectionPuzzleDate means a regular level, so the left button goes home;
            // otherwise it returns to the collection.
            if(Constant.collectionPuzzleDate == null) {
                homeActor = AnimationManager._instance.getActor("home");
                homeActor.setSize(100, 100);
                homeActor.setPosition(-Constant.viewOffsetWidth + 57, Constant.viewOffsetHeight + 1189,Align.center);
                gameUIGroup.addActor(homeActor);
                homeActor.getAnimationState().clearListeners();
                homeActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
                    @Override
                    public void complete(AnimationState.TrackEntry entry) {
                        // Only the click animation "1" triggers the action, so other animations
                        // finishing on this actor are ignored.
                        if (entry.getAnimation().getName().equals("1")){
                            backSave();
                            homeClick();
                        }
                    }
                });
                homeActor.clearListeners();
                homeActor.addListener(new MyClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        homeActor.setAnimation("1");
                    }
                });
                if (isAnimation) {
                    homeActor.clearActions();
                    homeActor.moveBy(-100, 0);
                    homeActor.addAction(Actions.sequence(Actions.moveBy(100, 0, 0.3f, MyAssetManager.getMyAssetManager().getBezier(25, 0, 75, 100))));
                }
            }else {
                homeActor = AnimationManager._instance.getActor("collect");
                homeActor.setSize(100, 100);
                homeActor.setPosition(-Constant.viewOffsetWidth + 57, Constant.viewOffsetHeight + 1189,Align.center);
                gameUIGroup.addActor(homeActor);
                homeActor.getAnimationState().clearListeners();
                homeActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
                    @Override
                    public void complete(AnimationState.TrackEntry entry) {
                        if (entry.getAnimation().getName().equals("1")){
                            // If the player has touched the puzzle, a warning dialog opens;
                            // otherwise the screen goes straight back to the collection. This path
                            // does not call backSave.
                            if(isClickPuzzle()){
                                gameScreen.getManageScreen().openCollectionWarningDialog();
                            }else {
                                gameScreen.getManageScreen().setToOldCollectionScreen();
                            }
                        }
                    }
                });
                homeActor.clearListeners();
                homeActor.addListener(new MyClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        homeActor.setAnimation("1");
                    }
                });
                if (isAnimation) {
                    homeActor.clearActions();
                    homeActor.moveBy(-100, 0);
                    homeActor.addAction(Actions.sequence(Actions.moveBy(100, 0, 0.3f, MyAssetManager.getMyAssetManager().getBezier(25, 0, 75, 100))));
                }
            }
        }

        settingActor = AnimationManager._instance.getActor("setting");
        settingActor.setSize(80,100);
        // Unlike the left buttons, the x offset is added, so this button sits on the right side of
        // the view.
        settingActor.setPosition(+Constant.viewOffsetWidth + 666,Constant.viewOffsetHeight + 1190,Align.center);
        gameUIGroup.addActor(settingActor);
        settingActor.getAnimationState().clearListeners();
        // Saves on start, then opens the settings dialog.
        settingActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void start(AnimationState.TrackEntry entry) {
                backSave();
                settingClick();
            }
        });
        settingActor.clearListeners();
        settingActor.addListener(new MyClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                settingActor.setAnimation("1");
            }
        });
        if(isAnimation) {
            settingActor.clearActions();
            settingActor.moveBy(100,0);
            settingActor.addAction(Actions.sequence(Actions.moveBy(-100,0,0.3f, MyAssetManager.getMyAssetManager().getBezier(25,0,75,100))));
        }
    }

    /**
     * Chooses where to store progress by mode. An unfinished daily or collection puzzle goes to
     * its own storage. For a regular level other than level 1, a finished puzzle clears the
     * saved-game flag and sets the continue index to -1, but only if a saved game existed. An
     * unfinished one writes the full progress and flushes. Level 1 stores nothing here.
     */
    public void backSave(){
        if (Constant.isDaily) { //每日挑战
            if (!isFinish()) {
                DailyStorage.getDailyStorage().saveHistoryDailyDate(gameScreen.puzzlesBuild);
            }
        } else {
            if (Constant.collectionPuzzleDate != null){ //其他收藏
                if (!isFinish()) {
                    CollectionActorSave.saveHistoryCollectionDate(gameScreen.puzzlesBuild);
                }
            } else {
                if (Constant.currentLevel != 1) { //不是练习
                    if (isFinish()) {
                        if (GameDate.getHasMemory()) {
                            GameDate.saveHasMemory(false);
                            GameDate.saveContinueIndex(-1);
                            GameDate.flushPrefs();
                        }
                    } else {
                        //更新进度
                        GameDate.saveHasMemory(true);
                        Grade grade = gameScreen.puzzlesBuild.grade;
                        // The continue index comes from the static Grade.index.
                        GameDate.saveContinueIndex(Grade.index);
                        GameDate.saveGameLevel();
                        GameDate.saveContinueMode();
                        GameDate.saveGradeName(gameScreen.puzzlesBuild.grade.getGradeName());
                        GameDate.saveGameDate(gameScreen.puzzlesBuild);
                        GameDate.flushPrefs();
                    }
                }
            }
        }
    }

    /**
     * In mode 2 a board counts as finished only with zero errors; every other mode only checks the
     * board.
     */
    private boolean isFinish(){
        if(Constant.currentMode == 2){
            return gameScreen.puzzlesBuild.isFinish() && (PuzzlesBuild.currentError == 0);
        }
        return gameScreen.puzzlesBuild.isFinish();
    }

    /**
     * With the hide-panel preference on, restarts at once: outside daily mode it records the mode
     * and clears the saved game flag (the exercise one on level 1), then rebuilds the game screen
     * and logs the restart. Otherwise a confirmation dialog opens instead.
     */
    private void restartClick(){
        if(GameDate.getIsHidPanel()){
            if(!Constant.isDaily) {
                GameScreen.currentGameMode = Constant.currentMode;
                if (Constant.currentLevel == 1) {
                    GameDate.saveHasExerciseMemory(false);
                } else {
                    GameDate.saveHasMemory(false);
                }
                GameDate.flushPrefs();
            }
            gameScreen.getManageScreen().setToGameScreen();
            gameScreen.getManageScreen().closeWindows();
            //flurry埋点
            if(Constant.isDaily){
                MyHelper.getMyHelper().challengeRestartFlurry(Constant.currentLevel);
            }else {
                MyHelper.getMyHelper().normalRestartFlurry(Constant.currentLevel);
            }
        }else {
            gameScreen.getManageScreen().openResetDialog();
        }
    }

    /**
     * Incremented by both completeClick and completeClick2 and never reset here, so each stage
     * runs once per instance and later taps do nothing.
     */
    private int clickNum = 0;

    /**
     * First tap shows the solved board and recolors the clues; second tap starts the water-wave
     * animation and saves the grade.
     */
    public void completeClick(){
        clickNum ++;
        if (clickNum == 1) { //第一步：第一下画面变成原来的图片样子
            PuzzlesBuild puzzlesBuild = gameScreen.puzzlesBuild;
            ButtonActor[][] grades = puzzlesBuild.buttonActors;
            //画面变成原来的图片样子
            int order = grades.length;
            for (int i = 0; i < order; i++) {
                for (int j = 0; j < order; j++) {
                    // Solution cells of 1 get mark state 1 and the mark texture; all others get
                    // state 2 and the cross texture.
                    if (puzzlesBuild.puzzles[i][j] == 1) {
                        grades[i][j].setMarks(1);
                        grades[i][j].setTextureRegion(gameScreen.puzzlesBuild.getMarkRegion());
                    } else {
                        grades[i][j].setMarks(2);
                        grades[i][j].setTextureRegion(gameScreen.puzzlesBuild.getCrossRegion());
                    }
                }
            }
            BlockListCount[] hintListActors = gameScreen.puzzlesBuild.hintListActors;
            BlockRowCount[] hintRowActors = gameScreen.puzzlesBuild.hintRowActors;
            for (int i = 0; i < hintListActors.length; i++) {
                for (int j = 0; j < hintListActors[i].getLabels().size; j++) {
                    hintListActors[i].setNewLabelsColor(j);
                }
                hintListActors[i].setNewBackGroundColor();
            }
            for (int i = 0; i < hintRowActors.length; i++) {
                for (int j = 0; j < hintRowActors[i].getLabels().size; j++) {
                    hintRowActors[i].setNewLabelsColor(j);
                }
                hintRowActors[i].setNewBackGroundColor();
            }
        } else if (clickNum == 2) { // 第二下开始播放固定动画
            Stage stage = gameScreen.getStage();
            PuzzlesBuild puzzlesBuild = gameScreen.puzzlesBuild;
            ButtonActor[][] buttonActors = puzzlesBuild.buttonActors;
            Group kuangGroup = puzzlesBuild.kuangGroup;
            Order order = puzzlesBuild.grade.getOrder();
            String pictureName = Constant.pictureName;
            // When the animation ends and isShowInterstitialConfigs(false) returns false, the
            // screen moves on to the complete screen.
            PuzzlesWaterWave puzzlesWaterWave = new PuzzlesWaterWave(stage,buttonActors,kuangGroup,order,pictureName){
                @Override
                public void animationFinish() {
                    //插屏广告
                    if(MyHelper.getMyHelper().isShowInterstitialConfigs(false)){

                    }else {
                        gameScreen.getManageScreen().setToCompleteScreen();
                    }
                }
            };
            puzzlesWaterWave.setSelect(8, 8);
            puzzlesWaterWave.animation();
            // The grade is saved as soon as the animation starts, not when it ends.
            gameScreen.puzzlesBuild.grade.saveDate();
        }
    }

    /**
     * Three-tap completion flow: first the solution with some random cells cleared and a flash,
     * then the full solution with a flash, then save and move to the complete screen.
     */
    public void completeClick2(){
        int errorNum = 10;
        int[] x = new int[errorNum];
        int[] y = new int[errorNum];
        int order = gameScreen.puzzlesBuild.grade.getOrder().getGameOrder();
        for (int i = 0; i < errorNum; i++) {
            // Math.random() is below 1, so the index is in 0..order-1. For example, with order 10,
            // 0.97 * 10 truncates to 9. New cells are drawn on every call but used only on the
            // first tap.
            x[i] = MathUtils.clamp((int) (Math.random() * order), 0, order);
            y[i] = MathUtils.clamp((int) (Math.random() * order), 0, order);
        }
        clickNum += 1;
        PuzzlesBuild puzzlesBuild = gameScreen.puzzlesBuild;
        ButtonActor[][] grades = puzzlesBuild.buttonActors;
        if (clickNum == 1) { // 第一下随机错误叉消失单元格闪白 、点击第二下进入下一步
            //画面变成原来的图片样子
            int order2 = grades.length;
            for (int i = 0; i < order2; i++) {
                for (int j = 0; j < order2; j++) {
                    if (puzzlesBuild.puzzles[i][j] == 1) {
                        grades[i][j].setMarks(1);
                        grades[i][j].setTextureRegion(gameScreen.puzzlesBuild.getMarkRegion());
                    } else {
                        grades[i][j].setMarks(2);
                        grades[i][j].setTextureRegion(gameScreen.puzzlesBuild.getCrossRegion());
                    }
                }
            }
            // For each picked cell: if it is a cross, clear the first mark in row x, or if the row
            // has none, the first mark in column y. If it is not a cross, clear the cell itself.
            // State -1 with no texture is an empty cell. Picking the same cross twice clears a
            // second mark in that row.
            for (int i = 0; i < errorNum; i++) {
                if (grades[x[i]][y[i]].getMarks() == 2) {
                    boolean isHas = false;
                    for (int j = 0; j < order; j++) {
                        if (grades[x[i]][j].getMarks() == 1) {
                            isHas = true;
                            grades[x[i]][j].setMarks(-1);
                            grades[x[i]][j].setTextureRegion(null);
                            break;
                        }
                    }
                    if (!isHas) {
                        for (int j = 0; j < order; j++) {
                            if (grades[j][y[i]].getMarks() == 1) {
                                grades[j][y[i]].setMarks(-1);
                                grades[j][y[i]].setTextureRegion(null);
                                break;
                            }
                        }
                    }
                } else {
                    grades[x[i]][y[i]].setMarks(-1);
                    grades[x[i]][y[i]].setTextureRegion(null);
                }
            }
            //单元格闪白
            setCompletess();
        } else if (clickNum == 2) { // 第二下填满降级和错误叉消散 、点击第三下进入下一步
            //画面变成原来的图片样子
            for (int i = 0; i < order; i++) {
                for (int j = 0; j < order; j++) {
                    if (puzzlesBuild.puzzles[i][j] == 1) {
                        grades[i][j].setMarks(1);
                        grades[i][j].setTextureRegion(gameScreen.puzzlesBuild.getMarkRegion());
                    } else {
                        grades[i][j].setMarks(2);
                        grades[i][j].setTextureRegion(gameScreen.puzzlesBuild.getCrossRegion());
                    }
                }
            }
            setCompletess();
        } else if (clickNum == 3) {// 第三下进入动画界面
            // Saves the grade before leaving for the complete screen.
            gameScreen.puzzlesBuild.grade.saveDate();
            gameScreen.getManageScreen().setToCompleteScreen();
        }
    }

    /**
     * gamePadClick passes GamPadDownRunnable here, which switches the play mode.
     */
    protected abstract void downButtonAnimationHide(Runnable runnable);

    public  abstract void downButtonAnimationShow();

    public abstract void downButtonStartAnimation();

    /**
     * Empty hook, called from GamPadDownRunnable after the play mode switches.
     */
    public void gamePadHide(){
        //档板隐藏
    }

    /**
     * Flips isCursorControl before saveGamePad and flushPrefs run, then hides the bottom buttons
     * with the switch runnable.
     */
    public void gamePadClick(){
        //档板点击
        Gdx.app.debug("GameUIBase: ", "gamePadClick");
        Constant.isCursorControl = !Constant.isCursorControl;
        downButtonAnimationHide(new GamPadDownRunnable());
        GameDate.saveGamePad();
        GameDate.flushPrefs();
    }

    /**
     * Switches the play mode, runs the hide hook, then calls stage.act() once so actors are
     * updated in the same frame.
     */
    class GamPadDownRunnable implements Runnable {
        @Override
        public void run() {
            gameScreen.gamePlaySwitching();
            gamePadHide();
            stage.act();
        }
    }

    /**
     * Sets isGameScreen before the dialog opens, so the dialog can tell it was opened from a game.
     */
    public void settingClick(){
        Constant.isGameScreen = true;
        gameScreen.getManageScreen().openSettingDialog();
    }

    /**
     * Clears isDaily after opening the daily screen, so later game screens start outside daily
     * mode.
     */
    private void dailyClick(){
        gameScreen.getManageScreen().setToDailyScreen(true);
        Constant.isDaily = false;
    }

    public void homeClick(){
        gameScreen.getManageScreen().setToStartScreen();
    }

    public abstract void setHintNum(boolean isDaily);

    public abstract void setMarkNum(String name);

    public abstract void setErrorNum(String name);

    public abstract void setTitle(String name);

    /**
     * A null label does nothing. The text is set at once and again at the peak of the pulse, while
     * the given actor grows to 1.5x over 0.1667 s and shrinks back.
     */
    protected void setLabelAnimation(Actor actor, final Label markNumLabel, final String name){
        if(markNumLabel == null) return;
        markNumLabel.setText(name);
        actor.clearActions();
        actor.addAction(Actions.sequence(Actions.scaleTo(1.5f,1.5f,0.1667f,new GetBezier(0, 0, 0.75f, 1)),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        markNumLabel.setText(name);
                    }
                }),
                Actions.scaleTo(1.0f,1.0f, 0.1667f,new GetBezier(0.25f, 0, 0.75f, 1))));
    }

    public void setCompletess(){}

    /**
     * Called every frame, so an ad result is applied on the frame after it is set.
     */
    public void render(){
        addRewards();
    }

    /**
     * States 0 (closed), 1 (skipped) and 2 (could not play) each reset currentADState to -1, so
     * each result is handled once; any other value is ignored.
     */
    public void addRewards(){
        int index = Constant.currentADState;
        switch (index) {
            case 0: //关闭广告
                closeAD();
                break;
            case 1: //跳过广告
                skipAD();
                break;
            case 2: //无法播放广告
                noAD();
                break;
            default:
                break;
        }
    }

    /**
     * Grants at most one reward, checking isAddLeft before isAddHint, then unlocks the ad button
     * and closes open windows.
     */
    private void closeAD() {
        if (Constant.isAddLeft) {
            addLeft();
            Constant.isAddLeft = false;
        } else if (Constant.isAddHint) {
            addHint();
            Constant.isAddHint = false;
        }
        Constant.adButtonLock = false;
        gameScreen.getManageScreen().closeWindows();
        Constant.currentADState = -1;
    }

    /**
     * Drops the pending reward without granting it and unlocks the ad button; windows stay open.
     */
    private void skipAD() {
        if (Constant.isAddLeft) {
            Constant.isAddLeft = false;
        } else if (Constant.isAddHint) {
            Constant.isAddHint = false;
        }
        Constant.adButtonLock = false;
        Constant.currentADState = -1;
    }

    /**
     * Same result as a closed ad: the pending reward is still granted.
     */
    private void noAD() {
        if (Constant.isAddLeft) {
            addLeft();
            Constant.isAddLeft = false;
        } else if (Constant.isAddHint) {
            addHint();
            Constant.isAddHint = false;
        }
        Constant.adButtonLock = false;
        gameScreen.getManageScreen().closeWindows();
        Constant.currentADState = -1;
    }

    /**
     * Lowers PuzzlesBuild.currentHint by one and refreshes the hint display.
     */
    private void addHint(){
        PuzzlesBuild.currentHint -= 1;
        setHintNum(true);
        Constant.isAddHint = false;
    }

    /**
     * Lowers PuzzlesBuild.currentError by one (for example from 3 to 2) and shows the value from
     * getShowError.
     */
    private void addLeft(){
        PuzzlesBuild.currentError -= 1;
        setErrorNum(gameScreen.puzzlesBuild.getShowError()+"");
        Constant.isAddLeft = false;
    }

    public GameScreen getGameScreen(){
        return gameScreen;
    }

    /**
     * True once the player has clicked the board or any mark, error or hint counter is non-zero;
     * used to decide whether to warn before leaving a collection puzzle.
     */
    public boolean isClickPuzzle(){
        return isClick || PuzzlesBuild.currentMark != 0 ||PuzzlesBuild.currentError != 0
                || PuzzlesBuild.currentHint != 0;
    }

    public abstract Label getTitle();
}
