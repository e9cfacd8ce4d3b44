/*
 * Applies fill, cross and clear actions to grid cells in the classic normal mode. It keeps the
 * shared mark and error counters in PuzzlesBuild, recolors the row and column hint labels whose
 * marked runs match, and ends a finished puzzle with either a wave animation or a game-over
 * dialog. The first cell touched in a drag sets currentRegion, which decides whether later cells
 * in the same drag are set or cleared. Each change made through setMarkRegion, setCrossRegion or
 * setUnCheckedRegion first pushes the cell's previous marks and coordinates onto the undo stack
 * held by puzzlesLogic. A -2 entry closes each gesture, so cancelClick can pop and reapply one
 * gesture at a time.
 */
package com.allatro.game.Logic;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.Animation.PuzzlesWaterWave;
import com.allatro.game.GameUI.NormalClassicGame;
import com.allatro.game.GameUINew.PuzzlesBuild;
import com.allatro.game.MyStruct.BlockCount;
import com.allatro.game.MyStruct.BlockListCount;
import com.allatro.game.MyStruct.BlockRowCount;
import com.allatro.game.MyStruct.MyHintNumber;
import com.allatro.game.MyStruct.StackDate;
import com.allatro.game.Order.Order;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

/**
 * 正常模式经典模式逻辑实现类
 */

public class NormalClassicLogic extends NormalModeLogic {

    /**
     * Same object handed to the superclass, kept with its concrete type for setMarkNum and for
     * showing and hiding the cancel button.
     */
    private NormalClassicGame classicUI;

    // -1 表示本次拖动尚未开始，0 表示清除，1 表示填充或打叉

    public int currentRegion = -1;



    /**
     * Scratch list shared by both hint-color methods and cleared at the start of each call; holds
     * the runs of marked cells (marks 1) as inclusive left and right indices.
     */
    Array<MyHintNumber> hintNumbers = new Array<>();

    /**
     * Row whose row-finish actions were last started, or -1; lets a later recolor restart those
     * actions once that row stops matching.
     */
    public int rowIndex = -1;
    /**
     * Column counterpart of rowIndex, set and cleared by setListHintColor.
     */
    public int listIndex = -1;

    public NormalClassicLogic(NormalClassicGame classicUI) {
        super(classicUI);
        this.classicUI = classicUI;
    }

    /**
     * The first call of a drag picks the mode from the touched cell: a marked cell makes the drag
     * clear, any other cell makes it fill. Later calls change only cells that differ from that
     * mode, so a drag never toggles a cell back.
     */
    @Override
    public void markFunc(ButtonActor buttonActors, int i, int j) {

        // No sound is played while currentState is 3, which covers the replays done by cancelClick
        // in that state.
        if (currentState != 3) {
            MyAssetManager.getMyAssetManager().mySound.playSquareFillSound();
        }


        int marks = buttonActors.getMarks();
        if (currentRegion == -1) { // 第一次点击
            // Touching an already marked cell starts a clearing drag (region 0); an empty or
            // crossed cell starts a filling drag (region 1).
            if (marks == 1) {
                currentRegion = 0;
                setUnCheckedRegion(buttonActors);
            } else {
                currentRegion = 1;
                setMarkRegion(buttonActors);

            }
            setRowHintColor(i, false);
            setListHintColor(j, false);
            classicUI.setMarkNum(puzzlesBuild.getShowNum());
        } else {
            // In a clearing drag only marked cells are cleared, and hints are recolored only when
            // a cell really changed.
            if (currentRegion == 0) {
                if (marks == 1) {
                    setUnCheckedRegion(buttonActors);
                    setRowHintColor(i, false);
                    setListHintColor(j, false);
                }
            } else if (currentRegion > 0) {
                if (marks != 1) {
                    setMarkRegion(buttonActors);
                    setRowHintColor(i, false);
                    setListHintColor(j, false);
                }
            }
            classicUI.setMarkNum(puzzlesBuild.getShowNum());
        }
        // Completion is checked after every call, even when the cell was left unchanged.
        finished(i, j);
    }

