/*
 * Shows the challenge levels as pages of a 3 by 4 grid of boxes that the user swipes between, with
 * a row of dots under the grid marking the current page. The constructor derives the slide speed,
 * the swipe threshold and the scaled padding from the screen size. loadRequiredImages must then
 * run before paint, because the grid origin, the page count and the dot position are computed from
 * the box and dot bitmaps. The pointer handlers set diffX and the release flags, and each paint
 * call both draws the pages shifted by diffX and advances the slide until the page settles. A tap
 * on a playable box stores its index and starts loading the game.
 */
package com.garlevel.diamond.UI;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.diamond.gtantra.GraphicsUtil;
import com.garlevel.diamond.util.ImageLoadInfo;
import com.garlevel.diamond.util.Util;
import com.garlevel.diamond.view.ChallengesRating;
import com.garlevel.diamond.view.Constant;
import com.garlevel.diamond.view.DiamondCanvas;

public class GallaryScreen {

	/**
	 * The bitmaps are static, so every instance shares them and they hold whatever the last
	 * loadRequiredImages call fetched.
	 */
	private static Bitmap boxImage;
	private static Bitmap selectedDotImage;
	private static Bitmap unselectedDotImage;

	public static final int MAX_COLUMNS = 3;
	public static final int MAX_ROWS = 4;

	private int DOTS_Y_POSITION;

	private static int LEFT_START_X;
	private static int TOP_START_Y;

	/**
	 * Both are set in portCalculations from the screen width: the slide moves a quarter of the
	 * width per paint, and a release must have dragged more than 15% of the width to change page.
	 */
	private static int ANIMATION_MOVEMENT_SPEED;
	private static int MOVEMENT_THREASHHOLD;

	int totalBoxes;

	/**
	 * lastX is the x of the press, and diffX is the signed horizontal offset from it, positive
	 * when dragged right; paint shifts the grid by diffX.
	 */
	private int lastX;
	private int draggedX;
	/**
	 * Index of the last box the user tapped; drawBox highlights a locked box that matches it.
	 */
	public static int selectedIndex;
	private int diffX;

	private int screenWidth;
	private int screenHeight;

	private ImageLoadInfo[] starImages = { Constant.CHALLENGES_STAR, Constant.CHALLENGES_STAR, Constant.CHALLENGES_STAR };

	private final boolean VERTICAL_PADDING_FIXED = true;
	private final boolean HORIZONTAL_PADDING_FIXED = true;
	private final boolean DRAW_DOTS = true;

	private int VERTICAL_PADDING = 15;
	private int HORIZONTAL_PADDING = 15;

	private static final int PADDING_OF_DOTS = 30;

	/**
	 * Zero-based page index; pointerReleased allows a switch only toward a page that exists, so it
	 * stays within 0 to max_screens.
	 */
	private int currentScreen = 0;
	/**
	 * Set by pointerReleased and cleared by the next press that arrives when no slide is running;
	 * while it is set, paint steps the slide each frame.
	 */
	private boolean pointerReleased = false;
	/**
	 * Chosen at release: true slides on to the neighbouring page, false springs back to the
	 * current one.
	 */
	private boolean hasSwitchedScreen = false;

	private boolean isAnimating = false;
	private boolean isFromPointerPress;
	public StringBuffer strMedalsType = new StringBuffer("0");
	public static int MAX_CHALLANGES;
	/**
	 * Boxes with an index below this are drawn unlocked with their number and stars; the others
	 * show the lock image.
	 */
	public static int MAX_UNLOCAKED_CHALLANGES = 0;
	int max_screens;

	public GallaryScreen(Context c, int width, int height) {
		MAX_CHALLANGES = Constant.TOTAL_CHALLENGES;
		this.screenHeight = height;
		this.screenWidth = width;
		portCalculations();
	}

	public void loadRequiredImages() {
		boxImage = Constant.CHALLENGES_BOX.getImage();

		selectedDotImage = Constant.IMG_SELECTED_DOT.getImage();
		unselectedDotImage = Constant.IMG_UNSELECTED_DOT.getImage();

		calculateParameters();
		reset();
	}

