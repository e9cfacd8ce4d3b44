/*
 * Checks whether the cells of one row or column of the grid agree with its hint labels, recolors
 * the labels and drives the puzzle's row and column finish actions. Each public entry point scans
 * a line of ButtonActor marks into runs of cells marked 1, stored in the shared hintNumbers list.
 * It then pairs those runs with the labels, first from the front and then from the back, comparing
 * spans as right minus left. The outcome is written to the static Constant.isRowFinish or
 * Constant.isListFinish flag. rowIndex or listIndex remembers which line last had its finish
 * actions started, so they can be restarted when that line stops matching.
 */
package com.allatro.game.Logic;

import com.badlogic.gdx.utils.Array;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.GameUINew.PuzzlesBuild;
import com.allatro.game.MyStruct.BlockCount;
import com.allatro.game.MyStruct.BlockListCount;
import com.allatro.game.MyStruct.BlockRowCount;
import com.allatro.game.MyStruct.MyHintNumber;
import com.allatro.game.asserts.Constant;

public class LogicClass {

    /**
     * Scratch list of the runs found in the line being checked; it is cleared at the start of
     * every row or column check, so it only describes the most recent call.
     */
    Array<MyHintNumber> hintNumbers = new Array<>();

    /**
     * Row whose rowFinishActions were last started, or -1 for none; a later check of that same row
     * that fails to match restarts its actions and resets this to -1.
     */
    public int rowIndex = -1;
    /**
     * Column whose listFinishActions were last started, or -1 for none; reset the same way as
     * rowIndex when that column stops matching.
     */
    public int listIndex  = -1;

    private GameLogicBase gameLogicBase;
    private PuzzlesBuild puzzlesBuild;

    /**
     * The PuzzlesBuild is read from gameLogicBase once here, so it must already be set when this
     * object is built.
     */
    public LogicClass(GameLogicBase gameLogicBase) {
        this.puzzlesBuild = gameLogicBase.puzzlesBuild;
        this.gameLogicBase = gameLogicBase;
    }

    /**
     * Checks row _id against the row hint labels and the shared button grid of the current
     * PuzzlesBuild.
     */
    public void setRowHintColor(int _id,boolean isMultiMode){
        setRowHintColor(puzzlesBuild.hintRowActors, PuzzlesBuild.buttonActors,_id,isMultiMode);
    }

