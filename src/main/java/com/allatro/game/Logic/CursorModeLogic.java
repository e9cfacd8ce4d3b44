/*
 * Moves a cursor over an order×order grid of cell buttons in response to arrow clicks and touches,
 * and keeps a highlight frame, the row and column hint headers and a selection counter in step
 * with it. Each movement method updates currentIndexI/J and then calls markCurrentRowAndList,
 * which redraws everything from the shared cursor, the selection ends leftButton/rightButton and
 * multArray. In multi-select mode, arrow moves grow or shrink a straight run of cells in one row
 * or one column, and they stop at the edge instead of wrapping. hintClick fills in the solution
 * through markClick and crossClick, which subclasses extend, and it clears isPushStack while a
 * hint animation applies its change.
 */
package com.allatro.game.Logic;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.Actor.MarkActor;
import com.allatro.game.GameUI.CursorGame;
import com.allatro.game.GameUINew.PuzzlesBuild;
import com.allatro.game.MainGame;
import com.allatro.game.MyStruct.MyPoint;
import com.allatro.game.Screen.ManageScreen;
import com.allatro.game.Tools.DrawRowList;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

public abstract class CursorModeLogic extends GameLogicBase {
    /**
     * Row and column whose hint headers are currently highlighted; -1 means nothing has been
     * highlighted yet, so there is nothing to restore.
     */
    protected int oldIndexI=-1;
    protected int oldIndexJ=-1;

    protected int currentIndexI=0;
    protected int currentIndexJ=0;

    /**
     * Static, so it is shared by every instance; it is false only while a challenge-hint animation
     * callback applies its mark.
     */
    protected static boolean isPushStack=true;
    /**
     * Cells in the multi-select run, in the order they were added. In challenge hints it also
     * holds cells whose hint animation has not finished yet.
     */
    protected Array<ButtonActor> multArray=new Array<>();
    private MyPoint myPoint=new MyPoint();

    private int direction=-1;

    /**
     * Orientation of the multi-select run. It is fixed by the first arrow move while fewer than
     * two cells are selected: horizontal moves set true, vertical moves set false.
     */
    protected boolean isRow;
    public CursorGame cursorGameUI;

    protected DrawRowList drawRowListActor;
    protected MarkActor markActor;
    /**
     * Ends of the selected run. In a row, leftButton has the smallest j and rightButton the
     * largest. In a column, rightButton has the smallest i and leftButton the largest.
     */
    protected ButtonActor leftButton,rightButton;

    public CursorModeLogic(final CursorGame cursorGameUI) {
        super(cursorGameUI);
        this.cursorGameUI=cursorGameUI;
        drawRowListActor=cursorGameUI.getGameScreen().puzzlesBuild.drawRowListActor;
        drawRowListActor.setVisible(true);
        markActor=cursorGameUI.getGameScreen().puzzlesBuild.markActor;
        markActor.setVisible(false);
        // Both ends start on cell (0,0), the initial cursor position, so markCurrentRowAndList
        // never sees null ends.
        leftButton=rightButton=puzzlesBuild.buttonActors[currentIndexI][currentIndexJ];
    }

