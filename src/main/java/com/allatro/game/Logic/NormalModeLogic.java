/*
 * Turns touches on a square grid of button actors into mark, cross and hint actions for a puzzle
 * board, and leaves what marking and crossing actually do to subclasses through markFunc and
 * crossFunc. A touch-down converts the coordinates to a cell with getMyPoint, records that cell as
 * the drag cursor along with whether it was blank, then dispatches on the tool held in
 * currentState. A drag locks onto the first axis it moves along and walks the cursor one cell at a
 * time toward the finger, applying the tool to each cell it passes; touch-up clears that lock. The
 * hint button either arms a hint tool for the next tap or, in mode 2, animates a reveal of the
 * cells returned by readPuzzleFace.
 */
package com.allatro.game.Logic;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.GameUI.NormalGame;
import com.allatro.game.GameUINew.PuzzlesBuild;
import com.allatro.game.MainGame;
import com.allatro.game.MyStruct.MyPoint;
import com.allatro.game.Screen.GameScreen;
import com.allatro.game.Screen.ManageScreen;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

public abstract class NormalModeLogic extends GameLogicBase {
	
	/** 游戏所在画面的引用 */
	protected NormalGame gameUI;
	/**
	 * Single point reused by every getMyPoint call, so a returned point is overwritten by the next
	 * call and should not be kept.
	 */
	private MyPoint myPoint = new MyPoint();
	
	/**
	 * Selected tool: 1 mark, 2 cross, 3 hint; the standard logic sets 4 while an error animates,
	 * and no touch switch handles 4, so touches do nothing then.
	 */
	protected int currentState = 1;				//当前按钮状态
	
	/**
	 * Drag cursor: the last cell the current gesture acted on, row index first.
	 */
	private int currentI;
	private int currentJ;
	
	/**
	 * Drag axis lock: -1 until the first move, 0 when the row index i changes, 1 when the column
	 * index j changes.
	 */
	private int direction = -1;
	/**
	 * Whether the gesture began on a blank cell (0) or a marked one (1); -1 between gestures.
	 */
	private int firstTouch = -1;
	
	/** 是否把点击事件存入堆栈中，默认为true，动画期间为false */
	protected boolean isPushStack = true;
	protected GameScreen gameScreen;
	
	public NormalModeLogic(NormalGame gameUI) {
		super(gameUI);
		this.gameUI = gameUI;
		gameScreen = gameUI.getGameScreen();
	}
	
	/**
	 * 游戏屏幕按钮组的Touch操作实现
	 * @param buttonActors 按钮数组
	 * @param x 	Touch路径点x
	 * @param y 	Touch路径点y
	 * @param range Button区域宽度
	 * @param kuanRang Button区域高度
	 * @param num 每行Button数量
	 */
	public void buttonTouchDown(ButtonActor[][] buttonActors, float x, float y, float range, float kuanRang, int num) {
		MyPoint point = getMyPoint(x, y, range, kuanRang, num);
		if (point == null) return;
		currentI = point.i;
		currentJ = point.j;
		ButtonActor currentBtn = buttonActors[currentI][currentJ];
		
		// The kind of start cell is kept so the drag can later restrict itself to cells of the
		// same kind.
		if (currentBtn.getMarks() == -1) {
			firstTouch = 0;
		} else {
			firstTouch = 1;
		}
		
		// The hint tool acts only here, on the tapped cell; the drag handlers have no case for it.
		switch (currentState) {
			case 1:			//mark
				markFunc(currentBtn, currentI, currentJ);
				break;
			case 2:			//cross
				crossFunc(currentBtn, currentI, currentJ);
				break;
			case 3:			//hint，你懂的
				hintFunc(currentBtn, currentI, currentJ);
				break;
			default:
				break;
		}
	}
	
