/*
 * Represents one diamond on a grid, addressed by column and row, with its pixel position, frame id
 * and state flags for picked, dropped, won, obstacle, animation and star. setDiamonds turns the
 * cell into pixels, equals and isAvailable find diamonds by cell, and the draw methods render the
 * diamond as a still frame or an animation. Y and alignment values are reported for camera
 * locking.
 */
package com.garlevel.diamond.view;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.diamond.gtantra.GAnimGroup;
import com.garlevel.diamond.gtantra.GTantra;
import com.garlevel.diamond.view.Listners.CameraLockable;

import java.util.Vector;

public class Diamond implements CameraLockable {

	private int diamond_X , diamond_Y;
	private int picked_Diamond_X , picked_Diamond_Y;
	private int col, row;
	private int random_Diamond;
	
	private int tmpIndex;
	private boolean isDiamondPicked = false;
	private boolean isAnimActive = false;
	private boolean diamondWin = false;
	private boolean diamondDroped = false;
	private boolean isObstacle = false;
	private boolean starAnim = false;
	public Diamond()
	{
	}
	
	public Diamond(int random_Col, int random_Row)
	{
		this.row = random_Row;
		this.col = random_Col;
	}
	
	public void setTmpIndex(int tmpIndex) {
		this.tmpIndex = tmpIndex;
	}
	
	public int getTmpIndex() {
		return tmpIndex;
	}
	
	/**
	 * x is col times diamondWidth, and y starts DIAMOND_BOX_HEIGHT above screenHeight and goes
	 * down one diamondHeight per row. For example, col 2 and width 40 give x 80; screenHeight 800,
	 * a box height of 300, row 1 and height 40 give y 540.
	 */
	public void setDiamonds(int diamondWidth , int diamondHeight , int screenHeight , int freameID)
    {
        this.diamond_X = col * diamondWidth;
        
        this.diamond_Y = screenHeight - Constant.DIAMOND_BOX_HEIGHT + (row * diamondHeight) ;
        random_Diamond = freameID;
    }
	public void setDiamond_X(int diamond_X) {
		this.diamond_X = diamond_X;
	}
	
	public void setDiamond_Y(int diamond_Y) {
		this.diamond_Y = diamond_Y;
	}
	
	public int getDiamond_X() {
		return diamond_X;
	}
	
	
	public void setIsDiamondPicked(boolean isDiamondPicked) {
		this.isDiamondPicked = isDiamondPicked;
	}
	
	public boolean getIsDiamondPicked() {
		return isDiamondPicked;
	}
	
	public void setDiamondDroped(boolean diamondDroped) {
		this.diamondDroped = diamondDroped;
	}
	public void setDiamondWin(boolean diamondWin) {
		this.diamondWin = diamondWin;
	}
	
	public int getDiamond_Y() {
		return diamond_Y;
	}
	
	public int getRandom_Diamond()
	{
		return random_Diamond;
	}
	
	/**
	 * Two diamonds are equal when they share row and col, whatever their frame or flags. The
	 * argument must be a Diamond for the cast to succeed.
	 */
	@Override
	public boolean equals(Object obj) {
		Diamond d = (Diamond) obj;
		
		return (d.row == row && d.col == col);
	}
	
	/**
	 * A linear scan that calls each element's equals with d, so Diamond elements match d by cell.
	 * An empty vector gives false.
	 */
	public static boolean isAvailable(Vector vector,  Diamond d) {
		
		
		for (int i = 0; i < vector.size(); i++) {
			if (vector.elementAt(i).equals(d)) {
				return true;
			}
		}
		
		return false;
	}
	
	
	public static boolean isSameId(int id1, int id2) {
		return id1 == id2;
	}
	
	
	
	public void drawDiamondBackground(Canvas g, GTantra g_Diamond, Paint paintObeject)
	{
		// The frame drawn is the diamond's frame id plus 6, placed at the picked position, not at
		// diamond_X and diamond_Y.
		g_Diamond.DrawFrame(g, getRandom_Diamond() + 6, picked_Diamond_X, picked_Diamond_Y, 0);
	}
	
	public void drawDiamond(Canvas g,GAnimGroup g_Anim_Diamond, GTantra g_Diamond, Paint paintObeject)
	{
		// An obstacle with its animation active gets both: the still frame first, then the
		// animation drawn over it.
		if (isIsObstacle() || !isAnimActive) {
			g_Diamond.DrawFrame(g , random_Diamond,	diamond_X,	diamond_Y, 0);
		}
		
		if (isAnimActive) {
			g_Anim_Diamond.getAnim(random_Diamond).render(g, diamond_X , diamond_Y, 0, isAnimActive, paintObeject);
		}

	}

	public int getY() {
		return diamond_Y;
	}

	/**
	 * Always 0 for the camera-lock interface.
	 */
	public int getAllignment() {
		return 0; 
	}

	public boolean isIsDiamondPicked() {
		return isDiamondPicked;
	}

	public void setPicked_Diamond_X(int picked_Diamond_X) {
		this.picked_Diamond_X = picked_Diamond_X;
	}

	public int getPicked_Diamond_Y() {
		return picked_Diamond_Y;
	}

	public int getPicked_Diamond_X() {
		return picked_Diamond_X;
	}

	public void setPicked_Diamond_Y(int picked_Diamond_Y) {
		this.picked_Diamond_Y = picked_Diamond_Y;
	}
	public boolean isIsAnimActive() {
		return isAnimActive;
	}
	public void setIsAnimActive(boolean isAnimActive) {
		this.isAnimActive = isAnimActive;
	}
	public boolean isDiamondWin() {
		return diamondWin;
	}
	
	public boolean isDiamondDroped() {
		return diamondDroped;
	}

	public boolean isIsObstacle() {
		return isObstacle;
	}

	public void setIsObstacle(boolean isObstacle) {
		this.isObstacle = isObstacle;
	}

	void setRandom_Diamond(int diamond_ID) {
		this.random_Diamond = diamond_ID;
		
	}
	
	public void setStarAnim(boolean starAnim) {
		this.starAnim = starAnim;
	}
	
	public boolean getStarAnim() {
		return starAnim;
	}

	public boolean isStarAnim() {
		return starAnim;
	}

		
}
