package com.garlevel.diamond.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.garlevel.diamond.util.GameCanvas;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The game's host under Robolectric: starts DiamondMidlet, gives it media info for its sounds,
 * sends touches to the game's view, runs its frames and threads, and reports the dialogs, toasts,
 * started activities and the end of the activity.
 */
public class Host {

    public ActivityController<DiamondMidlet> controller;
    private AlertDialog lastDialog;
    private int toasts;
    private boolean finished;

    public Host start() {
        // Robolectric's player repeats a looping track's completion events twice over at each
        // pass; a track this long makes no pass while the game runs here.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        controller = Robolectric.buildActivity(DiamondMidlet.class).setup();
        finished = false;
        return this;
    }

    public DiamondMidlet activity() {
        return controller.get();
    }

    public View view() {
        return ((ViewGroup) activity().findViewById(android.R.id.content)).getChildAt(0);
    }

    private void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view().dispatchTouchEvent(event);
        event.recycle();
    }

    public void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        idle(GameCanvas.FRAME_TIME);
        touch(MotionEvent.ACTION_UP, x, y);
        idle(GameCanvas.FRAME_TIME);
    }

    public void drag(int x1, int y1, int x2, int y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        for (int i = 1; i <= 8; i++) {
            idle(GameCanvas.FRAME_TIME);
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 8, y1 + (y2 - y1) * i / 8);
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
        idle(GameCanvas.FRAME_TIME);
    }

    /** Runs the main looper's clock on by ms, with the game's threads left to run alongside. */
    public void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    /** Lets the app run for ms of real time: its threads, its frames and the main looper. */
    public void run(long ms) throws InterruptedException {
        for (long done = 0; done < ms; done += GameCanvas.FRAME_TIME) {
            Thread.sleep(GameCanvas.FRAME_TIME);
            idle(GameCanvas.FRAME_TIME);
        }
    }

    /** Runs frames until the condition holds; false after timeoutMs of the game's time. */
    public boolean until(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        for (long done = 0; done < timeoutMs; done += GameCanvas.FRAME_TIME) {
            if (condition.getAsBoolean()) {
                return true;
            }
            idle(GameCanvas.FRAME_TIME);
            Thread.sleep(2);
        }
        return condition.getAsBoolean();
    }

    public Bitmap screen() {
        Bitmap bitmap = Bitmap.createBitmap(Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, Bitmap.Config.ARGB_8888);
        view().draw(new Canvas(bitmap));
        return bitmap;
    }

    public File shot(String name) throws Exception {
        File file = new File("target", name + ".png");
        FileOutputStream out = new FileOutputStream(file);
        screen().compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    public void pause() {
        controller.pause().stop();
    }

    public void resume() {
        controller.restart().start().resume();
        idle(GameCanvas.FRAME_TIME);
    }

    public void restart() {
        if (!activity().isFinishing()) {
            controller.pause().stop();
        }
        controller.destroy();
        start();
    }

    /** True while one of the game's loading threads runs. */
    static boolean loading() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().endsWith("DiamondCanvas$LoaderClass")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lets the game's loading threads end, then ends the activity, as a test's last step. */
    public void close() throws InterruptedException {
        if (controller == null) {
            return;
        }
        until(() -> !loading(), 60000);
        if (!activity().isFinishing()) {
            controller.pause().stop();
        }
        controller.destroy();
    }

    public AlertDialog dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Clicks the button of the showing dialog that carries the label. */
    public void press(String label) {
        AlertDialog dialog = dialog();
        for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL }) {
            Button button = dialog == null ? null : dialog.getButton(which);
            if (button != null && label.contentEquals(button.getText())) {
                button.performClick();
                idle(GameCanvas.FRAME_TIME);
                return;
            }
        }
        throw new IllegalStateException("No dialog button " + label);
    }

    /** Prints what the app showed or started since the last call. */
    public void report() {
        AlertDialog dialog = dialog();
        if (dialog != null && dialog != lastDialog) {
            System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
        }
        lastDialog = dialog;
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("started: " + started.getAction() + " " + started.getData());
        }
        if (activity().isFinishing() && !finished) {
            finished = true;
            System.out.println("activity finished");
        }
    }
}
