/*
 * Opens the credits and drags up, checking that the screen changed. It then drags further down
 * than it went up and expects the exact first screen again, before going back to the menu.
 */
package com.garlevel.diamond.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;

/** The credits, scrolled by dragging. */
public class CreditsTest extends GameTest {

    @Test
    public void creditsScrollByDragAndBackReturnsToMenu() throws Exception {
        toMenu();
        tap(CREDITS);
        state(8);
        Bitmap top = host.screen();
        host.drag(180, 500, 180, 300);
        host.idle(40);
        Bitmap scrolled = host.screen();
        assertFalse(top.sameAs(scrolled));
        // The downward drag of 300 is longer than the upward drag of 200, so matching the top
        // screen shows that scrolling stops at the start.
        host.drag(180, 300, 180, 600);
        host.idle(40);
        assertTrue(top.sameAs(host.screen()));
        tap(BACK);
        state(3);
    }
}
