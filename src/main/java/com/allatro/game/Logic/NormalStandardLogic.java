/*
 * Applies the standard-mode rules on top of the shared touch handling: each mark or cross on a
 * blank cell is checked against the solution, right moves are drawn at once, and wrong ones raise
 * the error count, show an error for half a second and are then replaced by the correct value.
 * After a change the row and column clues are recolored, a line whose clue runs are all marked can
 * trigger smart filling of its empty cells with crosses, and every mark checks whether the whole
 * puzzle is solved, which starts a wave animation and suppresses the following game-over check.
 * When getShowError reaches zero, gameOver opens the game-over dialog.
 */
package com.allatro.game.Logic;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.Animation.PuzzlesWaterWave;
import com.allatro.game.GameUI.NormalStandandGame;
import com.allatro.game.GameUINew.PuzzlesBuild;
import com.allatro.game.MyStruct.BlockCount;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

/**
 * 标准游戏逻辑
 *
 */
public class NormalStandardLogic extends NormalModeLogic{
	NormalStandandGame normalStandardUI;
	/**
	 * Set when a mark completes the puzzle; the next gameOver call consumes it and skips the
	 * game-over check.
	 */
	boolean isPuzzleFinish = false;
	public NormalStandardLogic(NormalStandandGame gameUI) {
		super(gameUI);
		this.normalStandardUI = gameUI;
	}

	/**
	 * Mark for standic
	 */
	@Override
	public void markFunc(final ButtonActor buttonActor, final int i, final int j) {

		// Only blank cells (marks -1) change; marked, crossed or errored cells are left alone.
		if (buttonActor.getMarks() == -1) {
			
			// A wrong mark sets state 4, which no touch handler acts on, so input pauses until the
			// delayed action restores the mark tool; a tool chosen in the meantime is kept.
			if (isError(i, j)) {
				currentState = 4;
				setErrorRegion(buttonActor);
				
				buttonActor.clearActions();
				buttonActor.addAction(Actions.sequence(Actions.delay(.5f), Actions.fadeOut(.2f), Actions.run(new Runnable() {
					
					public void run() {
						if (currentState == 4) {
							currentState = 1;
						}
						// The wrong mark is replaced by the right answer, a cross, and both lines
						// are rechecked before gameOver reads the new error count.
						setCrossRegion(buttonActor);
						setRowHintColor(i, false, true);
						setListHintColor(j, false, true);
						
						buttonActor.setUpTextureRegion(null);
						buttonActor.getColor().a = 1;
						gameOver();
					}
				}), Actions.fadeIn(.1f)));
			} else {
				// Hint reveals (state 3) stay silent.
				if (currentState != 3) {
					MyAssetManager.getMyAssetManager().mySound.playSquareFillSound();
				}
				setMarkRegion(buttonActor);
				setRowHintColor(i, true, true);
				setListHintColor(j, true, true);
			}
		}
	}

	@Override
	public void crossFunc(final ButtonActor buttonActor, final int i, final int j) {
		if (buttonActor.getMarks() == -1) {
			if (isError(i, j)) {
				currentState = 4;
				setErrorRegion(buttonActor);
				
				buttonActor.clearActions();
				buttonActor.addAction(Actions.sequence(Actions.delay(.5f), Actions.fadeOut(.2f), Actions.run(new Runnable() {
					
					public void run() {
						if (currentState == 4) {
							currentState = 2;
						}
						setMarkRegion(buttonActor);
						setRowHintColor(i, true, true);
						setListHintColor(j, true, true);
						
						buttonActor.setUpTextureRegion(null);
						buttonActor.getColor().a = 1;
						gameOver();
					}
				}), Actions.fadeIn(.1f)));
			
			} else {
				if (currentState != 3) {
					MyAssetManager.getMyAssetManager().mySound.playCroseFillSound();
				}
				setCrossRegion(buttonActor);
			}
			// Both lines are rechecked with finish effects and smart filling off, since a cross
			// changes which marked runs are anchored to touched edges; in the error case this runs
			// at once, before the delayed correction turns the cell into a mark.
			setRowHintColor(i, false, false);
			setListHintColor(j, false, false);
		}
	}

	@Override
	protected void animationFinish() {
		
	}
	
	@Override
	protected void newHintAddMark(Array<ButtonActor> ba) {
		
	}
	
	@Override
	protected void setMarkRegion(ButtonActor de) {
		// Each mark bumps the mark counter and then checks whether the whole puzzle is solved.
		de.setTextureRegion(puzzlesBuild.getMarkRegion());
		de.setMarks(1);
		PuzzlesBuild.currentMark++;
		
		gameUI.isClick = true;
		finished(de.i, de.j);
	}
	
