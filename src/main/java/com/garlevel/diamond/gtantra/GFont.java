package com.garlevel.diamond.gtantra;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Text in a TrueType font given as bytes, at one size for the 640 pixel high base screen, in one
 * of two colours: palette index 0 for normal text, 1 for highlighted text. Anchors are those of
 * GraphicsUtil.
 */
public class GFont {

    private static final int TEXT_SIZE = 18;
    private static final int[] PALETTE = { 0xFFFFFFFF, 0xFFFFD030 };

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The characters are those the game writes with this font; a TrueType font holds them all.
     */
    public GFont(byte[] fontData, String chars, boolean antiAlias) {
        try {
            File file = File.createTempFile("gfont", ".ttf");
            file.deleteOnExit();
            FileOutputStream out = new FileOutputStream(file);
            out.write(fontData);
            out.close();
            paint.setTypeface(Typeface.createFromFile(file));
        } catch (IOException e) {
            throw new IllegalStateException("Font not written", e);
        }
        paint.setAntiAlias(antiAlias);
        paint.setTextSize(TEXT_SIZE);
        setColor(0);
    }

    public void setColor(int index) {
        paint.setColor(PALETTE[index]);
    }

    public void drawString(Canvas g, String text, int x, int y, int anchor, Paint paintObject) {
        int left = GraphicsUtil.anchorX(x, getStringWidth(text), anchor);
        int top = GraphicsUtil.anchorY(y, getFontHeight(), anchor);
        g.drawText(text, left, top - paint.getFontMetricsInt().ascent, paint);
    }

    public void drawPage(Canvas g, String text, int x, int y, int width, int height, int anchor, Paint paintObject) {
        drawPage(g, new LineEnumeration(this, text, width).wrapText(text, width), x, y, width, height, anchor, paintObject);
    }

    /**
     * Draws the lines one under another in the box; the anchor places each line across the box and
     * the block of lines up and down it.
     */
    public void drawPage(Canvas g, String[] lines, int x, int y, int width, int height, int anchor, Paint paintObject) {
        int lineHeight = getFontHeight();
        int top = y;
        if ((anchor & 8) != 0) {
            top = y + height - lines.length * lineHeight;
        } else if ((anchor & 64) != 0) {
            top = y + ((height - lines.length * lineHeight) >> 1);
        }
        int lineAnchor = anchor & (2 | 16);
        int lineX = (lineAnchor & 2) != 0 ? x + width : (lineAnchor & 16) != 0 ? x + (width >> 1) : x;
        for (int i = 0; i < lines.length; i++) {
            drawString(g, lines[i], lineX, top + i * lineHeight, lineAnchor, paintObject);
        }
    }

    public int getStringWidth(String text) {
        return (int) Math.ceil(paint.measureText(text));
    }

    public int getStringHeight(String text) {
        return getFontHeight();
    }

    public int getFontHeight() {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        return metrics.descent - metrics.ascent;
    }

    public int getCharHeight(char c) {
        return getFontHeight();
    }
}
