/*
 * Applies mark, cross and clear actions to grid cells in the classic mark-hint mode, keeping the
 * error and mark counters of puzzlesBuild in step and saving each cell's prior state on the puzzle
 * logic's undo stack. The base class walks a dragged run and calls markFunc or crossFunc for each
 * cell. The first cell of a gesture sets currentRegion and firstState, which decide how the later
 * cells change. At touch up a -2 entry is pushed as a gesture separator, and cancelClick pops back
 * to the previous separator, replaying each saved state. A finished grid plays a wave animation if
 * it has no errors and opens the game over dialog otherwise.
 */
package com.allatro.game.Logic;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.Animation.PuzzlesWaterWave;
import com.allatro.game.GameUI.MarkHintClassicGame;
import com.allatro.game.MyStruct.BlockListCount;
import com.allatro.game.MyStruct.BlockRowCount;
import com.allatro.game.MyStruct.StackDate;
import com.allatro.game.Order.Order;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

public class MarkHintClassLogic extends MarkHintModeLogic {
    private MarkHintClassicGame markHintClassicGame;
    /**
     * Hint-color helper built around this instance; after each cell change, the row and column
     * headers are recolored through it.
     */
    private LogicClass logicClass;

    public MarkHintClassLogic(MarkHintClassicGame game) {
        super(game);
        markHintClassicGame = game;
        logicClass = new LogicClass(this);
    }

    @Override
    protected void setMarkRegion(ButtonActor buttonActor) {
        gameUI.isClick = true;
        // The cell's mark before the change is saved first so that undo can restore it.
        pushStack(buttonActor);
        // 当前按钮是0, 但发现这个区域是标记区
        if (puzzlesBuild.puzzles[buttonActor.i][buttonActor.j] == 0) {
            // A mark on a cell whose solution value is 0 counts as an error. The callers in this
            // class reach this only for cells not already holding 1, so each mark is counted once.
            puzzlesBuild.currentError++;
        }
        buttonActor.setTextureRegion(puzzlesBuild.getMarkRegion());
        buttonActor.setMarks(1);
        puzzlesBuild.currentMark++;
    }

    @Override
    protected void setCrossRegion(ButtonActor buttonActor) {
        gameUI.isClick = true;
        pushStack(buttonActor);
        // Replacing a mark reverses its counts: the mark tally drops, and so does the error tally
        // if the cell should be empty.
        if (buttonActor.getMarks() == 1) {
            // 删除这个区域， 他是一个错误区域
            if (puzzlesBuild.puzzles[buttonActor.i][buttonActor.j] == 0) {
                puzzlesBuild.currentError--;
            }
            puzzlesBuild.currentMark--;
        }
        buttonActor.setMarks(2);
        buttonActor.setTextureRegion(puzzlesBuild.getCrossRegion());
    }
    /**
     * Set by the first cell of a gesture and reset to 0 at touch up, after an animation, and after
     * each undo step.
     */
    public int currentRegion = 0; // 1 是标记区域 -1是 未标记区域
    /**
     * The mark value of the gesture's first cell; later cells change only if their mark equals it.
     */
    public int firstState = -1;
    /**
     * Resets a cell to -1 with no texture, undoing the counts if it held a mark; the prior state
     * is pushed first.
     */
    private void setUnCheckedRegion(ButtonActor buttonActor) {
        gameUI.isClick = true;
        pushStack(buttonActor);
        if (buttonActor.getMarks() == 1) {
            if (puzzlesBuild.puzzles[buttonActor.i][buttonActor.j] == 0) {
                puzzlesBuild.currentError--;
            }
            puzzlesBuild.currentMark--;
        }
        buttonActor.setTextureRegion(null);
        buttonActor.setMarks(-1);
    }

    /**
     * 完成之后逻辑
     */
    @Override
    protected void finished(int index, int auxIndex) {
            // Runs after every markFunc call. Nothing happens until puzzlesBuild reports the grid
            // finished, and then the outcome rests only on the error count.
            if (puzzlesBuild.isFinish()) {
                if (puzzlesBuild.currentError == 0) {
                    // Dragging is turned off in both outcomes, so no further cells change.
                    gameUI.isTouchDragged = false;
                    drawRowListActor.remove();
                    puzzlesBuild.grade.saveDate();
                    Stage stage = markHintClassicGame.getGameScreen().getStage();
                    ButtonActor[][] buttonActor = puzzlesBuild.buttonActors;
                    Group  kuangGroup = puzzlesBuild.kuangGroup;
                    Order order = puzzlesBuild.grade.getOrder();
                    String pictureName = Constant.pictureName;
                    // The wave starts from the given cell (row index, column auxIndex), and when
                    // it ends, control passes to setToGameScreenLogic.
                    PuzzlesWaterWave puzzlesWaterWave = new PuzzlesWaterWave(stage, buttonActor, kuangGroup, order, pictureName) {
                        @Override
                        public void animationFinish() {
                            MarkHintClassLogic.this.setToGameScreenLogic();
                        }
                    };
                    puzzlesWaterWave.setSelect(index, auxIndex);
                    puzzlesWaterWave.animation();
                } else {
                    gameUI.isTouchDragged = false;
                    markHintClassicGame.getGameScreen().getManageScreen().openClassicGameOverDialog();
                }
            }
    }

