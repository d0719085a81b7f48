/*
 * Draws a text-only pause menu centred inside a rectangle given at paint time, and moves the
 * highlight with keys or taps before acting on the chosen row. Activating a row switches the
 * engine or canvas state: resume, new game, next level or main menu. The two-label sound row shows
 * label 1 while sound is off; the index is read from SoundManager on construction and on each
 * paint, and can also be set through setSoundIndex. Taps are hit-tested against the rectangle
 * saved by the last paint, so paintIngameMenu must run before handlePointerPressed.
 */
package com.garlevel.diamond.UI;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.diamond.gtantra.GFont;
import com.garlevel.diamond.util.SoundManager;
import com.garlevel.diamond.util.Util;
import com.garlevel.diamond.view.Constant;
import com.garlevel.diamond.view.DiamondCanvas;
import com.garlevel.diamond.view.DiamondEngine;
import com.garlevel.diamond.view.HintBox;

public class InGameMenu{

	 private int ingame_menu_dir = 0;
	 /**
	  * Static like indexes, so a new InGameMenu replaces the rows and label choices seen through
	  * any older instance.
	  */
	 public static String[][] ingame_menu_Str;
	 private GFont gfont;
	 private int height,width;
	 public static int[] indexes; 
	 private int start_x,start_y,_x,_y;

	 private boolean is_last_Level = false;
	 public static HintBox hint;
	
	 
	 public InGameMenu(GFont gfont , String[][] menu){
		 this.gfont = gfont;
		 ingame_menu_Str = menu;
		 indexes = new int[ingame_menu_Str.length];
		 // Fixed at construction: on the last challenge the next-level row does nothing.
		 if(Constant.USERS_CURRENT_LEVEL == Constant.TOTAL_CHALLENGES - 1)
			 is_last_Level = true;

		 if(SoundManager.getInstance().isSoundOff()) {
			 indexes[Constant.INGAME_OPT_SOUND] = 1;
		 } else {
			 indexes[Constant.INGAME_OPT_SOUND] = 0;
		 }
	 }
	 
	 public void paintIngameMenu(Canvas g, int x,int y,int w,int h, Paint paintObject){
		this.height=h;
		this.width=w;
		this.start_x=x;
		this.start_y=y;
		 if(SoundManager.getInstance().isSoundOff()) {
			indexes[Constant.INGAME_OPT_SOUND] = 1;
		 } else {
			indexes[Constant.INGAME_OPT_SOUND] = 0;
		 }
			// Centres the block of n rows, each one text height plus padding apart: with h = 300,
			// text height 20, padding 10 and 4 rows, (300 - 80 - 50) >> 1 = 85, so the first row
			// is at y + 95.
			_y =(y+Constant.INGAME_MENU_PADDING)+((h-(gfont.getStringHeight(ingame_menu_Str[0][0])*(ingame_menu_Str.length))
				-Constant.INGAME_MENU_PADDING*(ingame_menu_Str.length+1))>>1);

		for (int i = 0 ; i < ingame_menu_Str.length; i++){
			_x = x + ((w-gfont.getStringWidth(ingame_menu_Str[i][0]))>>1);
			// Colour 1 marks the highlighted row; the colour set last stays active for whatever
			// the font draws next.
			if(ingame_menu_dir == i)
				gfont.setColor(1);
			else gfont.setColor(0);
			if(ingame_menu_Str[i].length==1)
				gfont.drawString(g, ingame_menu_Str[i][0], _x,  _y,5,paintObject);
			if(ingame_menu_Str[i].length==2)
			{
				gfont.drawString(g, ingame_menu_Str[i][indexes[i]], _x,  _y,5,paintObject);

			}
			_y+=gfont.getStringHeight(ingame_menu_Str[i][0])+Constant.INGAME_MENU_PADDING;
		}
	 }
	 
 
	 public void toggleIndex(){
	        if(ingame_menu_Str[ingame_menu_dir].length==2){
	        	System.out.println("sound changed");
	            indexes[ingame_menu_dir]=1-indexes[ingame_menu_dir];
	            System.out.println("changed index="+indexes[ingame_menu_dir]);
	        }
	 }
	 /**
	  * FIRE activates the current row, LEFT and RIGHT toggle it, and UP and DOWN move up and down
	  * with wrap-around.
	  */
	 public void keyPressed(int lastkeyEvent){
		 switch (lastkeyEvent) {
			case Constant.FIRE:
				listenIngame(ingame_menu_dir);
				break;
			case Constant.LEFT:
			case Constant.RIGHT:
				toggleIndex();
				// The switch sound plays only on two-label rows, the only rows that toggleIndex
				// changes.
				if(ingame_menu_Str[ingame_menu_dir].length==2)
					SoundManager.getInstance().soundSwitchToggle();
				break;	
	
			case Constant.UP:
				// UP from row 0 wraps to the last row; DOWN from the last row wraps to row 0.
				ingame_menu_dir = ingame_menu_dir>0?ingame_menu_dir - 1: ingame_menu_Str.length -1;
				break;
	
			case Constant.DOWN:
				ingame_menu_dir = ingame_menu_dir< ingame_menu_Str.length -1? ingame_menu_dir+1:0;
					break;
	
			default:
				break;
			}
	 }