	public void unload() {

	}

	/**
	 * Runs only from the constructor, so the paddings are scaled once per instance; with a 480
	 * pixel width the slide step is 120 and the threshold is 72.
	 */
	private void portCalculations() {
		ANIMATION_MOVEMENT_SPEED = screenWidth / 4;

		MOVEMENT_THREASHHOLD = (15 * screenWidth) / 100;

		VERTICAL_PADDING = Util.getScaleValue(VERTICAL_PADDING, Constant.yScale);

		HORIZONTAL_PADDING = Util.getScaleValue(HORIZONTAL_PADDING, Constant.xScale);

	}

	private void calculateParameters() {
		// Centres the grid: the space left after four box heights and three paddings is halved by
		// the shift, and across the same is done with three columns and two paddings.
		TOP_START_Y = (screenHeight - ((MAX_ROWS * boxImage.getHeight()) + ((MAX_ROWS - 1) * VERTICAL_PADDING))) >> 1;
		LEFT_START_X = (screenWidth - ((MAX_COLUMNS * boxImage.getWidth()) + ((MAX_COLUMNS - 1) * HORIZONTAL_PADDING))) >> 1;
		totalBoxes = MAX_COLUMNS * MAX_ROWS;
		// Integer division, and max_screens is used as the index of the last screen, not a count.
		// With 30 challenges, (30 - 1) / 12 = 2, so screens 0 to 2 exist and the last shows 6
		// boxes; with 24, screens 0 and 1.
		max_screens = (MAX_CHALLANGES - 1) / totalBoxes;
		// The grid ends at screenHeight - TOP_START_Y, which leaves a bottom margin as tall as the
		// top one; half of what remains after the dot height is added, so the dots sit centred in
		// that margin.
		DOTS_Y_POSITION = (screenHeight - TOP_START_Y) + ((TOP_START_Y - selectedDotImage.getHeight()) >> 1);

	}

	public void reset() {
		currentScreen = 0;
		diffX = 0;
		hasSwitchedScreen = false;
		isAnimating = false;
		isFromPointerPress = false;
	}

	/**
	 * Paints the gallery screen, animating the slide between screens after
	 * the pointer is released.
	 * 
	 * @param canvas
	 * @param paintObject
	 */

	public void paint(Canvas canvas, Paint paintObject) {

		if (currentScreen < 0) {
			reset();
		}

		// While the grid is dragged or sliding, the current page is drawn at diffX and the page it
		// moves toward is drawn one screen width beside it, if that page exists.
		if (Math.abs(diffX) > 0) {
			if (diffX > 0) {
				paintGallaryBox(canvas, diffX, 0, currentScreen, paintObject);

				if (currentScreen > 0) {
					paintGallaryBox(canvas, (diffX - screenWidth), 0, currentScreen - 1, paintObject);
				}
			} else {
				paintGallaryBox(canvas, diffX, 0, currentScreen, paintObject);

				if (currentScreen < max_screens) {
					paintGallaryBox(canvas, (diffX + screenWidth), 0, currentScreen + 1, paintObject);
				}
			}

			if (pointerReleased) {
				isAnimating = true;

				// Spring back: diffX moves toward zero by ANIMATION_MOVEMENT_SPEED per frame and
				// is forced to zero when it reaches or crosses zero; with speed 120, a release at
				// 50 gives -70, a sign change, so it stops at 0.
				if (!hasSwitchedScreen) {
					int lastSign = diffX / Math.abs(diffX);

					if (diffX > 0) {
						diffX -= ANIMATION_MOVEMENT_SPEED;
					} else if (diffX < 0) {
						diffX += ANIMATION_MOVEMENT_SPEED;
					}

					if ((diffX == 0) || (lastSign != diffX / Math.abs(diffX))) {
						isAnimating = false;
						diffX = 0;
					}
				} else {
					// Slide on: diffX grows away from zero until it covers a full screen width,
					// then the page index changes and the offset resets; with width 480 and speed
					// 120, a release at -100 goes -220, -340, -460, -580 and lands on the next
					// page.
					int i = diffX / Math.abs(diffX);

					if (diffX < 0) {
						diffX -= ANIMATION_MOVEMENT_SPEED;
					} else {
						diffX += ANIMATION_MOVEMENT_SPEED;
					}

					if (Math.abs(diffX) >= screenWidth) {
						if (diffX < 0) { // Moving to next screen
							currentScreen += 1;
						} else {
							// Moving to previous screen
							currentScreen -= 1;
						}
						diffX = 0;
						isAnimating = false;
					}
				}
			}
		} else {
			paintGallaryBox(canvas, 0, 0, currentScreen, paintObject);
		}

		if (DRAW_DOTS) {
			drawDots(canvas);
		}

	}