    @Override
    public void buttonTouchUp(ButtonActor[][] buttonActor, float px, float py, float stageX, float stageY, int pointer) {
        // The base class applies the whole run before currentRegion is reset, so every cell in the
        // run is judged against the same first cell.
        super.buttonTouchUp(buttonActor, px, py, stageX, stageY, pointer);
        currentRegion = 0;
        StackDate stackDate = peekStack();
        // No separator is pushed onto an empty stack or on top of another separator, so a touch
        // that recorded nothing adds no empty undo step.
        if (stackDate != null) {
            if (stackDate.makes != -2)
                pushStack(new StackDate(-2, 0, 0));
        }
    }

    @Override
    public void markFunc(ButtonActor buttonActor, int index, int auxIndex) {
        // State 3 is the hint state, for which no fill sound plays.
        if (currentState != 3) {
            MyAssetManager.getMyAssetManager().mySound.playSquareFillSound();
        }
        int currentMark = buttonActor.getMarks();
        switch (currentRegion) {
            case 0:
                // Example in mark mode: the first cell holds 1, so region becomes -1 and
                // firstState 1, and only later cells still holding 1 are cleared. A first cell
                // holding -1 is marked instead, and later cells are marked only if they also hold
                // -1, so crossed cells are skipped.
                if (currentMark == 1) {
                    firstState = currentMark;
                    currentRegion = -1;  // 未标记
                    setUnCheckedRegion(buttonActor); // region -1
                } else {
                    firstState = currentMark;
                    currentRegion = 1;  // 记录
                    setMarkRegion(buttonActor); // region 1
                }
                logicClass.setRowHintColor(index, false);
                logicClass.setListHintColor(auxIndex, false);
                markHintClassicGame.setMarkNum(puzzlesBuild.getShowNum());
                break;
            default:
                // Later cells whose mark differs from firstState are left alone, but the count
                // refresh and the finish check still run.
                if (currentRegion == -1 && currentMark == firstState) {
                    setUnCheckedRegion(buttonActor);
                    logicClass.setRowHintColor(index, false);
                    logicClass.setListHintColor(auxIndex, false);
                } else if (currentRegion == 1 && currentMark == firstState){
                    setMarkRegion(buttonActor);
                    logicClass.setRowHintColor(index, false);
                    logicClass.setListHintColor(auxIndex, false);
                }
                markHintClassicGame.setMarkNum(puzzlesBuild.getShowNum());
                break;
        }
        finished(index, auxIndex);
    }

    /**
     *
     * @param buttonActor button
     * @param index 行
     * @param auxIndex 列
     */
    @Override
    public void crossFunc(ButtonActor buttonActor, int index, int auxIndex) {
        if (currentState != 3) {
            MyAssetManager.getMyAssetManager().mySound.playCroseFillSound();
        }
        int currentMark = buttonActor.getMarks();
        switch (currentRegion) {
            case 0:
                // Same rule as markFunc with 2 as the toggled value: a first cell already crossed
                // starts a clearing gesture, otherwise matching cells are crossed.
                if (currentMark == 2) {
                    firstState = currentMark;
                    currentRegion = -1;  // 未标记
                    setUnCheckedRegion(buttonActor); // region -1
                } else {
                    firstState = currentMark;
                    currentRegion = 1;  // 记录
                    setCrossRegion(buttonActor); // region 1
                }
                // Unlike markFunc, the cross path passes true for hint coloring and never calls
                // finished.
                logicClass.setRowHintColor(index, true);
                logicClass.setListHintColor(auxIndex, true);
                markHintClassicGame.setMarkNum(puzzlesBuild.getShowNum());
                break;
            default:
                if (currentRegion == -1 && currentMark == firstState) {
                    setUnCheckedRegion(buttonActor);
                } else if (currentRegion == 1 && currentMark == firstState){
                    setCrossRegion(buttonActor);
                }
                logicClass.setRowHintColor(index, true);
                logicClass.setListHintColor(auxIndex, true);
                markHintClassicGame.setMarkNum(puzzlesBuild.getShowNum());
                break;
        }
    }

