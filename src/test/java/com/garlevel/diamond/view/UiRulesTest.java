/*
 * Checks the challenges grid, ScrollableBox and the in-game menu's keys against private state read
 * by reflection through field. The grid test drags by set distances and taps boxes on each page.
 * The scroll test drives a box directly with presses and drags. The key test walks the pause
 * menu's rows, then repeats the next-level row as if on the last level.
 */
package com.garlevel.diamond.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.garlevel.diamond.UI.GallaryScreen;
import com.garlevel.diamond.UI.InGameMenu;
import com.garlevel.diamond.UI.ScrollableBox;
import com.garlevel.diamond.util.SoundManager;

import org.junit.Test;

/** The challenges grid's paging and hits, scrolling text and the pause menu's keys. */
public class UiRulesTest extends GameTest {

    int page() {
        return (Integer) field(DiamondCanvas.getInstance().challenges_Menu.gallaryScreen, GallaryScreen.class, "currentScreen");
    }

    @Test
    public void gridPagesOnlyPastThresholdTowardAPageAndTapsOnlyOpenUnlockedBoxes() throws Exception {
        toMenu();
        tap(CHALLENGES);
        state(6);
        // Each row is a drag's start x, its end x and the page expected after it: a 40 px drag
        // stays on page 0, a drag toward a page before the first stays, a 240 px leftward drag
        // moves to page 1, and a second one stays there.
        int[][] fromToPage = { { 300, 260, 0 }, { 60, 300, 0 }, { 300, 60, 1 }, { 300, 60, 1 } };
        for (int[] drag : fromToPage) {
            host.drag(drag[0], 300, drag[1], 300);
            host.idle(400);
            assertEquals(drag[2], page());
        }
        // The box at this point on page 1 is not open, so tapping it leaves the canvas in state 6;
        // back on page 0 the same point opens a level, but only on a tap and not on a 20 px drag.
        host.tap(85, 177);
        host.idle(200);
        assertEquals(6, DiamondCanvas.game_State);
        host.drag(60, 300, 300, 300);
        host.idle(400);
        assertEquals(0, page());
        host.drag(85, 177, 105, 177);
        host.idle(200);
        assertEquals(6, DiamondCanvas.game_State);
        host.tap(85, 177);
        state(7);
    }

    int scrolled(ScrollableBox box) {
        return (Integer) field(box, ScrollableBox.class, "scrolledY");
    }

    @Test
    public void textScrollsWithinItsLengthByDragAndArrows() throws Exception {
        host.start();
        state(1);
        Bitmap arrow = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        ScrollableBox box = new ScrollableBox(Constant.CREDIT_STR, Constant.SOFT_GFONT, 200, 100, arrow, 1);
        assertTrue(box.isIsScrollable());
        // Two arrow rows of the arrow's height 10 plus 2 are taken from the box, so 76 of its 100
        // px show text, and the offset can go down to -(actual height - 76).
        int max = box.getActualHeight() - (100 - 2 * (10 + 2));
        box.paint(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)), 0, 0, null);
        // Twenty 60 px upward drags reach the end, and the offset is clamped there.
        for (int i = 0; i < 20; i++) {
            box.pointerPressed(50, 80);
            box.pointerDragged(50, 20);
        }
        assertEquals(-max, scrolled(box));
        // At the end, a press at the bottom scrolls no further, while a press at the top scrolls
        // back by one character height.
        box.pointerPressed(50, 95);
        assertEquals(-max, scrolled(box));
        box.pointerPressed(50, 5);
        assertEquals(-max + Constant.SOFT_GFONT.getCharHeight('a'), scrolled(box));
        for (int i = 0; i < 20; i++) {
            box.pointerPressed(50, 20);
            box.pointerDragged(50, 80);
        }
        assertEquals(0, scrolled(box));
        // At the top, an overlong drag and a press at the top both leave the offset at 0.
        box.pointerDragged(50, 500);
        box.pointerPressed(50, 5);
        assertEquals(0, scrolled(box));
        box.pointerPressed(50, 95);
        box.setHeight(box.getActualHeight());
        assertEquals(0, scrolled(box));

        // Text shorter than the box does not scroll at all.
        ScrollableBox fits = new ScrollableBox("short", Constant.SOFT_GFONT, 200, 100, arrow, 1);
        fits.paint(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)), 0, 0, null);
        fits.pointerPressed(50, 50);
        fits.pointerDragged(50, 10);
        assertEquals(0, scrolled(fits));
    }

    int row(InGameMenu menu) {
        return (Integer) field(menu, InGameMenu.class, "ingame_menu_dir");
    }

    @Test
    public void pauseMenuKeysWrapToggleOnlySoundAndSkipNextOnLastLevel() throws Exception {
        toMenu();
        openLevel(0);
        closeHelp(238);
        tap(PAUSE);
        engineState(29);
        InGameMenu menu = DiamondCanvas.ingame_Menu;
        // Rows wrap: key 4 from row 0 goes to row 4, and key 5 from row 4 goes back to 0.
        menu.keyPressed(4);
        assertEquals(4, row(menu));
        menu.keyPressed(5);
        assertEquals(0, row(menu));
        // Keys 2 and 3 change the value only on the sound row, row 1, where 2 turns sound off and
        // 3 turns it on.
        menu.keyPressed(2);
        assertEquals(0, InGameMenu.indexes[1]);
        menu.keyPressed(5);
        menu.keyPressed(2);
        host.idle(80);
        assertEquals(1, InGameMenu.indexes[1]);
        assertTrue(SoundManager.getInstance().isSoundOff());
        menu.keyPressed(3);
        host.idle(80);
        assertEquals(0, InGameMenu.indexes[1]);
        assertFalse(SoundManager.getInstance().isSoundOff());
        menu.keyPressed(4);
        menu.keyPressed(1);
        assertEquals(11, DiamondEngine.engineGameState);

        DiamondEngine.setEngineGameState(29);
        // On the last level, the fourth row, reached by three key-5 presses, leaves the engine
        // state unchanged when chosen with key 1.
        Constant.USERS_CURRENT_LEVEL = Constant.TOTAL_CHALLENGES - 1;
        InGameMenu last = new InGameMenu(Constant.GFONT, Constant.INGAME_MENU_STR);
        for (int i = 0; i < 3; i++) {
            last.keyPressed(5);
        }
        last.keyPressed(1);
        assertEquals(29, DiamondEngine.engineGameState);
    }
}
