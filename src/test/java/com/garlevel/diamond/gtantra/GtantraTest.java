/*
 * Checks the sprite and font formats by loading .GT files from the app's bytes into GTantra and
 * drawing them onto Robolectric bitmaps. The tests count animation listener callbacks, read frame
 * offsets and collision boxes, wrap and anchor text with GFont and LineEnumeration, and place and
 * flip bitmaps through GraphicsUtil. Where the drawn pixels land is judged by ink, which finds the
 * bounding box of everything that is not fully transparent.
 */
package com.garlevel.diamond.gtantra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sprites, animations, text and anchors. */
@RunWith(RobolectricTestRunner.class)
public class GtantraTest {

    /**
     * Each call parses a fresh GTantra from the file's bytes with the flag true, so no test shares
     * parsed state with another.
     */
    static GTantra load(String file) {
        GTantra tantra = new GTantra();
        tantra.Load(GTantra.getFileByteData(file, RuntimeEnvironment.getApplication()), true);
        return tantra;
    }

    /**
     * One Counter is shared by both animations in the first test, so overs adds up across them:
     * one end from each gives the 2 expected later.
     */
    static class Counter implements GAnimListener {
        int frames, overs;

        public void animationOver(GAnim anim) {
            overs++;
        }

        public void frameChanged(GAnim anim) {
            frames++;
        }
    }

    @Test
    public void animationTellsEachNewFrameThenItsEndOnceAndLoopsOnlyWhenAsked() {
        // Takes animation 4 of the group built from sam_ani.GT.
        GAnim intoMachine = new GAnimGroup(load("/sam_ani.GT")).getAnim(4);
        Counter counter = new Counter();
        intoMachine.setAnimListener(counter);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // With loop off, each of these 17 renders is expected to report a new frame, and none may
        // report the end yet.
        for (int i = 0; i < 17; i++) {
            intoMachine.render(canvas, 50, 50, 0, false, null);
        }
        assertEquals(17, counter.frames);
        assertEquals(0, counter.overs);
        // These two further renders report the end only once between them and add no frame, since
        // frames is still 17 until the looping render below lifts it to 18.
        intoMachine.render(canvas, 50, 50, 0, false, null);
        intoMachine.render(canvas, 50, 50, 0, false, null);
        assertEquals(1, counter.overs);
        assertTrue(intoMachine.isAnimationOver());
        // Rendering with loop on restarts the finished animation, which clears isAnimationOver and
        // reports one more frame.
        intoMachine.render(canvas, 50, 50, 0, true, null);
        assertEquals(false, intoMachine.isAnimationOver());
        assertEquals(18, counter.frames);

        // The last constructor argument comes back from getAnimUID. Sixteen non-looping renders
        // are enough to end this effect exactly once.
        GAnim popup = new GAnim(load("/effect_star.GT"), 3, 13);
        popup.setAnimListener(counter);
        for (int i = 0; i < 16; i++) {
            popup.render(canvas, 50, 50, 0, false, null);
        }
        assertEquals(2, counter.overs);
        assertEquals(13, popup.getAnimUID());
    }

    @Test
    public void framesDrawAtTheirOffsetWithCollisionBoxesFromTheFile() {
        GTantra sam = load("/sam_ani.GT");
        Bitmap screen = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // Frame 0 is drawn at the anchor (100, 100). Its x offset is -40 and its width 80, so it
        // starts at x = 60. The point (80, 90) lies 20 px inside that edge, and (58, 100) lies 2
        // px to the left of it.
        sam.DrawFrame(new Canvas(screen), 0, 100, 100, 0);
        assertEquals(0xFF4682B4, screen.getPixel(100 - 40 + 20, 100 - 30 + 20));
        assertEquals(Color.TRANSPARENT, screen.getPixel(100 - 42, 100));
        assertEquals(80, sam.getFrameWidth(0));
        assertEquals(-40, sam.getFrameX(0));
        int[] box = new int[4];
        // The result is written into the caller's four-element array.
        sam.getCollisionRect(1, box);
        assertArrayEquals(new int[] { -20, -30, 40, 8 }, box);
        // The same array is reused, and this call overwrites all four values.
        load("/diamond.GT").getCollisionRect(3, box);
        assertArrayEquals(new int[] { 8, 8, 24, 24 }, box);
    }