    @Override
    public void hintClick() {

        super.hintClick();
        currentRegion = -1;
    }

    /**
     * Same drag scheme as markFunc but keyed on marks 2; unlike markFunc, it recolors hints with
     * isCross true on every call, even for unchanged cells, and never calls finished.
     */
    @Override
    public void crossFunc(ButtonActor buttonActors, int i, int j) {

        if (currentState != 3) {
            MyAssetManager.getMyAssetManager().mySound.playCroseFillSound();
        }

        int marks = buttonActors.getMarks();

        if (currentRegion == -1) {
            // Crossing an already crossed cell starts a drag that clears crosses (marks -1); any
            // other first cell starts a drag that sets crosses.
            if (marks == 2) {
                currentRegion = 0;
                setUnCheckedRegion(buttonActors);
            } else {
                currentRegion = 1;
                setCrossRegion(buttonActors);
            }
            setRowHintColor(i, true);
            setListHintColor(j, true);
            classicUI.setMarkNum(puzzlesBuild.getShowNum());
        } else {
            if (currentRegion == 0) {
                if (marks == 2) {
                    setUnCheckedRegion(buttonActors);
                }
            } else if (currentRegion > 0) {
                if (marks != 2) {
                    setCrossRegion(buttonActors);
                }

            }
            setRowHintColor(i, true);
            setListHintColor(j, true);
            classicUI.setMarkNum(puzzlesBuild.getShowNum());
        }
    }

    /**
     * Records the prior state of each cell in the array as one undo group. A null array does
     * nothing, and the -2 separator is added only when the top entry is not already one, so groups
     * are never closed twice.
     */
    @Override
    protected void newHintAddMark(Array<ButtonActor> array) {
        if (array == null){
            return;
        }
        for (int i = 0; i < array.size; i++) {
            pushStack(array.get(i));
        }
        StackDate stackDate = peekStack();
        if (stackDate != null && stackDate.makes != -2) {
            pushStack(new StackDate(-2, 0, 0));
        }
    }

    /**
     * Ends any drag mode once the animation completes, so the next touch picks its mode afresh.
     */
    @Override
    protected void animationFinish() {
        currentRegion = -1;
    }

    /**
     * Ends the gesture and closes its undo group with -2. Nothing is pushed when the stack is
     * empty or already topped by a separator, so a touch that changed nothing leaves no empty
     * group.
     */
    @Override
    public void buttonTouchUp(ButtonActor[][] buttonActors, float startX, float startY, float endX, float endY, int touchNum) {
        super.buttonTouchUp(buttonActors, startX, startY, endX, endY, touchNum);
        currentRegion = -1;
        StackDate stackDate = peekStack();
        if (stackDate != null && stackDate.makes != -2) {
            pushStack(new StackDate(-2, 0, 0));
        }
    }

    /**
     * Callers reach this only for cells whose marks are not 1, so each marked cell is counted
     * once. Marking a cell whose solution value is 0 counts an error; for example currentError
     * goes from 0 to 1 and falls back to 0 when setUnCheckedRegion clears that cell.
     */
    @Override
    protected void setMarkRegion(ButtonActor buttonActors) {
        gameUI.isClick = true;
        pushStack(buttonActors);
        if (PuzzlesBuild.puzzles[buttonActors.i][buttonActors.j] == 0) {
            PuzzlesBuild.currentError++;
        }
        buttonActors.setTextureRegion(puzzlesBuild.getMarkRegion());
        buttonActors.setMarks(1);
        PuzzlesBuild.currentMark++;
    }