	private void setErrorRegion(ButtonActor de) {
		gameUI.isClick = true;
		de.setTextureRegion(puzzlesBuild.getErrorRegion());
		// Marks value 4 keeps the cell from counting as blank until the delayed action replaces
		// it.
		de.setMarks(4);
		PuzzlesBuild.currentError++;
		normalStandardUI.setErrorNum(puzzlesBuild.getShowError() + "");
		
		MyAssetManager.getMyAssetManager().mySound.playLifeLoseSound();
		normalStandardUI.setDeathAnimation();
	}
	
	@Override
	protected void setCrossRegion(ButtonActor de) {
		gameUI.isClick = true;
		de.setMarks(2);
		de.setTextureRegion(puzzlesBuild.getCrossRegion());
	}
	
	public void gameOver() {
		// A solved puzzle takes priority: the flag set by finished is cleared and no game-over
		// dialog opens.
		if (isPuzzleFinish) {
			isPuzzleFinish = false;
			return;
		}
		
		gameUI.isTouchDragged = false;
		if ((puzzlesBuild.getShowError() == 0)) {
			gameScreen.getManageScreen().openStandicGameOverDialog();
		}
	}
	
	public boolean isError(int i, int j) {
		// Returns whether the current tool disagrees with the solution: cells of 1 or more accept
		// the mark tool, other cells accept the cross tool, and the hint tool (3) never errs.
		// Crossing a cell of value 1 with state 2 returns true.
		byte buf = PuzzlesBuild.puzzles[i][j];
		if (buf >= 1) {
			if (currentState == 1 || currentState == 3) {
				return false;
			} else {
				return true;
			}
		} else {
			if (buf > 0) {
				return true;
			} else {
				if (currentState == 2 || currentState == 3) {
					return false;
				} else {
					return true;
				}
			}
		}
	}
	
	/**
	 * @param y 纵向坐标
	 */
	public void setRowHintColor(int y, boolean finished, boolean isLu) {
		
		Array<BlockCount.HintLabel> currentLabels = puzzlesBuild.hintRowActors[y].getLabels();
		boolean isFinish = true;
		
		// Cleared first so it reads true only when this call finds row y complete.
		Constant.isRowFinish = false;
		if (currentLabels.size == 0) return;
	
		ButtonActor[][] buttonActors = PuzzlesBuild.buttonActors;
		
		//从两端向内找出连续已操作过的格子边界
		int min = -1;
		// min ends as the last index of the unbroken run of touched cells from the left edge and
		// max as the first index of the run from the right; in a row of 10 with cells 0–3 and 8–9
		// touched, min = 3 and max = 8. The row length is taken from buttonActors.length, so the
		// grid is square.
		int max = buttonActors.length;
		boolean minEnd = false;
		boolean maxEnd = false;
		for (int k = 0; k < buttonActors.length && min < max; k++) {
			if (!minEnd && buttonActors[y][k].getMarks() != -1) {
				min = k;
			} else {
				minEnd = true;
			}
			int back = buttonActors.length - k - 1;
			if (!maxEnd && buttonActors[y][back].getMarks() != -1) {
				max = back;
			} else {
				maxEnd = true;
			}
			if (minEnd && maxEnd) break;
		}
		
		outer:
		for (int i = 0; i < currentLabels.size; i++) {
			
			BlockCount.HintLabel pu = currentLabels.get(i);
			
			if (pu.finished) continue outer; 
			
			boolean labelFinish = true;
			// A label is complete when every cell in its left..right span is marked 1; any
			// incomplete label also leaves the row unfinished.
			for (int j = pu.left; j <= pu.right; j++) {
				if (buttonActors[y][j].getMarks() != 1) {
					labelFinish = false;
					isFinish = false;
					break;
				}
			}
			
			if(labelFinish) {
				// A complete run is colored only when it joins a touched edge run, left ≤ min or
				// right ≥ max, since a floating run could belong to another clue; in the example
				// above a label spanning 2..3 is colored, one spanning 5..6 waits.
				if ((pu.left > min) && (pu.right < max)) continue outer;
				puzzlesBuild.hintRowActors[y].setNewLabelsColor(i);
				pu.finished = labelFinish;
			}

		}
		
		// With all labels complete, the row is optionally smart-filled and then plays its finish
		// actions or just recolors its background; once the whole puzzle is done only the
		// background changes.
		if (isFinish) {
			Constant.isRowFinish = true;
			
			
			
			if (!puzzlesBuild.isFinish()) {
				if (isLu) { 
					smartRowFilling(PuzzlesBuild.puzzles, PuzzlesBuild.buttonActors, y);
				}	//智能填充开启是，则将所有为0的位置打上X
				
				if (finished) {
					puzzlesBuild.rowFinishActions(buttonActors, y);
				} else {
					puzzlesBuild.hintRowActors[y].setNewBackGroundColor();
				}
			} else {
				puzzlesBuild.hintRowActors[y].setNewBackGroundColor();
			}
			
			for (int i = 0; i < currentLabels.size; i++) {		//更新所有label的颜色
				puzzlesBuild.hintRowActors[y].setNewLabelsColor(i);
			}
			
		}
	}
	
