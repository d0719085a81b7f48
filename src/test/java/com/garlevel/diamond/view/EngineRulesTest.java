/*
 * Plays levels through GameTest's helpers and reads DiamondEngine's private fields by reflection.
 * The tests check that a knocked diamond is lost, that an obstacle sends the rope back empty, and
 * that a throw far from the trolley loses the diamond and replay restarts the level. They also
 * check that the swing keeps to its arc table and dies out, the score thresholds for stars, and
 * how home and next change the played and current level.
 */
package com.garlevel.diamond.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlevel.diamond.util.SoundManager;
import com.garlevel.diamond.util.Util;
import com.garlevel.diamond.view.util.CircleMathUtility;

import java.lang.reflect.Method;

import org.junit.Test;

/** The rules of a level that playing rests on: grabbing, losing, the swing, stars and unlocking. */
public class EngineRulesTest extends GameTest {

    /**
     * Moves the machine by writing its position directly, then shoots straight down once the rope
     * rests.
     */
    void shootDownFrom(int machineX) throws InterruptedException {
        engine().MACHINE_POSITION_X = machineX;
        shootWhenRopeRests();
    }

    @Test
    public void knockedDiamondIsLostAndObstacleSendsRopeBackEmpty() throws Exception {
        openWithLevelsBeforePlayed(2);
        // Level 2 opens because levels 0 and 1 are counted as played, and this diamond is not
        // animating before the shot.
        Diamond still = (Diamond) engine().diamond.get(2);
        assertFalse(still.isIsAnimActive());
        // From x = 307 the engine is expected to pass through state 17 and come back to 11, with
        // the diamond dropped, one diamond lost and no score.
        shootDownFrom(307);
        engineState(17);
        engineState(11);
        assertTrue(still.isDiamondDroped());
        assertEquals(1, Constant.LOOSE_DIAMOND);
        assertEquals(0, Constant.LEVEL_SCORE);

        // Setting state 4 and level 3 directly reloads the game straight into level 3, without
        // tapping through the grid.
        DiamondCanvas.setGameState(4);
        Constant.USERS_CURRENT_LEVEL = 3;
        state(7);
        engineState(11);
        // From x = 45 the engine passes through state 20 back to 11, with no diamond picked or
        // dropped.
        shootDownFrom(45);
        engineState(20);
        engineState(11);
        assertEquals(-1, Constant.DIAMOND_CURRENT_PICKED_INDEX);
        for (Object d : engine().diamond) {
            assertFalse(((Diamond) d).isIsDiamondPicked() || ((Diamond) d).isDiamondDroped());
        }
    }

    @Test
    public void missedThrowIsLostAndReplayRestartsLevel() throws Exception {
        toMenu();
        openLevel(0);
        grabDiamondUnderMachine();
        closeHelp(285);
        // The trolley's x plus 35 is the point that throwToTrolley aims at. The throw here waits
        // until the machine is more than 150 px from it, so it misses.
        int trolley = background().getTrolies()[0].getiCurrentPixelX() + 35;
        assertTrue(host.until(() -> Math.abs(engine().MACHINE_POSITION_X - trolley) > 150, 20000));
        host.tap(100, 300);
        engineState(28);
        assertEquals(1, Constant.LOOSE_DIAMOND);
        assertEquals(0, Constant.WIN_LEVEL_RATING);
        // This tap is expected to replay level 0 without counting it as played.
        host.tap(320, 615);
        state(7);
        assertEquals(0, Constant.USERS_CURRENT_LEVEL);
        assertEquals(0, Constant.TOTAL_PLAYED_LEVEL);
    }

