/*
 * Applies mark, cross and clear actions in classic cursor mode, either to the current cell or to a
 * multi-selection. Each cell change is recorded on the undo stack in puzzlesBuild.puzzlesLogic,
 * and each user action is closed by a StackDate with makes -2, which cancelClick uses as a group
 * boundary. Cell marks are -1 (empty), 1 (marked) and 2 (cross). The puzzle's currentMark and
 * currentError counters track the marked cells, and every mark triggers a completion check. After
 * each change the touched row and column hints are recoloured by comparing the runs of marked
 * cells against the clue labels.
 */
package com.allatro.game.Logic;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.Animation.PuzzlesWaterWave;
import com.allatro.game.GameUI.CursorClassicGame;
import com.allatro.game.GameUINew.PuzzlesBuild;
import com.allatro.game.MyStruct.BlockCount;
import com.allatro.game.MyStruct.BlockListCount;
import com.allatro.game.MyStruct.BlockRowCount;
import com.allatro.game.MyStruct.MyHintNumber;
import com.allatro.game.MyStruct.StackDate;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.Constant;

public class CursorClassLogic extends CursorModeLogic {

	/*
	 * 标记位横向Label的索引
	 * */
	public int rowIndex=-1;
	/*
	 * 标记为纵向Label的索引 
	 * */
	public int listIndex=-1;

	
	private CursorClassicGame gameUI;
	
	public CursorClassLogic(CursorClassicGame cursorClassicGame) {
		super(cursorClassicGame);
		gameUI=cursorClassicGame;
	}

	/*
	 * 标记操作
	 * */
	public void markClick(){
		
		// Only cells whose mark equals the first selected cell's mark are changed, so a mixed
		// selection acts on one kind of cell. For example, if the first cell is marked 1, every
		// marked cell is cleared and the rest are left alone.
		if(gameUI.isMultSelect){
			
			if(multArray.size>0){
				
				int multIndex=multArray.get(0).getMarks();
				
				for (ButtonActor buttonActor : multArray) {
					
					if(buttonActor.getMarks()==multIndex){
						
						if(multIndex==-1||multIndex==2){
							
							setMarkRegion(buttonActor);
						}else if(multIndex==1){
							
							setUnCheckedRegion(buttonActor);
						}
						
						setRowHintColor(buttonActor.i, false);
						setListHintColor(buttonActor.j, false);
					}
				}
				// One separator is pushed after the whole group, so a single cancel undoes every
				// cell in it.
				pushStack(new StackDate(-2, 0, 0));
			}
			
		}else{
			
			ButtonActor buttonActor = puzzlesBuild.buttonActors[currentIndexI][currentIndexJ];
			// Marking is a toggle: an already marked cell is cleared instead.
			if(buttonActor.getMarks()!=1){
				setMarkRegion(buttonActor);
			}else{
				setUnCheckedRegion(buttonActor);
			}
			setRowHintColor(buttonActor.i, false);
			setListHintColor(buttonActor.j, false);
			pushStack(new StackDate(-2, 0, 0));
		}
		super.markClick();
	}
	
	/**
	 * Scratch list of the marked runs in the row or column being checked. It is cleared at the
	 * start of each hint check.
	 */
	Array<MyHintNumber> hintNumbers=new Array<MyHintNumber>();
	/*
	 * 新的Hint加入栈
	 * */
	@Override
	public void newHintPushStack(Array<ButtonActor> hintsArr) {
		
		// Each hint cell's mark is recorded, then a separator is added unless the top of the stack
		// already is one. With an empty array and a separator on top, nothing is pushed.
		for (int i=0;i<hintsArr.size;i++) {
			pushStack(hintsArr.get(i));
		}
		StackDate date = peekStack();
		if(date!=null){
			if(date.makes!=-2){
				pushStack(new StackDate(-2, 0, 0));
			}
		}
	}
	