	private void drawDots(Canvas c) {

		int _x = 0;
		// There are max_screens + 1 dots, and only one uses the selected image, so the row is
		// max_screens unselected dots and paddings plus one selected dot wide, centred across the
		// screen.
		int totalConsumedWidth = (max_screens * unselectedDotImage.getWidth()) + (max_screens * PADDING_OF_DOTS) + selectedDotImage.getWidth();

		_x = (screenWidth - totalConsumedWidth) >> 1;

		for (int i = 0; i <= max_screens; i++) {
			if (i == currentScreen) {
				c.drawBitmap(selectedDotImage, _x, DOTS_Y_POSITION, null);
				_x += (selectedDotImage.getWidth() + PADDING_OF_DOTS);
			} else {
				c.drawBitmap(unselectedDotImage, _x, DOTS_Y_POSITION, null);
				_x += (unselectedDotImage.getWidth() + PADDING_OF_DOTS);
			}

		}
	}

	private void paintGallaryBox(Canvas canvas, int x, int y, int screenIndex, Paint paintObject) {

		// Lays out up to twelve boxes for one page, starting at index totalBoxes * screenIndex and
		// stopping early at MAX_CHALLANGES on a short last page; on page 1, index 14 is offset 2,
		// so row 0, column 2.
		int _x = x + LEFT_START_X;
		int _y = y + TOP_START_Y;
		counter = 0;
		int startIndex = totalBoxes * screenIndex;
		int endIndex = totalBoxes * screenIndex + totalBoxes;

		for (int i = startIndex; i < endIndex && i < MAX_CHALLANGES; i++) {
			int row = (i - startIndex) / MAX_COLUMNS;
			int col = (i - startIndex) % MAX_COLUMNS;

			int calculatedX = _x + ((boxImage.getWidth() + HORIZONTAL_PADDING) * col);
			int calculatedY = _y + ((boxImage.getHeight() + VERTICAL_PADDING) * row);
			counter++;
			if (i >= 0)
				drawBox(canvas, calculatedX, calculatedY, i, (i > MAX_UNLOCAKED_CHALLANGES), paintObject);

		}

	}

	private int star_X, star_Y;

