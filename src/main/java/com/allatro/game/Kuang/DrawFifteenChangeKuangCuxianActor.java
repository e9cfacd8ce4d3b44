/*
 * Highlights, on a 15-by-15 grid, the two inner thick horizontal lines, the two inner thick
 * vertical lines and their four crossings as the cells beside them change state, and draws the
 * grid's outer frame. The constructor places the lines at grid positions 5 and 10 read from
 * DrawChangeKuang's xl and yr, so initDate must already have run. setApproach uses getApproachRow
 * and getApproachList to turn a cell into a segment index from 0 to 29, where values of 15 and up
 * address the other line of the pair. updateCoordinate keeps segment positions aligned with the
 * buttons.
 */
package com.allatro.game.Kuang;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.allatro.game.Actor.ButtonActor;

public class DrawFifteenChangeKuangCuxianActor extends DrawChangeKuangCuxianActor {

    /**
     * Rows 4 and 5 flank one inner line and rows 9 and 10 the other; the col values mark the same
     * for columns.
     */
    private final int lineIndex1 = 4;
    private final int lineIndex2 = 5;
    private final int lineIndex3 = 9;
    private final int lineIndex4 = 10;

    private final int colIndex1 = 4;
    private final int colIndex2 = 5;
    private final int colIndex3 = 9;
    private final int colIndex4 = 10;

    private DrawLineActor drawLineRowActor1;
    private DrawLineActor drawLineRowActor2;
    private DrawLineActor drawLineListActor1;
    private DrawLineActor drawLineListActor2;
    private DrawKuangWaiActor kuangWaiActor;

    private DrawPointActor drawPointActor1;
    private DrawPointActor drawPointActor2;
    private DrawPointActor drawPointActor3;
    private DrawPointActor drawPointActor4;

    public DrawFifteenChangeKuangCuxianActor(DrawChangeKuang drawChangeKuang){
        super(drawChangeKuang);

        int in = 15;

        drawLineRowActor1 = new DrawLineActor(in,false);
        // With in = 15, in / 3 is 5 and in / 3 * 2 is 10.
        drawLineRowActor1.setY(drawChangeKuang.yr[in / 3]);
        drawLineRowActor2 = new DrawLineActor(in,false);
        drawLineRowActor2.setY(drawChangeKuang.yr[in / 3 * 2]);

        drawLineListActor1 = new DrawLineActor(in,true);
        drawLineListActor1.setX(drawChangeKuang.xl[in / 3]);
        drawLineListActor2 = new DrawLineActor(in,true);
        drawLineListActor2.setX(drawChangeKuang.xl[in / 3 * 2]);

        kuangWaiActor = new DrawKuangWaiActor(drawChangeKuang.yr[0],drawChangeKuang.yr[in],drawChangeKuang.xl[0],drawChangeKuang.xl[in]);

        drawPointActor1 = new DrawPointActor(drawChangeKuang.xl[in / 3 * 2],drawChangeKuang.yr[in / 3],4f,4f);
        drawPointActor2 = new DrawPointActor(drawChangeKuang.xl[in / 3 * 2],drawChangeKuang.yr[in / 3 * 2],4f,4f);

        drawPointActor3 = new DrawPointActor(drawChangeKuang.xl[in / 3],drawChangeKuang.yr[in / 3],4f,4f);
        drawPointActor4 = new DrawPointActor(drawChangeKuang.xl[in / 3],drawChangeKuang.yr[in / 3 * 2],4f,4f);
    }

    @Override
    public void updateCoordinate(ButtonActor[][] buttonActors) {
        drawLineRowActor1.updateV(buttonActors,lineIndex1);
        drawLineRowActor2.updateV(buttonActors,lineIndex3);

        drawLineListActor1.updateV(buttonActors,colIndex1);
        drawLineListActor2.updateV(buttonActors,colIndex3);
    }

