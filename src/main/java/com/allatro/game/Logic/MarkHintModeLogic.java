/*
 * Turns a press, drag and release on the puzzle grid into a straight run of cells and applies the
 * current tool to each of them. Touch down picks the first cell, and dragging locks the run to
 * that cell's row or column and moves its end. Touch up walks the run from first to last, calling
 * the subclass's markFunc or crossFunc, or hintFunc once on the first cell in state 3. While the
 * finger is down, an overlay spans the run, a counter shows its length, and the headers of the end
 * cell's row and column are highlighted.
 */
package com.allatro.game.Logic;

import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.Actor.MarkActor;
import com.allatro.game.GameUI.MarkHintGame;
import com.allatro.game.MyStruct.MyPoint;
import com.allatro.game.Screen.GameScreen;
import com.allatro.game.Tools.DrawRowList;

public abstract class MarkHintModeLogic extends NormalModeLogic {
    /**
     * The two ends of the current run; null means there is no run, and touch up then changes
     * nothing.
     */
    protected ButtonActor markFirstButton;
    protected ButtonActor markLastButton;
    private GameScreen gameScreen;
    protected DrawRowList drawRowListActor;
    protected MarkActor markActor;
    /**
     * The cell whose row and column headers were last highlighted, kept so that their old colors
     * can be restored.
     */
    protected ButtonActor hintBackButton;


    /**
     * Direction codes for currentDirection: col keeps the run in one column j, row keeps it in one
     * row i, and -1 means not yet locked.
     */
    private final int col = 1;
    private final int row = 2;
    private int currentDirection = -1;

    public MarkHintModeLogic(MarkHintGame game) {
        super(game);
        gameScreen = gameUIBase.getGameScreen();
        order = gameScreen.puzzlesBuild.grade.getOrder().getGameOrder();
        // Both overlays start hidden and are shown only from touch down until touch up or cancel.
        drawRowListActor = game.getGameScreen().puzzlesBuild.drawRowListActor;
        drawRowListActor.setVisible(false);
        markActor = game.getGameScreen().puzzlesBuild.markActor;
        markActor.setVisible(false);
    }

    /**
     * 取消状态
     */
    public void buttonCancel() {
        // Drops the run without applying it. The overlays hide, the highlighted headers return to
        // their old colors and both ends are cleared, so a later touch up returns early.
        drawRowListActor.setVisible(false);
        markActor.setVisible(false);
        if(hintBackButton != null) {
            puzzlesBuild.hintListActors[hintBackButton.j].setOldMarkBackGroundColor();
            puzzlesBuild.hintRowActors[hintBackButton.i].setOldMarkBackGroundColor();
        }
        markFirstButton = null;
        markLastButton = null;
    }
    @Override
    public void buttonTouchDown(ButtonActor[][] buttonActops, float px, float py, float stageX, float stageY, int pointer) {
        // Every touch starts with no locked direction.
        markRestart();
        drawRowListActor.setVisible(true);
        markActor.setVisible(true);
        // A touch outside the grid leaves the overlays shown and clears the run, so its touch up
        // changes no cell.
        MyPoint myPoint = getMyPoint(px, py, stageX, stageY, pointer);
        markFirstButton = markLastButton = null;
        if (myPoint == null) return;
        if (myPoint.i == -1|| myPoint.j == -1) return;
        markFirstButton = buttonActops[myPoint.i][myPoint.j];
        markLastButton = markFirstButton;
        upDateUI();
    }