	/**
	 * @param x 横向坐标
	 */
	public void setListHintColor(int x, boolean finished, boolean isLu) {
		
		// Same as setRowHintColor for column x, reading buttonActors[k][x].
		Array<BlockCount.HintLabel> currentLabels = puzzlesBuild.hintListActors[x].getLabels();
		boolean isFinish = true;
		
		Constant.isListFinish = false;
		if (currentLabels.size == 0) return;
	
		ButtonActor[][] buttonActors = PuzzlesBuild.buttonActors;
		
		//从两端向内找出连续已操作过的格子边界
		int min = -1;
		int max = buttonActors.length;
		boolean minEnd = false;
		boolean maxEnd = false;
		for (int k = 0; k < buttonActors.length && min < max; k++) {
			if (!minEnd && buttonActors[k][x].getMarks() != -1) {
				min = k;
			} else {
				minEnd = true;
			}
			int back = buttonActors.length - k - 1;
			if (!maxEnd && buttonActors[back][x].getMarks() != -1) {
				max = back;
			} else {
				maxEnd = true;
			}
			if (minEnd && maxEnd) break;
		}
		
		outer:
		for (int i = 0; i < currentLabels.size; i++) {
			
			BlockCount.HintLabel pu = currentLabels.get(i);
			
			if (pu.finished) continue outer; 
			
			boolean labelFinish = true;
			for (int j = pu.left; j <= pu.right; j++) {
				if (buttonActors[j][x].getMarks() != 1) {
					labelFinish = false;
					isFinish = false;
					break;
				}
			}
			
			if(labelFinish) {
				if ((pu.left > min) && (pu.right < max)) continue outer;
				puzzlesBuild.hintListActors[x].setNewLabelsColor(i);
				pu.finished = labelFinish;
			}

		}
		
		if (isFinish) {
			Constant.isListFinish = true;
			
			
			
			if (!puzzlesBuild.isFinish()) {
				if (isLu) { 
					smartListFilling(PuzzlesBuild.puzzles, PuzzlesBuild.buttonActors, x);
				}
				
				if (finished) {
					puzzlesBuild.listFinishActions(buttonActors, x);
				} else {
					puzzlesBuild.hintListActors[x].setNewBackGroundColor();
				}
			} else {
				puzzlesBuild.hintListActors[x].setNewBackGroundColor();
			}
			
			for (int i = 0; i < currentLabels.size; i++) {		//更新所有label的颜色
				puzzlesBuild.hintListActors[x].setNewLabelsColor(i);
			}
			
		}
	}
	
	/**
	 * @param puzzlu 各个按钮的值,此处判断是谜题还是当前状态
	 * @param ba 按钮Array
	 * @param i 纵向坐标
	 */
	public void smartRowFilling(byte[][] puzzlu, ButtonActor[][] ba, int i) {
		// Crosses every cell of row i whose solution is 0 and rechecks that cell's column with
		// isLu false, so the column check cannot start another smart fill and the recursion stops
		// after one level.
		if (!Constant.isSmartFilling) return;
		
		for (int j = 0; j < puzzlu.length; j++) {
			if (puzzlu[i][j] == 0) {
				setCrossRegion(ba[i][j]);
				setListHintColor(j, false, false);
			}
		}
	}
	
	/**
	 * @param j 横向坐标
	 */
	public void smartListFilling(byte[][] puzzlu, ButtonActor[][] ba, int j) {
		// Column counterpart of smartRowFilling, rechecking each crossed cell's row.
		if (!Constant.isSmartFilling) return;
		
		for (int i = 0; i < puzzlu.length; i++) {
			if (puzzlu[i][j] == 0) {
				setCrossRegion(ba[i][j]);
				setRowHintColor(i, false, false);
			}
		}
	}
	
	@Override
	public void finished(int x, int y) {
		// When the last needed mark lands, the flag tells the next gameOver call to skip, the
		// grade is saved, and a wave animation starts from this cell; its end switches to the
		// game-screen logic.
		if (puzzlesBuild.isFinish()) {
			isPuzzleFinish = true;
			puzzlesBuild.grade.saveDate();
			PuzzlesWaterWave wave = new PuzzlesWaterWave(gameScreen.getStage(), 
					PuzzlesBuild.buttonActors, puzzlesBuild.kuangGroup, puzzlesBuild.grade.getOrder(), Constant.pictureName) {
				
				@Override
				public void animationFinish() {
					setToGameScreenLogic();
				}
			};
			wave.setSelect(x, y);
			wave.animation();
		}
	}
}