	/** 按钮划过操作的具体实现 */
	public void buttonTouchDragged(ButtonActor[][] buttonActors, float x, float y,
			float range, float kuanRang, int num) {
		MyPoint point = getMyPoint(x, y, range, kuanRang, num);
		
		// Moves that stay inside the cursor's cell are ignored.
		if (point == null || (currentI == point.i && currentJ == point.j)) return;
		
		// The first move decides the axis; it must leave the cursor cell straight along a row or
		// column, and diagonal or off-board moves are ignored until one does.
		if (direction == -1) {
			if (point.i == -1 || point.j == -1) return;
			
			if (point.i != currentI && point.j == currentJ) {
				direction = 0;
			} else if (point.i == currentI && point.j != currentJ){
				direction = 1;
			} else {
				return;
			}
		} else {
			if ((point.i == -1 && point.j == -1) || (point.i == currentI && point.j == currentJ)) return;
			
			// Once locked, the finger is projected onto the locked line: with direction 1 and
			// cursor (3,2), a touch at (5,6) is treated as (3,6), so the walk stays on index 3.
			if (direction == 1 && point.j != -1) {
				point.i = currentI;
			} else if (direction == 0 && point.i != -1){
				point.j = currentJ;
			} else {
				return;
			}
		}
		
		if (direction == 0) {
			stuffRowButtonActor(buttonActors, point.i, point.j);
		} else if (direction == 1){
			stuffListButtonActor(buttonActors, point.i, point.j);
		}
	}
	
	
	/**
	 * Clears the axis lock and start kind so the next gesture picks them afresh; the cursor is
	 * overwritten by the next touch-down.
	 */
	public void buttonTouchUp(ButtonActor[][] buttonActors, float x, float y, float range, float kuanRang, int num) {
		direction = -1;
		firstTouch = -1;
	}
	
	
	/**
	 * 行操作填充，被buttonTouchDragged()所调用
	 */
	private void stuffRowButtonActor(ButtonActor[][] buttonActors, int i, int j) {
		// Walks one cell at a time rather than jumping, so a fast drag that skips cells still acts
		// on every cell in between: from i = 2 to i = 5 it handles 3, 4 and 5 and leaves currentI
		// at 5.
		int index = i - currentI;
		
		ButtonActor currentBtn;
		
		if (index >= 1) {
			while (currentI < i) {
				currentI++;
				currentBtn = buttonActors[currentI][currentJ];
				
				// Outside game mode 1, cells of the other kind are skipped: a gesture started on a
				// blank cell only touches blank cells, one started on a marked cell only marked
				// ones.
				if (GameScreen.currentGameMode != 1) {
					if (currentBtn.getMarks() == -1 && firstTouch != 0) continue;
					if (currentBtn.getMarks() != -1 && firstTouch != 1) continue;
				}
				
				switch (currentState) {
				case 1:			//mark
					markFunc(currentBtn, currentI, currentJ);
					break;
				case 2:			//cross
					crossFunc(currentBtn, currentI, currentJ);
					break;
				}
			}
		} else if (index <= -1) {
			while (i < currentI) {
				currentI--;
				currentBtn = buttonActors[currentI][currentJ];
				
				if (GameScreen.currentGameMode != 1) {
					if (currentBtn.getMarks() == -1 && firstTouch != 0) continue;
					if (currentBtn.getMarks() != -1 && firstTouch != 1) continue;
				}
				
				switch (currentState) {
				case 1:			//mark
					markFunc(currentBtn, currentI, currentJ);
					break;
				case 2:			//cross
					crossFunc(currentBtn, currentI, currentJ);
					break;
				}
			}
		}
		
		
		currentJ = j;
	}
	
	/**
	 * 列操作填充，被buttonTouchDragged()所调用
	 */
	private void stuffListButtonActor(ButtonActor[][] buttonActors, int i, int j) {
		// Same walk as stuffRowButtonActor, stepping currentJ along the column index instead.
		int index = j - currentJ;
		
		ButtonActor currentBtn;
		
		if (index >= 1) {
			while (currentJ < j) {
				currentJ++;
				currentBtn = buttonActors[currentI][currentJ];
				
				if (GameScreen.currentGameMode != 1) {
					if (currentBtn.getMarks() == -1 && firstTouch != 0) continue;
					if (currentBtn.getMarks() != -1 && firstTouch != 1) continue;
				}
				
				switch (currentState) {
				case 1:			//mark
					markFunc(currentBtn, currentI, currentJ);
					break;
				case 2:			//cross
					crossFunc(currentBtn, currentI, currentJ);
					break;
				}
			}
		} else if (index <= -1) {
			while (j < currentJ) {
				currentJ--;
				currentBtn = buttonActors[currentI][currentJ];
				
				if (GameScreen.currentGameMode != 1) {
					if (currentBtn.getMarks() == -1 && firstTouch != 0) continue;
					if (currentBtn.getMarks() != -1 && firstTouch != 1) continue;
				}
				
				switch (currentState) {
				case 1:			//mark
					markFunc(currentBtn, currentI, currentJ);
					break;
				case 2:			//cross
					crossFunc(currentBtn, currentI, currentJ);
					break;
				}
			}
			
			currentI = i;
		}
	}

	/** 标注方法的具体实现，根据模式不同设置不同的效果 */
	public abstract void markFunc(ButtonActor currentBtn, int i, int j);
	
	/** 填充方法的具体实现，根据模式不同设置不同的效果 */	
	public abstract void crossFunc(ButtonActor currentBtn, int i, int j);
	
	
	/** 提示方法的具体实现，根据模式不同设置不同的效果 */
	public void hintFunc(final ButtonActor ba, int i, int j) {
		// Only blank cells (marks -1) take a hint; from a tap, currentState is 3 here, which the
		// subclass uses to treat the change as a reveal.
		if (ba.getMarks() == -1) {
			MyAssetManager.getMyAssetManager().mySound.playTipsUseSound();
			// With hints left, the solution value decides: 1 marks the cell and anything else
			// crosses it, then the counter and hint display update and the use is reported by
			// level; with none left the dialog for more hints opens.
			if (puzzlesBuild.getShowHint() > 0) {
				if (PuzzlesBuild.puzzles[i][j] == 1) {
					markFunc(ba, i, j);
				} else {
					crossFunc(ba, i, j);
				}
				PuzzlesBuild.currentHint++;
				gameUI.setHintNum(true);
				
				if (Constant.isDaily) {
					MyHelper.getMyHelper().challengeTipsFlurry(Constant.currentLevel);
				} else {
					MyHelper.getMyHelper().normalTipsFlurry(Constant.currentLevel);
				}
			} else {
				gameScreen.getManageScreen().openAddHintDialog();
			}
		}
	}
	