    @Override
    public void buttonTouchDragged(ButtonActor[][] buttonActops, float px, float py, float stageX, float stageY, int pointer) {
        // A drag that follows a touch outside the grid is ignored.
        if (markFirstButton == null || markLastButton == null) return;
        MyPoint myPoint = getMyPoint(px, py, stageX, stageY, pointer);
        if (myPoint == null) return;
        if (myPoint.i == -1|| myPoint.j == -1) return;
        ButtonActor button = buttonActops[myPoint.i][myPoint.j];

        // Until a direction is locked, or while the end sits on the first cell, a cell in the same
        // row locks row and one in the same column locks col; a diagonal or identical cell changes
        // nothing. Example: from first (3,1), a drag to (3,4) locks row, and a later move to (5,4)
        // is ignored.
        if (currentDirection == -1 || markLastButton == markFirstButton) { // 还没有锁定方向， 那就去锁定方向
            if (markLastButton.i == button.i && markLastButton.j != button.j) {
                currentDirection = row;
                markLastButton = button;
                upDateUI();
            } else if (markLastButton.i != button.i && markLastButton.j == button.j) {
                currentDirection = col;
                markLastButton = button;
                upDateUI();
            }
        } else if (currentDirection == col) {
            if (markLastButton.i != button.i && markLastButton.j == button.j) {
                markLastButton = button;
                upDateUI();
            }
        } else if (currentDirection == row) {
            if (markLastButton.i == button.i && markLastButton.j != button.j) {
                markLastButton = button;
                upDateUI();
            }
        }
    }

    @Override
    public void buttonTouchUp(ButtonActor[][] buttonActops, float px, float py, float stageX, float stageY, int pointer) {
        // The overlays hide before the early return, so they also close after a touch outside the
        // grid.
        drawRowListActor.setVisible(false);
        markActor.setVisible(false);
        if (markFirstButton == null || markLastButton == null) return;
        if (hintBackButton != null) {
            puzzlesBuild.hintListActors[hintBackButton.j].setOldMarkBackGroundColor();
            puzzlesBuild.hintRowActors[hintBackButton.i].setOldMarkBackGroundColor();
        }

        // Cells are applied from the first cell toward the last in whichever direction the drag
        // went, so the first cell is always handled first.
        if (markFirstButton.i == markLastButton.i && markFirstButton.j != markLastButton.j) { // 行
            if (markFirstButton.j < markLastButton.j) {  // 从左往右
                for (int i = markFirstButton.j; i <= markLastButton.j; i++) {
                    // State 1 marks, state 2 crosses, and state 3 runs hintFunc once on the first
                    // cell and leaves the loop; any other state changes nothing.
                    if (currentState == 1) {
                        markFunc(buttonActops[markFirstButton.i][i], markFirstButton.i, i);
                    } else if (currentState == 2) {
                        crossFunc(buttonActops[markFirstButton.i][i], markFirstButton.i, i);
                    } else if (currentState == 3) {
                        hintFunc(buttonActops[markFirstButton.i][markFirstButton.j], markFirstButton.i, markFirstButton.j);
                        break;
                    }
                }
            } else {  // 从右往左
                for (int i = markFirstButton.j; i >= markLastButton.j; i--) {
                    if (currentState == 1) {
                        markFunc(buttonActops[markFirstButton.i][i], markFirstButton.i, i);
                    } else if (currentState == 2) {
                        crossFunc(buttonActops[markFirstButton.i][i], markFirstButton.i, i);
                    } else if (currentState == 3) {
                        hintFunc(buttonActops[markFirstButton.i][markFirstButton.j], markFirstButton.i, markFirstButton.j);
                        break;
                    }
                }
            }
        } else if (markFirstButton.i != markLastButton.i && markFirstButton.j == markLastButton.j) {
            if (markFirstButton.i < markLastButton.i) { // 从上往下
                for (int i = markFirstButton.i; i <= markLastButton.i; i++) {
                    if (currentState == 1) {
                        markFunc(buttonActops[i][markFirstButton.j], i, markFirstButton.j);
                    } else if (currentState == 2) {
                        crossFunc(buttonActops[i][markFirstButton.j], i, markFirstButton.j);
                    } else if (currentState == 3) {
                        hintFunc(buttonActops[markFirstButton.i][markFirstButton.j], markFirstButton.i, markFirstButton.j);
                        break;
                    }
                }
            } else { // 从下往上
                for (int i = markFirstButton.i; i >= markLastButton.i; i--) {
                    if (currentState == 1) {
                        markFunc(buttonActops[i][markFirstButton.j], i, markFirstButton.j);
                    } else if (currentState == 2) {
                        crossFunc(buttonActops[i][markFirstButton.j], i, markFirstButton.j);
                    } else if (currentState == 3) {
                        hintFunc(buttonActops[markFirstButton.i][markFirstButton.j], markFirstButton.i, markFirstButton.j);
                        break;
                    }
                }
            }
        } else if (markFirstButton.i == markLastButton.i && markFirstButton.j == markLastButton.j) {
            if (currentState == 1) {
                markFunc(buttonActops[markFirstButton.i][markFirstButton.j], markFirstButton.i, markFirstButton.j);
            } else if (currentState == 2) {
                crossFunc(buttonActops[markFirstButton.i][markFirstButton.j], markFirstButton.i, markFirstButton.j);
            } else if (currentState == 3) {
                hintFunc(buttonActops[markFirstButton.i][markFirstButton.j], markFirstButton.i, markFirstButton.j);
            }
        }
    }

