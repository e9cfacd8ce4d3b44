/*
 * Builds the clue numbers for one column of the target grid. It scans the column from the last row
 * to row 0 and turns each run of cells equal to 1 into a Label, which it adds to both the group
 * and labels. It then calls initLabel to scale the labels and stack them upward from y. Labels end
 * up ordered from row 0 downward, so index 0 is the topmost run.
 */
package com.allatro.game.MyStruct;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.allatro.game.Tools.ToString;

public class BlockListCount extends BlockCount{

    /**
     * Vertical nudges for placement: initLabel overwrites offsetHeight for crowded columns, while
     * offsetY shortens every step between labels.
     */
    public float offsetHeight=0,offsetY=0;

    public BlockListCount(Group gp) {
        super(gp);
    }

    public void setText(byte[][] targetMap,int mapSize,int index){
        getListHint(targetMap,mapSize,index);
    }
    public void getListHint(byte[][] targetMap,int mapSize,int index){

        float tempX = x;

        float tempH = y + 2;
        int currentCount=0,leftPoint=-1;
        for (int i=mapSize-1;i>=0;i--){
            // Cells of 0 or below close a run and cells equal to 1 extend it; any other value is
            // passed over without closing or counting.
            byte cell = targetMap[i][index];
            if (cell <= 0) {
                if (currentCount!=0){
                    Label label = myAssetManager.font.getLabel(ToString.orderToFontSize(mapSize), Integer.toString(currentCount),53,54,95,100);
                    group.addActor(label);

                    HintLabel hintLabel = new HintLabel(label,false);
                    // The run just ended at row i+1, and leftPoint holds its last row, so left is
                    // never greater than right. Inserting at 0 keeps the labels in top-to-bottom
                    // order. Example: column [1,1,0,1,0] yields "2" (rows 0 to 1), then "1" (row
                    // 3).
                    hintLabel.left=i+1;
                    hintLabel.right=leftPoint;
                    labels.insert(0,hintLabel);
                    currentCount=0;
                    leftPoint=0;
                }
            } else if (cell == 1) {
                // leftPoint records the highest row index of a new run, which is the first one the
                // backward scan meets.
                if (currentCount==0)leftPoint=i;
                currentCount++;
            }
        }
        // A run still open after row 0 reaches the top of the column, so its left is 0.
        if (currentCount!=0)
        {
            Label label = myAssetManager.font.getLabel(ToString.orderToFontSize(mapSize), Integer.toString(currentCount),53,54,95,100);
            group.addActor(label);
            HintLabel hintLabel = new HintLabel(label,false);
            hintLabel.left=0;
            hintLabel.right=leftPoint;
            labels.insert(0,hintLabel);
        }else{
            // An empty column gets a single centred "0" label that is not stored in labels, so
            // initLabel and index-based coloring never touch it.
            if (labels.size==0){
                Label label=myAssetManager.font.getLabel(ToString.orderToFontSize(mapSize), Integer.toString(currentCount),53,54,95,100);
                group.addActor(label);
                label.setPosition(tempX + (width - label.getPrefWidth()) / 2,tempH-3+offsetHeight);
            }
        }
        initLabel(mapSize);
    }

    public void initLabel(int size) {

        float offset;
        float space = 0;
        final int listSize=labels.size;

        // more hints in a column means smaller font and tighter spacing
        if(size==15){
            // Example: a 15 grid with 6 clues scales to about 0.73, and each step up is the label
            // height minus 3 minus offsetY.
            if (listSize==5){
                offset=0.8636364f;
            }
            else if (listSize==6){
                offset=0.72727275f;
                space = 3;
                offsetHeight=-3;
            }
            else if (listSize>=7){
                offset=0.6818182f;
                space = 6;
                offsetHeight=-6;
            }
            else{
                offset=0.90909094f;
                space = -3;
            }
        }
        else if (size==10){
            if (listSize==4){
                offset=0.8666667f;
            }
            else if (listSize==5){
                offset=0.7f;
                space = 7;
                offsetHeight=-3;
            }else{
                // Fewer than four clues on a 10 grid scale to about 0.93, and the negative space
                // widens each step to the height plus 10.
                offset=0.93333334f;
                space = -10;
            }
        }
        else{
            // Any other grid size keeps full scale and steps of the height plus 14.
            offset=1;
            space = -14;
        }

        float tempX = x;
        float tempH = y + 2;

        // Starts from the last label at the lowest position and works upward, so label 0 ends
        // highest; the height is read before that label's scale is set.
        for(int i = listSize-1; i >=0; i --)
        {
            Label label = labels.get(i).label;

            label.setPosition((width - label.getPrefWidth())/2 + tempX,tempH+3+offsetHeight);
            tempH += label.getHeight() - space-offsetY;
            label.setFontScale(offset);
            label.setScale(offset);
        }
    }

    @Override
    public void setPosition(float x, float y) {
        // Moves the whole panel 3 units up, and the stored y that initLabel uses includes this
        // shift.
        super.setPosition(x, y + 3);
    }
}