    /**
     * Once puzzlesBuild reports the puzzle finished, a run with no errors saves the grade and
     * plays the wave animation from cell (i, j); otherwise the game-over dialog opens. Dragging is
     * disabled in both cases.
     */
    @Override
    public void finished(int i, int j) {

        if (puzzlesBuild.isFinish()) {
            if (PuzzlesBuild.currentError == 0) {
                gameUI.isTouchDragged = false;
                puzzlesBuild.grade.saveDate();

                Stage stage = gameScreen.getStage();
                ButtonActor[][] buttonActors = PuzzlesBuild.buttonActors;
                Group kuangGroup = puzzlesBuild.kuangGroup;
                Order order = puzzlesBuild.grade.getOrder();
                // The anonymous subclass chains the end of the wave into setToGameScreenLogic.
                PuzzlesWaterWave puzzlesWaterWave = new PuzzlesWaterWave(stage, buttonActors, kuangGroup, order, Constant.pictureName) {
                    @Override
                    public void animationFinish() {
                        NormalClassicLogic.this.setToGameScreenLogic();
                    }
                };
                puzzlesWaterWave.setSelect(i, j);
                puzzlesWaterWave.animation();
            } else {
                gameUI.isTouchDragged = false;
                gameScreen.getManageScreen().openClassicGameOverDialog();
            }
        }
    }

    /**
     * Removes a mark's counter contributions only when the cell was marked (1); a crossed cell is
     * just cleared. The previous state is pushed before marks are changed so undo can restore it.
     */
    private void setUnCheckedRegion(ButtonActor buttonActors) {


        gameUI.isClick = true;
        pushStack(buttonActors);
        if (buttonActors.getMarks() == 1) {
            if (PuzzlesBuild.puzzles[buttonActors.i][buttonActors.j] == 0) {
                PuzzlesBuild.currentError--;
            }
            PuzzlesBuild.currentMark--;
        }
        buttonActors.setTextureRegion(null);
        buttonActors.setMarks(-1);

    }

    /**
     * Like setUnCheckedRegion, it withdraws the mark and error counts before overwriting a marked
     * cell, so counters stay equal to the cells that currently hold marks 1.
     */
    @Override
    protected void setCrossRegion(ButtonActor buttonActors) {
        gameUI.isClick = true;
        pushStack(buttonActors);
        if (buttonActors.getMarks() == 1) {
            if (PuzzlesBuild.puzzles[buttonActors.i][buttonActors.j] == 0) {
                PuzzlesBuild.currentError--;
            }
            PuzzlesBuild.currentMark--;
        }
        buttonActors.setMarks(2);
        buttonActors.setTextureRegion(puzzlesBuild.getCrossRegion());
    }


    /**
     * Convenience overload that reads the row hint actors and the shared button grid, then
     * delegates.
     */
    public void setRowHintColor(int i, boolean isCross) {
        BlockRowCount[] hintRowActors = this.puzzlesBuild.hintRowActors;
        ButtonActor[][] buttonActors = PuzzlesBuild.buttonActors;

        setRowHintColor(hintRowActors, buttonActors, i, isCross);


    }