	public void crossClick(){
		
		if(gameUI.isMultSelect){
			
			if(multArray.size>0){
				
				int multIndex=multArray.get(0).getMarks();
				
				for (ButtonActor buttonActor : multArray) {
					
					if(multIndex==buttonActor.getMarks()){
						
						// Empty or marked cells become crosses, and crossed cells are cleared.
						if(multIndex==1||multIndex==-1){
							
							setCrossRegion(buttonActor);
						}else if(multIndex==2){
							
							setUnCheckedRegion(buttonActor);
						}
						
						setRowHintColor(buttonActor.i, true);
						setListHintColor(buttonActor.j, true);
					}
				}
				pushStack(new StackDate(-2, 0, 0));
			}
			
		}else{
			
			ButtonActor buttonActor = puzzlesBuild.buttonActors[currentIndexI][currentIndexJ];
			if(buttonActor.getMarks()!=2){
				setCrossRegion(buttonActor);
			}else{
				setUnCheckedRegion(buttonActor);
			}
			setRowHintColor(buttonActor.i,true);
			setListHintColor(buttonActor.j,true);
			pushStack(new StackDate(-2, 0, 0));
		}
		super.crossClick();
	}

	/**
	 * The cell is pushed while it still holds its old mark, so undo brings that mark back. A mark
	 * on a cell whose puzzles value is 0 counts as an error.
	 */
	protected void setMarkRegion(ButtonActor actor){
		
		gameUIBase.isClick=true;
		pushStack(actor);
		if(puzzlesBuild.puzzles[actor.i][actor.j]==0){
			puzzlesBuild.currentError+=1;
		}
		actor.setTextureRegion(puzzlesBuild.getMarkRegion());	
		actor.setMarks(1);
		puzzlesBuild.currentMark+=1;
		finished(actor.i,actor.j);
	}
	
	//判断是否完成
	@Override
	protected void finished(final int auxIndex, final int index) {
		
		// Runs only once the puzzle reports finished. With zero errors it removes the row/column
		// highlight, saves the grade and plays the water-wave animation. Otherwise it opens the
		// classic game-over dialog.
		if(puzzlesBuild.isFinish()){
			
			if(puzzlesBuild.currentError==0){
				
				drawRowListActor.remove();
				puzzlesBuild.grade.saveDate();
				Stage stage=gameUI.getGameScreen().getStage();
				PuzzlesWaterWave waterWave=new PuzzlesWaterWave(stage,puzzlesBuild.buttonActors,puzzlesBuild.kuangGroup,puzzlesBuild.grade.getOrder(),Constant.pictureName){
					public void animationFinish() {
						// Returns to the game-screen logic after the animation unless
						// isShowInterstitialConfigs(false) returns true.
						if(!MyHelper.getMyHelper().isShowInterstitialConfigs(false)){
							CursorClassLogic.this.setToGameScreenLogic();
						}
					};
				};
				waterWave.setSelect(auxIndex, index);
				waterWave.animation();
			
			}else{
				gameUI.getGameScreen().getManageScreen().openClassicGameOverDialog();
			}
		}
	}

	protected void setCrossRegion(ButtonActor actor){
		
		gameUIBase.isClick=true;
		// The counters are lowered only when the cell leaves mark 1. The push still happens before
		// setMarks, so the old mark is what gets recorded.
		if(actor.getMarks()==1){
			
			if(puzzlesBuild.puzzles[actor.i][actor.j]==0){
				puzzlesBuild.currentError-=1;
			}
			puzzlesBuild.currentMark-=1;
		}
		pushStack(actor);
		actor.setMarks(2);
		actor.setTextureRegion(puzzlesBuild.getCrossRegion());		
	}

	protected void setUnCheckedRegion(ButtonActor buttonActor) {
		gameUIBase.isClick=true;
		pushStack(buttonActor);
		if(buttonActor.getMarks()==1){
			
			
			if(puzzlesBuild.puzzles[buttonActor.i][buttonActor.j]==0){
				puzzlesBuild.currentError-=1;
			}
			puzzlesBuild.currentMark-=1;
		}
		
		buttonActor.setTextureRegion(null);
		buttonActor.setMarks(-1);		
	}
	
	
	