    @Override
    public void setApproach(int row, int list, int oldState, int newState) {

        if(oldState == newState) return ;

        int approach;

        // Only a move into or out of state 1 sets a flag; a change between two other states leaves
        // every counter unchanged.
        boolean del = false,add = false;

        // state 1 marks a filled cell
        if(oldState != 1 && newState == 1){
            add = true;
        }
        if(oldState == 1 && newState != 1){
            del = true;
        }

        // Example: cell (4,7) becoming 1 gives row index 7, which is below 15, so segment 7 of
        // drawLineRowActor2, the line at yr[10], is raised; column 7 flanks no vertical line, so
        // getApproachList returns -1.
        approach = getApproachRow(row,list);

        if(approach != -1){
            if(del){
                if(approach < 15){
                    drawLineRowActor2.delApproachings(approach);
                }else {
                    // Values of 15 and up come from rows 9 and 10 and address drawLineRowActor1,
                    // the line at yr[5].
                    drawLineRowActor1.delApproachings(approach - 15);
                }
            }else if(add){
                if(approach < 15){
                    drawLineRowActor2.addApproachings(approach);
                }else {
                    drawLineRowActor1.addApproachings(approach - 15);
                }
            }
        }

        approach = getApproachList(row,list);

        if(approach != -1){
            if(del){
                if(approach < 15){
                    drawLineListActor1.delApproachings(approach );
                }else{
                    drawLineListActor2.delApproachings(approach - 15);
                }
            }else if(add){
                if(approach < 15){
                    drawLineListActor1.addApproachings(approach );
                }else{
                    drawLineListActor2.addApproachings(approach - 15);
                }
            }
        }

        // A cell in both a flanking row and a flanking column touches one crossing: rows 4–5 with
        // columns 4–5 update the point at (xl[5], yr[10]), and rows 9–10 with columns 9–10 the
        // point at (xl[10], yr[5]).
        if(row == lineIndex1 || row == lineIndex2){

            if(list == colIndex1 || list == colIndex2){
                if(del){
                    drawPointActor4.delApproach();
                }else if(add){
                    drawPointActor4.addApproach();
                }
            }else if(list == colIndex3 || list == colIndex4){
                if(del){
                    drawPointActor2.delApproach();
                }else if(add){
                    drawPointActor2.addApproach();
                }
            }

        }else if(row == lineIndex3 || row == lineIndex4){

            if(list == colIndex1 || list == colIndex2){
                if(del){
                    drawPointActor3.delApproach();
                }else if(add){
                    drawPointActor3.addApproach();
                }
            }else if(list == colIndex3 || list == colIndex4){
                if(del){
                    drawPointActor1.delApproach();
                }else if(add){
                    drawPointActor1.addApproach();
                }
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        drawLineRowActor1.draw(batch,parentAlpha);
        drawLineRowActor2.draw(batch,parentAlpha);

        drawLineListActor1.draw(batch,parentAlpha);
        drawLineListActor2.draw(batch,parentAlpha);

        drawPointActor1.draw(batch,parentAlpha);
        drawPointActor2.draw(batch,parentAlpha);
        drawPointActor3.draw(batch,parentAlpha);
        drawPointActor4.draw(batch,parentAlpha);

        // The outer frame is drawn last so it lies over the highlighted lines and points.
        kuangWaiActor.draw(batch,parentAlpha);
    }

    @Override
    public int getApproachList(int row, int list) {
        // Columns 4 and 5 map the row straight to a segment of the line at xl[5], and columns 9
        // and 10 add 15 to address the line at xl[10]; any other column gives -1.
        if(list == colIndex1 || list == colIndex2){

            return row;
        }else if(list == colIndex3 || list == colIndex4){
            return row + 15;
        }

        return -1;
    }

    @Override
    public int getApproachRow(int row, int list) {
        if(row == lineIndex1 || row == lineIndex2){

            return list;
        }else if(row == lineIndex3 || row == lineIndex4){
            return list + 15;
        }

        return -1;
    }
}
