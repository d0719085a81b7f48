package com.garlevel.diamond.gtantra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Drawing with anchors: 1 left, 2 right, 4 top, 8 bottom, 16 horizontal centre and 64 vertical
 * centre. An anchor with none of a direction's bits puts x or y at the left or top edge.
 */
public class GraphicsUtil {

    static int anchorX(int x, int width, int anchor) {
        if ((anchor & 2) != 0) {
            return x - width;
        }
        if ((anchor & 16) != 0) {
            return x - (width >> 1);
        }
        return x;
    }

    static int anchorY(int y, int height, int anchor) {
        if ((anchor & 8) != 0) {
            return y - height;
        }
        if ((anchor & 64) != 0) {
            return y - (height >> 1);
        }
        return y;
    }

    public static void drawBitmap(Canvas g, Bitmap image, int x, int y, int anchor) {
        g.drawBitmap(image, anchorX(x, image.getWidth(), anchor), anchorY(y, image.getHeight(), anchor), null);
    }

    /**
     * Draws the whole image; transform 2 turns it upside down, any other value leaves it as it is.
     */
    public static void drawRegion(Canvas g, Bitmap image, int x, int y, int transform, int anchor) {
        int left = anchorX(x, image.getWidth(), anchor);
        int top = anchorY(y, image.getHeight(), anchor);
        g.save();
        if (transform == 2) {
            g.scale(1, -1, left, top + image.getHeight() / 2f);
        }
        g.drawBitmap(image, left, top, null);
        g.restore();
    }

    public static void fillRect(float x, float y, float width, float height, Canvas g, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        g.drawRect(x, y, x + width, y + height, paint);
    }
}