	/*
	 * 回溯操作
	 * */
	public void cancelClick(final ButtonActor[][] buttonActors){
		// Ends multi-select, drops a separator sitting on top of the stack, and then re-applies
		// popped states until the next separator. For example, with the stack [-2, A:1, B:-1, -2]
		// (top on the right), B is cleared, A is marked, and the lower -2 is pushed back so that
		// the earlier group stays delimited. stackLock stays true while the states are re-applied.
		StackDate stackDate;
		if(cursorGameUI.isMultSelect){
			
			cursorGameUI.isMultSelect=false;
			cursorGameUI.showMultActor(false);
			multArray.clear();
		}
		if((stackDate=peekStack())!=null){
			
			if(stackDate.makes==-2){
				
				popStack();
			}
		}
		
		puzzlesBuild.puzzlesLogic.stackLock=true;
		while((stackDate=popStack())!=null){
			
			if(stackDate.makes==-2){
				
				break;
			}else{
				boolean isCross=false;
				switch (stackDate.makes) {
				case 1:{
					setMarkRegion(buttonActors[stackDate.i][stackDate.j]);
					break;
				}
				case -1:{
					setUnCheckedRegion(buttonActors[stackDate.i][stackDate.j]);
					break;
				}
				case 2:{
					setCrossRegion(buttonActors[stackDate.i][stackDate.j]);
					isCross=true;
					break;
				}
				}
				
				// The cursor moves to each restored cell, ending on the oldest cell in the group.
				currentIndexI=stackDate.i;
				currentIndexJ=stackDate.j;
				
				setRowHintColor(currentIndexI,isCross);
				setListHintColor(currentIndexJ,isCross);
				markCurrentRowAndList();
			}
		}
		
		// Null here means the stack ran empty, so there is no separator to put back. The lock is
		// released only for this push.
		if(stackDate!=null){
			
			puzzlesBuild.puzzlesLogic.stackLock=false;
			pushStack(stackDate);
			puzzlesBuild.puzzlesLogic.stackLock=true;
		}
		puzzlesBuild.puzzlesLogic.stackLock=false;
	}

	private void pushStack(ButtonActor buttonActor){
		
		// Records the mark the button holds at the moment of the call.
		pushStack(new StackDate(buttonActor.getMarks(), buttonActor.i, buttonActor.j));
	}
	
	private void pushStack(StackDate date){
		
		// While isPushStack is false, every record is dropped.
		if(!isPushStack){return;}
		
		puzzlesBuild.puzzlesLogic.pushStack(date);
		if(!puzzlesBuild.puzzlesLogic.stack.isEmpty()){
			gameUI.setCancelShow();
		}
	}
	
	private StackDate popStack(){
		
		StackDate stackDate=puzzlesBuild.puzzlesLogic.popStack();
		// An empty pop hides the cancel button. The cancel button is shown again on the next
		// successful push.
		if(stackDate==null){
			gameUI.setCancelHid();
		}
		return stackDate;
	}
	