    /**
     * Collects the marked runs of row i and matches them against the row's hint labels by span
     * (right minus left). A pair matched from the left must start inside the leading block of
     * touched cells (marks not -1). A pair matched from the right must end inside the trailing
     * block. Pairs in between only need equal spans.
     */
    public void setRowHintColor(BlockRowCount[] hintRowActors, ButtonActor[][] buttonActors, int i, boolean isCross) {
        if (hintRowActors == null || buttonActors == null) {
            return;
        }

        Array<BlockCount.HintLabel> labels = hintRowActors[i].getLabels();
        if (labels == null || labels.size <= 0) {
            return;
        }

        hintNumbers.clear();
        boolean start = true;
        boolean end = true;
        int openNumber = 0;
        // rightNumber starts at the row length and beiShuL at -1, meaning no trailing or leading
        // touched cell yet.
        int rightNumber = buttonActors[i].length;
        int maxV = buttonActors[i].length;
        int beiShuL = -1, beiShuR = -1;
        for (int j = 0; j < maxV; j++) {

            // 左侧连续已操作格子的末尾位置
            if (start && buttonActors[i][j].getMarks() != -1) {
                beiShuL = j;
            } else {
                start = false;
            }

            // 右侧连续已操作格子的起始位置
            if (end && buttonActors[i][maxV - j - 1].getMarks() != -1) {
                rightNumber = maxV - j - 1;
            } else {
                end = false;
            }

            // A run opens at its first marked cell and closes at the first unmarked cell after it,
            // with right set to the last marked index.
            if (buttonActors[i][j].getMarks() == 1) {
                if (openNumber == 0) {
                    beiShuR = j;
                }
                openNumber++;
            } else {
                if (openNumber != 0) {
                    MyHintNumber hintNumber = new MyHintNumber();
                    hintNumber.left = beiShuR;
                    hintNumber.right = j - 1;
                    hintNumbers.add(hintNumber);
                    openNumber = 0;
                    beiShuR = -1;
                }
            }
        }
        // A run that reaches the last cell has no unmarked cell to close it, so it is closed here.
        if (openNumber != 0) {
            MyHintNumber hintNumber = new MyHintNumber();
            hintNumber.left = beiShuR;
            hintNumber.right = maxV - 1;
            hintNumbers.add(hintNumber);
        }


        int labelMax = labels.size;
        int numberMax = hintNumbers.size;


        // Colors are reset before matching so highlights from an earlier state never survive.
        for (int j = 0; j < labelMax; j++) {
            hintRowActors[i].setOldLabelsColor(j);
        }
        hintRowActors[i].setOldBackGroundColor();
        Constant.isRowFinish = false;
        // A row with no marked cell cannot match, so any finish actions on it are restarted and
        // the labels keep their old color.
        if (numberMax == 0) {
            puzzlesBuild.restartRowFinishActions(buttonActors, i);
            return;
        }

        start = true;
        int leftCount = 0;
        int rightCount = 0;
        int middleCount = 0;
        int labelEnd = labelMax - 1;
        int numberEnd = numberMax - 1;
        int labelIndex = 0;
        int numberIndex = 0;
        // 先从左侧逐个匹配，失败后从右侧匹配，其余在中间比较长度
        while (labelIndex <= labelEnd && numberIndex <= numberEnd) {
            if (start) {
                // A left match fails on a span mismatch or when the run starts after the leading
                // touched block; the loop then switches to the right phase without advancing
                // either index.
                if ((labels.get(labelIndex).right - labels.get(labelIndex).left != hintNumbers.get(numberIndex).right - hintNumbers.get(numberIndex).left) ||
                        hintNumbers.get(numberIndex).left > beiShuL) {
                    start = false;
                    continue;
                }
                hintRowActors[i].setNewLabelsColor(labelIndex);
                leftCount++;
            } else {
                // Each right-phase pass first tries to pair the last remaining label and run,
                // shrinking both ends on success.
                if ((labels.get(labelEnd).right - labels.get(labelEnd).left == hintNumbers.get(numberEnd).right - hintNumbers.get(numberEnd).left) &&
                        hintNumbers.get(numberEnd).right >= rightNumber) {
                    hintRowActors[i].setNewLabelsColor(labelEnd);
                    rightCount++;
                    labelEnd--;
                    numberEnd--;
                    continue;
                }
                // A middle pair is counted when the spans agree but is not colored on its own; it
                // is colored only if the whole row matches.
                if (labels.get(labelIndex).right - labels.get(labelIndex).left == hintNumbers.get(numberIndex).right - hintNumbers.get(numberIndex).left){
                    middleCount++;
                }
            }
            labelIndex++;
            numberIndex++;
        }
        // Example: five cells with marks 1,2,1,1,2 and labels of spans 0 and 1 give beiShuL 4 and
        // runs [0,0] and [2,3]. Both match from the left, so leftCount 2 equals labelMax and
        // numberMax, and the row counts as finished.
        if (leftCount + middleCount + rightCount == labelMax && labelMax == numberMax) {
            Constant.isRowFinish = true;
            for (int j = 0; j < labelMax; j++) {
                hintRowActors[i].setNewLabelsColor(j);
            }

            // Finish actions run only for a fill that does not complete the puzzle; a cross or a
            // completed puzzle just gets the new background.
            if (!puzzlesBuild.isFinish() && !isCross) {
                puzzlesBuild.rowFinishActions(buttonActors, i);
                rowIndex = i;
            }else {
                hintRowActors[i].setNewBackGroundColor();
            }
        } else {
            // Only the row remembered in rowIndex has its finish actions restarted when it no
            // longer matches.
            if (rowIndex != -1 && i == rowIndex) {
                puzzlesBuild.restartRowFinishActions(buttonActors, i);
                rowIndex = -1;
            }
        }

    }

