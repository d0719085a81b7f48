/*
 * Exercises the utility layer under Robolectric. It covers the art folder and considered image
 * size that Resources picks from the screen qualifiers, loading and resizing images, GlobalStorage
 * values across a Host activity restart, and Util's percent scaling, hit tests and clip save and
 * restore. The class runs on a 360x640 mdpi screen, and one test swaps the qualifiers case by
 * case. The timer test moves the main looper's clock by hand with Robolectric and checks when
 * GameTimerClass reports a period.
 */
package com.garlevel.diamond.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;

import com.garlevel.Game.Timer.GameTimerClass;
import com.garlevel.diamond.view.Host;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Screens and their art, images, storage, scaling, hit tests and the timer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class UtilTest {

    @Test
    public void screenSizePicksArtFolderAndConsideredSize() {
        // Each row holds the qualifiers, the expected art folder, and the considered width and
        // height. The landscape 640x360 screen still gets mres, but with the sizes swapped to
        // 480x320.
        String[][] screens = { { "w240dp-h400dp", "lres", "240", "320" }, { "w360dp-h640dp", "mres", "320", "480" },
                { "w640dp-h360dp", "mres", "480", "320" }, { "w480dp-h800dp", "hres", "480", "800" },
                { "w800dp-h1280dp", "xres", "800", "1280" } };
        for (String[] s : screens) {
            RuntimeEnvironment.setQualifiers(s[0] + "-mdpi");
            // Resources is initialised again after every qualifier change, so each row is judged
            // on its own screen.
            Resources.init(RuntimeEnvironment.getApplication());
            // The qualifier string is passed as the assertion message, so a failure names its row.
            assertEquals(s[0], s[1], Resources.getResDirectory());
            assertEquals(s[0], Integer.parseInt(s[2]), Resources.CONSIDERED_IMAGE_WIDTH_RESOLUTION);
            assertEquals(s[0], Integer.parseInt(s[3]), Resources.CONSIDERED_IMAGE_HEIGHT_RESOLUTION);
        }
    }

    @Test
    public void imagesLoadWhenNeededAndScaleFromConsideredSize() {
        Resources.init(RuntimeEnvironment.getApplication());
        ImageLoadInfo tile = new ImageLoadInfo("bg01.png", (byte) 3);
        // On the default 360x640 screen this image reports 360x80.
        assertEquals(360, tile.getWidth());
        assertEquals(80, tile.getHeight());
        // A height of -1 is left to the loader to derive; here a width of 180 is expected to give
        // a height of 60.
        assertEquals(180, Resources.loadResizeImage("bg01.png", 180, -1).getWidth());
        assertEquals(60, Resources.loadResizeImage("bg01.png", 180, -1).getHeight());
        ImageLoadInfo box = new ImageLoadInfo("challenges_box_select.png", (byte) 0);
        assertEquals(80, box.getImage().getWidth());
        // After clear, the width is still reported as 80.
        box.clear();
        assertEquals(80, box.getWidth());
        // A file that does not exist gives null, not an exception.
        assertNull(Resources.createImage("/missing.png"));
    }

    @Test
    public void storedValuesKeepTheirTypesAfterRestart() throws Exception {
        Host host = new Host().start();
        // One value of each kind is stored (byte array, int, boolean and string), and each must
        // come back as the same type after the restart. The removed key must read as null.
        GlobalStorage.getInstance().addValue("bytes", new byte[] { 0, -1, 7 });
        GlobalStorage.getInstance().addValue("int", 8);
        GlobalStorage.getInstance().addValue("bool", true);
        GlobalStorage.getInstance().addValue("text", "yes");
        GlobalStorage.getInstance().addValue("gone", 1);
        GlobalStorage.getInstance().remove("gone");
        host.restart();
        assertArrayEquals(new byte[] { 0, -1, 7 }, (byte[]) GlobalStorage.getInstance().getValue("bytes"));
        assertEquals(8, GlobalStorage.getInstance().getValue("int"));
        assertEquals(Boolean.TRUE, GlobalStorage.getInstance().getValue("bool"));
        assertEquals("yes", GlobalStorage.getInstance().getValue("text"));
        assertNull(GlobalStorage.getInstance().getValue("gone"));
        host.close();
    }

    @Test
    public void scalingIsSignedPercentAndHitsIncludeEdges() {
        // The second argument is a signed percentage. 200 at -10 gives 180, 200 at 25 gives 250,
        // and 15 at 10 gives 16 because 16.5 is cut down. For -200, -10 is expected to give -220.
        assertEquals(180, Util.getScaleValue(200, -10));
        assertEquals(250, Util.getScaleValue(200, 25));
        assertEquals(16, Util.getScaleValue(15, 10));
        assertEquals(-220, Util.getScaleValue(-200, -10));
        int[] scaled = new int[2];
        // Every element is scaled by 50%: 10 becomes 15, and 3 becomes 4 because 4.5 is cut down.
        Util.portArray(scaled, 50, new int[] { 10, 3 });
        assertArrayEquals(new int[] { 15, 4 }, scaled);

        // For the rectangle at (10, 10) of size 5, both edges 10 and 15 count as inside, while 16
        // and 9 do not.
        assertTrue(Util.isInRect(10, 10, 5, 5, 15, 15));
        assertFalse(Util.isInRect(10, 10, 5, 5, 16, 15));
        assertFalse(Util.isInRect(10, 10, 5, 5, 9, 12));
        assertTrue(Util.isRectCollision(0, 0, 10, 10, 8, 8, 20, 20));
        // The case expects false even though the rectangle at (-5, -5) of size 30 covers the first
        // rectangle completely.
        assertFalse(Util.isRectCollision(0, 0, 10, 10, -5, -5, 30, 30));
    }

    @Test
    public void clipNarrowedForAPopupIsRestoredForLaterDrawing() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // The last two arguments are the width and height, so (10, 10, 20, 20) gives clip bounds
        // of 10..30. Restoring brings back the full 100x100 canvas.
        Util.saveNSetClip(canvas, 10, 10, 20, 20);
        assertEquals(new Rect(10, 10, 30, 30), canvas.getClipBounds());
        Util.restoreSetClip(canvas);
        assertEquals(new Rect(0, 0, 100, 100), canvas.getClipBounds());
    }

    @Test
    public void timerTellsEachPeriodOnceAndStartsAgainOnReset() {
        // This assumes the singleton counts from about the moment of this call. A period is
        // reported one millisecond after PERIOD - 1 has passed, and only once. A reset made
        // partway through starts a whole new PERIOD.
        GameTimerClass timer = GameTimerClass.getGameTimerClass();
        Looper main = Looper.getMainLooper();
        shadowOf(main).idleFor(GameTimerClass.PERIOD - 1, TimeUnit.MILLISECONDS);
        assertFalse(timer.timePeriod());
        shadowOf(main).idleFor(1, TimeUnit.MILLISECONDS);
        assertTrue(timer.timePeriod());
        assertFalse(timer.timePeriod());
        shadowOf(main).idleFor(GameTimerClass.PERIOD - 10, TimeUnit.MILLISECONDS);
        timer.resetTimerCounter();
        shadowOf(main).idleFor(GameTimerClass.PERIOD - 1, TimeUnit.MILLISECONDS);
        assertFalse(timer.timePeriod());
        shadowOf(main).idleFor(1, TimeUnit.MILLISECONDS);
        assertTrue(timer.timePeriod());
    }
}
