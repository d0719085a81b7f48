package com.garlevel.diamond.gtantra;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Plays one animation of a GTantra, one render call at a time. Once the last frame has shown
 * for its count the animation is over: a looping render starts it again from its first frame,
 * any other render keeps showing the last frame until reset.
 */
public class GAnim {

    private GTantra tantra;
    private int animIndex;
    private int animUID;
    private GAnimListener listener;

    private int step;
    private int shown;
    private boolean over;

    public GAnim(GTantra tantra, int animIndex) {
        this.tantra = tantra;
        this.animIndex = animIndex;
    }

    public GAnim(GTantra tantra, int animIndex, int uid) {
        this(tantra, animIndex);
        this.animUID = uid;
    }

    public void render(Canvas g, int x, int y, int flags, boolean loop, Paint paint) {
        if (over && loop) {
            reset();
        }
        short[] frames = tantra.animFrames[animIndex];
        tantra.DrawFrame(g, frames[step], x, y, flags);
        if (over || ++shown < tantra.animDurations[animIndex][step]) {
            return;
        }
        shown = 0;
        if (step < frames.length - 1) {
            step++;
            if (listener != null) {
                listener.frameChanged(this);
            }
        } else {
            over = true;
            if (listener != null) {
                listener.animationOver(this);
            }
        }
    }

    public void reset() {
        step = 0;
        shown = 0;
        over = false;
    }

    public boolean isAnimationOver() {
        return over;
    }

    public int getAnimUID() {
        return animUID;
    }

    public void setAnimUID(int animUID) {
        this.animUID = animUID;
    }

    public void setAnimListener(GAnimListener listener) {
        this.listener = listener;
    }
}