	private StackDate peekStack(){
		
		return puzzlesBuild.puzzlesLogic.peekStack();
	}

	
	public void setRowHintColor(int i,boolean isCross) {
		setRowHintColor(puzzlesBuild.hintRowActors, puzzlesBuild.buttonActors, i, isCross);
	}
	/**
	 * 判断当前点击Actor所在行是否是完成状态，并设置对应hint的color
	 * 
	 * @param isCross
	 *            当前点击是否是打叉操作
	 * */
	public void setRowHintColor(BlockRowCount[] blockRowCounts,
			ButtonActor[][] buttonActors, int currentIndexI,boolean isCross) {
		if (blockRowCounts == null || buttonActors == null) {
			return;
		}
		Array<BlockCount.HintLabel> labels = blockRowCounts[currentIndexI]
				.getLabels();
		if (labels == null || labels.size <= 0) {
			return;
		}
		hintNumbers.clear();
		int lastFill = 0;
		int leftFill = -1;
		{
			int len = buttonActors.length;
			boolean rightArraow = true;
			boolean leftArraow = true;
			lastFill = len;
			leftFill = -1;
			int startIndex = -1;
			int currentCount = 0;
			// A single pass. leftFill ends as the last index of the unbroken run of non-empty
			// cells from the left (-1 if the first cell is empty). lastFill ends as the first
			// index of the unbroken run from the right (len if the last cell is empty). Runs of
			// mark 1 are collected as spans. For example, marks [1,1,2,-1,1] give leftFill 2,
			// lastFill 4 and runs [0..1] and [4..4].
			for (int i = 0; i < len; i++) {
				
				if(leftArraow&&buttonActors[currentIndexI][i].getMarks() != -1){
					leftFill=i;
				}else{
					leftArraow=false;
				}
				
				int index=len-i-1;
				if(rightArraow&&buttonActors[currentIndexI][index].getMarks() != -1){
					lastFill=index;
				}else{
					rightArraow=false;
				}
				
				if (buttonActors[currentIndexI][i].getMarks() != 1) {
					if (currentCount != 0) {

						MyHintNumber hintNumber = new MyHintNumber();
						hintNumber.left = startIndex;
						hintNumber.right = i - 1;
						hintNumbers.add(hintNumber);

						currentCount = 0;
						startIndex = -1;
					}
				} else
				{
					if(buttonActors[currentIndexI][i].getMarks()==1){
						
						if (currentCount == 0) {
							
							startIndex = i;
						}
						currentCount++;
					}
				}
			}

			// Closes a run that reaches the last cell.
			if (currentCount != 0) {
				MyHintNumber hintNumber = new MyHintNumber();
				hintNumber.left = startIndex;
				hintNumber.right = len - 1;
				hintNumbers.add(hintNumber);
			}

		}
		int labelSize = labels.size;
		int hintNumberSize = hintNumbers.size;

		// All labels go back to the old color first, so only the current matches end up
		// highlighted.
		for (int i = 0; i < labelSize; i++) {
			blockRowCounts[currentIndexI].setOldLabelsColor(i);
		}
		blockRowCounts[currentIndexI].setOldBackGroundColor();

		Constant.isRowFinish = false;
		// With no marked cells at all, any finish effect on this row is undone.
		if (hintNumberSize == 0) {
			puzzlesBuild.restartRowFinishActions(buttonActors,currentIndexI);
		
		} else {
			int equalCount = 0;
			int unequalCount = 0;
			int equalCount2 = 0;
			int m = labelSize - 1;
			int n = hintNumberSize - 1;
			int k = 0;
			int h = 0;
			boolean isLeft=true;
			//从左右两端比较提示数字与已标记的连续段
			while (k <= m && h <=n) {
				if(isLeft){
					
					if ((labels.get(k).right - labels.get(k).left) == (hintNumbers.get(h).right - hintNumbers.get(h).left)) {
						
						if(hintNumbers.get(h).left>leftFill){
							isLeft=false;
							continue;
						}
						blockRowCounts[currentIndexI].setNewLabelsColor(k);
						equalCount++;
					}else{
						isLeft=false;
						continue;
					}
					
				}else{
					
					if ((labels.get(m).right - labels.get(m).left) == (hintNumbers.get(n).right - hintNumbers.get(n).left)
							&& hintNumbers.get(n).right >= lastFill) {
						
						blockRowCounts[currentIndexI].setNewLabelsColor(m);
						equalCount2++;
						m--;
						n--;
						continue;
					}
					if ((labels.get(k).right - labels.get(k).left) == (hintNumbers.get(h).right - hintNumbers.get(h).left)) {
						
						unequalCount++;
					}
				}
				
				k++;
				h++;
			}
			
			// The row counts as finished when every label is accounted for and there are exactly
			// as many runs as labels. In the example, 1+0+1 equals 2 labels and 2 runs.
			if((equalCount + unequalCount + equalCount2) == labelSize&&labelSize==hintNumberSize){
				//全部提示匹配，该行完成
				Constant.isRowFinish = true;
				for (int j = 0; j < labelSize; j++) {
					
					blockRowCounts[currentIndexI].setNewLabelsColor(j);
				}
				// Finish actions start only while the whole puzzle is unfinished and the change
				// was not a cross. Otherwise only the background is recoloured.
				if (!puzzlesBuild.isFinish()&&!isCross) {
					puzzlesBuild.rowFinishActions(buttonActors, currentIndexI);
					rowIndex=currentIndexI;
				} else {		
					
					blockRowCounts[currentIndexI].setNewBackGroundColor();
				}
			}else {
				// Finish actions are undone only for the row that recorded them.
				if (rowIndex != -1) {
					if (currentIndexI == rowIndex) {
						puzzlesBuild.restartRowFinishActions(buttonActors,currentIndexI);
						rowIndex = -1;
					}
				}
			}
		}
	}
	
