package com.garlevel.diamond.UI;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.diamond.gtantra.GFont;
import com.garlevel.diamond.gtantra.GraphicsUtil;
import com.garlevel.diamond.view.Constant;
import com.garlevel.diamond.view.DiamondCanvas;

/**
 * Credits screen: draws the title banner with the word Credits centred on it and a ScrollableBox
 * of credits text below the header, and forwards presses and drags to that box. The left soft key
 * returns to the main menu.
 */
public class CreditsScreen extends CustomCanvas implements DiamondEventListener{
    private String lsk,str;
    private ScrollableBox scroll_Credits;
    private int _x, _y;
    public CreditsScreen(GFont gfont, String str, String lsk, String rsk, String title) {
        super(gfont, lsk, rsk, title);
        this.lsk = lsk;
        this.str = str;
        setListener(this);

        // The box starts 20 px in and 20 px above the header bottom, and its height leaves room
        // for the soft key text plus a 20 px margin, e.g. an 800 px screen, 200 px header and 30
        // px text give 800 - 180 - 30 - 20 = 570.
        _x = 20;
        _y = Constant.MENU_BG1.getHeight() - 20;
        int width = Constant.SCREEN_WIDTH - _x;
        int height = Constant.SCREEN_HEIGHT - _y - gfont.getStringHeight(this.lsk) - 20;
        scroll_Credits = new ScrollableBox(this.str, gfont, width, height, Constant.PAUSE_0.getImage(), 272);

    }

    @Override
    protected void paint(Canvas g, Paint paintObject) {
        // Title
        int title_X = (Constant.SCREEN_WIDTH - Constant.CHALLENGES_MENU_TITLE.getWidth()) >> 1;
        int title_Y = (Constant.MENU_BG1.getHeight() - 20 - Constant.CHALLENGES_MENU_TITLE.getHeight()) >> 1;
        GraphicsUtil.drawBitmap(g,Constant.CHALLENGES_MENU_TITLE.getImage(),title_X,title_Y,5);
        //    printing title
        Constant.GFONT.drawString(g,"Credits", title_X+((Constant.CHALLENGES_MENU_TITLE.getWidth()-Constant.GFONT.getStringWidth("Credits"))>>1),
                title_Y+((Constant.CHALLENGES_MENU_TITLE.getHeight()-Constant.GFONT.getStringHeight("Credits"))>>1), 5, paintObject);
        // paintScreen resets the font colour to 0 every frame, so colour 1 is set here before the
        // credits text is drawn.
        gfont.setColor(1);
        scroll_Credits.paint(g, _x, _y, paintObject);

    }

    @Override
    public void listenMenu(int item) {

    }

    @Override
    public void listenSoftKeys(int item) {
        switch (item) {
            // left soft key: back to the main menu
            case Constant.LSK_VALUE:{
            	  DiamondCanvas.setGameState(Constant.STATE_MENU);
            }
                break;

            default:
                break;
        }

    }
    @Override
    public boolean handlePointerPressed(int x, int y) {
        boolean returnVal = false;
        // Only a press that misses both soft keys reaches the scroll box and counts as handled.
        if(! super.handlePointerPressed(x, y)) {
            scroll_Credits.pointerPressed(x, y);
            returnVal = true;
        }
        return returnVal;
    }
    public void handlePointerDragged(int x, int y) {
        scroll_Credits.pointerDragged(x, y);
    }

    @Override
    public void itemClicked(int index) {

    }
}
