/*
 * Plays the first level by touch and checks the machine's position, the score, the sound played,
 * the saved progress and the help screens. The helpers grabDiamondUnderMachine, throwToTrolley,
 * throwToMan and winLevelOne each carry the level one step further, so the checks rely on the
 * order they are called in.
 */
package com.garlevel.diamond.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.garlevel.diamond.util.SoundManager;
import com.garlevel.diamond.util.Util;
import com.garlevel.serilize.DimondSerilize;
import com.garlevel.serilize.Serilize;

import java.io.ByteArrayInputStream;
import java.util.Vector;

import org.junit.Test;

/** Playing a level, its result and the help of the first level. */
public class PlayTest extends GameTest {

    @Test
    public void dragSwingsRopeGrabThrowsAndManCarriesDiamondOff() throws Exception {
        toMenu();
        openLevel(0);
        closeHelp(238);
        int x = engine().MACHINE_POSITION_X;
        // A rightward drag must move the machine right, and dragging back by the same distance
        // returns it to within 40 px of where it started.
        host.drag(100, 300, 220, 300);
        assertTrue(engine().MACHINE_POSITION_X > x);
        host.drag(220, 300, 100, 300);
        assertEquals(x, engine().MACHINE_POSITION_X, 40);
        grabDiamondUnderMachine();
        assertEquals(200, Constant.LEVEL_SCORE);
        // SoundManager keeps its pool private, so the pool is read by reflection and its shadow is
        // asked which sound resources were played.
        SoundPool sounds = (SoundPool) field(SoundManager.getInstance(), SoundManager.class, "mSoundPool");
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.shoot));
        throwToTrolley();
        throwToMan();
        engineState(28);
        assertTrue(Constant.LEVEL_SCORE >= 800);
        assertEquals(1, Constant.WIN_DIAMOND);
    }

    @Test
    public void wonLevelIsSavedAndNextPlaysTheFollowingLevel() throws Exception {
        toMenu();
        winLevelOne();
        int rating = Constant.WIN_LEVEL_RATING;
        assertTrue(rating > 0);
        host.tap(320, 615);
        state(7);
        assertEquals(1, Constant.USERS_CURRENT_LEVEL);
        assertEquals("1", new String(Util.getRmsData(Constant.RMS_TOTAL_PLAYED)));
        // Progress is stored as a serialized Vector of ChallengesRating, and DimondSerilize is
        // passed so the entries come back as that type: index 0 holds the won level and index 1 is
        // still unrated.
        Vector saved = (Vector) Serilize.deserialize(new ByteArrayInputStream(Util.getRmsData(Constant.RMS_TOTAL_LEVELS)),
                DimondSerilize.getInstance());
        assertEquals(rating, ((ChallengesRating) saved.get(0)).getRating());
        assertTrue(((ChallengesRating) saved.get(0)).getLevel_high_score() >= 800);
        assertEquals(0, ((ChallengesRating) saved.get(1)).getRating());
    }

    @Test
    public void firstLevelHelpsWithSwingAndThrowUntilClosed() throws Exception {
        toMenu();
        openLevel(0);
        engineState(32);
        // Help interrupts the game in engine state 32 and remembers the state it interrupted, 11
        // here and 23 after the first shot, so closing it returns there.
        assertEquals(11, DiamondEngine.getPreviousGameState());
        closeHelp(238);
        host.idle(400);
        assertEquals(11, DiamondEngine.engineGameState);
        shootWhenRopeRests();
        engineState(32);
        assertEquals(23, DiamondEngine.getPreviousGameState());
        // The second help screen's close button sits lower, at y 285 instead of 238.
        closeHelp(285);
        assertEquals(23, DiamondEngine.engineGameState);
        int x = engine().MACHINE_POSITION_X;
        host.idle(200);
        assertNotEquals(x, engine().MACHINE_POSITION_X);
    }
}