    @Override
    public void hintClick() {
        if(MainGame.mode==2&&puzzleFace!=null) {
            //挑战模式的hint
            Array<ButtonActor> array=readPuzzleFace();
            if(array.size>0){
                MyAssetManager.getMyAssetManager().mySound.playTipsUseSound();
                if(puzzlesBuild.getShowHint()>0) {
                    newHintPushStack(array);
                    for (int m = 0; m < array.size; m++) {
                        final ButtonActor ba=array.get(m);
                        multArray.add(ba);
                        // Stage touches and the back key stay locked while the animations run; the
                        // first callback to finish unlocks them again.
                        cursorGameUI.getGameScreen().getStage().getRoot().setTouchable(Touchable.disabled);
                        ManageScreen.backLock=true;
                        addAnimation(ba,new Runnable() {
                            @Override
                            public void run() {
                                // The mark is applied by temporarily moving the cursor to the
                                // animated cell, because markClick and crossClick act on
                                // currentIndexI/J. The real cursor is restored afterwards, and
                                // isPushStack is false in between.
                                isPushStack=false;
                                int oi=currentIndexI,oj=currentIndexJ;
                                currentIndexI=ba.i;
                                currentIndexJ=ba.j;
                                if( PuzzlesBuild.puzzles[ba.i][ba.j]==1)markClick();
                                else crossClick();
                                ba.setUpTextureRegion(null);
                                cursorGameUI.getGameScreen().getStage().getRoot().setTouchable(Touchable.enabled);
                                ManageScreen.backLock=false;
                                currentIndexI=oi;
                                currentIndexJ=oj;
                                ba.clearActions();
                                multArray.removeValue(ba,true);
                                isPushStack=true;
                            }
                        });

                    }
                    if(Constant.isDaily) MyHelper.getMyHelper().challengeTipsFlurry(Constant.currentLevel);
                    else MyHelper.getMyHelper().normalTipsFlurry(Constant.currentLevel);
                    // One hint is charged for the whole batch, no matter how many cells were
                    // animated.
                    puzzlesBuild.currentHint++;
                    cursorGameUI.setHintNum(true);
                }else {
                    cursorGameUI.getGameScreen().getManageScreen().openAddHintDialog();
                }//弹出addHing对话框
            }
        }else {
            // Outside challenge mode, a pending multi-select moves the hint onto the first cell
            // that was added to the run.
            if(multArray.size>0){
                ButtonActor ba=multArray.get(0);
                currentIndexI=ba.i;
                currentIndexJ=ba.j;
            }

            // Only an unmarked cell (getMarks() == -1) can take a hint. Otherwise nothing is
            // played, charged or opened.
            if( PuzzlesBuild.buttonActors[currentIndexI][currentIndexJ].getMarks()==-1){
                MyAssetManager.getMyAssetManager().mySound.playTipsUseSound();
                if(puzzlesBuild.getShowHint()>0) {
                    // Multi-select is switched off and emptied before the correct mark goes in.
                    if(cursorGameUI.isMultSelect){
                        cursorGameUI.isMultSelect=false;
                        multArray.clear();
                    }
                    // The solution grid decides which action fills the cell: 1 means a mark,
                    // anything else means a cross.
                    if (PuzzlesBuild.puzzles[currentIndexI][currentIndexJ] == 1) markClick();
                    else crossClick();
                    puzzlesBuild.currentHint++;
                    cursorGameUI.setHintNum(true);
                    if(Constant.isDaily) MyHelper.getMyHelper().challengeTipsFlurry(Constant.currentLevel);
                    else MyHelper.getMyHelper().normalTipsFlurry(Constant.currentLevel);
                }else {
                    cursorGameUI.getGameScreen().getManageScreen().openAddHintDialog();
                }//弹出addHing对话框

            }
        }
        cursorGameUI.showMultActor(false);
    }

    public void upClick() {
            // In multi-select, an up move only works for a column run. Moving up past row 0 clamps
            // the cursor and returns without redrawing.
            if(cursorGameUI.isMultSelect){
                if(multArray.size<2)isRow=false;
                if(!isRow){
                    currentIndexI--;
                    if(currentIndexI<0) {
                        currentIndexI=0;
                        return;
                    }
                    ButtonActor ba=PuzzlesBuild.buttonActors[currentIndexI][currentIndexJ];
                    // If the new cell lies inside the run, the bottom end (leftButton) is dropped
                    // and the run shrinks. If it lies above the top end, the run grows. Example: a
                    // run over rows 3..1 with the cursor moved down to row 2, then up to row 1
                    // again: 1 < 3 and 1 >= 1, so the row-3 end is removed.
                    if(ba.i<leftButton.i&&ba.i>=rightButton.i) {
                        multArray.removeValue(leftButton,true);
                        leftButton=ba;
                    }
                    else if(ba.i<rightButton.i){
                        rightButton=ba;
                        multArray.add(ba);
                    }
                    markCurrentRowAndList();
                }
            }else {
                currentIndexI--;
                // A plain cursor wraps around: with order 5, moving up from row 0 goes to row 4.
                if (currentIndexI < 0) currentIndexI = order - 1;
                markCurrentRowAndList();
            }
    }

    public void downClick() {
            if(cursorGameUI.isMultSelect){
                if(multArray.size<2)isRow=false;
                if(!isRow){
                    currentIndexI++;
                    if(currentIndexI>=order) {
                        currentIndexI=order-1;
                        return;
                    }
                    ButtonActor ba=PuzzlesBuild.buttonActors[currentIndexI][currentIndexJ];
                    // Mirror of upClick: a cell between the ends drops the top end (rightButton),
                    // and a cell below the bottom end extends the run.
                    if(ba.i>rightButton.i&&ba.i<=leftButton.i) {
                        multArray.removeValue(rightButton,true);
                        rightButton=ba;
                    }
                    else if(ba.i>leftButton.i){
                        leftButton=ba;
                        multArray.add(ba);
                    }
                    markCurrentRowAndList();
                }
            }else {
                // Wraps with a modulo: with order 5, row 4 + 1 becomes row 0.
                currentIndexI = ++currentIndexI % order;
                markCurrentRowAndList();
            }
    }