    @Test
    public void swingStaysOnItsArcAndDiesOut() throws Exception {
        toMenu();
        openLevel(0);
        closeHelp(238);
        // Six full drags each way are expected to push the acceleration up to maxAcceleration. On
        // every frame after that, the static movementCounter must stay inside the arc table. Its
        // lowest and highest values are recorded until the acceleration reaches 0.
        int last = CircleMathUtility.ropeArcPixelsX.length - 1;
        for (int i = 0; i < 6; i++) {
            host.drag(20, 300, 340, 300);
            host.drag(340, 300, 20, 300);
        }
        int max = (Integer) field(engine(), DiamondEngine.class, "maxAcceleration");
        assertEquals(max, field(engine(), DiamondEngine.class, "acceleration"));
        // The range starts inverted, so the first reading sets both ends.
        int[] reach = { last, 0 };
        assertTrue(host.until(() -> {
            int at = (Integer) field(null, DiamondEngine.class, "movementCounter");
            assertTrue(at >= 0 && at <= last);
            reach[0] = Math.min(reach[0], at);
            reach[1] = Math.max(reach[1], at);
            return (Integer) field(engine(), DiamondEngine.class, "acceleration") == 0;
        }, 60000));
        // The swing must have come within an eighth of both ends of the arc.
        assertTrue(reach[0] < last / 8 && reach[1] > last * 7 / 8);
        assertTrue(host.until(GameTest::ropeRests, 30000));
    }

    @Test
    public void starsFollowThirdsOfTheHighestScore() throws Exception {
        // The engine is built directly, without the activity, and sound is turned off first. The
        // rating method is private and is called by reflection.
        SoundManager.getInstance().setSoundOff(true);
        DiamondEngine engine = new DiamondEngine();
        Method rating = DiamondEngine.class.getDeclaredMethod("getWinGameStarRating");
        rating.setAccessible(true);
        // Two trolleys and two diamonds fix the level's top score for this table. Each third adds
        // a star at 733, 1466 and 2199, so 732 gives 0 stars and 733 gives 1.
        Constant.TROLI_HEIGHTS = new int[2];
        Constant.DIAMOND_COUNT = 2;
        int[][] scoreStars = { { 732, 0 }, { 733, 1 }, { 1465, 1 }, { 1466, 2 }, { 2198, 2 }, { 2199, 3 }, { 2200, 3 } };
        for (int[] s : scoreStars) {
            Constant.LEVEL_SCORE = s[0];
            assertEquals("score " + s[0], s[1], rating.invoke(engine));
            // The method also stores its result in WIN_LEVEL_RATING.
            assertEquals(s[1], Constant.WIN_LEVEL_RATING);
        }
    }

    @Test
    public void homeAndNextUnlockOnlyFromTheNewestLevelWithStars() throws Exception {
        toMenu();
        DiamondEngine engine = engine();
        // Each row holds the played count, current level and rating, then the expected played
        // count and current level. From (3, 1) with a star, only the current level advances. From
        // (2, 2), the newest level, both advance. A rating of 0 changes nothing, and neither does
        // (16, 5).
        int[][] playedCurrentRatingThen = { { 3, 1, 1, 3, 2 }, { 2, 2, 1, 3, 3 }, { 2, 2, 0, 2, 2 }, { 16, 5, 1, 16, 5 } };
        for (int[] c : playedCurrentRatingThen) {
            Constant.TOTAL_PLAYED_LEVEL = c[0];
            Constant.USERS_CURRENT_LEVEL = c[1];
            Constant.WIN_LEVEL_RATING = c[2];
            engine.onWinOnHomePress();
            assertEquals(c[3], Constant.TOTAL_PLAYED_LEVEL);
            assertEquals(c[4], Constant.USERS_CURRENT_LEVEL);
        }
        // The saved total reads "3", which comes from the second row; the later rows do not
        // overwrite it.
        assertEquals("3", new String(Util.getRmsData(Constant.RMS_TOTAL_PLAYED)));

        openLevel(0);
        Constant.TOTAL_PLAYED_LEVEL = 3;
        Constant.USERS_CURRENT_LEVEL = 1;
        // State 5 followed by state 7 is expected to move on to the next level. Played only rises
        // to 4 and is saved when the level left was level 3, the newest.
        DiamondCanvas.setGameState(5);
        state(7);
        assertEquals(2, Constant.USERS_CURRENT_LEVEL);
        assertEquals(3, Constant.TOTAL_PLAYED_LEVEL);
        Constant.USERS_CURRENT_LEVEL = 3;
        DiamondCanvas.setGameState(5);
        state(7);
        assertEquals(4, Constant.USERS_CURRENT_LEVEL);
        assertEquals("4", new String(Util.getRmsData(Constant.RMS_TOTAL_PLAYED)));
    }
}
