package com.garlevel.diamond.view;

import static org.junit.Assert.assertTrue;

import com.garlevel.diamond.util.SoundManager;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs the game in its host on the 360x640 base screen, from the state a new process has, and
 * plays it the way a player does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public abstract class GameTest {

    /** Centres of the main menu's buttons. */
    static final int[] CHALLENGES = { 180, 335 }, SOUND = { 180, 405 }, CREDITS = { 180, 475 }, EXIT = { 180, 545 },
            GIFT = { 30, 610 }, FACEBOOK = { 330, 610 }, BACK = { 30, 615 }, PAUSE = { 340, 620 };

    Host host = new Host();

    /** The game's own statics, as a new process has them. */
    @Before
    public void newProcess() {
        Constant.TOTAL_PLAYED_LEVEL = 0;
        Constant.USERS_CURRENT_LEVEL = 0;
        DiamondCanvas.rateCounter = 0;
        DiamondCanvas.rateActivated = false;
        DiamondCanvas.rateNever = false;
        DiamondCanvas.IS_LOAD_LEVEL_INTERRUPT = false;
        SoundManager.getInstance().setSoundOff(false);
        ShadowLog.reset();
    }

    @After
    public void endApp() throws InterruptedException {
        host.close();
    }

    void state(int gameState) throws InterruptedException {
        assertTrue("game state " + gameState + ", is " + DiamondCanvas.game_State,
                host.until(() -> DiamondCanvas.game_State == gameState, 20000));
        host.idle(40);
    }

    void engineState(int state) throws InterruptedException {
        assertTrue("engine state " + state + ", is " + DiamondEngine.engineGameState,
                host.until(() -> DiamondEngine.engineGameState == state, 30000));
    }

    void tap(int[] at) {
        host.tap(at[0], at[1]);
    }

    /** Starts the app and taps through the splash to the main menu. */
    void toMenu() throws InterruptedException {
        host.start();
        state(1);
        host.tap(180, 320);
        state(3);
    }

    /** Starts the app as saved progress has the levels before index played, and opens that level. */
    void openWithLevelsBeforePlayed(int index) throws InterruptedException {
        host.start();
        state(1);
        Constant.TOTAL_PLAYED_LEVEL = index;
        host.tap(180, 320);
        state(3);
        openLevel(index);
    }

    /** Opens challenge index from the first page of the challenges screen. */
    void openLevel(int index) throws InterruptedException {
        tap(CHALLENGES);
        state(6);
        host.tap(85 + 95 * (index % 3), 177 + 95 * (index / 3));
        state(7);
        engineState(11);
        host.idle(40);
    }

    DiamondEngine engine() {
        return DiamondCanvas.getInstance().diamondEngine;
    }

    /** A field the game keeps to itself, read as a player reads it off the screen. */
    static Object field(Object owner, Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    Background background() {
        return (Background) field(engine(), DiamondEngine.class, "background");
    }

    /** Closes the help box that shows on the first level. */
    void closeHelp(int closeY) throws InterruptedException {
        engineState(32);
        host.tap(285, closeY);
        host.idle(80);
    }

    static boolean ropeRests() {
        return field(null, DiamondEngine.class, "movementCounter").equals(field(null, DiamondEngine.class, "lineStaticPoint"));
    }

    /** Waits for the rope to hang still and shoots it, straight down. */
    void shootWhenRopeRests() throws InterruptedException {
        assertTrue(host.until(GameTest::ropeRests, 30000));
        host.tap(100, 300);
    }

    /** Shoots the rope at the blinking diamond under the machine; the diamond ends on the machine. */
    void grabDiamondUnderMachine() throws InterruptedException {
        if (DiamondEngine.engineGameState == 32) {
            closeHelp(238);
        }
        shootWhenRopeRests();
        engineState(23);
    }

    /** Throws the diamond when the machine is under the first trolley. */
    void throwToTrolley() throws InterruptedException {
        if (Constant.USERS_CURRENT_LEVEL == 0) {
            closeHelp(285);
        }
        int trolley = background().getTrolies()[0].getiCurrentPixelX() + 35;
        assertTrue(host.until(() -> Math.abs(engine().MACHINE_POSITION_X - trolley) < 8, 20000));
        host.tap(100, 300);
        engineState(26);
    }

    /** Throws the diamond when the trolley that holds it is under the walking man. */
    void throwToMan() throws InterruptedException {
        Background bg = background();
        assertTrue("trolley at " + bg.getTrolies()[0].getiCurrentPixelX() + " in state " + DiamondEngine.engineGameState,
                host.until(() -> Math.abs(bg.getTrolies()[0].getiCurrentPixelX() - 150) < 6, 20000));
        host.tap(100, 300);
        engineState(27);
    }

    /** Plays the first level to its score popup. */
    void winLevelOne() throws InterruptedException {
        openLevel(0);
        grabDiamondUnderMachine();
        throwToTrolley();
        throwToMan();
        engineState(28);
    }
}
