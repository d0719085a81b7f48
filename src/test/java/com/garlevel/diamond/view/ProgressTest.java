/*
 * Checks what survives a restart of the app process, and when the rate prompt appears. A won level
 * must come back from storage with its stars drawn in the challenges grid and the next level open.
 * The rate dialog is checked both after Next on the fifth level and when leaving the app, and each
 * answer must be written to GlobalStorage.
 */
package com.garlevel.diamond.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garlevel.diamond.util.GlobalStorage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Saved progress, and the rate prompt. */
public class ProgressTest extends GameTest {

    /**
     * Colour of a drawn star, compared with screen pixels in the challenges grid.
     */
    static final int STAR = 0xFFFFC107;

    @Test
    public void wonLevelKeepsStarsAndUnlocksNextAfterRestart() throws Exception {
        toMenu();
        winLevelOne();
        int rating = Constant.WIN_LEVEL_RATING;
        host.tap(30, 615);
        state(3);
        // newProcess and restart start the app again, so the played count and the stars below can
        // only come from saved data.
        newProcess();
        host.restart();
        state(1);
        host.tap(180, 320);
        state(3);
        assertEquals(1, Constant.TOTAL_PLAYED_LEVEL);
        tap(CHALLENGES);
        state(6);
        assertEquals(STAR, host.screen().getPixel(62, 185));
        // The second star pixel is drawn only when the rating was above 1.
        assertEquals(rating > 1, host.screen().getPixel(87, 185) == STAR);
        host.tap(180, 177);
        state(7);
        assertEquals(1, Constant.USERS_CURRENT_LEVEL);
    }

    /** Starts the app with the levels before index played, and shows the score popup of that level, won. */
    void wonLevel(int index) throws InterruptedException {
        openWithLevelsBeforePlayed(index);
        Constant.WIN_LEVEL_RATING = 1;
        DiamondEngine.setEngineGameState(28);
        host.idle(40);
    }

    @Test
    public void nextFromFifthLevelAsksForRatingAndOkOpensStorePage() throws Exception {
        // Index 4 is the fifth level, so Next asks for a rating before going on to level index 5.
        wonLevel(4);
        host.tap(320, 615);
        host.idle(40);
        assertEquals("RATE US !", shadowOf(host.dialog()).getTitle());
        assertEquals(Boolean.TRUE, GlobalStorage.getInstance().getValue("rateactivated"));
        assertEquals(1, GlobalStorage.getInstance().getValue("counter"));
        host.press("Ok");
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.garlevel.diamond.view&hl=en", store.getDataString());
        assertEquals(Boolean.TRUE, GlobalStorage.getInstance().getValue("rate"));
        state(7);
        assertEquals(5, Constant.USERS_CURRENT_LEVEL);
    }

    @Test
    public void rateDialogAskedWhenLeavingSavesAnswerAndEndsApp() throws Exception {
        toMenu();
        DiamondCanvas.getInstance().makeAndShowDialogBox().show();
        assertEquals("Would you like to Rate us ?", shadowOf(host.dialog()).getMessage());
        // Answering Never still sets "rate", and the app finishes without starting any activity.
        host.press("Never");
        assertEquals(Boolean.TRUE, GlobalStorage.getInstance().getValue("rate"));
        assertTrue(host.activity().isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
