/*
 * Shows word-wrapped text in a fixed box and scrolls it when the wrapped lines are taller than the
 * box. Scrolling reserves one arrow height plus padding at the top and bottom, and scrolledY stays
 * between -maxScrolledY and 0, where more negative values move the text further up. paint
 * remembers where it drew, so pointer handling works only after a paint; keys and arrow taps step
 * by one character height and drags follow the pointer.
 */
package com.garlevel.diamond.UI;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.diamond.gtantra.GFont;
import com.garlevel.diamond.gtantra.GraphicsUtil;
import com.garlevel.diamond.gtantra.LineEnumeration;
import com.garlevel.diamond.util.Util;

public class ScrollableBox {

	private int startY;
	private boolean isScrollable;
	private int width;
	private int height;
	private Bitmap downArrow;
	private int origionalHeight;
	private int actualHeight;
	public String[] text;
	private GFont font;
	/**
	 * Offset applied to the text while drawing; 0 shows the first line.
	 */
	private int scrolledY;
	private int lastY;
	private int maxScrolledY;
	private int anchor;
	private int paintX;
	private int paintY;

	private static final int ARROW_PADDING = 2;

	public ScrollableBox(String text, GFont font, int width, int height,
			Bitmap arrowBitmap, int anchor) {
		this.font = font;
		LineEnumeration linenum = new LineEnumeration(font, text, width);
		this.text = linenum.wrapText(text, width);
		this.origionalHeight = height;
		this.actualHeight = this.text.length * font.getFontHeight();
		this.anchor = anchor;
		if (height < actualHeight) {
			this.isScrollable = true;
			this.startY = arrowBitmap.getHeight() + ARROW_PADDING;
			// With a 200-pixel box and a 16-pixel arrow, the text area starts 18 pixels down and
			// is 200 - 36 = 164 pixels tall.
			height -= (arrowBitmap.getHeight() << 1) + (ARROW_PADDING << 1);
		}
		this.width = width;
		this.height = height;
		this.downArrow = arrowBitmap;
		// Zero or negative when the text fits; only used when isScrollable is true.
		this.maxScrolledY = actualHeight - height;
		if(isScrollable){
			// keep only one horizontal anchor flag
			int temp = anchor;
			// Later tests win: an anchor of 1 | 16 becomes 16, and one with none of these bits
			// keeps its value.
			if((temp&1)!=0){
				temp = 1;
			}
			if((temp&2)!=0){
				temp = 2;
			}
			if((temp&16)!=0){
				temp = 16;
			}
			this.anchor = temp;
		}
	}

	/**
	 * Redoes the arrow layout for a new height and keeps the scroll offset within the new range,
	 * clearing it when the text fits.
	 */
	public void setHeight(int h){
		this.origionalHeight = h;
		int height = h;
		if(height < actualHeight){
			this.isScrollable = true;
			this.startY = downArrow.getHeight() + ARROW_PADDING;
			height -= (downArrow.getHeight()<<1)+(ARROW_PADDING<<1);
		}else{
			this.isScrollable = false;
			startY = 0;
		}
		this.height = height;
		this.maxScrolledY = actualHeight - height;
		// An offset of -150 with a new maximum of 100 becomes -100; when the text fits,
		// maxScrolledY is not positive, so the offset becomes 0.
		this.scrolledY = Math.min(0, Math.max(scrolledY, -maxScrolledY));
	}
	
	public void paint(Canvas g, int x, int y,Paint paintObject) {
		this.paintX = x;
		this.paintY = y;
		if (isScrollable) {
			// The top arrow is drawn from the same bitmap through drawRegion with transform 2, and
			// only while lines are hidden above.
			if (scrolledY < 0) {
				GraphicsUtil.drawRegion(g, downArrow, (width - downArrow.getWidth() >> 1) + x,
						y, 2, 0);
			}
			if (scrolledY > -maxScrolledY) {
				GraphicsUtil.drawBitmap(g, downArrow, (width - downArrow.getWidth() >> 1)
						+ x, origionalHeight - downArrow.getHeight() + y, 0);
			}
		}
		
		g.save();
		// The clip limits the text to the area between the arrows, so lines shifted by scrolledY
		// do not show outside it.
		g.clipRect(x, startY + y, width + x, startY + y +height);
		g.translate(0, scrolledY);
		
				font.drawPage(g, text, x, y + startY, width,
						height, anchor,paintObject);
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

	public void keyPressed(int keyCode) {
		if (isScrollable) {
			if (Util.isUpPressed(keyCode)) {
				if (scrolledY < 0) {
					// Steps by the height of 'a' and stops at 0 instead of passing it.
					this.scrolledY = Math.min(0, scrolledY + font.getCharHeight('a'));
				}
			} else if (Util.isDownPressed(keyCode)){
				if (scrolledY > -maxScrolledY) {
					this.scrolledY = Math.max(-maxScrolledY, scrolledY - font.getCharHeight('a'));
				}
			}
		}
	}

	public void pointerPressed(int x, int y) {
		if(isScrollable){
			// Recording lastY here gives the first pointerDragged call its starting point.
			this.lastY = y;

				if (Util.isInRect(paintX, paintY, width,
						downArrow.getHeight(), x, y)) {

					// Taps on an arrow strip are turned into key codes that depend on orientation
					// and handled by keyPressed.
					if (Util.isPortraitMode)
						keyPressed(3);
					else
						keyPressed(4);

				} if(Util.isInRect(paintX, paintY+origionalHeight
						-downArrow.getHeight(), width,
						downArrow.getHeight(), x, y)) {
					if (Util.isPortraitMode)
						keyPressed(2);
					else
						keyPressed(5);
				}
			
		}
	}

	public void pointerDragged(int x, int y) {
		if (isScrollable) {
			int diy = y - lastY;
			// lastY is updated even for points outside the box, so a drag that comes back in does
			// not jump.
			lastY = y;
			

				if (Util.isInRect(paintX, paintY, width,
						origionalHeight, x, y)) {
					// Dragging down gives a positive delta, which moves the offset toward 0 and
					// brings earlier lines into view.
					scrolledY += diy;
					if (scrolledY < -maxScrolledY) {
						scrolledY = -maxScrolledY;
					} else if (scrolledY > 0) {
						scrolledY = 0;
					}
				}
			

		}
	}
	
	public int getStartY(){
		return startY;
	}

}
