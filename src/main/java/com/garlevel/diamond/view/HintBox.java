/*
 * Popup that shows hint text in a ScrollableBox centred on the screen over the shared popup frame.
 * setText builds the box and must run before paint or any input forwarding, since those methods
 * use the box it creates. paint stores the last drawn position and width so the getters can report
 * them.
 */
package com.garlevel.diamond.view;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.diamond.UI.CustomCanvas;
import com.garlevel.diamond.UI.ScrollableBox;

/**
 * this class use to display the helpful point in between the game  
 * 
 */

public class HintBox {
	
	private int hint_X;
	
	private int hint_Y;
	
	private int width;
	ScrollableBox scrollableBox;
	
	private static final int PADDING_X = 10;
	private static final int PADDING_Y = 5;
	
	private int maxHeight;
	
	CustomCanvas parent;
	
	public HintBox(CustomCanvas canvas){
		parent=canvas;
	}
	
	/**
	 * set given text to display in hint box
	 */
	public void setText(String text){
		// The height limit is three quarters of the screen plus 10, less the vertical padding. For
		// example, a 480 pixel screen gives 480*3/4+10-10 = 360.
		maxHeight=Constant.SCREEN_HEIGHT*3/4+10-2*PADDING_Y;
		scrollableBox = new ScrollableBox(text,  Constant.SOFT_GFONT, Constant.SCREEN_WIDTH*3/4 -2*PADDING_X, maxHeight, Constant.PAUSE_0.getImage(),257);
		// Text shorter than the limit shrinks the box to its actual height plus half a font line.
		// Longer text keeps the limit and scrolls.
		if(scrollableBox.getActualHeight()<maxHeight)
			maxHeight=scrollableBox.getActualHeight()+Constant.SOFT_GFONT.getFontHeight()/2;
		
		// One extra font height is added to whichever height was chosen.
		scrollableBox.setHeight(maxHeight+Constant.SOFT_GFONT.getFontHeight());
	}
	/**
	 * draws the popup frame and the scrollable text centred on the screen
	 */
	public void paint(Canvas g,Paint paintObject){
		// The frame is centred with >>1, which halves the spare space on each axis. It is drawn
		// PADDING_X and PADDING_Y outside the text area, so the text sits inside the border.
		int totalHeight = (scrollableBox.getOrigionalHeight()+2*PADDING_Y);
		int _x = (Constant.SCREEN_WIDTH - scrollableBox.getWidth( ))>>1  ;
		int _y = (  Constant.SCREEN_HEIGHT -totalHeight)>>1;
		setHint_X(_x);
		setHint_Y(_y);
		setWidth(scrollableBox.getWidth( ));
		DiamondCanvas.popup.paint(g, _x-PADDING_X , _y-PADDING_Y , scrollableBox.getWidth( )+2*PADDING_X, scrollableBox.getOrigionalHeight()+2*PADDING_Y,paintObject);
		
		scrollableBox.paint(g, _x, _y,paintObject);
	}
	public void pointerPressed( int _x,int _y) {
		scrollableBox.pointerPressed(_x, _y);
	}
	public void pointerDragged( int _x,int _y) {
		scrollableBox.pointerDragged(_x, _y);
	}
	public void keyPressed(int keyState) {
		scrollableBox.keyPressed(keyState);
	}
	public int getHint_X() {
		return hint_X;
	}
	public void setHint_X(int hint_X) {
		this.hint_X = hint_X;
	}
	public int getHint_Y() {
		return hint_Y;
	}
	public void setHint_Y(int hint_Y) {
		this.hint_Y = hint_Y;
	}
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	

}