    public void leftClick() {
            if(cursorGameUI.isMultSelect){
                // Horizontal moves pick row orientation while the run has fewer than two cells.
                // Once it has two or more, they are ignored in a column run.
                if(multArray.size<2)isRow=true;
                if(isRow){
                    currentIndexJ--;
                    if(currentIndexJ<0) {
                        currentIndexJ=0;
                        return;
                    }
                    ButtonActor ba=PuzzlesBuild.buttonActors[currentIndexI][currentIndexJ];
                    // A cell between the ends drops the right end. A cell left of leftButton
                    // becomes the new left end and is appended.
                    if(ba.j<rightButton.j&&ba.j>=leftButton.j) {
                        multArray.removeValue(rightButton,true);
                        rightButton=ba;
                    }
                    else if(ba.j<leftButton.j){
                        leftButton=ba;
                        multArray.add(ba);
                    }
                    markCurrentRowAndList();
                }
            }else {
                currentIndexJ--;
                if (currentIndexJ < 0) currentIndexJ = order - 1;
                markCurrentRowAndList();
            }
    }

    public void rightClick() {
            if(cursorGameUI.isMultSelect){
                if(multArray.size<2)isRow=true;
                if(isRow){
                    currentIndexJ++;
                    if(currentIndexJ>=order) {
                        currentIndexJ=order-1;
                        return;
                    }
                    ButtonActor ba=PuzzlesBuild.buttonActors[currentIndexI][currentIndexJ];
                    // Mirror of leftClick: a cell between the ends drops the left end, and a cell
                    // past rightButton extends the run to the right.
                    if(ba.j>leftButton.j&&ba.j<=rightButton.j) {
                        multArray.removeValue(leftButton,true);
                        leftButton=ba;
                    }
                    else if(ba.j>rightButton.j){
                        rightButton=ba;
                        multArray.add(ba);
                    }
                    markCurrentRowAndList();
                }
            }else {
                currentIndexJ = ++currentIndexJ % order;
                markCurrentRowAndList();
            }
            }

    public void multSelectClick(){
        // Runs after isMultSelect has been toggled. Turning it on adds the cursor cell and, when
        // the run is empty, makes it both ends. Turning it off discards the run.
        if(cursorGameUI.isMultSelect){
            ButtonActor ba=PuzzlesBuild.buttonActors[currentIndexI][currentIndexJ];
            if(multArray.size==0) leftButton=rightButton=ba;
            multArray.add(ba);
        }else{
            multArray.clear();
        }
        markCurrentRowAndList();
    }

    public void touchDownClick(ButtonActor[][] buttonActors, float x, float y, float boardWidth, float boardHeight,int order){
            // Touches never move the cursor during multi-select.
            if(cursorGameUI.isMultSelect) return;
            MyPoint myPoint=getMyPoint(x,y,boardWidth,boardHeight,order);

            if(myPoint.i==currentIndexI&&myPoint.j==currentIndexJ)return;
            else{
                // A touch outside the board leaves the cursor where it is but still redraws the
                // highlight.
                if(myPoint.i!=-1&&myPoint.j!=-1){
                    currentIndexI=myPoint.i;
                    currentIndexJ=myPoint.j;
                }
                markCurrentRowAndList();
            }

    }

    public void touchDraggedClick(ButtonActor[][] buttonActors, float x, float y, float boardWidth, float boardHeight,int order){
        MyPoint myPoint=getMyPoint(x,y,boardWidth,boardHeight,order);

            // Only a change of cell matters, so the multi-select check and the redraw are skipped
            // while the drag stays on the current cell.
            if(currentIndexI!=myPoint.i||currentIndexJ!=myPoint.j){
                if(cursorGameUI.isMultSelect) return;
                if(myPoint.i!=-1&&myPoint.j!=-1){
                    currentIndexI=myPoint.i;
                    currentIndexJ=myPoint.j;
                }
                markCurrentRowAndList();
            }
    }

