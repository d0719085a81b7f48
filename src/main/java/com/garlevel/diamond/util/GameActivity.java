package com.garlevel.diamond.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.garlevel.ads.AppOnAdActivity;
import com.garlevel.diamond.view.DiamondCanvas;

/**
 * The activity that runs the game the way a MIDlet runs: onCreate sets up Resources and shows the
 * DiamondCanvas over the whole screen, and leaving and coming back pass on to the canvas's
 * hideNotify and showNotify and to pauseApp and startApp.
 */
public abstract class GameActivity extends AppOnAdActivity {

    /** A handler of the main thread, for dialogs and toasts asked for by the game's threads. */
    public static Handler handler = new Handler(Looper.getMainLooper());

    private static GameActivity instance;

    private GameCanvas canvas;

    public static GameActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        Resources.init(this);
        canvas = new DiamondCanvas(this);
        setContentView(canvas.getView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        canvas.showNotify();
        startApp();
        canvas.start();
    }

    @Override
    protected void onPause() {
        canvas.stop();
        canvas.hideNotify();
        pauseApp();
        super.onPause();
    }

    /** Shows the game's view again, as after another window covered it. */
    public void refreshView() {
        canvas.getView().requestFocus();
        canvas.getView().invalidate();
    }

    /** Ends the activity, as a MIDlet ends itself. */
    public void notifyDestroyed() {
        finish();
    }

    public abstract void startApp();

    public abstract void pauseApp();
}
