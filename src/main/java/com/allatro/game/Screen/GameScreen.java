/*
 * Runs a puzzle session. It builds the puzzle data and one of four game UIs chosen by control
 * style and mode, updates that UI each frame, and rebuilds it on a cleared stage when the mode or
 * play state changes. On pause and on back it saves through the UI. Back then routes to the
 * collection, daily or start screen according to static flags in Constant.
 */
package com.allatro.game.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.allatro.game.GameUI.CursorClassicGame;
import com.allatro.game.GameUI.CursorStandandGame;
import com.allatro.game.GameUI.GameUIBase;
import com.allatro.game.GameUI.MarkHintClassicGame;
import com.allatro.game.GameUI.MarkHintStandardGame;
import com.allatro.game.GameUINew.PuzzlesBuild;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.Constant;

public class GameScreen extends BaseScreen
{
    public boolean isAddStart=true;
    public PuzzlesBuild puzzlesBuild;
    public GameUIBase gameUIBase;
    public static final int STANDARD = 1;
    public static final int CLASSIC = 2;
    /**
     * Static, so the latest game's mode stays readable from other screens.
     */
    public static int currentGameMode;
    public GameScreen(ManageScreen manageScreen)
    {
        super(manageScreen);
        currentGameMode=Constant.currentMode;
        // puzzlesBuild is assigned before the UI is created, so it is already set when the UI
        // receives this screen.
        puzzlesBuild=new PuzzlesBuild(this);
        gameUIBase=generateGameUI(Constant.currentMode,true);
        gameUIBase.downButtonStartAnimation();
    }
    /**
     * Any mode other than CLASSIC, including STANDARD, gets a standard UI; for example
     * isCursorControl true with mode 2 yields CursorClassicGame.
     */
    public GameUIBase generateGameUI(int gameMode, boolean isNewGame){
        if(Constant.isCursorControl){
            if(gameMode!=CLASSIC){
                return new CursorStandandGame(this,isNewGame);
            }else{
                return new CursorClassicGame(this,isNewGame);
            }
        }else {
            if (gameMode != CLASSIC) {
                return new MarkHintStandardGame(this, isNewGame);
            } else {
                return new MarkHintClassicGame(this, isNewGame);
            }
        }
    }
    public void gamePlaySwitching(){
        flushGame(currentGameMode);
        gameUIBase.downButtonAnimationShow();
    }
    /**
     * Uses Constant.currentMode rather than currentGameMode, and resets the static error count to
     * zero.
     */
    public void gameStandToClassSwitching(){
        flushGame(Constant.currentMode);
        PuzzlesBuild.currentError=0;
    }
    /**
     * Clears the shared stage so the old UI's actors are gone before the new UI is built with
     * isNewGame false.
     */
    public void flushGame(int newMode){
        isAddStart=false;
        stage.clear();
        currentGameMode=newMode;
        gameUIBase=generateGameUI(newMode,false);
    }
    @Override
    public void show() {
        super.show();
        MyHelper.getMyHelper().showBanner();
    }
    @Override
    public void hide() {
        // With this cleared, a later keyBack skips the collection route.
        Constant.collectionPuzzleDate=null;
    }
    @Override
    public void pause() {
        gameUIBase.backSave();
        Constant.exitStatus=0;
        if(Constant.isVideoShow){
            Constant.isVideoShow=false;
            Constant.adButtonLock=false;
        }
    }
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.74117647f, 0.88627451f, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        gameUIBase.render();
        stage.act();
        stage.draw();
    }
    @Override
    public void keyBack(){
        // Progress is saved before any route is taken; isDaily is cleared only after the daily
        // screen has been opened.
        gameUIBase.backSave();
        if(Constant.collectionPuzzleDate!=null) {
            if (gameUIBase.isClickPuzzle()) {
                manageScreen.openCollectionWarningDialog();
            }else{
                manageScreen.setToOldCollectionScreen();
            }
        }else if(Constant.isDaily){
            manageScreen.setToDailyScreen(true);
            Constant.isDaily=false;
        }else{
            manageScreen.setToStartScreen();
        }
    }

    public Stage getStage() {
        return stage;
    }
    public ManageScreen getManageScreen() {
        return manageScreen;
    }
    @Override
    public void dispose() {
        super.dispose();
    }
}