    // Maps a touch position to a cell; rows are counted from the top while y grows upwards. -1 means outside the board.
    public MyPoint getMyPoint(float x, float y, float boardWidth, float boardHeight, int order) {
        // The same MyPoint instance is reused, so the result is overwritten by the next call.
        myPoint.clear();
        if (x >= 0 && x <= boardWidth) {
            // Example: width 500 and order 5 give 100 per column. x = 230 maps to column 2, and x
            // = 500 maps to 5, which is clamped to 4.
            myPoint.j= ((int) (x / (boardWidth / order)));
            myPoint.j= MathUtils.clamp(myPoint.j, 0, order - 1);
        } else {
            myPoint.j= -1;
        }
        if (y >= 0 && y <= boardHeight) {
            float result = boardHeight / order;
            // A y that is not exactly on a cell boundary counts as part of the next cell up.
            // Example: height 500, order 5, y = 430: 4 + 1 = 5, so i = 0, the top row. y = 100
            // gives i = 4, the bottom row.
            int addIndex = y % result > 0 ? 1 : 0;
            myPoint.i = (order- ((int) (y / result)+addIndex));
            myPoint.i = MathUtils.clamp(myPoint.i, 0, order - 1);
        } else {
            myPoint.i= -1;
        }
        return myPoint;
    }

    @Override
    public void markClick() {
        //点击了或字方格
        if(isPushStack) cursorGameUI.showMultActor(false);
    }

    @Override
    public void crossClick() {
        //点击了差字方格
        if(isPushStack) cursorGameUI.showMultActor(false);
    }

    /**
     * Receives the whole batch of challenge-hint cells before their animations start.
     */
    public abstract void newHintPushStack(Array<ButtonActor> array);

    public void markCurrentRowAndList(){
        int old_j=currentIndexJ;
        int old_i=currentIndexI;
        ButtonActor[][] buttonActors=puzzlesBuild.buttonActors;
        // After this method, oldIndexI/J always equal the cursor: when the flag is false, the old
        // index already matches.
        boolean flagI=cursorGameUI.isMultSelect||(!cursorGameUI.isMultSelect&&(old_i!=oldIndexI));
        boolean flagJ=cursorGameUI.isMultSelect||(!cursorGameUI.isMultSelect&&old_j!=oldIndexJ);

        ButtonActor ba=buttonActors[currentIndexI][currentIndexJ];

        // With a run selected, the frame stretches from leftButton across to rightButton. The
        // counter sits one cell left and two cells up from the cursor cell and shows how many
        // cells are selected.
        if(cursorGameUI.isMultSelect&&leftButton!=null&&rightButton!=null){

            drawRowListActor.setPosition(leftButton.getX(),leftButton.getY());
            drawRowListActor.setSize(Math.abs(rightButton.getX()-leftButton.getX())+leftButton.getWidth(),
                    Math.abs(rightButton.getY()-leftButton.getY())+leftButton.getHeight());

            markActor.setVisible(true);
            markActor.setPosition(ba.getX()-ba.getWidth()*1-markActor.getWidth()/2
                    ,ba.getY()+ba.getHeight()*2-markActor.getHeight()/2
            );
            markActor.setMarkNum(multArray.size);
        }else {
            markActor.setVisible(false);

            drawRowListActor.setPosition(ba.getX(),ba.getY());
            drawRowListActor.setSize(ba.getWidth(),ba.getHeight());

        }


        // The inner cursor frame always follows the single cursor cell, whatever the mode.
        drawRowListActor.setOverButtonPosition(ba.getX(),ba.getY());
        drawRowListActor.setOverButtonSize(ba.getWidth(),ba.getHeight());

        if(oldIndexI!=-1&&oldIndexJ!=-1) {
            // The previous headers are reset before the new ones are set. When the row or column
            // has not changed, the later call leaves it highlighted.
            puzzlesBuild.hintListActors[oldIndexJ].setOldMarkBackGroundColor();
            puzzlesBuild.hintRowActors[oldIndexI].setOldMarkBackGroundColor();
        }

        puzzlesBuild.hintListActors[old_j].setNewMarkBackGroundColor();
        puzzlesBuild.hintRowActors[old_i].setNewMarkBackGroundColor();


        if(flagI)oldIndexI=old_i;
        if(flagJ)oldIndexJ=old_j;
    }


    /**
     * Removes the highlight from the current row and column headers without touching the cursor or
     * oldIndexI/J.
     */
    public void cancel(){
        puzzlesBuild.hintListActors[currentIndexJ].setOldMarkBackGroundColor();
        puzzlesBuild.hintRowActors[currentIndexI].setOldMarkBackGroundColor();
    }


}
