/*
 * Builds the clue numbers for one row. It scans the row from the last column to column 0 and makes
 * a Label for each run of cells equal to 1. It then lays the labels out from right to left against
 * a rotated background. setSize swaps width and height and turns the background by -90 degrees, so
 * the layout uses height as the horizontal extent and width as the vertical one. Labels end up
 * ordered from left to right, with index 0 as the run nearest column 0.
 */
package com.allatro.game.MyStruct;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.allatro.game.Tools.ToString;

public class BlockRowCount extends BlockCount {

    /**
     * Horizontal nudges: initLabel sets offsetWidth to -1 for 15-wide grids, and offsetX widens
     * every gap between labels.
     */
    public float offsetWidth=0,offsetX=0;

    public BlockRowCount(Group gp) {
        super(gp);
    }

    public void setText(byte[][] targetMap, int mapSize, int index) {
        getRowHint(targetMap,mapSize,index);
    }
    protected void getRowHint(byte[][] targetMap,int mapSize,int index){
        float tempX=x,tempH=y;
        int currentCount=0,leftPoint=-1;
        for (int i=mapSize-1;i>=0;i--){
            // The cell rules match the column version, except that i walks along the columns of
            // row index here.
            byte cell = targetMap[index][i];
            if (cell <= 0) {
                if (currentCount!=0){
                    Label label = myAssetManager.font.getLabel(ToString.orderToFontSize(mapSize), Integer.toString(currentCount),53,54,95,100);
                    group.addActor(label);

                    HintLabel hintLabel = new HintLabel(label,false);
                    // left is the run's first column and right its last. Example: row [0,1,1,0,1]
                    // makes "1" (column 4) first, then "2" (columns 1 to 2), which is inserted
                    // ahead of it.
                    hintLabel.left=i+1;
                    hintLabel.right=leftPoint;
                    labels.insert(0,hintLabel);
                    currentCount=0;
                    leftPoint=0;
                }
            } else if (cell == 1) {
                if (currentCount==0)leftPoint=i;
                currentCount++;
            }
        }
        if (currentCount!=0)
        {
            Label label = myAssetManager.font.getLabel(ToString.orderToFontSize(mapSize), Integer.toString(currentCount),53,54,95,100);
            group.addActor(label);
            HintLabel hintLabel = new HintLabel(label,false);
            hintLabel.left=0;
            hintLabel.right=leftPoint;
            labels.insert(0,hintLabel);
        }else{
            // An all-empty row shows an unstored "0" near the right edge, centred vertically, with
            // a 4-unit inset instead of the 6 used by initLabel.
            if (labels.size==0){
                Label label=myAssetManager.font.getLabel(ToString.orderToFontSize(mapSize), Integer.toString(currentCount),53,54,95,100);
                group.addActor(label);
                label.setPosition(tempX+(height-label.getPrefWidth())-4+offsetWidth,tempH+(width-label.getPrefHeight())/2-width-1);
            }
        }
        initLabel(mapSize);
    }
    public void initLabel(int size){
        float offset;
        // The default gap of 10 is kept for 15 grids with fewer than five or more than seven
        // clues, and for 10 grids with exactly four.
        float space = 10;
        final int listSize=labels.size;

        // more hints in a row means smaller font and tighter spacing
        if(size==15){
            if (listSize==7){
                offset=0.72727275f;
                space = 2;
            }
            else if (listSize==6){
                offset=0.8181818f;
                space = 4;
            }
            else if (listSize==5){
                offset=1;
                space = 9;
            }
            else{
                offset=1;
            }
            offsetWidth=-1;
        }
        else if (size==10){
            // Example: five clues on a 10 grid scale to about 0.73 and sit their preferred width
            // plus 3 plus offsetX apart.
            if (listSize==5){
                offset=0.73333335f;
                space = 3;
            }
            else{
                if (listSize!=4){
                    space =12;
                }
                offset=0.93333334f;
            }
        }
        else{
            offset=1;
            space=20;
        }

        float tempX = x;
        float tempH = y + 2;

        // Places the last clue at the right edge and steps left, so clue 0 ends leftmost; each
        // step uses the preferred width read before that label's scale is set.
        for(int i = listSize-1; i >=0; i --)
        {
            Label label = labels.get(i).label;
            label.setPosition(tempX+(height-label.getPrefWidth())-6+offsetWidth,tempH+(width-label.getPrefHeight())/2-width-1);
            tempX -= label.getPrefWidth() + space + offsetX;
            label.setFontScale(offset);
            label.setScale(offset);
        }
    }

    @Override
    public void setSize(float width, float height) {
        // Stores width and height swapped and turns the background a quarter turn clockwise, which
        // matches the label formulas that centre labels about width/2 below y.
        super.setSize(height, width);
        backGroundActor.setRotation(-90);
    }

    @Override
    public void setPosition(float x, float y) {
        // Moves the panel 3 units left, and the stored x includes this shift.
        super.setPosition(x-3, y);
    }
}