    /**
     * Nothing happens if either array is null or the row has no labels; cells are read as
     * buttonActores[_id][j] with j running up to buttonActores.length - 1.
     */
    public void setRowHintColor(BlockRowCount[] foeds,ButtonActor[][] buttonActores,int _id,boolean isMultiMode) {
        if(foeds != null && buttonActores != null) {
            Array<BlockCount.HintLabel> HLabels = foeds[_id].getLabels();
            if(HLabels == null || HLabels.size <= 0) return;

            // findTrue stops the left scan at the first cell marked -1; startid keeps -1 when cell
            // 0 is itself marked -1.
            boolean findTrue = false;
            int startid = -1;

            boolean findTrue2 = false;
            // endjd stays at the row length when the last cell is marked -1, and then no run can
            // pass the right-edge test below, since a run's right end is at most length - 1.
            int endjd = buttonActores.length;

            // start of the current run of filled cells, and whether a run is open
            int startId2 = -1;
            int endId2 = -1;

            hintNumbers.clear();
            // One pass does three jobs at once: the left scan for startid, a mirrored right scan
            // for endjd, and collecting runs.
            for (int j = 0; j < buttonActores.length; j++) {
				// last index before the first cell marked -1, from left to right
                if (findTrue == false && buttonActores[_id][j].getMarks() != -1) {
                    startid = j;
                } else {
                    findTrue = true;
                }
				
				// first index after the last cell marked -1, from right to left
                int jdd = buttonActores.length - j - 1;

                if (findTrue2 == false && buttonActores[_id][jdd].getMarks() != -1) {
                    endjd = jdd;
                } else {
                    findTrue2 = true;
                }
				
				// collect each run of cells marked 1
                if (buttonActores[_id][j].getMarks() != 1) {
                    // Any cell not marked 1 closes the open run, which ends at j - 1.
                    if (endId2 != -1) {
                        MyHintNumber myHintNumber = new MyHintNumber();
                        myHintNumber.left = startId2;
                        myHintNumber.right = j - 1;
                        hintNumbers.add(myHintNumber);
                        endId2 = -1;
                        startId2 = -1;
                    }
                } else if (buttonActores[_id][j].getMarks() == 1) {
                    // Only the first cell of a run records its start; endId2 = 1 just flags that a
                    // run is open.
                    if(endId2 == -1) {
                        startId2 = j;
                    }

                    endId2 = 1;
                }

				
            }

			// close a run that reaches the end of the row
			if (endId2 != -1) {
        MyHintNumber myHintNumber = new MyHintNumber();
        myHintNumber.left = startId2;
        myHintNumber.right = buttonActores.length - 1;
        hintNumbers.add(myHintNumber);
    }


            
            int  countlabels = HLabels.size;
            int countHint = hintNumbers.size;

            // All labels and the background are reset to the old color first, so only the matches
            // found below end up with the new color.
            for(int i = 0;i < countlabels ; i++) {
                foeds[_id].setOldLabelsColor(i);
            }

            foeds[_id].setOldBackGroundColor();
            // The flag is cleared before the early return, so a row with no cells marked 1 always
            // reads as unfinished.
            Constant.isRowFinish = false;
            // With no runs at all, any finish effect on this row is undone.
            if (countHint == 0) {
                puzzlesBuild.restartRowFinishActions(buttonActores,_id);
                return;
            }

            // categoryCount and tempNum are back pointers into the labels and runs while i and j
            // walk from the front; the loop ends when either pair crosses.
            int categoryCount = countlabels - 1;
            int tempNum = countHint - 1;
            int i = 0;
            int j = 0;

            // loopFirst stays true while labels and runs match one to one from the left; the first
            // mismatch switches to the back phase for the rest of the loop.
            boolean loopFirst = true;
            int countMatch = 0;
            int countNotMatchLong = 0;

            while(i <= categoryCount && j <= tempNum) {

                if(loopFirst) {
                    // Spans are compared as right minus left, so a label and a run of equal length
                    // match wherever they sit.
                    if(HLabels.get(i).right - HLabels.get(i).left == hintNumbers.get(j).right - hintNumbers.get(j).left) {
						// the run has to start before the first cell marked -1 from the left
                        if(hintNumbers.get(j).left > startid) {
                            loopFirst = false;
                            continue;
                        }

                        // A front match colors label i; the shared i++ and j++ at the bottom of
                        // the loop then move to the next pair.
                        foeds[_id].setNewLabelsColor(i);
                        countMatch++;

                    } else {
                        loopFirst = false;
                        continue;
                    }
                } else {
                    // In the back phase the last unmatched label and run are compared; a match
                    // that reaches endjd colors that label and shrinks both back pointers.
                    if(HLabels.get(categoryCount).right - HLabels.get(categoryCount).left == hintNumbers.get(tempNum).right - hintNumbers.get(tempNum).left) {
						// the run has to end after the last cell marked -1 from the right
                        if(hintNumbers.get(tempNum).right < endjd) {
                            // When the back pair does not count, the front pair still advances,
                            // and an equal span there is tallied in countNotMatchLong, so a run
                            // that matches by length alone still counts toward finishing.
                            if(HLabels.get(i).right - HLabels.get(i).left == hintNumbers.get(j).right - hintNumbers.get(j).left) {
                                countNotMatchLong++;
                            }

                            i++;
                            j++;
                            continue;
                        }
                        foeds[_id].setNewLabelsColor(categoryCount);
                        countMatch++;
                        categoryCount--;
                        tempNum--;
                        continue;
                    } else {
                        if(HLabels.get(i).right - HLabels.get(i).left == hintNumbers.get(j).right - hintNumbers.get(j).left) {
                            countNotMatchLong++;
                        }
                        i++;
                        j++;
                        continue;
                    }
                }

                i++;
                j++;
            }
			
            // For label spans 1 and 0 and a five-cell row marked 1,1,0,1,0 with no -1 cell,
            // startid is 4, the runs are [0,1] and [3,3], both match in the front phase, and
            // countMatch 2 equals both counts, so the row is finished.
            if ((countMatch + countNotMatchLong) == countlabels && countlabels == countHint) {
                Constant.isRowFinish = true;
                for(int k = 0;k < countlabels ; k++) {
                    foeds[_id].setNewLabelsColor(k);
                }

                // Finish actions start only in single mode while the whole puzzle is unfinished;
                // otherwise the row just gets the new background.
                if(!puzzlesBuild.isFinish() && !isMultiMode) {
                    puzzlesBuild.rowFinishActions(buttonActores,_id);
                    rowIndex = _id;
                } else {
                    foeds[_id].setNewBackGroundColor();
                }

            } else {
                // A row that stops matching undoes finish actions only if it is the one recorded
                // in rowIndex.
                if(rowIndex != -1 && _id == rowIndex) {
                    puzzlesBuild.restartRowFinishActions(buttonActores,_id);
                    rowIndex = -1;
                }
            }
        }
    }

    /**
     * Column counterpart of the row entry point, using the column hint labels.
     */
    public void setListHintColor(int _id,boolean isMultiMode){
        setListHintColor(puzzlesBuild.hintListActors, PuzzlesBuild.buttonActors,_id,isMultiMode);
    }