	/** 提示动画结束后调用，根据模式不同设置不同的效果 */
	protected abstract void animationFinish();
	
	/** 
	 * 提示方法的具体实现，根据模式不同设置不同的效果,在这里，只把选出的点标出来不做出任何Action
	 * 包括触发状态等等
	 */
	protected abstract void newHintAddMark(Array<ButtonActor> ba);
	
	/**
	 * Return the pos in the Array of button
	 * @param x the x coordinate
	 * @param y the y coordinate
	 * @param range width of the button area
	 * @param kuanRange height of the button area
	 * @param num number of buttons per row
	 * @return the pos
	 */
	public MyPoint getMyPoint(float x, float y, float range, float kuanRange, int num) {
		// Columns have equal widths: range 500, num 10, x 120 gives 120 / 50 = 2.4, so j = 2. Rows
		// count from the top while y grows upward: kuanRange 500, y 120 gives 2 whole cells plus a
		// remainder, so i = 10 - 3 = 7; y 500 gives 0 and y 0 clamps to 9. A coordinate outside
		// its range gives -1 for that axis, and num serves both axes, so the grid is taken as
		// square.
		myPoint.clear();
		
		if (x >= 0 && x <= range) {
			myPoint.j = MathUtils.clamp((int)(x / (range / num)), 0, num - 1);
		} else {
			myPoint.j = -1;
		}
		
		if (y >= 0 && y <= kuanRange){
			float sub = kuanRange / num;
			int subb =(y % sub) > 0 ? 1 : 0;
			myPoint.i = MathUtils.clamp(num - ((int)(y / sub) + subb) , 0, num - 1);
		} else {
			myPoint.i = -1;
		}
		
		return myPoint;
	}
	
	@Override
	public void hintClick() {
		// Outside mode 2, or with no puzzle face, the button only arms the hint tool for the next
		// tap.
		if (MainGame.mode != 2 || puzzleFace == null) {
			currentState = 3;
			return;
		}
		
		final Array<ButtonActor> ba = readPuzzleFace();
		
		if (ba.size > 0) {
			MyAssetManager.getMyAssetManager().mySound.playTipsUseSound();
			if (puzzlesBuild.getShowHint() > 0) {
				// The subclass gets to tag the chosen cells before the per-cell animations start.
				newHintAddMark(ba);
				for (int i = 0; i < ba.size; i++) {
					final ButtonActor buttonActor = ba.get(i);
					
					// Stage input and the back action are locked while a reveal animates; each
					// cell's callback unlocks them.
					gameUI.getGameScreen().getStage().getRoot().setTouchable(Touchable.disabled);
					ManageScreen.backLock = true;
					
					addAnimation(buttonActor, new Runnable() {
						
						@Override
						public void run() {
							
							// The tool is switched to 3 so markFunc and crossFunc treat this as a
							// hint, and isPushStack is cleared so the change is not recorded as a
							// user click; both are restored afterwards.
							isPushStack = false;
							int buf = currentState;
							currentState = 3;
							if (PuzzlesBuild.puzzles[buttonActor.i][buttonActor.j] == 1) {
								markFunc(buttonActor, buttonActor.i, buttonActor.j);
							} else {
								crossFunc(buttonActor, buttonActor.i, buttonActor.j);
							}
							
							buttonActor.setUpTextureRegion(null);
							currentState = buf;
							isPushStack = true;
							
							gameUI.getGameScreen().getStage().getRoot().setTouchable(Touchable.enabled);
							ManageScreen.backLock = false;
							
							animationFinish();
							
							buttonActor.clearActions();
						}
					});
				}
				
				if (Constant.isDaily) {
					MyHelper.getMyHelper().challengeTipsFlurry(Constant.currentLevel);
				} else {
					MyHelper.getMyHelper().normalTipsFlurry(Constant.currentLevel);
				}
				// One hint is charged per click, however many cells the face reveals.
				PuzzlesBuild.currentHint++;
				gameUI.setHintNum(true);
				
			} else {
				gameScreen.getManageScreen().openAddHintDialog();
			}
			
			
			
		}
	}
	
	@Override
	public void markClick() {
		currentState = 1;
	}
	
	@Override
	public void crossClick() {
		currentState = 2;
	}

}
