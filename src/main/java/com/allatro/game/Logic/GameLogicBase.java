/*
 * Shared base for the game-mode logic classes: it holds the cell-state codes, the puzzle board and
 * its size, and the routing to a completion screen. Subclasses implement the click handlers and
 * the cell-state setters. The base also picks random unrevealed filled cells as hints and plays a
 * blinking hint animation on a cell.
 */
package com.allatro.game.Logic;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.GameUI.GameUIBase;
import com.allatro.game.GameUINew.PuzzlesBuild;
import com.allatro.game.MainGame;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.Constant;

public abstract class GameLogicBase {
    /**
     * Cell state codes stored through ButtonActor.setMarks; the subclasses treat -1 as the
     * unmarked state.
     */
    public static final int MARK = 1, CROSS = 2, HINT = 3, ERROR = 4;
    public GameUIBase gameUIBase;
    /**
     * Grid side length taken from the grade's order; readPuzzleFace scans order by order cells.
     */
    protected int order;
    protected PuzzlesBuild puzzlesBuild;
    protected Array<ButtonActor> puzzleFace;
    public GameLogicBase(GameUIBase gameUIBase) {
        this.gameUIBase = gameUIBase;
        puzzlesBuild = gameUIBase.getGameScreen().puzzlesBuild;
        order = puzzlesBuild.grade.getOrder().getGameOrder();
        // puzzleFace exists only in mode 2, so readPuzzleFace returns null in every other mode.
        if(MainGame.mode==2)puzzleFace=new Array<>();
    }

    public abstract void markClick() ;

    public abstract void crossClick();

    public abstract void hintClick();

    protected abstract void finished(int i, int j);

    protected abstract void setMarkRegion(ButtonActor buttonActor);

    protected abstract void setCrossRegion(ButtonActor buttonActor);
    public void setToGameScreenLogic() {
        MyHelper.getMyHelper().normalCompleteFlurry(Constant.currentLevel);
        // When the interstitial check returns true, no completion screen is opened here.
        if (MyHelper.getMyHelper().isShowInterstitialConfigs(false))return;
        // Destination priority: collection puzzle, then daily, then level 1, then the normal
        // completion screen.
        if (Constant.collectionPuzzleDate != null) {
            gameUIBase.getGameScreen().getManageScreen().setToCollectionCompleteScreen();
        } else if (Constant.isDaily) {
            gameUIBase.getGameScreen().getManageScreen().setToDailyCompleteScreen();
        } else if (Constant.currentLevel == 1) {
            gameUIBase.getGameScreen().getManageScreen().setToExetciseCompleteScreenComplete();
        } else {
            gameUIBase.getGameScreen().getManageScreen().setToNormalCompleteScreen();
        }
    }
    /**
     * Collects every unmarked cell whose solution is 1, then removes up to hintNumber of them at
     * random and returns them; cells not picked stay in puzzleFace. On level 2 with only two such
     * cells left, both are returned even though three were requested.
     */
    public Array<ButtonActor> readPuzzleFace(){
         if(puzzleFace==null)return null;  // 仅在 mode 为 2 时创建 puzzleFace
        puzzleFace.clear();
        ButtonActor tempButtonActor;
        for (int i = 0; i < order; i++) {
            for (int j = 0; j < order; j++) {
                tempButtonActor=puzzlesBuild.buttonActors[i][j];
                if(tempButtonActor.getMarks()==-1&&PuzzlesBuild.puzzles[i][j]==1){
                    puzzleFace.add(tempButtonActor);
                }
            }
        }
        int minCount=0;
        int randomIndex;
        int hintButtonActorCount= hintNumber();
        Array<ButtonActor> tempStorage=new Array<>();
        while (puzzleFace.size>0&&minCount<hintButtonActorCount){
            randomIndex= MathUtils.random(0,puzzleFace.size-1);
            if(randomIndex<0||randomIndex>=puzzleFace.size)continue;
            minCount++;
            tempStorage.add(puzzleFace.get(randomIndex));
            puzzleFace.removeIndex(randomIndex);
        }
        return tempStorage;
    }
    /**
     * Hint count per level: 2, 3, 4 and 6 for levels 1 to 4, otherwise 1.
     */
    private int hintNumber(){
        if(Constant.currentLevel==1){
            return 2;
        }else if(Constant.currentLevel==2){
            return 3 ;
        }else if(Constant.currentLevel==3){
            return 4;
        }else if(Constant.currentLevel==4){
            return 6;
        }else {
            return 1;
        }
    }
    /**
     * Shows the mark texture, blinks it twice from alpha 0 (0.25 s up, 0.25 s down), fades in over
     * 0.25 s and then runs runnable, 1.25 s in total; clearActions first cancels any running
     * sequence.
     */
    public void addAnimation(ButtonActor buttonActor,Runnable runnable) {
        if(buttonActor==null)return;
        buttonActor.clearActions();
        buttonActor.setUpTextureRegion(puzzlesBuild.getMarkRegion());
        buttonActor.addAction(Actions.sequence(Actions.alpha(0), Actions.repeat(2, Actions.sequence(Actions.alpha(1,0.25f),
                Actions.alpha(0,0.25f))),
                Actions.alpha(1,0.25f), Actions.run(runnable)));
    }
    /**
     * Clearing actions cancels a pending addAnimation sequence, so its runnable will not run.
     */
    public void animationFinish(ButtonActor buttonActor){
        buttonActor.clearActions();
    }
}
