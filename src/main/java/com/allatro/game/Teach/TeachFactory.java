/*
 * Builds the tutorial's 5x5 puzzle board, its row and column hint groups, the mark and cross mode
 * buttons, the skip and next buttons and the star group, then handles painting on the board. A
 * touch or drag on the board is turned into a cell by coordToSubscript, painted as a mark or a
 * cross according to currentMode, and followed by a recheck of that cell's row and column hints.
 * Most input paths first ask the current TeachBase, held by the screen's teachManage, whether the
 * cell or button is locked, so the tutorial steps decide what the player may touch. The finish
 * helpers chain scene2d actions that tint a hint background and flash each cell of a line in turn.
 */
package com.allatro.game.Teach;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.allatro.game.Actor.BaseActor;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.Actor.ClickActor;
import com.allatro.game.MyStruct.BlockCount;
import com.allatro.game.MyStruct.BlockListCount;
import com.allatro.game.MyStruct.BlockRowCount;
import com.allatro.game.MyStruct.MyHintNumber;
import com.allatro.game.MyStruct.MyPoint;
import com.allatro.game.MyTouchClick.MyButtonActionClickListener;
import com.allatro.game.MyTouchClick.MyClickListener;
import com.allatro.game.Order.TeachOrder;
import com.allatro.game.Tools.GameDate;
import com.allatro.game.Tools.GetBezier;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

/**
 * @dw [教学用的工厂类]
 */
public class TeachFactory {
	/**
	 * Owning screen; supplies the stage and the teachManage whose current TeachBase gates every
	 * input path here.
	 */
	private TiroTeachingScreen tiroTeachingScreen;

	/**
	 * hintGroup and puzzleGroup are both placed at (x, y) with size 570x570, so their local
	 * coordinates cover the same square.
	 */
	public Group buttonGroup, puzzleGroup, hintGroup, upButtonGroup, kuangGroup, starGroup;

	public TeachOrder teachOrder;
	public ButtonActor[][] buttonActors; // 按钮对象数组
	public BlockListCount[] hintListActors; // 列提示数字组队对象
	public BlockRowCount[] hintRowActors; // 行提示数字组对象
	private BaseActor markButton, crossButton; // 标记按钮和打叉按钮
	public ClickActor skipActor, nextActor; // 跳关和下关按钮
	public TextureRegion markRegion1, markRegion2, crossRegion1, crossRegion2, skipRegion, nextRegion, textureRegion2,
			texture;
	/**
	 * isMark true means mark mode is selected; isTouchLock stays true until the board accepts a
	 * touch down, so a drag that did not start on the board paints nothing.
	 */
	public boolean isMark, isTouchLock = true; // 是否标记的判断
	/**
	 * Counts of cells painted by touch in each mode; calling drawMark or drawCross directly does
	 * not change them.
	 */
	public int crossNum, markNum;
	/**
	 * Tutorial answer pattern, 1 for a cell to fill; the row and column hint numbers are generated
	 * from it.
	 */
	public byte[][] puzzleStruct = new byte[][] {
			{ 0, 0, 1, 0, 0 },
			{ 1, 0, 1, 0, 1 },
			{ 1, 1, 0, 1, 1 },
			{ 1, 0, 1, 1, 1 },
			{ 1, 1, 1, 1, 1 }
	};

	/**
	 * Board origin and size in stage units; with five cells per side each cell is 570 / 5 = 114
	 * units square.
	 */
	private final float x = 133, y = 150 + 135, width = 570, height = 570;
	public float offsetX = 0, offsetY = 0;
	private float markOffset, crossOffset;

	/**
	 * Single reusable point filled by coordToSubscript; its values are overwritten by the next
	 * touch.
	 */
	private MyPoint myPoint;
	/**
	 * Painting mode: 1 marks, 2 crosses. It starts at 2, matching isMark false and the cross
	 * button drawn as selected.
	 */
	private int currentMode = 2;

	Array<MyHintNumber> hintNumbers;
	/**
	 * Shared result vector of setGroupPosition, overwritten on every call.
	 */
	private Vector2 coord;

	private GetBezier bezier;
	public GetBezier handMove;
	Label.LabelStyle style;

