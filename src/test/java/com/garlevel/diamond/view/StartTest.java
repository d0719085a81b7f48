package com.garlevel.diamond.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;

import org.junit.Test;

/** Job 1: the logo, the loader, then the splash. */
public class StartTest extends GameTest {

    @Test
    public void logoThenLoadedSplashWithBlinkingPrompt() throws Exception {
        host.start();
        assertEquals(0xFFF08020, host.screen().getPixel(180, 320));
        state(1);
        assertEquals(15, Constant.TOTAL_CHALLENGES);
        assertEquals(15, Constant.WIN_RATING_VECTOR.size());
        host.idle(40);
        Bitmap one = host.screen();
        host.idle(40);
        assertFalse(one.sameAs(host.screen()));
    }
}
