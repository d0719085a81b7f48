/*
 * Drives the game through the pause menu, and through the host leaving and resuming the app,
 * checking the canvas state, engine state and sound after each step. Each menu action is a tap on
 * one of the fixed screen points below, made after pauseLevel has taken the level to engine state
 * 29. The second test checks that pausing the host stops the title music, and that a level still
 * loading when the host pauses opens already paused.
 */
package com.garlevel.diamond.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlevel.diamond.UI.InGameMenu;
import com.garlevel.diamond.util.SoundManager;

import org.junit.Test;

/** The pause menu, and leaving the app and coming back. */
public class PauseTest extends GameTest {

    /**
     * Menu rows share x 180 and sit 54 px apart, from y 177 down to 393.
     */
    static final int[] RESUME = { 180, 177 }, SOUND_ROW = { 180, 231 }, NEW_GAME = { 180, 285 }, NEXT_LEVEL = { 180, 339 },
            MAIN_MENU = { 180, 393 };

    /**
     * Taps the pause button and expects engine state 29, the state every menu tap in this class
     * starts from.
     */
    void pauseLevel() throws InterruptedException {
        tap(PAUSE);
        engineState(29);
    }

    @Test
    public void pauseMenuResumesTogglesSoundAsksBeforeNextLevelRestartsAndLeaves() throws Exception {
        toMenu();
        openLevel(0);
        closeHelp(238);
        pauseLevel();
        tap(RESUME);
        engineState(11);

        pauseLevel();
        tap(SOUND_ROW);
        assertTrue(SoundManager.getInstance().isSoundOff());
        assertEquals(1, InGameMenu.indexes[1]);
        tap(NEXT_LEVEL);
        engineState(30);
        host.idle(40);
        assertEquals(Constant.NEXT_STR, String.join(" ", InGameMenu.hint.scrollableBox.text));
        host.tap(30, 615);
        engineState(11);

        pauseLevel();
        tap(NEW_GAME);
        state(7);
        engineState(10);

        pauseLevel();
        tap(MAIN_MENU);
        state(3);
    }

    @Test
    public void leavingPausesGameAndSoundAndLeavingWhileLoadingOpensLevelPaused() throws Exception {
        toMenu();
        assertTrue(host.until(MenuTest::titlePlays, 2000));
        host.pause();
        assertFalse(MenuTest.titlePlays());
        host.resume();
        assertTrue(MenuTest.titlePlays());

        tap(CHALLENGES);
        state(6);
        host.tap(85, 177);
        Thread.sleep(100);
        host.pause();
        // Loading goes on while the host is paused, and it ends in canvas state 7 with engine
        // state 29 instead of a running level.
        assertTrue(host.until(() -> DiamondCanvas.game_State == 7, 20000));
        assertEquals(29, DiamondEngine.engineGameState);
        host.resume();
        host.idle(400);
        assertEquals(29, DiamondEngine.engineGameState);
        assertFalse(MenuTest.titlePlays());
    }
}
