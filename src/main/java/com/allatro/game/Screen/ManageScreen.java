/*
 * Owns the single stage that all screens share, built on an ExtendViewport whose world is at least
 * 720x1280, and publishes the world size and centring offsets through Constant. It routes the back
 * key to MainGame, prepares the rotating background group that screens can add, and opens the
 * loading screen. Screens and dialog windows are created here and handed to MainGame. The daily
 * and collection screens can be reused from their cached instances instead of being rebuilt.
 */
package com.allatro.game.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.allatro.game.CompleteScreen.CollectionCompleteScreen;
import com.allatro.game.CompleteScreen.CompleteScreen3;
import com.allatro.game.CompleteScreen.DailyCompleteScreen;
import com.allatro.game.CompleteScreen.ExetciseCompleteScreen;
import com.allatro.game.CompleteScreen.NomalCompleteScreen;
import com.allatro.game.DailyChallenge.DailyScreen;
import com.allatro.game.Dialogs.AddHintDialog;
import com.allatro.game.Dialogs.ChooseDifficultyDialog;
import com.allatro.game.Dialogs.ClassicGameOverDialog;
import com.allatro.game.Dialogs.CollectionWarningDialog;
import com.allatro.game.Dialogs.DailyHintDialog;
import com.allatro.game.Dialogs.DailyWindow1;
import com.allatro.game.Dialogs.DailyWindow2;
import com.allatro.game.Dialogs.GameModeDialog;
import com.allatro.game.Dialogs.LevelDialog;
import com.allatro.game.Dialogs.ListDialog;
import com.allatro.game.Dialogs.ModeHintDialog;
import com.allatro.game.Dialogs.RateDialog;
import com.allatro.game.Dialogs.ResetDialog;
import com.allatro.game.Dialogs.SettingDialog;
import com.allatro.game.Dialogs.StandicGameOverDialog;
import com.allatro.game.Dialogs.TeachCompleteDialog;
import com.allatro.game.Favorites.CollectionScreen;
import com.allatro.game.MainGame;
import com.allatro.game.Teach.TiroTeachingScreen;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class ManageScreen {
    private MainGame mainGame;
    private Viewport extendViewport;
    private Stage stage;
    /**
     * Static so any screen can block the back key; the BaseScreen constructor resets it to false.
     */
    public static boolean backLock;
    private StartScreen startScreen;
    private GameScreen gameScreen;
    private DailyScreen dailyScreen;
    private CollectionScreen collectionScreen;
    public Group animationGroup;
    private Actor bg1Actor;
    private Actor bg2Actor;
    private Actor bg3Actor;
    private Actor ringActor;
    public ManageScreen(final MainGame main){
        this.mainGame=main;
        extendViewport=new ExtendViewport(720,1280);
        // The true flag centres the camera, which the later resize in BaseScreen does not request.
        extendViewport.update(Gdx.graphics.getWidth(),Gdx.graphics.getHeight(),true);
        // Lets the Android back key reach the stage instead of leaving the app.
        Gdx.input.setCatchBackKey(true);
        stage=new Stage(extendViewport,new PolygonSpriteBatch()){
            @Override
            public boolean keyUp(int keyCode) {
                // Back or A calls mainGame.back unless backLock is set; the event is still passed
                // on to the stage in every case.
                if (!backLock&&(keyCode == Input.Keys.BACK || keyCode == Input.Keys.A)) {
                    mainGame.back();
                }
                return super.keyUp(keyCode);
            }
        };
        Constant.viewWidth=extendViewport.getWorldWidth();
        Constant.viewHeight=extendViewport.getWorldHeight();
        // Offsets centre the 720x1280 layout in the larger world. For example, a 1080x2340 screen
        // scales by 1.5 to fit the width, the world becomes 720x1560, the offset height is 140 and
        // the offset width is 0.
        Constant.viewOffsetHeight=(Constant.viewHeight-1280f)/2.0f;
        Constant.viewOffsetWidth=(Constant.viewWidth-720f)/2.0f;
        // With the root moved by the offsets, a child at (0,0) lands at the corner of the centred
        // layout, so screens can lay out in 720x1280 coordinates.
        stage.getRoot().setPosition(Constant.viewOffsetWidth,Constant.viewOffsetHeight);
        Gdx.input.setInputProcessor(stage);
        MyAssetManager myAssetManager=MyAssetManager.getMyAssetManager();
        animationGroup=myAssetManager.getManagerUIEditor("ui/ScreenAnimation.json").createGroup();
        bg2Actor=animationGroup.findActor("bg2_1");
        // These actors are shifted by the offsets so they stay near the world's edges; bg1 moves
        // right and the others left, all of them upward.
        bg2Actor.setPosition(bg2Actor.getX()-Constant.viewOffsetWidth,bg2Actor.getY()+Constant.viewOffsetHeight);
        bg3Actor=animationGroup.findActor("bg3_2");
        bg3Actor.setPosition(bg3Actor.getX()-Constant.viewOffsetWidth,bg3Actor.getY()+Constant.viewOffsetHeight);
        bg1Actor=animationGroup.findActor("bg1_3");
        bg1Actor.setPosition(bg1Actor.getX()+Constant.viewOffsetWidth,bg1Actor.getY()+Constant.viewOffsetHeight);
        ringActor=animationGroup.findActor("tuoyuan1");
        ringActor.setPosition(ringActor.getX()-Constant.viewOffsetWidth,ringActor.getY()+Constant.viewOffsetHeight);
        // Runs last, because BaseScreen's constructor reads the stage and the Constant view values
        // set above.
        setToLoadingScreen();
    }
    /**
     * clearActions keeps rotations from stacking when this is called again; the layers turn once
     * every 14, 37 and 19 seconds, and bg1 turns the opposite way.
     */
    public void addAnimation()
    {
        if(bg2Actor!=null) {
            bg2Actor.clearActions();
            bg2Actor.addAction(forever(rotateBy(-360, 14)));
        }
        if(bg3Actor!=null) {
            bg3Actor.clearActions();
            bg3Actor.addAction(forever(rotateBy(-360, 37)));
        }
        if(bg1Actor!=null)
        {
            bg1Actor.clearActions();
            bg1Actor.addAction(forever(rotateBy(360, 19)));
        }
    }
    /**
     * Each call builds a new screen and keeps it in the field read by getStartScreen.
     */
    public void setToStartScreen(){
        startScreen = new StartScreen(this);
        setScreen(startScreen);
    }
    public void setToGameScreen()
    {
        gameScreen = new GameScreen(this);
        setScreen(gameScreen);
    }
    public void setToDailyScreen(boolean isAnimation)
    {
        // The cached screen is set only through setDailyScreen, and until then each call builds a
        // new DailyScreen. When it is cached, the stage is cleared, its group is re-added,
        // setDaily refreshes it, and the same instance is shown again.
        if(dailyScreen==null){
            DailyScreen daily=new DailyScreen(this);
            if (isAnimation) {
                daily.setDailyScreenAnimation();
            }
            setScreen(daily);
        }else{
            stage.clear();
            stage.addActor(dailyScreen.getScreenGroup());
            dailyScreen.setDaily();
            if (isAnimation) {
                dailyScreen.setDailyScreenAnimation();
            }
            setScreen(dailyScreen);
        }
    }
    public void setDailyScreen(DailyScreen dailyScreen) {
        this.dailyScreen = dailyScreen;
    }

    public void setToCompleteScreen()
    {
        CompleteScreen3 complete=null;
        // Daily takes priority; otherwise level 1 gets the exercise screen and any other level
        // gets the normal one.
        if(Constant.isDaily)
        {
            complete=new DailyCompleteScreen(this);
        }else {
            if(Constant.currentLevel==1){
                complete=new ExetciseCompleteScreen(this);
            }else {
                complete = new NomalCompleteScreen(this);
            }
        }
        System.out.println("this is setToCompleteScreen");
        setScreen(complete);
    }
    public void openCollectionWarningDialog()
    {
        CollectionWarningDialog collectionWarningDialog=new CollectionWarningDialog(this);
        openWindows(collectionWarningDialog);
    }
    public void setToCollectionScreen(){
        collectionScreen = new CollectionScreen(this);
        setScreen(collectionScreen);
    }
    /**
     * Reuses the cached collection screen by putting its group back on a cleared stage; a new
     * screen is built if none is cached.
     */
    public void setToOldCollectionScreen(){
        if(collectionScreen!=null) {
            stage.clear();
            stage.addActor(collectionScreen.getCollectionGroup());
            setScreen(collectionScreen);
        }else{
            setToCollectionScreen();
        }
    }

    public CollectionScreen getCollectionScreen() {
        return collectionScreen;
    }

    public void setCollectionScreen(CollectionScreen collectionScreen) {
        this.collectionScreen = collectionScreen;
    }

    public void setToCollectionCompleteScreen(){
        setScreen(new CollectionCompleteScreen(this));
    }
    public void setToDailyCompleteScreen()
    {
        setScreen(new DailyCompleteScreen(this));
    }
    public void setToNormalCompleteScreen()
    {
        setScreen(new NomalCompleteScreen(this));
    }
    public void setToExetciseCompleteScreenComplete(){setScreen(new ExetciseCompleteScreen(this));}
    public void setToLoadingScreen()
    {
        setScreen(new LoadingScreen(this));
    }
    public void setToTiroTeachingScreen()
    {
        setScreen(new TiroTeachingScreen(this));
    }
    //打开选难度的界面
    public void openChooseDifficultyDialog()
    {
        ChooseDifficultyDialog chooseDifficultyDialog=new ChooseDifficultyDialog(this);
        openWindows(chooseDifficultyDialog);
    }
    public void openClassicGameOverDialog()
    {
        openWindows(new ClassicGameOverDialog(this));
    }
    public void openStandicGameOverDialog()
    {
        openWindows(new StandicGameOverDialog(this));
    }
    public void openAddHintDialog()
    {
        AddHintDialog hintDialog=new AddHintDialog(this);
        openWindows(hintDialog);
    }

    public void openRateDialog()
    {
        openWindows((new RateDialog(this)));
    }
    public void openSettingDialog()
    {
        SettingDialog settingDialog=new SettingDialog(this);
        openWindows(settingDialog);
    }
    public void openDailyWindow1Dialog(){openWindows(new DailyWindow1(this));}
    public void openTeachCompleteDialog()
    {
        openWindows(new TeachCompleteDialog(this));
    }

    public void openDailyWIndow2Dialog() {openWindows(new DailyWindow2(this));}

    public void openGameModeDialog() {
        openWindows(new GameModeDialog(this),1);
    }

    public void openDailyHintDialog() {
        openWindows(new DailyHintDialog(this));
    }

    public void openLevelDialog() {
        openWindows(new LevelDialog(this));
    }
    public void openModeHintDialog() {
        // Opened with isSmooth 2, unlike the other dialogs here.
        openWindows(new ModeHintDialog(this),2);
    }
    public void openResetDialog() {
        openWindows(new ResetDialog(this));
    }
    public void openListDialog() {
        openWindows(new ListDialog(this),1);
    }
    public void setScreen(BaseScreen screen)
    {
        mainGame.setBaseScreen(screen);
    }
    /**
     * The one-argument overload below passes isSmooth 0 and also runs one stage act step right
     * after opening; this overload does not.
     */
    public void openWindows(BaseScreen windowScreen,int isSmooth)
    {
        mainGame.openWindowScreen(windowScreen,isSmooth);
    }
    public void openWindows(BaseScreen windowScreen)
    {
        mainGame.openWindowScreen(windowScreen,0);
        stage.act();
    }
    public void closeWindows()
    {
        mainGame.closeWindowScreen( 0);
    }
    public void closeWindows(int isSmooth)
    {
        mainGame.closeWindowScreen(isSmooth);
    }
    public void closeWindows(BaseScreen windowScreen)
    {
        mainGame.closeWindowScreen(windowScreen);
    }

    public Stage getStage() {
        return stage;

    }

    /**
     * Returns the most recent instance, which stays null until setToGameScreen has run;
     * getStartScreen behaves the same way with setToStartScreen.
     */
    public GameScreen getGameScreen() {
        return gameScreen;
    }
    public StartScreen getStartScreen(){
        return startScreen;
    }


}
