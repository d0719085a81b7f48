/*
 * Static helpers that each draw one kind of game object, but only when it passes a vertical
 * visibility test. The test turns world y into screen y by subtracting the camera's y offset. Each
 * helper applies its own bounds, so the edge at which an object stops drawing differs between
 * kinds.
 */
package com.garlevel.diamond.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.diamond.gtantra.GAnimGroup;
import com.garlevel.diamond.gtantra.GTantra;
import com.garlevel.diamond.gtantra.GraphicsUtil;

/**
 * this class is designed to provide the methods to draw all the sprite
 * 
 *
 */
public class DrawingFactory {

	
	public static void drawDiamond(Canvas g,int diamond_ID,int diamond_X,int diamond_Y,GTantra g_Diamond,GAnimGroup GAnim,Paint paintObject){
		// The test uses the diamond's top edge and allows it down to -DIAMOND_HEIGHT, so a diamond
		// still draws while partly above the screen top.
		if(((diamond_Y-Constant.CAMERA.getCamY())>-Constant.DIAMOND_HEIGHT) &&(diamond_Y-Constant.CAMERA.getCamY())<Constant.SCREEN_HEIGHT){
			g_Diamond.DrawFrame(g, diamond_ID, diamond_X, diamond_Y, 0);
		}
	    
	}
	public static void drawRope(Canvas g,int startX,int startY,int endpX,int endpY,Paint paintObject){
		
		
		// Because && binds tighter than ||, the x bounds apply only together with the end point
		// test. A rope whose start point is vertically on screen draws whatever its x values.
		if(   (((startY-Constant.CAMERA.getCamY()) >0) && ((startY-Constant.CAMERA.getCamY())<Constant.SCREEN_HEIGHT)) || 
				(((endpY-Constant.CAMERA.getCamY()) >0) && ((endpY-Constant.CAMERA.getCamY())<Constant.SCREEN_HEIGHT)
			&& startX >0 && endpX >0 &&  startX <Constant.SCREEN_WIDTH &&  endpX< Constant.SCREEN_WIDTH) ){
		 g.drawLine(startX, startY, endpX, endpY, paintObject);
	         // The moving anchor is drawn after the line, so it appears on top of the rope.
	         DiamondEngine.drawMovingAnchor(g,startX, startY, endpX, endpY, paintObject);
		}
	
	}
	public static void drawMachinebars(Canvas g,GTantra  machineBars,int machinebars_Frame_Id,int  machinebar_X,int machinebar_Y,Paint paintObject   ){
		
		// The top edge must be strictly inside the screen, so a bar whose top has scrolled above
		// zero is skipped even if its lower part would show.
		if(((machinebar_Y-Constant.CAMERA.getCamY()) >0) && ((machinebar_Y-Constant.CAMERA.getCamY())<Constant.SCREEN_HEIGHT)){
			 machineBars.DrawFrame(g, machinebars_Frame_Id, machinebar_X, machinebar_Y, 0);
		}
	    
	}
	
	public static void drawTrolies(Canvas g,GTantra  machineBars,int troli_Frame_Id,int  troli_X,int tori_Y,Paint paintObject   ){	
		
		
		// This uses the same strict top edge test as the machine bars; the frame comes from
		// whichever GTantra the caller passes.
		if(((tori_Y-Constant.CAMERA.getCamY()) >0) && ((tori_Y-Constant.CAMERA.getCamY())<Constant.SCREEN_HEIGHT)){
			 machineBars.DrawFrame(g, troli_Frame_Id, troli_X, tori_Y, 0);
		}
	     
	}
	
	public static void drawMovingMachine( Canvas g,int machine_Anim_ID,int machine_X,int machine_Y,GAnimGroup g_anim_machine,Paint paintObject){
		
		// Visibility depends only on the anchor y being strictly between 0 and SCREEN_HEIGHT.
		if(((machine_Y-Constant.CAMERA.getCamY()) >0) && ((machine_Y-Constant.CAMERA.getCamY())<Constant.SCREEN_HEIGHT)){
			g_anim_machine.getAnim(machine_Anim_ID).render(g, machine_X, machine_Y, 0, true,paintObject );
		}
	}
	public static void drawDiamond(Canvas g,GAnimGroup GAnim,	GTantra g_Diamond ,Diamond diamond_Obj,Paint paintObject){		
		// This tests the bottom edge, which is y plus the height of the diamond's own frame. It
		// passes while the bottom is below the screen top and less than SCREEN_HEIGHT +
		// DIAMOND_HEIGHT.
		if (((diamond_Obj.getDiamond_Y() + g_Diamond.getFrameHeight(diamond_Obj.getRandom_Diamond())) - Constant.CAMERA.getCamY()) > 0
				&&((diamond_Obj.getDiamond_Y() + g_Diamond.getFrameHeight(diamond_Obj.getRandom_Diamond())) - Constant.CAMERA.getCamY()) < (Constant.SCREEN_HEIGHT + Constant.DIAMOND_HEIGHT)) {
			diamond_Obj.drawDiamond(g, GAnim, g_Diamond,paintObject);
		}
	}
	public static void drawBgPart(Canvas g,Bitmap img ,int x,int y,int anchor ,Paint paintObject){

		// The image draws when either its bottom edge or its top edge lies strictly inside the
		// screen.
		if( ((img.getHeight()+y) - Constant.CAMERA.getCamY() )> 0 && ((img.getHeight()+y) - Constant.CAMERA.getCamY() )<Constant.SCREEN_HEIGHT||
		   ( y- Constant.CAMERA.getCamY() )> 0 && (y - Constant.CAMERA.getCamY() )<Constant.SCREEN_HEIGHT ){
			GraphicsUtil.drawBitmap(g, img ,x ,y ,anchor);
		
		}
	}	
	
	
	public static void drawWalkingMan(Canvas g, GAnimGroup walkingMan, int id, int x, int y, boolean isAniStarted,
			Paint paintObject) {
		// The test point is 60 pixels below the given y.
		if((y+60 - Constant.CAMERA.getCamY() )> 0 && (y+60 - Constant.CAMERA.getCamY() )<Constant.SCREEN_HEIGHT){
			walkingMan.getAnim(id).render(g, x, y, 0, isAniStarted,paintObject );
		}

	}

}
