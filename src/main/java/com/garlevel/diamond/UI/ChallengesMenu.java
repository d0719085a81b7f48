/*
 * Challenge-selection screen wrapping a GallaryScreen: it draws the gallery inside the shared menu
 * frame, forwards pointer events the soft keys did not take, and keeps the static
 * unlocked-challenge count in GallaryScreen. The right soft key starts a game only for an unlocked
 * index; the left one unloads the gallery and returns to the main menu.
 */
package com.garlevel.diamond.UI;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.diamond.gtantra.GFont;
import com.garlevel.diamond.util.GameActivity;
import com.garlevel.diamond.view.Constant;
import com.garlevel.diamond.view.DiamondCanvas;

public class ChallengesMenu extends CustomCanvas implements DiamondEventListener {
    private GFont gfont=Constant.GFONT;
    public GallaryScreen gallaryScreen;
    int screen_Id=0;
    int total_Screen_Id;
    public static int MAIN_MENU_START_Y;

    private String title;

    int boxHeight;
    private int _y;
    public ChallengesMenu(String lsk, String rsk, String title) {
        super(Constant.SOFT_GFONT,lsk,rsk,title);

        this.title=title;

        // Box height is eight and a half box images: for a 40 px image, 320 + 20 = 340; the start
        // Y centres that block, e.g. 400 - 170 = 230 on an 800 px screen.
        boxHeight = (Constant.CHALLENGES_BOX.getHeight() << 3) + (Constant.CHALLENGES_BOX.getHeight() >> 1);
        MAIN_MENU_START_Y = (Constant.SCREEN_HEIGHT >> 1) - (boxHeight >> 1);
        gallaryScreen=new GallaryScreen(GameActivity.getInstance(), Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
        loadchallagesScreen();
        setListener(this);
    }

    public void reset(){
     gallaryScreen.reset();

    }

    /**
     * Unlocks the next challenge only when the finished level is the highest unlocked one, e.g.
     * max 5 and level 5 gives 6, while level 3 changes nothing.
     */
    public void updateChallange(int level){
    	System.out.println("see the level...."+level+"see max unlock chall==="+GallaryScreen.MAX_UNLOCAKED_CHALLANGES);
        if(level == GallaryScreen.MAX_UNLOCAKED_CHALLANGES){
        GallaryScreen.MAX_UNLOCAKED_CHALLANGES = level+1;
        }
    }
    public void setGMenufont(GFont gfont) {
        this.gfont = gfont;
    }

   
    
    

    public void loadchallagesScreen(){
        gallaryScreen.loadRequiredImages();
        // Challenges unlock one past the number of levels played.
        GallaryScreen.MAX_UNLOCAKED_CHALLANGES=Constant.TOTAL_PLAYED_LEVEL+1;
    }
    public void clearLevelsScreen(){
        gallaryScreen.unload();
    }

    protected void paint(Canvas g, Paint paintObject) {
        gallaryScreen.paint(g,paintObject);
    }

    protected void keyPressed(int keycode, int gameKey) {
    }

    protected void keyPressed(int keyCode) {
    }

    @Override
    public boolean handlePointerPressed(int x, int y) {
        boolean returnVal = false;
        // Soft keys get the first chance; the gallery sees the press only when neither soft key
        // was hit, and the press is then reported as handled.
        if(! super.handlePointerPressed(x, y)) {
            gallaryScreen.pointerPressed(x,y);
            returnVal = true;
        }
        return returnVal;
    }

    public void pointerDragged(int x, int y) {
        gallaryScreen.pointerDragged(x,y);
    }

    public void pointerReleased(int x, int y) {
        gallaryScreen.pointerReleased(x,y);
    }

    @Override
    public void listenMenu(int item) {

    }

    @Override
    public void listenSoftKeys(int item) {



            // 0: left soft key, back to the main menu
            if (item == Constant.LSK_VALUE){
            	gallaryScreen.unload();
            	clearLevelsScreen();
                DiamondCanvas.setGameState(Constant.STATE_MENU);
            }
            // 1: right soft key, play the selected challenge
            else if(item == Constant.RSK_VALUE) {
                levelSelected();
            }


    }
    public void levelSelected(){
        // Indexes at or above the unlocked count are ignored, so a locked challenge cannot start.
        if(GallaryScreen.selectedIndex < GallaryScreen.MAX_UNLOCAKED_CHALLANGES){
        	gallaryScreen.unload();
          
        	 DiamondCanvas.setGameState(Constant.STATE_LOAD_GAME);
        }

    }
    @Override
    public void itemClicked(int index) {

    }
}
