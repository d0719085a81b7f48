package com.garlevel.diamond.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.garlevel.diamond.view.Constant;

import java.util.Random;

public class Util {

	public static Random random = new Random();
	public static boolean isPortraitMode=false; 
	
	/**
	 * Returns a value in [min, max), e.g. min 3 and max 7 gives 3 to 6. max == min divides by
	 * zero. The outer abs covers Math.abs(Integer.MIN_VALUE) staying negative.
	 */
	public static int getRandomNumber(int min, int max) {
		int randomNum = Math.abs(random.nextInt());
		return (Math.abs(randomNum % (max - min)) + min);
	}

	/**
	 * checking whether point is with in rectangle or not
	 * 
	 * @param xPos
	 *            the x position of rectangle.
	 * @param yPos
	 *            the y position of rectangle.
	 * @param width
	 *            the width of the rectangle.
	 * @param height
	 *            the height of the rectangle.
	 * @param x
	 *            the x position of point.
	 * @param y
	 *            the y position of point.
	 * 
	 * @return <code>true</code> if point with in the rectangle
	 *         <code>false</code> otherwise.
	 */
	public static boolean isInRect(int xPos, int yPos, int width, int height,
			int x, int y) {
		// Edges are inclusive, so a hit area spans width + 1 pixels.
		return (x >= xPos && x <= (xPos + width) && y >= yPos && y <= (yPos + height));
	}

	/**
	 * Check whether two rect's collided with each other or Not. Just check
	 * point collision
	 * 
	 * @param xPos1
	 *            the x position of first rectangle.
	 * @param ypos1
	 *            the y position of first rectangle.
	 * @param width1
	 *            the width of the first rectangle.
	 * @param height1
	 *            the height of the first rectangle.
	 * @param xPos2
	 *            the x position of the second rectangle.
	 * @param ypos2
	 *            the y position of the second rectangle.
	 * @param width2
	 *            the width of the second rectangle.
	 * @param height2
	 *            the height of the second rectangle.
	 * @return <code>true</code> if rectangles are collided
	 *         <code>false</code> otherwise.
	 */
	public static boolean isRectCollision(int xPos1, int ypos1, int width1,
			int height1, int xPos2, int ypos2, int width2, int height2) {
		// Only the second rectangle's corners are tested. A second rectangle that encloses the
		// first, or crosses it with no corner inside, returns false.
		return (isInRect(xPos1, ypos1, width1, height1, xPos2, ypos2)
				|| isInRect(xPos1, ypos1, width1, height1, xPos2 + width2,
						ypos2)
				|| isInRect(xPos1, ypos1, width1, height1, xPos2, ypos2
						+ height2) || isInRect(xPos1, ypos1, width1, height1,
				xPos2 + width2, ypos2 + height2));
	}

	public static Bitmap resizeImageWithTransperency(Bitmap bm, int newWidth, int newHeight) {
	    int width = bm.getWidth();
	    int height = bm.getHeight();
	    float scaleWidth = ((float) newWidth) / width;
	    float scaleHeight = ((float) newHeight) / height;
	    // Returns the same bitmap when both scales are 1, otherwise a new unfiltered bitmap.
	    if( scaleWidth != 1 || scaleHeight != 1 ) {
	    	Matrix matrix = new Matrix();
	    	matrix.postScale(scaleWidth, scaleHeight);
	    	Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,
	    			matrix, false);
	    	bm = resizedBitmap;
	    }
	    return bm;
	}
	static int clipHeight;
	static int clipWidth;
	static int clipX;
	static int clipY;


	public static void deleteRMS(String rms) {
		try {
			GlobalStorage.getInstance().remove(rms);
		} catch (Exception e) {
		}

	}

	public static void updateRecord(String rmsname, byte[] rmsdata) {
		// Deleting first ensures the key holds only the new data.
		deleteRMS(rmsname);
		GlobalStorage.getInstance().addValue(rmsname,rmsdata);
	}
	
	public static byte[] getRmsData(String rmsName) {
		return (byte[]) GlobalStorage.getInstance().getValue(rmsName);
	}
	/**
	 * The scale is a signed percent with truncating integer math. Examples: (200, -10) gives 180,
	 * (200, 25) gives 250, and (15, 10) gives 16. For negative values the original's magnitude is
	 * used, so (-200, -10) gives -220.
	 */
	public static int getScaleValue(int orignalValue, int scale) {
		int newValue = 0;
		if (scale < 0) {
			scale = Math.abs(scale);
			int percentage = Math.abs(orignalValue) * (scale) / 100;
			newValue = orignalValue - percentage;
		} else {
			int percentage = (orignalValue) * (scale) / 100;

			newValue = orignalValue + percentage;
		}
		return newValue;
	}

	public static void portArray(int[] arrayDestination, int percentage,
			int[] arraySource) {
		// The destination must be at least as long as the source.
		for (int index = 0; index < arraySource.length; index++) {
			arrayDestination[index] = getScaleValue(arraySource[index],
					percentage);
		}
	}

	public static void saveNSetClip(Canvas g, int x, int y, int width,
			int height) {
		// Canvas.clipRect intersects with the current clip, so the area can only shrink; the save
		// lets restoreSetClip bring back the clip from before.
		g.save();
		g.clipRect(x, y, x + width, y+ height);
	}

	public static void restoreSetClip(Canvas g) {
		g.restore();
	}
	
	
	public static boolean isRightSoftkeyPressed(int keycode,int gamekey){
		// Portrait mode swaps the two soft keys.
		if(isPortraitMode){
			return (keycode==Constant.KEY_SOFT_LEFT);
		}else{
			return (keycode==Constant.KEY_SOFT_RIGHT);
		}
	}
	
	public static boolean isLeftSoftkeyPressed(int keycode,int gamekey){
		if(isPortraitMode){
			return (keycode==Constant.KEY_SOFT_RIGHT);
		}else{
			return (keycode==Constant.KEY_SOFT_LEFT);
		}
	}
	
	/**
	 * Portrait codes are left 4, right 5, up 3, down 2; landscape codes are left 2, right 3, up 4,
	 * down 5. Fire is 1 in both.
	 */
	public static boolean isLeftPressed(int gamekey){
		if(isPortraitMode){
			return (gamekey==Constant.UP);
		}else{
			return (gamekey==Constant.LEFT);
		}
	}
	
	public static boolean isRightPressed(int gamekey){
		if(isPortraitMode){
			return (gamekey==Constant.DOWN);
		}else{
			return (gamekey==Constant.RIGHT);
		}
	}
	
	public static boolean isDownPressed(int gamekey){
		if(isPortraitMode){
			return (gamekey==Constant.LEFT);
		}else{
			return (gamekey==Constant.DOWN);
		}
	}
	
	public static boolean isFirePressed(int gamekey){
		return (gamekey==Constant.FIRE);
	}
	
	public static boolean isUpPressed(int gamekey){
		if(isPortraitMode){
			return (gamekey==Constant.RIGHT);
		}else{
			return (gamekey==Constant.UP);
		}
	}
	
}