    public void setListHintColor(int i, boolean isCross) {
        BlockListCount[] hintListActors = this.puzzlesBuild.hintListActors;
        ButtonActor[][] buttonActors = PuzzlesBuild.buttonActors;


        setListHintColor(hintListActors, buttonActors, i, isCross);

    }

    /**
     * Same matching as setRowHintColor, but it walks column i down the rows, so maxV is the number
     * of rows and cells are read as buttonActors[j][i].
     */
    public void setListHintColor(BlockListCount[] hintListActors, ButtonActor[][] buttonActors, int i, boolean isCross) {
        if (hintListActors == null || buttonActors == null) {
            return;
        }


        Array<BlockCount.HintLabel> labels = hintListActors[i].getLabels();

        if (labels == null || labels.size <= 0) {
            return;
        }


        hintNumbers.clear();
        boolean start = true;
        boolean end = true;
        int openNumber = 0;
        int rightNumber = buttonActors.length;
        int maxV = buttonActors.length;
        int beiShuL = -1, beiShuR = -1;
        for (int j = 0; j < maxV; j++) {

            // Leading and trailing touched blocks are measured from the top and bottom of the
            // column.
            if (start && buttonActors[j][i].getMarks() != -1) {
                beiShuL = j;
            } else {
                start = false;
            }

            if (end && buttonActors[maxV - j - 1][i].getMarks() != -1) {
                rightNumber = maxV - j - 1;
            } else {
                end = false;
            }

            if (buttonActors[j][i].getMarks() == 1) {
                if (openNumber == 0) {
                    beiShuR = j;
                }
                openNumber++;
            } else {
                if (openNumber != 0) {
                    MyHintNumber hintNumber = new MyHintNumber();
                    hintNumber.left = beiShuR;
                    hintNumber.right = j - 1;
                    hintNumbers.add(hintNumber);
                    openNumber = 0;
                    beiShuR = -1;
                }
            }
        }
        if (openNumber != 0) {
            MyHintNumber hintNumber = new MyHintNumber();
            hintNumber.left = beiShuR;
            hintNumber.right = maxV - 1;
            hintNumbers.add(hintNumber);
        }

        int labelMax = labels.size;
        int numberMax = hintNumbers.size;


        for (int j = 0; j < labelMax; j++) {
            hintListActors[i].setOldLabelsColor(j);
        }

        hintListActors[i].setOldBackGroundColor();
        Constant.isListFinish = false;

        if (numberMax == 0) {

            puzzlesBuild.restartListFinishActions(buttonActors, i);

            return;
        }

        start = true;
        int leftCount = 0;
        int rightCount = 0;
        int middleCount = 0;
        int labelEnd = labelMax - 1;
        int numberEnd = numberMax - 1;
        int labelIndex = 0;
        int numberIndex = 0;
        while (labelIndex <= labelEnd && numberIndex <= numberEnd) {
            if (start) {
                if ((labels.get(labelIndex).right - labels.get(labelIndex).left != hintNumbers.get(numberIndex).right - hintNumbers.get(numberIndex).left) ||
                        hintNumbers.get(numberIndex).left > beiShuL) {
                    start = false;
                    continue;
                }
                hintListActors[i].setNewLabelsColor(labelIndex);
                leftCount++;
            } else {
                if ((labels.get(labelEnd).right - labels.get(labelEnd).left == hintNumbers.get(numberEnd).right - hintNumbers.get(numberEnd).left) &&
                        hintNumbers.get(numberEnd).right >= rightNumber) {
                    hintListActors[i].setNewLabelsColor(labelEnd);
                    rightCount++;
                    labelEnd--;
                    numberEnd--;
                    continue;
                }
                if (labels.get(labelIndex).right - labels.get(labelIndex).left == hintNumbers.get(numberIndex).right - hintNumbers.get(numberIndex).left){
                    middleCount++;
                }

            }
            labelIndex++;
            numberIndex++;
        }
        // A column matches only when every label was counted and the number of marked runs equals
        // the number of labels.
        if (leftCount + middleCount + rightCount == labelMax && labelMax == numberMax) {
            Constant.isListFinish = true;
            for (int j = 0; j < labels.size; j++) {
                hintListActors[i].setNewLabelsColor(j);
            }

            if (!puzzlesBuild.isFinish() && !isCross) {
                puzzlesBuild.listFinishActions(buttonActors, i);
                listIndex = i;
            }else {
                hintListActors[i].setNewBackGroundColor();
            }
        } else {
            if (listIndex != -1 && listIndex == i) {
                puzzlesBuild.restartListFinishActions(buttonActors, i);
                listIndex = -1;
            }
        }
    }




