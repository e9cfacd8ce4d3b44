/*
 * Decides whether a row or column is solved by checking the cell ranges stored in its hint labels
 * directly against the grid marks, rather than comparing run lengths. Each label whose cells are
 * all marked 1 and which lies within reach of a line edge, before any cell marked -1, gets the new
 * color and is flagged finished, so later calls skip it. When no unfinished label has a cell not
 * marked 1, the line counts as complete. With smart filling on, the complete line then crosses its
 * empty solution cells and re-checks each crossed line in the other direction with updates turned
 * off.
 */
package com.allatro.game.Logic;

import com.badlogic.gdx.utils.Array;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.GameUINew.PuzzlesBuild;
import com.allatro.game.MyStruct.BlockCount;
import com.allatro.game.MyStruct.BlockListCount;
import com.allatro.game.MyStruct.BlockRowCount;
import com.allatro.game.asserts.Constant;

public class LogicStandard {


    private GameLogicBase gameLogicBase;

    private PuzzlesBuild puzzlesBuild;

    /**
     * The PuzzlesBuild is read from gameLogicBase once here, so it must already be set.
     */
    public LogicStandard(GameLogicBase gameLogicBase) {
        this.puzzlesBuild = gameLogicBase.puzzlesBuild;
        this.gameLogicBase = gameLogicBase;
    }

    /**
     * isUpdate decides whether a complete row may cross its empty cells; the re-checks started by
     * smart filling pass false, which stops row and column checks from calling each other without
     * end.
     */
    public void setRowHintColor(int _id,boolean isMultiMode,boolean isUpdate){

        Array<BlockCount.HintLabel> HLabels = puzzlesBuild.hintRowActors[_id].getLabels();
        // Cleared before the empty-label return, so a row without labels reads as unfinished.
        Constant.isRowFinish = false;

        if(HLabels.size == 0) return;
        ButtonActor[][] buttonActores =   PuzzlesBuild.buttonActors;
        BlockRowCount[] foeds = puzzlesBuild.hintRowActors;


        //points beyond which is not possible to color
        int endId =  -1;
        // endId ends as the last index before the first cell marked -1 from the left, or -1 if
        // cell 0 is marked -1; endId1 ends as the first index after the last such cell from the
        // right.
        int endId1 = buttonActores.length;

        boolean Sfb = false;
        boolean Efb = false;
        int SId = buttonActores.length;

        // For five cells marked 0,0,-1,0,0 the scans give endId 1 and endId1 3, then both stop on
        // cell 2 and the loop breaks; a label over cells 3 and 4 then qualifies through right >=
        // 3.
        for (int j = 0; j <  buttonActores.length; j++) {
            // Stops once the two scans have met or crossed, which happens when no cell marked -1
            // separates them.
            if(endId >= endId1) break;

            if (Sfb == false && buttonActores[_id][j].getMarks() != -1) {
                endId = j;
            } else {
                Sfb = true;
            }

            SId = buttonActores.length - j - 1;

            if (Efb == false && buttonActores[_id][SId].getMarks() != -1) {
                endId1 = SId;
            } else {
                Efb = true;
            }

            if(Sfb&&Efb) break;
        }

        // check stays true only if every label not already finished has all of its cells marked 1;
        // finished labels are skipped and never clear it.
        boolean check = true;

        for (int col = 0; col < HLabels.size; col++) {
            BlockCount.HintLabel label = HLabels.get(col);

            if(!label.finished) {
                boolean matching = true;
                int posInLabel = label.left;
                while (posInLabel <= label.right) {
                    if (buttonActores[_id][posInLabel].getMarks() == 1) {
                        posInLabel++;
                    } else {
                        check = false;
                        matching = false;
                        break;
                    }
                }

                //mark the label finished when its cells are filled and reachable from an edge
                if (matching && (label.left <= endId || label.right >= endId1 )) {
                    foeds[_id].setNewLabelsColor(col);
                    label.finished = matching;
                }
            }
        }


        // The row is complete; the smart fill runs only when isUpdate is set and the puzzle is not
        // finished yet.
        if(check) {
            if(!puzzlesBuild.isFinish()){
                if(isUpdate) smartRowFilling(PuzzlesBuild.puzzles, buttonActores, _id);

                // In multi mode the row finish actions start; otherwise only the background
                // changes.
                if(isMultiMode){
                    puzzlesBuild.rowFinishActions(buttonActores,_id);
                }else {
                    foeds[_id].setNewBackGroundColor();
                }
            }else{
                foeds[_id].setNewBackGroundColor();
            }

            for(int k = 0;k < HLabels.size ; k++){
                foeds[_id].setNewLabelsColor(k);
            }

            Constant.isRowFinish = true;
        }
    }


