/*
 * Starts the app from nothing and checks the logo screen, that loading reaches the splash with all
 * 15 challenges and their ratings, and that the splash keeps changing between frames. The second
 * test checks that a bad saved value makes loading fail with a reported error, instead of leaving
 * the app stuck on the logo.
 */
package com.garlevel.diamond.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.garlevel.diamond.util.Util;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

/** The logo, the loader, then the splash. */
public class StartTest extends GameTest {

    @Test
    public void logoThenLoadedSplashWithBlinkingPrompt() throws Exception {
        host.start();
        // The centre pixel is compared against the logo's colour before loading ends.
        assertEquals(0xFFF08020, host.screen().getPixel(180, 320));
        state(1);
        assertEquals(15, Constant.TOTAL_CHALLENGES);
        assertEquals(15, Constant.WIN_RATING_VECTOR.size());
        host.idle(40);
        Bitmap one = host.screen();
        host.idle(40);
        assertFalse(one.sameAs(host.screen()));
    }

    @Test
    public void failedLoadOfSavedProgressIsReportedNotLeftOnTheLogo() throws Exception {
        host.start();
        state(1);
        // A played count that is not a number makes parsing it fail during the restart's load.
        Util.updateRecord(Constant.RMS_TOTAL_PLAYED, "x".getBytes());
        AtomicReference<Throwable> reported = new AtomicReference<Throwable>();
        // The default handler is swapped to catch the loader thread's error, and the finally block
        // restores it so later tests keep the handler they had.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> reported.set(error));
        try {
            host.restart();
            assertTrue(host.until(() -> reported.get() != null, 20000));
            assertTrue(reported.get().getCause() instanceof NumberFormatException);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