	 public void listenIngame(int direction){
		switch (direction) {
			case Constant.INGAME_OPT_RESUME:
				// Resuming restarts the title track unless sound is off.
				if(!SoundManager.getInstance().isSoundOff()) {
					SoundManager.getInstance().playTitleTrack();
				}
				// The previous engine state is restored only when it was not one of the two pause
				// states; otherwise the engine state is left as it is.
				if(!(DiamondEngine.getPreviousGameState() == Constant.INGAME_PAUSE ||
					DiamondEngine.getPreviousGameState() == Constant.INGAME_HELP_PAUSE )){
					System.out.println("prev state="+DiamondEngine.getPreviousGameState());
					DiamondEngine.setEngineGameState( DiamondEngine.getPreviousGameState());
				}
				else{
					System.out.println("no state=");
				}
				break;
			case Constant.INGAME_OPT_NEW_GAME:
			    DiamondCanvas.setGameState(Constant.STATE_LOAD_GAME);
				break;
			case Constant.INGAME_OPT_NEXT_LEVEL:
				if(!is_last_Level)
				{
				// The static hint is replaced with a new HintBox before the engine enters the
				// next-level pause state.
				hint = new HintBox(null);
				 DiamondEngine.setEngineGameState(Constant.INGAME_PAUSE_NEXT_LEVEL);
				}
		    break;
			case Constant.INGAME_OPT_MAIN_MENU:
			 DiamondCanvas.setGameState(Constant.STATE_LOAD_MENU);

		   break;
			default:
				break;
		}

	}
 
	 public boolean handlePointerPressed(int x_point,int y_point)
		{
			// Same centring as paintIngameMenu, using the height and start point saved by the last
			// paint.
			_y =start_y+ (Constant.INGAME_MENU_PADDING +((height-(gfont.getStringHeight(ingame_menu_Str[0][0])*(ingame_menu_Str.length))
					-Constant.INGAME_MENU_PADDING*(ingame_menu_Str.length+1))>>1));
			for(int i = 0 ; i < ingame_menu_Str.length; i++){
				_x = start_x;
				
				// Each row's hit box spans the full menu width and begins half a padding above the
				// text, so neighbouring rows' boxes touch without gaps.
				if(Util.isInRect( _x, _y-(Constant.INGAME_MENU_PADDING>>1), width, gfont.getStringHeight(ingame_menu_Str[i][indexes[i]])+Constant.INGAME_MENU_PADDING, x_point, y_point))
				{
					ingame_menu_dir = i;
					if(ingame_menu_Str[i].length==2){
			 		     toggleIndex();
			    		 System.out.println("sound is soundSwitchToggle(); pointer pressed");
			    		 SoundManager.getInstance().soundSwitchToggle();
			        }
					gfont.setColor(1);
					// A hit runs the row's action immediately; the method returns false even then.
					listenIngame(ingame_menu_dir);
				}
				_y+=gfont.getStringHeight(ingame_menu_Str[i][0])+Constant.INGAME_MENU_PADDING;
			}
			return false;
		}
	 
	 /**
	  * true means sound is on and selects label 0, false selects label 1, the same rule
	  * paintIngameMenu applies.
	  */
	 public void setSoundIndex(boolean value) {
   System.out.println("sound from  ingame menu is "+value);

		if(value)
		 {
			 indexes[Constant.INGAME_OPT_SOUND] = 0;
		 }
		 else
		 {
			 indexes[Constant.INGAME_OPT_SOUND] = 1;
		 }
	 }
}