    /**
     * 重新开始标记
     */
    private void markRestart() {
        currentDirection = -1;
    }

    /**
     * 更新UI
     */
    private void upDateUI() {
        // markNum counts the run's cells inclusively: first row 2 and last row 5 give |5 - 2| + 1
        // = 4.
        int markNum = 0;
        if (markLastButton.i == markFirstButton.i ||
            markLastButton.j == markFirstButton.j) {
            // The overlay is anchored at the end chosen by the direction of travel; its size, set
            // below, then spans both ends.
            if (markLastButton.i != markFirstButton.i && markLastButton.j == markFirstButton.j) { // 列
                if (markLastButton.i > markFirstButton.i) { // 向上
                    drawRowListActor.setPosition(markLastButton.getX(), markLastButton.getY());
                } else if (markLastButton.i < markFirstButton.i) { // 向下
                    drawRowListActor.setPosition(markFirstButton.getX(), markFirstButton.getY());
                }
                markNum = Math.abs(markLastButton.i - markFirstButton.i);
                markNum++;
            } else if (markLastButton.i == markFirstButton.i &&
                       markLastButton.j != markFirstButton.j) { // 行
                if (markLastButton.j > markFirstButton.j) { // 向右
                    drawRowListActor.setPosition(markFirstButton.getX(), markFirstButton.getY());
                } else if (markLastButton.j < markFirstButton.j) { // 向左
                    drawRowListActor.setPosition(markLastButton.getX(), markLastButton.getY());
                }
                markNum = Math.abs(markLastButton.j - markFirstButton.j);
                markNum++;
            } else if (markLastButton.i == markFirstButton.i && markLastButton.j == markFirstButton.j) {
                drawRowListActor.setPosition(markFirstButton.getX(), markFirstButton.getY());
                markNum = 1;
            }
        }
        // The size is the coordinate distance between the ends plus one cell. With cells 40 wide
        // at x 100 and x 220, that is 120 + 40 = 160, four cells.
        drawRowListActor.setSize(Math.abs(markLastButton.getX() - markFirstButton.getX()) + markFirstButton.getWidth(),
                                                    Math.abs(markLastButton.getY() - markFirstButton.getY()) + markFirstButton.getHeight());
        // A separate highlight is placed over the run's end cell.
        drawRowListActor.setOverButtonPosition(markLastButton.getX(), markLastButton.getY());
        drawRowListActor.setOverButtonSize(markLastButton.getWidth(),markLastButton.getHeight());

        // The counter sits at a fixed offset from the end cell and is centered on that point by
        // subtracting half of its own size.
        markActor.setPosition(markLastButton.getX() - 57 - markActor.getWidth() / 2, markLastButton.getY() + 114 - markActor.getHeight() / 2);
        // The previous pair of headers is cleared before the new end's column and row headers are
        // lit, so only one pair is highlighted at a time.
        if (hintBackButton != null) {
            puzzlesBuild.hintListActors[hintBackButton.j].setOldMarkBackGroundColor();
            puzzlesBuild.hintRowActors[hintBackButton.i].setOldMarkBackGroundColor();
        }
        markActor.setMarkNum(markNum);
        puzzlesBuild.hintListActors[markLastButton.j].setNewMarkBackGroundColor();
        puzzlesBuild.hintRowActors[markLastButton.i].setNewMarkBackGroundColor();
        // Remembered so that the next update, touch up or cancel can clear this highlight.
        hintBackButton = markLastButton;


    }


}