    @Override
    protected void newHintAddMark(Array<ButtonActor> array) {
        // Saves the current state of each given cell, then closes the group with a separator so
        // that cancelClick undoes it as one step.
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.size; i++) {
            pushStack(array.get(i));
        }
        StackDate stackDate = peekStack();
        if (stackDate != null) {
            if (stackDate.makes != -2)
                pushStack(new StackDate(-2, 0, 0));
        }
    }
    @Override
    protected void animationFinish() {
        // Ends any gesture so the next touch starts from its own first cell.
        currentRegion = 0;
    }
    /**
     * 合法保存
     * @param buttonActor
     */
    private void pushStack(ButtonActor buttonActor) {
        pushStack(new StackDate(buttonActor.getMarks(), buttonActor.i, buttonActor.j));
    }

    private void pushStack(StackDate stackDate) {
        // While isPushStack is false nothing is recorded, and the cancel control is not shown.
        if (!isPushStack) {
            return;
        }
        puzzlesBuild.puzzlesLogic.pushStack(stackDate);
        //设置按钮为可点击状态
        if (puzzlesBuild.puzzlesLogic.stack.size() == 1) {
            markHintClassicGame.setCancelShow();
        }
    }

    private StackDate popStack() {
        StackDate stackDate = puzzlesBuild.puzzlesLogic.popStack();
        // A null pop, meaning there is nothing to undo, hides the cancel control.
        if (stackDate == null) {
            markHintClassicGame.setCancelHid();
        }
        return stackDate;
    }

    private StackDate peekStack() {
        return puzzlesBuild.puzzlesLogic.peekStack();
    }

    public void cancelClick(ButtonActor[][] buttonActors) {
        // A separator on top closes the gesture being undone, so it is dropped before the replay
        // starts.
        StackDate stackDate = peekStack();
        if (stackDate != null) {
            if (stackDate.makes == -2) {
                popStack();
            }
        }

        // stackLock stays raised for the whole replay. It is lowered only to push back the
        // separator that stopped the loop, and it is cleared at the end.
        puzzlesBuild.puzzlesLogic.stackLock  = true;
        while (true) {
            boolean isCross = false;
            // Entries come off newest first, so a cell changed twice in one gesture ends at the
            // state it had before that gesture.
            stackDate = popStack();
            if (stackDate == null) {
                break;
            } else {
                if (stackDate.makes == -2) break;
                // Each case re-applies the saved value: 1 re-marks, -1 clears and 2 re-crosses.
                // The currentRegion reset after each entry makes every entry act as the first cell
                // of its own gesture.
                switch (stackDate.makes) {
                    case 1: // 标记
                        markFunc(buttonActors[stackDate.i][stackDate.j], stackDate.i, stackDate.j);
                        break;
                    case -1: // 去除标记
                        setUnCheckedRegion(buttonActors[stackDate.i][stackDate.j]);
                        break;
                    case 2: // 叉
                        crossFunc(buttonActors[stackDate.i][stackDate.j], stackDate.i, stackDate.j);
                        isCross = true;
                        break;
                    default:
                        break;
                }
                currentRegion = 0;
                logicClass.setRowHintColor(stackDate.i, isCross);
                logicClass.setListHintColor(stackDate.j, isCross);
            }
        }
        // A non-null entry here can only be the separator that stopped the loop; it goes back on
        // so that the earlier gesture stays bounded.
        if (stackDate != null) {
            puzzlesBuild.puzzlesLogic.stackLock  = false;
            pushStack(stackDate);
            puzzlesBuild.puzzlesLogic.stackLock  = true;
        }
        puzzlesBuild.puzzlesLogic.stackLock  = false;
    }

    /**
     * Overloads that pass an explicit count set and grid through to logicClass.
     */
    public void setRowHintColor(BlockRowCount[] blockRowCountSet, ButtonActor[][] buttonActor, int index ,boolean isCross) {
        logicClass.setRowHintColor(blockRowCountSet, buttonActor, index, isCross);
    }

    public void setListHintColor(BlockListCount[] blockListCountSet, ButtonActor[][] buttonActor, int auxIndex ,boolean isCross) {
        logicClass.setListHintColor(blockListCountSet, buttonActor, auxIndex, isCross);
    }



}
