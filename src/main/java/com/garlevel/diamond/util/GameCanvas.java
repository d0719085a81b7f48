package com.garlevel.diamond.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * The game's screen, drawn a frame at a time in the manner of a MIDlet's canvas: every
 * FRAME_TIME milliseconds on the main thread it calls update(), paints the frame through
 * paint(Canvas) into a screen-sized buffer and has its view show that buffer. Touches on the view
 * come in as pointerPressed, pointerDragged and pointerReleased.
 */
public abstract class GameCanvas {

    public static final int FRAME_TIME = 40;

    protected Context context;

    private int width;
    private int height;
    private Bitmap buffer;
    private View view;
    private boolean running;

    private Runnable frame = new Runnable() {
        public void run() {
            if (!running) {
                return;
            }
            update();
            paint(new Canvas(buffer));
            view.invalidate();
            GameActivity.handler.postDelayed(this, FRAME_TIME);
        }
    };

    public GameCanvas(Context context) {
        this.context = context;
        width = Resources.ACTUL_IMAGE_WIDTH_RESOLUTION;
        height = Resources.ACTUL_IMAGE_HEIGHT_RESOLUTION;
        buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                canvas.drawBitmap(buffer, 0, 0, null);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    pointerPressed(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    pointerDragged(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    pointerReleased(x, y);
                    break;
                default:
                    break;
                }
                return true;
            }
        };
    }

    /** The screen width, as Resources.init read it, known from construction on. */
    public int getWidth() {
        return width;
    }

    /** The screen height, known from construction on. */
    public int getHeight() {
        return height;
    }

    View getView() {
        return view;
    }

    /** Starts the frames; GameActivity runs them while it is in the foreground. */
    void start() {
        if (!running) {
            running = true;
            GameActivity.handler.post(frame);
        }
    }

    void stop() {
        running = false;
        GameActivity.handler.removeCallbacks(frame);
    }

    public abstract void update();

    public abstract void paint(Canvas g);

    public abstract void pointerPressed(int x, int y);

    public abstract void pointerDragged(int x, int y);

    public abstract void pointerReleased(int x, int y);

    public abstract void hideNotify();

    public abstract void showNotify();

    public abstract int getSplashScreenId();
}
