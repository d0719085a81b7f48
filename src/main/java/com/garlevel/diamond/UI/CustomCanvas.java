package com.garlevel.diamond.UI;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.diamond.gtantra.GFont;
import com.garlevel.diamond.gtantra.GraphicsUtil;
import com.garlevel.diamond.util.Util;
import com.garlevel.diamond.view.Constant;

/**
 * Base for menu-style screens: paintScreen draws the shared background, calls the subclass's
 * paint, then draws the soft key labels on top. handlePointerPressed turns taps on those labels
 * into listenSoftKeys calls. Subclasses register themselves with setListener; with no listener
 * set, soft key taps are never reported.
 */
public abstract class CustomCanvas {

    public String lsk;
    public String rsk;
    public String title;
    public DiamondEventListener listener;
    public GFont gfont;

    public CustomCanvas(GFont gfont, String lsk, String rsk, String title) {
        this.gfont = gfont;
        this.lsk = lsk;
        this.rsk = rsk;
        this.title = title;
    }

    public void paintScreen(Canvas g, Paint paintObject) {
        gfont.setColor(0);

        GraphicsUtil.drawBitmap(g,Constant.MENU_BG1.getImage(),0,0,0);
        int _y=Constant.MENU_BG1.getHeight();
        // Enough MENU_BG2 tiles to reach the bottom, with the +1 covering the remainder: (800 -
        // 200) / 64 = 9, plus 1 gives 10 tiles covering 640 px.
        int tot_Count=(Constant.SCREEN_HEIGHT-Constant.MENU_BG1.getHeight())/Constant.MENU_BG2.getHeight()+1;
        for(int i=0;i<tot_Count;i++){

            GraphicsUtil.drawBitmap(g,Constant.MENU_BG2.getImage(),0,_y,0);
            _y+=Constant.MENU_BG2.getHeight();
    }

        paint(g, paintObject);
        paintSoftKeyBar(g, paintObject);
    }

    /**
     * Called between the background and the soft key bar, so subclass drawing sits over the
     * background but under the labels.
     */
    protected abstract void paint(Canvas g, Paint paintObject);

    public void paintSoftKeyBar(Canvas g, Paint paintObject) {
        Constant.SOFT_GFONT.setColor(0);

        Constant.SOFT_GFONT.drawString(g, lsk, Constant.LSK_X, Constant.LSK_Y, 5, paintObject);
        Constant.SOFT_GFONT.drawString(g, rsk, Constant.RSK_X, Constant.LSK_Y, 5, paintObject);

    }

    /**
     * Returns true only when a soft key was hit and a listener exists, so subclasses handle the
     * press themselves only on false.
     */
    public boolean handlePointerPressed(int x, int y) {
        System.out.println("in custom ");
        // soft key hit areas are enlarged by SOFT_KEY_PADDING
        if (Util.isInRect(  Constant.LSK_X,
                            Constant.LSK_Y - Constant.SOFT_KEY_PADDING ,
                            Constant.GFONT.getStringWidth(lsk) + Constant.SOFT_KEY_PADDING,
                            Constant.GFONT.getStringHeight(lsk) + Constant.SOFT_KEY_PADDING,
                            x, y) && listener != null) {
            listener.listenSoftKeys(Constant.LSK_VALUE);
            return true;
        } else if (Util.isInRect( Constant.RSK_X - Constant.SOFT_KEY_PADDING,
                        (Constant.LSK_Y - Constant.SOFT_KEY_PADDING) ,
                        Constant.GFONT.getStringWidth(rsk) + Constant.SOFT_KEY_PADDING ,
                        Constant.GFONT.getStringHeight(rsk) + Constant.SOFT_KEY_PADDING,
                x, y) && listener != null) {
            listener.listenSoftKeys(Constant.RSK_VALUE);
            return true;
        }
        return false;
    }

    public void setListener(DiamondEventListener listener) {
        this.listener = listener;
    }

}
