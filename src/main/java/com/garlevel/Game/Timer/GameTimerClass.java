package com.garlevel.Game.Timer;

import android.os.SystemClock;

/**
 * Tells when a period has passed: timePeriod() is true once a period after the last reset, and
 * then once each period after that.
 */
public class GameTimerClass {

    public static final long PERIOD = 2000;

    private long periodStart = SystemClock.uptimeMillis();

    public static GameTimerClass getGameTimerClass() {
        return new GameTimerClass();
    }

    public void resetTimerCounter() {
        periodStart = SystemClock.uptimeMillis();
    }

    public boolean timePeriod() {
        long now = SystemClock.uptimeMillis();
        if (now - periodStart >= PERIOD) {
            periodStart = now;
            return true;
        }
        return false;
    }
}
