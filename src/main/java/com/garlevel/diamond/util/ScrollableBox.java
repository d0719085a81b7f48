/*
 * Wraps a string to a fixed width and shows it in a box that scrolls vertically when the wrapped
 * lines are taller than the box. When they are, arrow strips are reserved above and below, and the
 * text is drawn clipped to the remaining area and shifted by scrolledY, which stays between
 * -maxScrolledY and 0. paint records where the box was drawn, and the pointer handlers test
 * touches against that spot, so paint must run before touches are handled.
 */
package com.garlevel.diamond.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.diamond.gtantra.GFont;
import com.garlevel.diamond.gtantra.GraphicsUtil;
import com.garlevel.diamond.gtantra.LineEnumeration;

public class ScrollableBox {
	private static final int ARROW_PADDING = 2;
	private int startY;
	private int maxScrolledY;
	/**
	 * 0 shows the top of the text; more negative values move the text up.
	 */
	private int scrolledY;
	private int width;
	private int height;
	private int actualHeight;
	private int origionalHeight;
	private int anchor;
	private GFont font;
	private boolean isScrollable;
	private Bitmap downArrow;
	public String[] text;
	private int lastY;
	private int paintX;
	private int paintY;

	/**
	 * When scrollable, the height loses two arrow heights and padding. Example: height 200 with a
	 * 20px arrow leaves 200 - (40 + 4) = 156 for text, starting at y 22. Only one anchor flag is
	 * kept: 16 over 2 over 1.
	 */
	public ScrollableBox(String string, GFont font, int width, int height,
			Bitmap downArrow, int anchor) {
		this.font = font;
		LineEnumeration textWrap = new LineEnumeration(font,string,width);
		text = textWrap.wrapText(string, width);
		origionalHeight = height;
		actualHeight = text.length * font.getFontHeight();
		this.anchor = anchor;
		if (height < actualHeight) {
			isScrollable = true;
			startY = downArrow.getHeight() + ARROW_PADDING;
			height -= ((downArrow.getHeight() << 1) + (ARROW_PADDING << 1));
		}

		this.width = width;
		this.height = height;
		this.downArrow = downArrow;
		maxScrolledY = actualHeight - height;
		if (isScrollable) {
			if ((anchor & 1) != 0) {
				anchor = 1;
			}
			if ((anchor & 2) != 0) {
				anchor = 2;
			}
			if ((anchor & 0x10) != 0) {
				anchor = 16;
			}
			this.anchor = anchor;
		}
	}

	/**
	 * Same rules as the constructor, but this also keeps the scroll offset within the new range,
	 * clearing it when the text fits.
	 */
	public void setHeight(int height) {

		origionalHeight = height;
		if (height < actualHeight) {
			isScrollable = true;
			startY = downArrow.getHeight() + ARROW_PADDING;
			height -= ((downArrow.getHeight() << 1) + (ARROW_PADDING << 1));
		} else {
			isScrollable = false;
			startY = 0;
		}

		this.height = height;
		maxScrolledY = actualHeight - height;
		scrolledY = Math.min(0, Math.max(scrolledY, -maxScrolledY));

	}

	/**
	 * Each arrow is drawn only while there is text beyond that edge; save and restore keep the
	 * clip and shift from reaching later drawing.
	 */
	public void paint(Canvas g, int x, int y,Paint paint) {

		paintX = x;
		paintY = y;
		if (isScrollable) {
			if (scrolledY < 0) {
				GraphicsUtil.drawRegion(g, downArrow,
						x + ((width - downArrow.getWidth()) >> 1), y,
						2, 0);
			}
			if (scrolledY > -maxScrolledY) {
				GraphicsUtil.drawBitmap(g, downArrow,
						x + ((width - downArrow.getWidth()) >> 1),
						origionalHeight - downArrow.getHeight() + y,
						0);
			}
		}

		g.save();
		g.clipRect(x, y + startY, x + width, y + startY + height);
		g.translate(0, scrolledY);
		font.drawPage(g, text, x, y + startY, width, height, anchor,paint);
		g.translate(0, -scrolledY);
		g.restore();

	}

	public boolean isIsScrollable() {
		return isScrollable;
	}

	public int getWidth() {
		return width;
	}

	public int getActualHeight() {
		return actualHeight;
	}

	public int getOrigionalHeight() {
		return origionalHeight;
	}

	public void pointerPressed(int x, int y) {
		if (isScrollable) {
			// Each tap on an arrow strip moves the text by one character height, or less at either
			// end.
			lastY = y;
			if (Util.isInRect(paintX, paintY , width, downArrow
					.getHeight(), x, y)) {
				if (scrolledY < 0) {
					scrolledY = Math.min(0, scrolledY + font.getCharHeight('a'));
				}
			}
			if (Util.isInRect(paintX, paintY + origionalHeight
					- downArrow.getHeight(), width, downArrow.getHeight(), x, y)) {
				if (scrolledY > -maxScrolledY) {
					scrolledY = Math.max(-maxScrolledY, scrolledY - font.getCharHeight('a'));
				}
			}
		}
	}

	/**
	 * lastY is updated even outside the box, so the next drag inside measures from the latest
	 * point, not a stale one.
	 */
	public void pointerDragged(int x, int y) {
		if (isScrollable) {
			int diff = y - lastY;
			lastY = y;
			if (Util.isInRect(paintX, paintY , width, origionalHeight, x, y)) {

				scrolledY += diff;
				if (scrolledY < -maxScrolledY) {
					scrolledY = -maxScrolledY;
				} else if (scrolledY > 0) {
					scrolledY = 0;
				}
			}
		}
	}
}