	/**
	 * All textures come from game/game.atlas through MyAssetManager. The groups must exist before
	 * the generate calls run: generatePuzzle fills hintGroup, the mode buttons go into buttonGroup
	 * and the skip and next buttons into upButtonGroup.
	 */
	public TeachFactory(TiroTeachingScreen tiroTeachingScreen) {
		// 标记，打叉按钮组纹理
		markRegion1 = MyAssetManager.getMyAssetManager().getTextureRegion("markButton1", "game/game.atlas");
		markRegion2 = MyAssetManager.getMyAssetManager().getTextureRegion("markButton2", "game/game.atlas");
		crossRegion1 = MyAssetManager.getMyAssetManager().getTextureRegion("crossButton1", "game/game.atlas");
		crossRegion2 = MyAssetManager.getMyAssetManager().getTextureRegion("crossButton2", "game/game.atlas");

		skipRegion = MyAssetManager.getMyAssetManager().getTextureRegion("skip", "game/game.atlas");
		nextRegion = MyAssetManager.getMyAssetManager().getTextureRegion("next", "game/game.atlas");

		// 方块染色纹理
		textureRegion2 = MyAssetManager.getMyAssetManager().getTextureRegion("OverLapping", "game/game.atlas");
		texture = MyAssetManager.getMyAssetManager().getTextureRegion("Mark", "game/game.atlas");

		myPoint = new MyPoint();

		hintNumbers = new Array<MyHintNumber>();
		coord = new Vector2();
		// Interpolation curve used for the label scaling in setLabelMoveScaleAnimation; handMove
		// is a second curve exposed publicly.
		bezier = MyAssetManager.getMyAssetManager().getBezier(100, 25, 73, 10);
		// 获取字体样式
		style = MyAssetManager.getMyAssetManager().font.getLabelStyle("ui/Font/HELVETICALTSTDROMAN.fnt");

		this.tiroTeachingScreen = tiroTeachingScreen;
		// 初始化曲线
		handMove = MyAssetManager.getMyAssetManager().getBezier(8, 11, 78, 99);

		// 数字组分组
		hintGroup = new Group();
		hintGroup.setPosition(x, y);
		hintGroup.setSize(width, height);

		buttonGroup = new Group(); // 按钮组
		upButtonGroup = new Group(); // 上方按钮组
		generatePuzzle(); // 生成拼图
		generateMarkButton(); // 生成标记按钮对象
		generateCrossButton(); // 生成打叉按钮对象
		generateSkipButton(null); // 生成跳关按钮对象
		generateNextButton(null); // 生成下关按钮对象
		generateStarGroup(); // 生成过关图标动画组
	}