	/**
	 * Picks the branch by comparing index with MAX_UNLOCAKED_CHALLANGES itself. Unlocked boxes get
	 * the box image, their one-based number, a highlight when the index equals
	 * Constant.USERS_CURRENT_LEVEL, and one star per rating point. Locked boxes get the lock
	 * image, the number, and a highlight when the index equals selectedIndex.
	 */
	private void drawBox(Canvas g, int x, int y, int index, boolean isLocaked, Paint paintObject) {
		int i = (Constant.CHALLENGES_LOCK.getHeight() >> 1) + Constant.CHALLANGE_GFONT.getFontHeight();
		if (index < MAX_UNLOCAKED_CHALLANGES) {
			GraphicsUtil.drawBitmap(g, Constant.CHALLENGES_BOX.getImage(), x, y, 5);
			Constant.CHALLANGE_GFONT.setColor(0x00000000);
			// Centres the number in the box; Math.abs keeps the offset positive even when the text
			// is wider or taller than the box.
			Constant.CHALLANGE_GFONT.drawString(g, "" + (index + 1), (x + Math.abs((Constant.CHALLENGES_BOX.getWidth() - Constant.CHALLANGE_GFONT
					.getStringWidth("" + (index + 1))) >> 1)), (y + Math.abs((Constant.CHALLENGES_BOX.getHeight() - Constant.CHALLANGE_GFONT
					.getStringHeight("" + (index + 1))) >> 1) - (Constant.CHALLANGE_GFONT.getStringHeight("" + (index + 1)) >> 1)), 5, paintObject);
			if (index == Constant.USERS_CURRENT_LEVEL) {
				// The highlight image is larger than the box, so it is moved left and up by half
				// the size difference to frame the box.
				GraphicsUtil.drawBitmap(
						g,
						Constant.CHALLENGES_SELECT.getImage(),
						x
								- ((Constant.CHALLENGES_SELECT.getWidth() - Constant.CHALLENGES_BOX
										.getWidth()) >> 1),
						y
								- ((Constant.CHALLENGES_SELECT.getHeight() - Constant.CHALLENGES_BOX.getHeight()) >> 1),
						5);
			}

			if (index <= MAX_UNLOCAKED_CHALLANGES - 1 && index >= 0) {
				// Ratings are looked up by challenge index, so WIN_RATING_VECTOR needs an element
				// at each unlocked index, or elementAt throws; a null element draws no stars.
				ChallengesRating rating = ((ChallengesRating) Constant.WIN_RATING_VECTOR.elementAt(index));

				star_X = Constant.CHALLENGES_STAR_X + x;
				star_Y = Constant.CHALLENGES_STAR_Y + y;
				if (rating != null) {
					// Stars run left to right from the box's star offset, each one a star width
					// plus padding further along.
					for (int cnt = 0; cnt < rating.getRating(); cnt++) {
						GraphicsUtil.drawBitmap(g, Constant.CHALLENGES_STAR.getImage(), star_X, star_Y, 5);
						star_X += Constant.CHALLENGES_STAR.getWidth() + Constant.CHALLENGES_STAR_PADDING;
					}
				}
			}

		} else {
			// The lock image is centred inside the box area.
			GraphicsUtil.drawBitmap(
					g,
					Constant.CHALLENGES_LOCK.getImage(),
					x
							+ ((Constant.CHALLENGES_BOX.getWidth() - Constant.CHALLENGES_LOCK
									.getWidth()) >> 1),
					y
							+ ((Constant.CHALLENGES_BOX.getHeight() - Constant.CHALLENGES_LOCK
									.getHeight()) >> 1),
					0);
			Constant.CHALLANGE_GFONT.setColor(1);
			Constant.CHALLANGE_GFONT.drawString(g, "" + (index + 1), (x + Math.abs((Constant.CHALLENGES_BOX.getWidth() - Constant.CHALLANGE_GFONT
					.getStringWidth("" + (index + 1))) >> 1)), (y + Math.abs((Constant.CHALLENGES_BOX.getHeight() - Constant.CHALLANGE_GFONT
					.getStringHeight("" + (index + 1))) >> 1) - (Constant.CHALLANGE_GFONT.getStringHeight("" + (index + 1)) >> 1)), 5, paintObject);

			System.out.println("///////inddddddddddddddddddddddd");

			if (index == selectedIndex) {
				GraphicsUtil.drawBitmap(
						g,
						Constant.CHALLENGES_SELECT.getImage(),
						x
								- ((Constant.CHALLENGES_SELECT.getWidth() - Constant.CHALLENGES_BOX
										.getWidth()) >> 1),
						y
								- ((Constant.CHALLENGES_SELECT.getHeight() - Constant.CHALLENGES_BOX.getHeight()) >> 1),
						5);
			}
		}

	}

	/**
	 * Turns a tap count into a percentage of a per-level limit: 20 for level 0, 200 below level 10
	 * and 300 from then on. Level 5 with 50 taps gives 5000 / 200 = 25. The result is not capped,
	 * so taps above the limit give more than 100.
	 */
	public int getRatting(int level, int taps) {
		int maxTapCount = 20;
		if (level == 0) {
			maxTapCount = 20;
		} else if (level < 10) {
			maxTapCount = 200;
		} else {
			maxTapCount = 300;
		}
		return (taps * 100) / maxTapCount;

	}