    @Test
    public void textWrapsAtNewlinesAndBetweenWordsAndAnchorsPlaceIt() {
        GFont font = new GFont(GTantra.getFileByteData("/font_verdana.GT", RuntimeEnvironment.getApplication()), "", true);
        // The wrap limit is exactly the width of "one two", so that pair fits on one line and
        // adding "three" goes past the limit, as asserted below.
        int width = font.getStringWidth("one two");
        // The expected trace is as follows. "one two" fills a line and "three" moves to the next.
        // The blank line between the two newlines is kept as "". "supercalifragilistic" has no
        // space to break at, so it stays whole on its own line even if it is wider than the limit,
        // and "x" follows.
        String[] lines = new LineEnumeration(font, "", width).wrapText("one two three\n\nsupercalifragilistic x", width);
        assertArrayEquals(new String[] { "one two", "three", "", "supercalifragilistic", "x" }, lines);
        assertTrue(font.getStringWidth("one two three") > width);
        assertEquals(font.getFontHeight(), font.getStringHeight("one"));

        Bitmap screen = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        font.setColor(1);
        // The assertions below expect the anchor 2 | 8 to put the text's right edge near x = 150
        // and its bottom at or above y = 80.
        font.drawString(canvas, "IIII", 150, 80, 2 | 8, null);
        int[] ink = ink(screen);
        assertTrue(ink[2] <= 150 && ink[2] > 140 && ink[0] > 150 - font.getStringWidth("IIII") - 1);
        assertTrue(ink[3] <= 80 && ink[1] >= 80 - font.getFontHeight());
        // This walks right along the text's middle row, past partly transparent edge pixels, to
        // the first fully opaque pixel. That pixel should carry the colour set by index 1.
        int x = ink[0];
        while (Color.alpha(screen.getPixel(x, (ink[1] + ink[3]) / 2)) < 255) {
            x++;
        }
        assertEquals(0xFFFFD030, screen.getPixel(x, (ink[1] + ink[3]) / 2));
    }

    @Test
    public void bitmapsAnchorAtCentreAndTransformTwoTurnsThemUpsideDown() {
        // The red top row makes it possible to see which way up the arrow was drawn.
        Bitmap arrow = Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888);
        arrow.eraseColor(Color.BLUE);
        for (int x = 0; x < 10; x++) {
            arrow.setPixel(x, 0, Color.RED);
        }
        Bitmap screen = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        // With 16 | 64 the 10x20 bitmap is centred on (50, 50), so it covers x 45..54 and y
        // 40..59. That puts its red top-left at (45, 40), while (44, 40) stays empty.
        GraphicsUtil.drawBitmap(canvas, arrow, 50, 50, 16 | 64);
        assertEquals(Color.RED, screen.getPixel(45, 40));
        assertEquals(Color.TRANSPARENT, screen.getPixel(44, 40));
        // Transform 2 at the origin turns the arrow upside down: the red row ends up at y = 19 and
        // blue is at the top.
        GraphicsUtil.drawRegion(canvas, arrow, 0, 0, 2, 0);
        assertEquals(Color.RED, screen.getPixel(5, 19));
        assertEquals(Color.BLUE, screen.getPixel(5, 0));
    }

    /** The box around every drawn pixel: left, top, right, bottom. */
    static int[] ink(Bitmap b) {
        // The box starts inverted, so the first inked pixel sets all four sides. On a blank bitmap
        // it comes back unchanged, with right smaller than left.
        int[] box = { b.getWidth(), b.getHeight(), -1, -1 };
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                // Any alpha above zero counts as ink, so antialiased edges widen the box.
                if (Color.alpha(b.getPixel(x, y)) > 0) {
                    box[0] = Math.min(box[0], x);
                    box[1] = Math.min(box[1], y);
                    box[2] = Math.max(box[2], x);
                    box[3] = Math.max(box[3], y);
                }
            }
        }
        return box;
    }
}