	/** 生成拼图基本部分 */
	private void generatePuzzle() {
		Constant.currentLevel = 1;
		teachOrder = new TeachOrder();
		buttonActors = teachOrder.generatePuzzles(tiroTeachingScreen.getStage());
		// 生成列数提示数字的小组
		hintListActors = teachOrder.generateListHintNums(hintGroup, puzzleStruct);
		hintRowActors = teachOrder.generateRowHintNums(hintGroup, puzzleStruct);

		teachOrder.row.offsetWidth = 100;
		teachOrder.list.offsetHeight = 100;

		// puzzlesGroup is a static group of TeachOrder; its listeners are cleared so only the
		// listener below handles board touches.
		puzzleGroup = TeachOrder.puzzlesGroup;
		puzzleGroup.clearListeners();
		puzzleGroup.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Painting starts only when ClickListener accepts the press, and only then is drag
				// painting unlocked.
				if (super.touchDown(event, x, y, pointer, button)) {
					isTouchLock = false;
					coloring(x, y);
					return true;
				}
				return false;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				super.touchDragged(event, x, y, pointer);
				// Dragging over already painted cells changes nothing, because coloring skips
				// cells whose marks are not -1.
				if (!isTouchLock)
					coloring(x, y);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				// Every release on the board is reported to the current tutorial step.
				tiroTeachingScreen.teachManage.teachBase.puzzleGroupTouchUP();
			}

		});
		// Same origin and size as hintGroup, so listener coordinates run from 0 to 570 across the
		// cells.
		puzzleGroup.setPosition(x, y);
		puzzleGroup.setSize(width, height);

		kuangGroup = TeachOrder.kuangGroup;
		kuangGroup.setPosition(x, y);
	}

	private void coloring(float x, float y) {
		// Only unmarked cells (marks -1) that the current step does not lock are painted; painted
		// cells are never overwritten.
		ButtonActor actor = getButtonActor(getMyPoint(x, y, width, height, 5));
		if (null != actor && !tiroTeachingScreen.teachManage.teachBase.isButtonActorLock(actor)
				&& actor.getMarks() == -1) {
			switch (currentMode) {
			case 1:
				markNum++;
				drawMark(actor);
				MyAssetManager.getMyAssetManager().mySound.playSquareFillSound();
				break;
			case 2:
				crossNum++;
				drawCross(actor);
				MyAssetManager.getMyAssetManager().mySound.playCroseFillSound();
				break;
			}
			// Both hint lines through the painted cell are rechecked after every paint.
			setRowHintColor(actor.i); // 设置相应的行提示数字颜色
			setListHintColor(actor.j); // 设置相应的列提示数字颜色

		}
	}

	/**
	 * @dw 画填充框
	 * @param button
	 */
	public void drawMark(ButtonActor button) {
		// Marks value 1 means filled; coloring, the hint checks and the finish animation all
		// branch on it.
		button.setTextureRegion(teachOrder.getMarkRegion());
		button.setMarks(1);
	}

	/**
	 * @dw 画叉叉
	 * @param button
	 */
	public void drawCross(ButtonActor button) {
		// Marks value 2 means crossed; the finish animation tints these cells instead of
		// overlaying a texture.
		button.setTextureRegion(teachOrder.getCrossRegion());
		button.setMarks(2);
	}

	private ButtonActor getButtonActor(MyPoint myPoint) {
		if (null == myPoint)
			return null;
		// The row index i comes first, matching buttonActors[row][column].
		return buttonActors[myPoint.i][myPoint.j];
	}

	private MyPoint getMyPoint(float x, float y, float width, float height, int size) {
		// Points outside the 0..width by 0..height square give null, so coloring ignores touches
		// off the board; points exactly on an edge are kept and clamped later.
		if (x > width || x < 0 || y > height || y < 0 || size < 1)
			return null;
		return coordToSubscript(x, y, width, height, size);
	}

	private MyPoint coordToSubscript(float x, float y, float width, float height, int size) {
		float w = width / size;
		float h = height / size;
		myPoint.clear();
		// Stage y grows upward while row 0 is the top row, so the row is counted down from size.
		// With h = 114, y = 200 gives (int) 1 plus rem 1 for the remainder, so i = 5 - 2 = 3; y =
		// 0 gives 5, clamped to 4, the bottom row.
		int rem = y % h > 0 ? 1 : 0;
		myPoint.i = MathUtils.clamp((size - ((int) (y / h) + rem)), 0, size - 1);
		// Columns count from the left: x = 300 gives 300 / 114 = 2; x = 570 gives 5, clamped to 4.
		myPoint.j = MathUtils.clamp((int) (x / w), 0, size - 1);
		return myPoint;
	}

	/** 生成标记按钮动画 */
	private void generateMarkButton() {
		// Half the height difference between the selected and unselected images; lowering the
		// selected image's center by it keeps the top edges of both images at the same place.
		markOffset = (markRegion1.getRegionHeight() - markRegion2.getRegionHeight()) / 2f;
		markButton = new BaseActor();
		setMarkButton(); // 初始化按钮大小，位置
		buttonGroup.addActor(markButton);
		markButton.addListener(new MyClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// A press is taken only when the step leaves the button unlocked and mark mode is
				// not already active, so clicked never fires for a redundant press.
				if (!tiroTeachingScreen.teachManage.teachBase.isMarkActorLock()) {
					if (currentMode != 1)
						return super.touchDown(event, x, y, pointer, button);
					else
						return false;
				} else
					return false;

			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (!isMark) {
					// The step is told first, then the flag flips and both buttons are redrawn so
					// exactly one shows as selected.
					tiroTeachingScreen.teachManage.teachBase.markClick(event);
					isMark = !isMark;
					setMarkButton();
					setCrossButton();
					currentMode = 1;
				}
			}
		});
	}

	/**
	 * Switches to mark mode like a click, but without notifying the tutorial step.
	 */
	public void markFunc() {

		if (!isMark) {
			isMark = !isMark;
			setMarkButton();
			setCrossButton();
			currentMode = 1;
		}
	}

	/**
	 * @dw 设置标记按钮大小和位置
	 */
	private void setMarkButton() {
		// isMark selects markRegion1 as the pressed look; the y position also subtracts half of
		// Constant.viewOffsetHeight.
		if (isMark) {
			markButton.setTextureRegion(markRegion1);
			markButton.setSize(markRegion1.getRegionWidth(), markRegion1.getRegionHeight());
			markButton.setPosition(431.5f, 190.5f - markOffset - Constant.viewOffsetHeight / 2f,
					Align.center);
		} else {
			markButton.setTextureRegion(markRegion2);
			markButton.setSize(markRegion2.getRegionWidth(), markRegion2.getRegionHeight());
			markButton.setPosition(431.5f, 190.5f - Constant.viewOffsetHeight / 2f, Align.center);
		}
	}

	private void generateCrossButton() {
		crossOffset = (crossRegion1.getRegionHeight() - crossRegion2.getRegionHeight()) / 2f;
		crossButton = new BaseActor();
		setCrossButton(); // 初始化按钮位置，大小
		buttonGroup.addActor(crossButton);
		crossButton.addListener(new MyClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Mirror of the mark button: presses count only when unlocked and not already in
				// cross mode.
				if (!tiroTeachingScreen.teachManage.teachBase.isCrossActorLock()) {
					if (currentMode != 2)
						return super.touchDown(event, x, y, pointer, button);
					else
						return false;
				} else
					return false;
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (isMark) {
					tiroTeachingScreen.teachManage.teachBase.crossClick(event);
					isMark = !isMark;
					setCrossButton();
					setMarkButton();
					currentMode = 2;
				}
			}
		});
	}

	/**
	 * Switches to cross mode like a click, but without notifying the tutorial step.
	 */
	public void crossFunc() {
		if (isMark) {
			isMark = !isMark;
			setCrossButton();
			setMarkButton();
			currentMode = 2;
		}
	}

	/**
	 * @dw 设置画叉按钮
	 */
	private void setCrossButton() {
		// The cross button is the selected one when isMark is false, so that branch uses
		// crossRegion1 and the crossOffset shift.
		if (isMark) {
			crossButton.setTextureRegion(crossRegion2);
			crossButton.setSize(crossRegion2.getRegionWidth(), crossRegion2.getRegionHeight());
			crossButton.setPosition(288.5f, 190.5f - Constant.viewOffsetHeight / 2f, Align.center);
		} else {
			crossButton.setTextureRegion(crossRegion1);
			crossButton.setSize(crossRegion1.getRegionWidth(), crossRegion1.getRegionHeight());
			crossButton.setPosition(288.5f, 190.5f - crossOffset - Constant.viewOffsetHeight / 2f,
					Align.center);
		}
	}

	/** 生成跳关按钮 */
	private void generateSkipButton(Color color) {
		skipActor = new ClickActor(skipRegion);
		skipActor.setSize(100, 100);
		skipActor.clearListeners();
		// On click the step is told, the game goes to the start screen, and the first-tutorial
		// flag is cleared and flushed to preferences only while it is still set.
		skipActor.addListener(new MyButtonActionClickListener() {
			@Override
			public void myClicked() {
				tiroTeachingScreen.teachManage.teachBase.setSkipButton();
				tiroTeachingScreen.getManageScreen().setToStartScreen();
				if (GameDate.getIsFirstTeach()) {
					GameDate.saveIsFirstTeach(false);
					GameDate.flushPrefs();
				}

			}
		});
		// A null color keeps the actor's own color; the constructor always passes null.
		if (null != color)
			skipActor.setColor(color);
		// Placed near the top-left and pushed outward by the view offsets; the next button mirrors
		// it on the right.
		skipActor.setPosition(31 - Constant.viewOffsetWidth,
				135 + 1038 + Constant.viewOffsetHeight);
		upButtonGroup.addActor(skipActor);
	}

	/** 生成下关按钮 */
	private void generateNextButton(Color color) {
		nextActor = new ClickActor(nextRegion);
		nextActor.setSize(100, 100);
		nextActor.clearListeners();
		nextActor.addListener(new MyButtonActionClickListener() {
			@Override
			public void myClicked() {
				// The whole board is handed over so the step can check the player's grid.
				tiroTeachingScreen.teachManage.teachBase.setToNextScreen(buttonActors);
			}
		});
		if (null != color)
			nextActor.setColor(color);
		nextActor.setPosition(670 + Constant.viewOffsetWidth, 135 + 1038 + Constant.viewOffsetHeight);
		upButtonGroup.addActor(nextActor);
	}

	public void setUpButtonColor(Color color) {
		skipActor.setColor(color);
		nextActor.setColor(color);
	}

	/**
	 * Rechecks each unfinished hint of a row: a hint whose cells from left to right all have marks
	 * 1 is recolored and flagged finished, so it is not checked again.
	 */
	public void setRowHintColor(int index) {
		BlockRowCount rowListCount = hintRowActors[index]; // 取出相应的指定行数据
		Array<BlockCount.HintLabel> hintLabels = rowListCount.getLabels();
		if (hintLabels.size == 0)
			return;
		// isColor stays true only if every hint still unfinished at the start is completed by this
		// call; then all labels of the row are recolored, including ones finished earlier, which
		// also happens when all were already finished.
		boolean isColor = true; // 是否全部颜色填充
		int rLeft = -1, rRight = buttonActors.length; // 第一个不为空的方格序号
		boolean islLeft = false, isRight = false;
		for (int j = 0; j < buttonActors.length && rLeft < rRight; j++) {
			// 寻找第一次出现的染色区域
			if (!islLeft && buttonActors[index][j].getMarks() != -1) {
				rLeft = j;
			} else {
				islLeft = true;
			}
			int last = buttonActors.length - j - 1;
			// 寻找最后出现的染色区域
			if (!isRight && buttonActors[index][last].getMarks() != -1) {
				rRight = last;
			} else {
				isRight = true;
			}
			if (isRight && islLeft)
				break;
		}
		for (int k = 0; k < hintLabels.size; k++) {
			BlockCount.HintLabel hintLabel = hintLabels.get(k);
			if (!hintLabel.finished) {
				boolean finish = true;
				// Checking stops at the first cell in the span that is not a mark; a cross or an
				// empty cell both fail it.
				for (int j = hintLabel.left; j <= hintLabel.right; j++) {
					if (buttonActors[index][j].getMarks() != 1) {
						finish = false;
						isColor = finish;
						break;
					}
				}
				if (finish) {
					hintRowActors[index].setNewLabelsColor(k);
					hintLabel.finished = finish;
				}
			}
		}
		if (isColor)
			for (int i = 0; i < hintLabels.size; i++)
				hintRowActors[index].setNewLabelsColor(i);

	}

	/**
	 * Column twin of setRowHintColor with the same rules, reading cells as
	 * buttonActors[row][index].
	 */
	public void setListHintColor(int index) {
		BlockListCount hintListCount = hintListActors[index];
		Array<BlockCount.HintLabel> hintLabels = hintListCount.getLabels();
		if (hintLabels.size == 0)
			return;
		boolean isColor = true, islLeft = false, isRight = false;
		int cLeft = -1, cRight = buttonActors.length;
		for (int j = 0; j < buttonActors.length && cLeft < cRight; j++) {
			// 寻找第一次出现的染色区域
			if (!islLeft && buttonActors[j][index].getMarks() != -1) {
				cLeft = j;
			} else {
				islLeft = true;
			}
			int last = buttonActors.length - j - 1;
			// 寻找最后出现的染色区域
			if (!isRight && buttonActors[last][index].getMarks() != -1) {
				cRight = last;
			} else {
				isRight = true;
			}
			if (isRight && islLeft)
				break;
		}
		for (int k = 0; k < hintLabels.size; k++) {
			BlockCount.HintLabel hintLabel = hintLabels.get(k);
			if (!hintLabel.finished) {
				boolean finish = true;
				for (int j = hintLabel.left; j <= hintLabel.right; j++) {
					if (buttonActors[j][index].getMarks() != 1) {
						finish = false;
						isColor = finish;
						break;
					}
				}
				if (finish) {
					hintListActors[index].setNewLabelsColor(k);
					hintLabel.finished = finish;
				}
			}
		}
		if (isColor)
			for (int i = 0; i < hintLabels.size; i++)
				hintListActors[index].setNewLabelsColor(i);
	}

	/**
	 * @dw 生成过关图标动画组
	 */
	private void generateStarGroup() {
		// The star group is built from the ui/Scene.json layout through MyAssetManager.
		starGroup = MyAssetManager.getMyAssetManager().getManagerUIEditor("ui/Scene.json").createGroup();
	}

	public ButtonActor[][] getButtonActors() {
		return buttonActors;
	}

	public Group getStarGroup() {
		return starGroup;
	}

	/**
	 * Convenience overloads that run the finish effects on this factory's own board.
	 */
	public void listFinishActions(int i, Runnable runnable) {
		listFinishActions(buttonActors, i, runnable);
	}

	public void rowFinishActions(int i, Runnable runnable) {
		rowFinishActions(buttonActors, i, runnable);
	}

	/**
	 * Plays the line sound, tints the column's hint background and flashes each cell down the
	 * column. The background takes (length + 1) * delay, 6 * 0.025 = 0.15 s for five cells, and
	 * runnable, if given, runs 0.5 s after it.
	 */
	public void listFinishActions(ButtonActor[][] buttons, int i, Runnable runnable) {
		MyAssetManager.getMyAssetManager().mySound.playLineCompleteSound();
		float delay = 0.025f;
		int length = buttons.length;
		BlockListCount hintListCount = hintListActors[i];
		addBackGroundAnimation(hintListCount, (length + 1) * delay, runnable);
		ButtonActor button;
		for (int j = 0; j < length; j++) {
			button = buttons[j][i];
			// Cells whose marks are 4 are left out of the flash; addFinishAnimation checks the
			// same value again.
			if (button.getMarks() != 4)
				addFinishAnimation(button, delay, j + 1, length);
		}

	}

	/**
	 * Row version: cells are taken across row i from left to right, so the flash sweeps left to
	 * right.
	 */
	public void rowFinishActions(ButtonActor[][] buttons, int i, Runnable runnable) {
		MyAssetManager.getMyAssetManager().mySound.playLineCompleteSound();
		float delay = 0.025f;
		int length = buttons.length;
		BlockRowCount hintRowCount = hintRowActors[i];
		addBackGroundAnimation(hintRowCount, (length + 1) * delay, runnable);
		ButtonActor button;
		for (int j = 0; j < length; j++) {
			button = buttons[i][j];
			addFinishAnimation(button, delay, j + 1, length);
		}
	}

	/**
	 * 
	 * @param blockCount 数字组
	 * @param delay      延时时间
	 * @param runnable   额外的操作
	 */
	private void addBackGroundAnimation(final BlockCount blockCount, float delay, Runnable runnable) {
		SequenceAction sequenceAction = Actions.sequence(
				Actions.color(
						MyAssetManager.getMyAssetManager().getColor(191, 218, 255), delay),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						blockCount.setNewBackGroundColor();
					}
				}));

		Actor backGroundActor = blockCount.getBackGroundActor();
		// Earlier background actions are cleared so a repeated completion restarts the tint
		// instead of stacking.
		backGroundActor.clearActions();
		backGroundActor.addAction(sequenceAction);
		if (null != runnable) {
			// The delay and runnable are appended after the color step and the background swap, so
			// runnable fires only once the tint has finished.
			sequenceAction.addAction(Actions.delay(0.5f));
			sequenceAction.addAction(Actions.run(runnable));
		}
	}

	/**
	 * @dw 方格依次闪现的完成动画
	 * @param buttonActor 方格
	 * @param delay       每格的延时
	 * @param id          方格的次序
	 * @param size        一行的方格数
	 */
	private void addFinishAnimation(final ButtonActor buttonActor, float delay, int id, int size) {
		// Cell id (1-based) waits delay * id, vanishes, switches to its highlight, fades in over
		// 0.08 s, then waits delay * (size - id). The fade-out therefore starts at delay * size +
		// 0.08 for every cell, 0.125 + 0.08 = 0.205 s for five, so cells appear one by one and
		// clear together.
		if (buttonActor.getMarks() != 4) {
			buttonActor.clearActions();
			buttonActor.addAction(
					Actions.sequence(
							Actions.delay(delay * id), Actions.alpha(0f),
							setTextureRegionAction(buttonActor),

							Actions.alpha(1f, 0.08f), Actions.delay(delay * (size - id)),
							Actions.alpha(0f, 0.08f), setEndRegionAction(buttonActor),
							Actions.alpha(1)));
		}
	}

	/**
	 * The highlight depends on marks: a filled cell gets the OverLapping overlay, a crossed cell a
	 * pale tint, an empty cell the Mark overlay.
	 */
	private RunnableAction setTextureRegionAction(final ButtonActor buttonActor) {
		return Actions.run(new Runnable() {
			@Override
			public void run() {
				if (buttonActor.getMarks() == 1)
					buttonActor.setUpTextureRegion(textureRegion2);
				else if (buttonActor.getMarks() == 2) {

					buttonActor.setColor(MyAssetManager.getMyAssetManager().getColor(233, 242, 254));
				} else if (buttonActor.getMarks() == -1)
					buttonActor.setUpTextureRegion(texture);
			}
		});
	}

	/**
	 * Undoes the highlight: overlays are removed and crossed cells get their white color back.
	 */
	private RunnableAction setEndRegionAction(final ButtonActor buttonActor) {
		return Actions.run(new Runnable() {
			@Override
			public void run() {
				if (buttonActor.getMarks() == 1)
					buttonActor.setUpTextureRegion(null);
				else if (buttonActor.getMarks() == 2)

				{
					if (buttonActor.getUpTextureRegion() != null)
						buttonActor.setUpTextureRegion(null);
					buttonActor.setColor(Color.WHITE);
				} else if (buttonActor.getMarks() == -1)
					buttonActor.setUpTextureRegion(null);

			}
		});
	}

	// ----------------------关卡通用方法------------
	public Vector2 setGroupPosition(float x, float y) {
		// Snaps a stage position to whole screen pixels: with scale 1.5, x = 100.3 becomes
		// round(150.45) / 1.5 = 100. The returned vector is shared, so its values change on the
		// next call.
		coord.setZero();
		float s = getViewScale();
		x = Math.round(x * s) / s;
		y = Math.round(y * s) / s;
		return coord.set(x, y);
	}

	private float getViewScale() {
		float scale;
		// Fits a 720x1280 view into the screen: wider than 9:16 is limited by height, otherwise by
		// width; 1080x1920 has exactly that ratio, so it uses 1080 / 720 = 1.5.
		if ((float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight() > 720f / 1280f) {
			scale = Gdx.graphics.getHeight() / 1280f;
		} else {
			scale = Gdx.graphics.getWidth() / 720f;
		}
		return scale;
	}

	public void setLabelMoveScaleAnimation(Label hintLabel, float delay, float x, float y, float scaleX, float scaleY) {
		hintLabel.clearActions();
		// Hides the label, waits delay, fades it in over 0.2 s, then over 0.5 s moves it to (x, y
		// + 5) while scaling it along the bezier curve.
		hintLabel.addAction(Actions.sequence(Actions.alpha(0), Actions.delay(delay), Actions.alpha(1, 0.2f),
				Actions.parallel(Actions.moveTo(x, y + 5, 0.5f), Actions.scaleTo(scaleX, scaleY, 0.5f, bezier))));
	}

	public Label getScaleLabel(String text, float r, float g, float b) {
		// setScale also sets the font scale, so scale actions such as the one in
		// setLabelMoveScaleAnimation resize the drawn text; any such call replaces the initial 0.5
		// font scale.
		Label label = new Label(text, style) {
			@Override
			public void setScale(float scaleX, float scaleY) {
				super.setScale(scaleX, scaleY);
				setFontScale(scaleX, scaleY);
			}
		};
		label.setAlignment(Align.center, Align.center);
		label.setFontScale(0.5f);
		label.setColor(r, g, b, 1);
		return label;
	}
}
