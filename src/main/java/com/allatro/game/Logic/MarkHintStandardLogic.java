/*
 * Handles taps on puzzle cells in standard mode, where each wrong move uses up one of a limited
 * number of errors. markFunc and crossFunc accept a tap only on an untouched cell while
 * getShowError() is above zero. A correct tap sets the mark or cross at once. A wrong tap locks
 * input, shows the error tile, then after a short fade swaps in the correct tile and checks for
 * game over. Every placed mark runs finished, which on a solved board saves the grade and plays
 * the wave animation before handing back to the game screen logic.
 */
package com.allatro.game.Logic;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.Animation.PuzzlesWaterWave;
import com.allatro.game.GameUI.MarkHintStandardGame;
import com.allatro.game.GameUINew.PuzzlesBuild;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class MarkHintStandardLogic extends MarkHintModeLogic{
    private MarkHintStandardGame cursorStandardUI;
    private LogicStandard logicStandard;
    /**
     * Set when the board is solved, so that the next gameOver call clears it and skips the dialog.
     */
    private boolean isPuzzleFinish=false;
    /**
     * True while an error animation plays; markFunc and crossFunc ignore taps until the delayed
     * Runnable clears it.
     */
    private boolean lock;
    public MarkHintStandardLogic(MarkHintStandardGame gameUIBase) {
        super(gameUIBase);
        // Kept as the concrete type to reach setErrorNum, setDeathAnimation and the game screen.
        cursorStandardUI=(MarkHintStandardGame)gameUIBase;
        logicStandard=new LogicStandard(this);
    }



    @Override
    protected void newHintAddMark(Array<ButtonActor> mBuffer) {

    }

    @Override
    protected void setMarkRegion(final ButtonActor buttonActor) {
        gameUIBase.isClick =true;
        buttonActor.setTextureRegion(puzzlesBuild.getMarkRegion());
        // Marks code 1 means filled, 2 crossed and 4 error, while -1 means untouched, which is
        // what the tap handlers require.
        buttonActor.setMarks(1);
        PuzzlesBuild.currentMark++;
        // Any mark may complete the board, so completion is checked here, and the tapped cell
        // becomes the wave's starting point.
        finished(buttonActor.i,buttonActor.j);
    }

    @Override
    protected void setCrossRegion(final ButtonActor buttonActor) {
        gameUIBase.isClick =true;
        buttonActor.setMarks(2);

        buttonActor.setTextureRegion(puzzlesBuild.getCrossRegion());
    }

    private void  setErrorRegion(final ButtonActor buttonActor){
        gameUIBase.isClick =true;
        buttonActor.setTextureRegion(puzzlesBuild. getErrorRegion());
        buttonActor.setMarks(4);
        // The counter is raised before setErrorNum so the label shows the value after this error.
        PuzzlesBuild.currentError++;
        cursorStandardUI.setErrorNum(puzzlesBuild.getShowError()+"");
        MyAssetManager.getMyAssetManager().mySound.playLifeLoseSound();
        cursorStandardUI.setDeathAnimation();
    }

    @Override
    protected void finished(final int index, final int auxIndex) {
        // On completion the hint overlay is removed and the grade saved before the wave starts;
        // the wave's animationFinish then calls setToGameScreenLogic.
        if(puzzlesBuild.isFinish()){
            isPuzzleFinish =true;
            drawRowListActor.remove();
            puzzlesBuild.grade.saveDate();
            PuzzlesWaterWave puzzlesWaterWave=new PuzzlesWaterWave(cursorStandardUI.getGameScreen().getStage(), PuzzlesBuild.buttonActors, puzzlesBuild.kuangGroup, puzzlesBuild.grade.getOrder(), Constant.pictureName) {
                @Override
                public void animationFinish() {
                    MarkHintStandardLogic.this.setToGameScreenLogic();
                }
            };
            puzzlesWaterWave.setSelect(index,auxIndex);
            puzzlesWaterWave.animation();

        }
    }

    @Override
    protected void animationFinish() {

    }

    @Override
    public void markFunc(final ButtonActor buttonActor, int index, int auxIndex) {
        if(!lock){
            // The cell must be untouched and errors must remain, otherwise the tap does nothing.
            if(buttonActor.getMarks()==-1&&puzzlesBuild.getShowError()>0){
                // A solution value of 0 means the cell should stay empty, so marking it is an
                // error.
                if(PuzzlesBuild.puzzles[buttonActor.i][buttonActor.j]==0){
                    //错误的
                    lock=true;
                    setErrorRegion(buttonActor);
                    // Timeline: 0.5 s showing the error tile, a 0.2 s fade out, then the Runnable
                    // puts in the cross the cell really needs, restores full alpha, checks for
                    // game over and unlocks input, followed by a 0.1 s fadeIn.
                    buttonActor.addAction(sequence(delay(0.5f),fadeOut(0.2f),Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            setCrossRegion(buttonActor);
                            buttonActor.getColor().a=1.0f;
                            gameOver();
                            lock=false;
                        }
                    }),fadeIn(0.1f)));
                }else{
                    setMarkRegion(buttonActor);
                    // After a correct mark, the row and column hints are refreshed with fill and
                    // current both true.
                    logicStandard.setRowHintColor(buttonActor.i,true,true);
                    logicStandard.setListHintColor(buttonActor.j,true,true);
                }
            }
        }

    }
    public void gameOver(){

        // A finished puzzle wins: the flag is consumed and no dialog opens, even if errors have
        // run out.
        if(isPuzzleFinish){
            isPuzzleFinish =false;
            return;
        }
        // The game-over dialog opens only once getShowError() has dropped to zero or below.
        if(puzzlesBuild.getShowError()<=0){

            cursorStandardUI.getGameScreen().getManageScreen().openStandicGameOverDialog();
        }
    }

    @Override
    public void crossFunc(final ButtonActor buttonActor, int index, int auxIndex) {

        if(!lock){
            if(buttonActor.getMarks()==-1&&puzzlesBuild.getShowError()>0){
                // A solution value of 1 means the cell must be filled, so crossing it is an error;
                // the delayed fix-up places the mark instead, which also runs finished and
                // refreshes the hints.
                if(PuzzlesBuild.puzzles[buttonActor.i][buttonActor.j]==1){
                    lock=true;
                    setErrorRegion(buttonActor);
                    buttonActor.addAction(sequence(delay(0.5f),fadeOut(0.2f),Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            setMarkRegion(buttonActor);
                            logicStandard.setRowHintColor(buttonActor.i,true,true);
                            logicStandard.setListHintColor(buttonActor.j,true,true);
                            buttonActor.getColor().a=1.0f;
                            gameOver();
                            lock=false;
                        }
                    }),fadeIn(0.1f)));
                }else{
                    setCrossRegion(buttonActor);
                    // A correct cross refreshes the hints with both flags false.
                    logicStandard.setRowHintColor(buttonActor.i,false,false);
                    logicStandard.setListHintColor(buttonActor.j,false,false);
                }
            }
        }

    }
    /**
     * Pass-throughs let other callers recolor hints through this class's LogicStandard.
     */
    public void setRowHintColor(int row,boolean fill,boolean current){
        logicStandard.setRowHintColor(row,fill,current);
    }
    public void setListHintColor(int col, boolean fill, boolean current){
        logicStandard.setListHintColor(col,fill,current);
    }
}