	public void setListHintColor( int index,boolean isCross) {
		setListHintColor(puzzlesBuild.hintListActors, puzzlesBuild.buttonActors, index, isCross);
	}
	/**
	 * 判断当前点击Actor所在列是否是完成状态，并设置对应hint的color
	 * 
	 * @param isCross
	 *            当前点击是否是打叉操作
	 * */
	public void setListHintColor(BlockListCount[] blockListCounts,
			ButtonActor[][] buttonActors, int index,boolean isCross) {
		if (blockListCounts == null || buttonActors == null) {
			return;
		}
		// Mirrors the row check for column index, walking down the rows with len taken from
		// buttonActors[0].length.
		Array<BlockCount.HintLabel> labels = blockListCounts[index].getLabels();
		if (labels == null || labels.size <= 0) {
			return;
		}
		hintNumbers.clear();
		int lastFill = 0;
		int leftFill = -1;
		{
			int len = buttonActors[0].length;
			boolean rightArraow = true;
			boolean leftArraow = true;
			lastFill = len;
			leftFill = -1;
			int startIndex = -1;
			int currentCount = 0;
			for (int i = 0; i < len; i++) {
				
				// leftFill and lastFill here are the decided prefix from the top and the decided
				// suffix from the bottom of the column.
				if(leftArraow&&buttonActors[i][index].getMarks() != -1){
					leftFill=i;
				}else{
					leftArraow=false;
				}
				
				int startI=len-i-1;
				if(rightArraow&&buttonActors[startI][index].getMarks() != -1){
					lastFill=startI;
				}else{
					rightArraow=false;
				}
				
				if (buttonActors[i][index].getMarks() != 1) {

					if (currentCount != 0) {

						MyHintNumber hintNumber = new MyHintNumber();
						hintNumber.left = startIndex;
						hintNumber.right = i - 1;
						hintNumbers.add(hintNumber);

						currentCount = 0;
						startIndex = -1;
					}
				} else
				{
					if(buttonActors[i][index].getMarks()==1){
						
						if (currentCount == 0) {
							startIndex = i;
						}
						currentCount++;
					}
				}
			}

			if (currentCount != 0) {
				MyHintNumber hintNumber = new MyHintNumber();
				hintNumber.left = startIndex;
				hintNumber.right = len - 1;
				hintNumbers.add(hintNumber);
			}

		}

		int labelsSize = labels.size;
		int hintNumberSize = hintNumbers.size;
		for (int j = 0; j < labelsSize; j++) {
			blockListCounts[index].setOldLabelsColor(j);
		}
		blockListCounts[index].setOldBackGroundColor();
		Constant.isListFinish = false;
		if (hintNumberSize == 0) {
			puzzlesBuild.restartListFinishActions(buttonActors, index);
		} else {

			int equalCount = 0;
			int unequalCount = 0;
			int equalCount2 = 0;
			int m = labelsSize - 1;
			int n = hintNumberSize - 1;
			int k = 0;
			int h = 0;
			boolean isLeft=true;
			//从上下两端比较提示数字与已标记的连续段
			while (k <= m && h <=n) {
				
				if(isLeft){
					
					if ((labels.get(k).right - labels.get(k).left) == (hintNumbers.get(h).right - hintNumbers.get(h).left)) {
						
						if(hintNumbers.get(h).left>leftFill){
							isLeft=false;
							continue;
						}
						blockListCounts[index].setNewLabelsColor(k);
						equalCount++;
					}else{
						isLeft=false;
						continue;
					}
					
				}else{
					
					if ((labels.get(m).right - labels.get(m).left) == (hintNumbers.get(n).right - hintNumbers.get(n).left)
							&& hintNumbers.get(n).right >= lastFill) {
						
						blockListCounts[index].setNewLabelsColor(m);
						equalCount2++;
						m--;
						n--;
						continue;
					}
					if ((labels.get(k).right - labels.get(k).left) == (hintNumbers.get(h).right - hintNumbers.get(h).left)) {
						
						unequalCount++;
					}
				}
				
				k++;
				h++;
			}
			//全部提示匹配，该列完成
			if((equalCount+unequalCount+equalCount2)==labelsSize&&labelsSize==hintNumberSize){
				Constant.isListFinish = true;
				for (int j = 0; j < labels.size; j++) {
					blockListCounts[index].setNewLabelsColor(j);
				}
				// As for rows, finish actions are skipped after a cross or once the puzzle is
				// done, and listIndex remembers the column so that it can be undone later.
				if (!puzzlesBuild.isFinish() && !isCross) {
					
					puzzlesBuild.listFinishActions(buttonActors, index);
					listIndex=index;
				} else {
					blockListCounts[index].setNewBackGroundColor();
				}
			} else {
	
				// Only the column that started the finish actions undoes them.
				if (listIndex != -1) {
					if (listIndex == index) {
						puzzlesBuild.restartListFinishActions(buttonActors,index);
						listIndex=-1;
					}
				}
			}
		}
	}
}
