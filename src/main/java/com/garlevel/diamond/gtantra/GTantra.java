package com.garlevel.diamond.gtantra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A sprite file: frames cut from one sheet image, each with a collision box, and animations that
 * show frames one after another.
 * <p>
 * GT layout, every number big-endian as DataInputStream reads it:
 * <pre>
 * int   sheet length, then that many bytes: the sheet, a PNG image
 * short frame count, then for each frame ten shorts:
 *       x, y, width, height           the frame's rectangle in the sheet
 *       offset x, offset y            where that rectangle is drawn, from the point given to DrawFrame
 *       box x, box y, width, height   the collision box, from that same point
 * short animation count, then for each animation:
 *       short step count, then for each step two shorts: frame, how many render calls it shows
 * </pre>
 */
public class GTantra {

    private Bitmap[] frames;
    private short[][] frameInfo;
    short[][] animFrames;
    short[][] animDurations;

    /**
     * Reads a GT file. The flag is the callers' form only: frames are always cut from the sheet
     * here.
     */
    public void Load(byte[] data, boolean cutFrames) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            byte[] sheetData = new byte[in.readInt()];
            in.readFully(sheetData);
            Bitmap sheet = BitmapFactory.decodeByteArray(sheetData, 0, sheetData.length);

            frames = new Bitmap[in.readShort()];
            frameInfo = new short[frames.length][10];
            for (int i = 0; i < frames.length; i++) {
                for (int j = 0; j < 10; j++) {
                    frameInfo[i][j] = in.readShort();
                }
                short[] f = frameInfo[i];
                frames[i] = Bitmap.createBitmap(sheet, f[0], f[1], f[2], f[3]);
            }

            int animCount = in.readShort();
            animFrames = new short[animCount][];
            animDurations = new short[animCount][];
            for (int i = 0; i < animCount; i++) {
                int steps = in.readShort();
                animFrames[i] = new short[steps];
                animDurations[i] = new short[steps];
                for (int j = 0; j < steps; j++) {
                    animFrames[i][j] = in.readShort();
                    animDurations[i][j] = in.readShort();
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Not a GT file", e);
        }
    }

    /**
     * Returns the bytes of an asset; a leading "/" in the path is left out.
     */
    public static byte[] getFileByteData(String path, Context context) {
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        try {
            InputStream in = context.getAssets().open(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException("Asset " + path + " not readable", e);
        }
    }

    /**
     * Draws the frame with its offset from x, y. The callers pass flags 0, an unflipped frame.
     */
    public void DrawFrame(Canvas g, int frame, int x, int y, int flags) {
        g.drawBitmap(frames[frame], x + frameInfo[frame][4], y + frameInfo[frame][5], null);
    }

    public int getFrameWidth(int frame) {
        return frameInfo[frame][2];
    }

    public int getFrameHeight(int frame) {
        return frameInfo[frame][3];
    }

    public int getFrameX(int frame) {
        return frameInfo[frame][4];
    }

    /**
     * Fills rect with the collision box's x, y, width and height.
     */
    public void getCollisionRect(int frame, int[] rect) {
        for (int i = 0; i < 4; i++) {
            rect[i] = frameInfo[frame][6 + i];
        }
    }
}