    /**
     * Same algorithm as the row version, but cells are read as buttonActores[j][_id] over
     * buttonActores[0].length, and isListFinish and listIndex are updated instead.
     */
    public void setListHintColor(BlockListCount[] foeds, ButtonActor[][] buttonActores, int _id, boolean isMultiMode) {
        if(foeds != null && buttonActores != null) {
            Array<BlockCount.HintLabel> HLabels = foeds[_id].getLabels();
            if(HLabels == null || HLabels.size <= 0) return;

            boolean findTrue = false;
            int startid = -1;
            int endjd = buttonActores[0].length;

            boolean findTrue2 = false;
            // start of the current run of filled cells, and whether a run is open
            int startid2 = -1;
            int endjd2 = -1;

            hintNumbers.clear();
            for (int j = 0; j < buttonActores[0].length; j++) {
                if (findTrue == false && buttonActores[j][_id].getMarks() != -1) {
                    startid = j;
                } else {
                    findTrue = true;
                }

                int jdd = buttonActores[0].length - j - 1;

                if (findTrue2 == false && buttonActores[jdd][_id].getMarks() != -1) {
                    endjd = jdd;
                } else {
                   findTrue2 = true;
                }

                if (buttonActores[j][_id].getMarks() != 1) {
                    if (endjd2 != -1) {
                        MyHintNumber myHintNumber = new MyHintNumber();
                        myHintNumber.left = startid2;
                        myHintNumber.right = j - 1;
                        hintNumbers.add(myHintNumber);
                        endjd2 = -1;
                        startid2 = -1;
                    }
                } else if (buttonActores[j][_id].getMarks() == 1) {
                    if(endjd2 == -1) {
                        startid2 = j;
                    }

                    endjd2 = 1;
                }
            }
            // Closes a run that reaches the last cell of the column.
            if (endjd2 != -1) {
                MyHintNumber myHintNumber = new MyHintNumber();
                myHintNumber.left = startid2;
                myHintNumber.right = buttonActores[0].length - 1;
                hintNumbers.add(myHintNumber);
            }


            int  countlabels = HLabels.size;
            int countHint = hintNumbers.size;

            for(int i = 0;i < countlabels ; i++) {
                foeds[_id].setOldLabelsColor(i);
            }

            foeds[_id].setOldBackGroundColor();

            // Cleared before the early return, so a column with no cells marked 1 reads as
            // unfinished.
            Constant.isListFinish = false;
            if (countHint == 0) {
                puzzlesBuild.restartListFinishActions(buttonActores,_id);
               return;
            }

            int categoryCount = countlabels - 1;
            int tempNum = countHint - 1;
            int i = 0;
            int j = 0;

            boolean loopFirst = true;
            int countMatch = 0;
            int countNotMatchLong = 0;

            while(i <= categoryCount && j <= tempNum) {

                if(loopFirst) {
                    if(HLabels.get(i).right - HLabels.get(i).left == hintNumbers.get(j).right - hintNumbers.get(j).left) {
                        if(hintNumbers.get(j).left > startid) {
                            loopFirst = false;
                            continue;
                        }

                        foeds[_id].setNewLabelsColor(i);
                        countMatch++;

                    } else {
                        loopFirst = false;
                        continue;
                    }
                } else {
                    if(HLabels.get(categoryCount).right - HLabels.get(categoryCount).left == hintNumbers.get(tempNum).right - hintNumbers.get(tempNum).left) {
                        if(hintNumbers.get(tempNum).right < endjd) {
                            if(HLabels.get(i).right - HLabels.get(i).left == hintNumbers.get(j).right - hintNumbers.get(j).left) {
                                countNotMatchLong++;
                            }

                            i++;
                            j++;
                            continue;
                        }
                        foeds[_id].setNewLabelsColor(categoryCount);
                        countMatch++;
                        categoryCount--;
                        tempNum--;
                        continue;
                    } else {
                        if(HLabels.get(i).right - HLabels.get(i).left == hintNumbers.get(j).right - hintNumbers.get(j).left) {
                            countNotMatchLong++;
                        }
                        i++;
                        j++;
                        continue;
                    }
                }

                i++;
                j++;
            }

            if ((countMatch + countNotMatchLong) == countlabels && countlabels == countHint) {
                Constant.isListFinish = true;
                for(int k = 0;k < HLabels.size ; k++) {
                    foeds[_id].setNewLabelsColor(k);
                }

                if(!puzzlesBuild.isFinish() && !isMultiMode) {
                    puzzlesBuild.listFinishActions(buttonActores,_id);
                    listIndex = _id;
                } else {
                    foeds[_id].setNewBackGroundColor();
                }

            } else {
                // Only the column recorded in listIndex has its finish actions restarted.
                if(listIndex != -1 && listIndex == _id) {
                    puzzlesBuild.restartListFinishActions(buttonActores,_id);
                        listIndex = -1;
                }
            }
        }
    }
}