    /**
     * Column version of setRowHintColor, reading cells as buttonActores[j][_id] and updating
     * Constant.isListFinish.
     */
    public void setListHintColor(int _id,boolean isMultiMode,boolean isUpdate){

        Array<BlockCount.HintLabel> HLabels = puzzlesBuild.hintListActors[_id].getLabels();
        Constant.isListFinish = false;

        if(HLabels.size == 0) return;
        ButtonActor[][] buttonActores =  PuzzlesBuild.buttonActors;
        BlockListCount[] foeds = puzzlesBuild.hintListActors;

        int endId =  -1;
        int endId1 = buttonActores.length;

        boolean Sfb = false;
        boolean Efb = false;
        int SId = buttonActores.length;


        for (int j = 0; j <  buttonActores.length; j++) {
            if(endId >= endId1) break;

            if (Sfb == false && buttonActores[j][_id].getMarks() != -1) {
                endId = j;
            } else {
                Sfb = true;
            }

            SId = buttonActores.length - j - 1;

            if (Efb == false && buttonActores[SId][_id].getMarks() != -1) {
                endId1 = SId;
            } else {
                Efb = true;
            }

            if(Sfb&&Efb) break;
        }

        boolean check = true;

        for (int col = 0; col < HLabels.size; col++) {
            BlockCount.HintLabel label = HLabels.get(col);

            if(!label.finished) {
                boolean matching = true;
                int posInLabel = label.left;
                while (posInLabel <= label.right) {
                    if (buttonActores[posInLabel][_id].getMarks() == 1) {
                        posInLabel++;
                    } else {
                        check = false;
                        matching = false;
                        break;
                    }
                }

                //mark the label finished when its cells are filled and reachable from an edge
                if (matching && (label.left <= endId || label.right >= endId1 )) {
                    foeds[_id].setNewLabelsColor(col);
                    label.finished = matching;
                }
            }
        }


        if(check) {
            if(!puzzlesBuild.isFinish()) {
                // Smart filling from a column re-checks the crossed rows with isUpdate false, so
                // they cannot fill back into this column.
                if(isUpdate) smartListFilling(PuzzlesBuild.puzzles, buttonActores, _id);
                if(isMultiMode) {
                    puzzlesBuild.listFinishActions(buttonActores,_id);
                }else {
                    foeds[_id].setNewBackGroundColor();
                }
            } else{
                foeds[_id].setNewBackGroundColor();
            }

            for(int k = 0;k < HLabels.size ; k++){
                foeds[_id].setNewLabelsColor(k);
            }

            Constant.isListFinish = true;
        }
    }

    /*crosses the cells of the line that are empty in the solution*/
    public void smartRowFilling(final byte[][] btnTexs, ButtonActor[][] buttonActores,int rowIndex){
        // Does nothing unless Constant.isSmartFilling is set; a solution byte of 0 in this row
        // marks a cell to cross, and btnTexs.length is taken as the row width.
        if(Constant.isSmartFilling) {
            for (int j = 0; j < btnTexs.length; j++) {
                if(btnTexs[rowIndex][j] == 0) {

                    gameLogicBase.setCrossRegion(buttonActores[rowIndex][j]);

                    // The crossed cell's column is re-checked with isUpdate false, so it cannot
                    // start smartListFilling back on this row.
                    setListHintColor(j,false,false);
                }
            }
        }
    }

    /**
     * Column counterpart of smartRowFilling: crosses the cells whose solution byte in column
     * ListIndex is 0 and re-checks each of those rows without further filling.
     */
    public void smartListFilling(final byte[][] btnTexs, ButtonActor[][] buttonActores,int ListIndex){
        if(Constant.isSmartFilling) {
            for (int j = 0; j < btnTexs.length; j++) {
                if(btnTexs[j][ListIndex] == 0) {

                    gameLogicBase.setCrossRegion(buttonActores[j][ListIndex]);

                    setRowHintColor(j, false,false);
                }
            }
        }
    }
}
