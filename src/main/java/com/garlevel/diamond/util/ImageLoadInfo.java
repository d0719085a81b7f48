package com.garlevel.diamond.util;

import android.graphics.Bitmap;

/**
 * An image of the assets that is loaded when it is needed and dropped by clear(). Resize 0 keeps
 * the file's size; resize 3 scales it from the considered size of the art to the screen.
 */
public class ImageLoadInfo {

    private String file;
    private byte resize;
    private Bitmap image;

    public ImageLoadInfo(String file, byte resize) {
        this.file = file;
        this.resize = resize;
    }

    public void loadImage() {
        if (resize == Resources.RESIZE_BOTH) {
            image = Resources.loadResizeImage(file, Resources.ACTUL_IMAGE_WIDTH_RESOLUTION, Resources.ACTUL_IMAGE_HEIGHT_RESOLUTION);
        } else {
            image = Resources.createImage(file);
        }
    }

    public void clear() {
        image = null;
    }

    public Bitmap getImage() {
        if (image == null) {
            loadImage();
        }
        return image;
    }

    public int getWidth() {
        return getImage().getWidth();
    }

    public int getHeight() {
        return getImage().getHeight();
    }
}
