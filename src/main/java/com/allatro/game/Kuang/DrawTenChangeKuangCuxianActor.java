/*
 * Draws the overlay for a 10x10 grid: a thick middle horizontal line, a thick middle vertical
 * line, a centre point and an outer frame. Positions are read once from drawKuangActor's xl/yr
 * arrays: index 5 for the middle and indices 0 and 10 for the edges. setApproach turns a change in
 * a cell's mark into add or remove calls on the line and point approach counts. The getApproach
 * methods pick which segment of a line a cell touches.
 */
package com.allatro.game.Kuang;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.allatro.game.Actor.ButtonActor;

//10x10矩阵的中间粗线、中心点和外框
public class DrawTenChangeKuangCuxianActor extends DrawChangeKuangCuxianActor{

	//中间大线横坐标
	private DrawLineActor drawLineRowActor;
	//中间大线纵坐标
	private DrawLineActor drawLineListActor;
	//中间点
	private DrawPointActor drawPointActor;
	//中间矩阵外框
	private DrawKuangWaiActor kuangWaiActor;
	
	/**
	 * Rows and columns 4 and 5 are the two cells on either side of the middle line at coordinate
	 * index 5.
	 */
	private final int centerRowFrom=4;
	private final int centerRowTo=5;
	private final int centerListFrom=4;
	private final int centerListTo=5;
	
	public DrawTenChangeKuangCuxianActor(DrawChangeKuang drawKuangActor) {
		super(drawKuangActor);
		
		drawLineRowActor=new DrawLineActor(10,false);
		drawLineRowActor.setY(drawKuangActor.yr[5]);
		
		drawLineListActor=new DrawLineActor(10,true);
		drawLineListActor.setX(drawKuangActor.xl[5]);;
		
		drawPointActor=new DrawPointActor();
		drawPointActor.setSize(4, 4);
		drawPointActor.setPosition(drawKuangActor.xl[5], drawKuangActor.yr[5]);
		
		// The frame spans from the first grid edge (index 0) to the last (index 10) on both axes.
		kuangWaiActor=new DrawKuangWaiActor(drawKuangActor.yr[0]-0, drawKuangActor.yr[10], drawKuangActor.xl[0], drawKuangActor.xl[10]);
	
	}
	
	/**
	 * Both lines recompute from the current buttons using the first centre index, 4.
	 */
	public void updateCoordinate(ButtonActor[][] buttonActors) {
		drawLineRowActor.updateV(buttonActors,centerRowFrom);
		drawLineListActor.updateV(buttonActors,centerListFrom);
	}
	
	//根据格子新旧标记更新中线和中心点的进近计数
	public void setApproach(int row, int list, int oldMark, int newMark) {
		
		// Only a change into mark 1 or out of mark 1 counts. For example, -1→1 sets mark and 1→2
		// sets empty, while 2→-1 changes nothing.
		if(oldMark==newMark){return;}
		
		boolean mark=false;
		boolean empty=false;
		
		if(oldMark!=1&&newMark==1){
			mark=true;
		}
		if(oldMark==1&&newMark!=1){
			empty=true;
		}
		
		
		// The horizontal middle line is affected only by cells in rows 4 or 5. Its segment is
		// chosen by the cell's column.
		int drawListRow=getApproachRow(row, list);
		if(drawListRow!=-1){
			if(empty){
				drawLineRowActor.delApproachings(drawListRow);
			}else if(mark){
				drawLineRowActor.addApproachings(drawListRow);
			}
		}
		
		int drawRowList=getApproachList(row, list);
		if(drawRowList!=-1){
			if(empty){
				drawLineListActor.delApproachings(drawRowList);
			}else if(mark){
				drawLineListActor.addApproachings(drawRowList);
			}
		}
		
		// Only the four cells (4,4), (4,5), (5,4) and (5,5) touch the centre point.
		if((row==centerRowFrom||row==centerRowTo)&&(list==centerListFrom||list==centerListTo)){
			
			if(empty){
				drawPointActor.delApproach();
			}else if(mark){
				drawPointActor.addApproach();
			}
		}
	}
	
	public void draw(Batch batch, float parentAlpha) {
		drawLineRowActor.draw(batch, parentAlpha);
		drawLineListActor.draw(batch, parentAlpha);
		drawPointActor.draw(batch, parentAlpha);
		kuangWaiActor.draw(batch,parentAlpha);
	};
	
	
	/**
	 * Returns the cell's row for cells in column 4 or 5, and -1 otherwise. For example, (7,4)
	 * gives 7 and (7,3) gives -1.
	 */
	@Override
	public int getApproachList(int row, int list) {
		if(list==centerListFrom||list==centerListTo){
			
			return row;
		}
		return -1;
	}

	
	@Override
	public int getApproachRow(int row, int list) {
		if(row==centerRowFrom||row==centerRowTo){
			
			return list;
		}
		return -1;		
	}
}