	public static boolean isInRect(int _x, int _y, int _width, int _height, int touchx, int touchy) {
		// All four edges count as inside.
		return (touchx >= _x && touchx <= _x + _width) && (touchy >= _y && touchy <= _y + _height);
	}

	/**
	 * Hit-tests the current page at its resting position and ignores any drag offset. Only boxes
	 * up to Constant.TOTAL_PLAYED_LEVEL respond; the first hit becomes both selectedIndex and the
	 * current level, and the game state switches to loading.
	 */
	private void checkSelectedBox(int x, int y) {

		int _x = LEFT_START_X;
		int _y = TOP_START_Y;
		int startIndex = totalBoxes * currentScreen;
		int endIndex = (totalBoxes * currentScreen) + totalBoxes;

		for (int i = startIndex; i < endIndex && i < MAX_CHALLANGES; i++) {
			int row = (i - startIndex) / MAX_COLUMNS;
			int col = (i - startIndex) % MAX_COLUMNS;

			int calculatedX = _x + ((boxImage.getWidth() + HORIZONTAL_PADDING) * col);
			int calculatedY = _y + ((boxImage.getHeight() + VERTICAL_PADDING) * row);

			if (i <= Constant.TOTAL_PLAYED_LEVEL && isInRect(calculatedX, calculatedY, boxImage.getWidth(), boxImage.getHeight(), x, y)) {
				selectedIndex = i;
				Constant.USERS_CURRENT_LEVEL = selectedIndex;
				System.out.println("check total played=====" + Constant.TOTAL_PLAYED_LEVEL + "check user curr level======== "
						+ Constant.USERS_CURRENT_LEVEL);
				DiamondCanvas.setGameState(Constant.STATE_LOAD_GAME);

				break;
			}
		}

	}

	/**
	 * Handles Pointer Pressed
	 * 
	 * @param x
	 * @param y
	 */

	public void pointerPressed(int x, int y) {

		// The flag is set even during a slide, but the drag start is reset only when the page is
		// at rest, so a touch during a slide cannot restart it.
		isFromPointerPress = true;
		if (!isAnimating) {
			pointerReleased = false;
			lastX = x;
			draggedX = x;
			diffX = 0;
		}
	}

	/**
	 * Handles Pointer Dragged
	 * 
	 * @param x
	 * @param y
	 */
	public void pointerDragged(int x, int y) {

		if (isFromPointerPress && !isAnimating) {
			draggedX = x;
			diffX = draggedX - lastX;

			// A right drag on the first page, or a left drag on the last page, is capped at half
			// the screen width because no page lies beyond; after release it springs back.
			if (diffX > 0 && currentScreen == 0) {
				if (Math.abs(diffX) > screenWidth >> 1) {
					diffX = screenWidth >> 1;
				}
			}

			if (diffX < 0 && currentScreen >= max_screens) {
				if (Math.abs(diffX) > screenWidth >> 1) {
					diffX = -(screenWidth >> 1);
				}
			}
		}
	}
	/**
	 * Handles Pointer Released events
	 * 
	 * @param x
	 * @param y
	 */

	public void pointerReleased(int x, int y) {

		if (isFromPointerPress && !isAnimating) {
			pointerReleased = true;
			lastX = 0;
			draggedX = 0;

			// A release within 10 pixels of the press counts as a tap and is hit-tested against
			// the boxes.
			if (Math.abs(diffX) < 10) {
				checkSelectedBox(x, y);
			}

			// A switch needs a drag longer than MOVEMENT_THREASHHOLD toward a page that exists,
			// right to the previous page or left to the next; anything else springs back.
			if (Math.abs(diffX) > MOVEMENT_THREASHHOLD) {
				if (currentScreen > 0 && diffX > 0) {
					hasSwitchedScreen = true;
				} else if (currentScreen < max_screens && diffX < 0) {
					hasSwitchedScreen = true;
				} else {
					hasSwitchedScreen = false;
				}
			} else {
				hasSwitchedScreen = false;
			}
		}
	}

	private int counter = 0;

}