    /**
     * Stores the cell's current marks, so it must run before the marks are changed for undo to
     * restore the old value.
     */
    private void pushStack(ButtonActor buttonActor) {
        pushStack(new StackDate(buttonActor.getMarks(), buttonActor.i, buttonActor.j));
    }

    /**
     * Does nothing while isPushStack is false. The cancel button is shown when the stack reaches
     * one entry, that is, when it turns non-empty.
     */
    private void pushStack(StackDate stackDate) {
        if (!isPushStack) {
            return;
        }
        puzzlesBuild.puzzlesLogic.pushStack(stackDate);
        if (puzzlesBuild.puzzlesLogic.stack.size() == 1) {
            classicUI.setCancelShow();
        }
    }

    /**
     * A null result from the shared stack hides the cancel button.
     */
    private StackDate popStack() {
        StackDate stackDate = puzzlesBuild.puzzlesLogic.popStack();
        if (stackDate == null) {
            classicUI.setCancelHid();
        }
        return stackDate;
    }

    private StackDate peekStack() {
        return puzzlesBuild.puzzlesLogic.peekStack();
    }

    /**
     * Undoes the latest gesture by popping entries back to the previous -2 separator and
     * reapplying each stored state.
     */
    public void cancelClick(ButtonActor[][] buttonActors) {
        StackDate stackDate = peekStack();
        // Drops the separator that closed the latest gesture so the loop reaches that gesture's
        // entries.
        if (stackDate != null && stackDate.makes == -2) {
            popStack();
        }
        puzzlesBuild.puzzlesLogic.stackLock = true;


        StackDate stackDate1;
        boolean isCross;
        // Stops at the next separator, which marks the boundary of the gesture before, or when the
        // stack is empty.
        while ((stackDate1 = popStack()) != null && stackDate1.makes != -2) {
            isCross = false;
            // Stored values are -1 for clear, 1 for mark and 2 for cross. Reapplying through
            // markFunc and crossFunc also updates the counters, the shown mark count and the
            // completion check.
            switch (stackDate1.makes) {
                case -1:
                    setUnCheckedRegion(buttonActors[stackDate1.i][stackDate1.j]);
                    break;
                case 1:
                    markFunc(buttonActors[stackDate1.i][stackDate1.j], stackDate1.i, stackDate1.j);
                    break;
                case 2:
                    isCross = true;
                    crossFunc(buttonActors[stackDate1.i][stackDate1.j], stackDate1.i, stackDate1.j);
                    break;
            }


            // Hints for the restored cell's row and column are recolored again, using isCross from
            // the restored entry.
            setRowHintColor(stackDate1.i, isCross);
            setListHintColor(stackDate1.j, isCross);
        }

        // The separator popped at the end is put back so the earlier gesture stays closed.
        // stackLock is lifted just for this push and then set again.
        if (stackDate1 != null) {
            puzzlesBuild.puzzlesLogic.stackLock = false;
            pushStack(stackDate1);
            puzzlesBuild.puzzlesLogic.stackLock = true;
        }
        puzzlesBuild.puzzlesLogic.stackLock = false;
        // Clears the drag mode that the replayed markFunc and crossFunc calls may have set.
        currentRegion = -1;
    }
}
