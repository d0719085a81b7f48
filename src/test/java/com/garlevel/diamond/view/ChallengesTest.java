/*
 * From the menu this opens the challenges grid and drags one page left and then back, checking
 * which page dot is white each time. It then taps a tile that must leave the state at 6, goes
 * back, and opens level 0.
 */
package com.garlevel.diamond.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The paged grid of challenges. */
public class ChallengesTest extends GameTest {

    /**
     * These are the pixel positions of the two page dots on the 360x640 screen.
     */
    static final int DOT_Y = 571, FIRST_DOT_X = 158, SECOND_DOT_X = 202;

    @Test
    public void pagesByDragOpensUnlockedLevelAndGoesBack() throws Exception {
        toMenu();
        tap(CHALLENGES);
        state(6);
        assertEquals(0xFFFFFFFF, host.screen().getPixel(FIRST_DOT_X, DOT_Y));
        host.drag(300, 300, 60, 300);
        host.idle(400);
        assertEquals(0xFFFFFFFF, host.screen().getPixel(SECOND_DOT_X, DOT_Y));
        host.drag(60, 300, 300, 300);
        host.idle(400);
        assertEquals(0xFFFFFFFF, host.screen().getPixel(FIRST_DOT_X, DOT_Y));

        // By openLevel's grid, (180, 177) is the second tile. With no level played yet, tapping it
        // is expected to leave the state at 6.
        host.tap(180, 177);
        host.idle(400);
        assertEquals(6, DiamondCanvas.game_State);

        tap(BACK);
        state(3);
        openLevel(0);
        assertEquals(0, Constant.USERS_CURRENT_LEVEL);
    }
}
