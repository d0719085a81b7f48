/*
 * Drives the main menu. It checks the colours inside buttons, and that the sound toggle stops and
 * restarts the title track, read from SoundManager's private mediaPlayer. It also checks the exit
 * dialog's No and Yes, the gift and Facebook buttons under Robolectric's network state, and the
 * order of ad calls logged under the AppOnAds tag.
 */
package com.garlevel.diamond.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garlevel.diamond.UI.HandleMenu;
import com.garlevel.diamond.util.GlobalStorage;
import com.garlevel.diamond.util.SoundManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The main menu, sound, exit, sharing and ads. */
public class MenuTest extends GameTest {

    @Test
    public void splashTapShowsMenuButtons() throws Exception {
        toMenu();
        Bitmap menu = host.screen();
        // These pixels are sampled inside the exit, gift and Facebook buttons.
        assertEquals(0xFF1F4E8C, menu.getPixel(100, 560));
        assertEquals(0xFFD81B60, menu.getPixel(4, 630));
        assertEquals(0xFF3B5998, menu.getPixel(356, 630));
        // The fourth menu label is the one placed at the EXIT position.
        assertEquals("Exit", HandleMenu.menu_Str[3][0]);
    }

    @Test
    public void soundToggleStopsAndRestartsTitleTrack() throws Exception {
        toMenu();
        SoundManager sound = SoundManager.getInstance();
        // The title track is started by a loading thread, so the test waits for it.
        assertTrue(host.until(MenuTest::titlePlays, 2000));
        tap(SOUND);
        assertTrue(sound.isSoundOff());
        // indexes[1] belongs to the second button, the sound toggle.
        assertEquals(1, HandleMenu.indexes[1]);
        // Turning sound off leaves the player field null, not merely paused.
        assertNull(title());
        tap(SOUND);
        assertFalse(sound.isSoundOff());
        assertTrue(titlePlays());
    }

    @Test
    public void exitAsksThenNoStaysAndYesSavesAndEnds() throws Exception {
        toMenu();
        tap(EXIT);
        assertEquals("Do you want to exit ?", shadowOf(host.dialog()).getMessage());
        // No must keep the menu and the activity. Yes finishes the activity and stores "rate" as
        // false.
        host.press("No");
        state(3);
        assertFalse(host.activity().isFinishing());
        tap(EXIT);
        host.press("Yes");
        assertTrue(host.activity().isFinishing());
        assertEquals(Boolean.FALSE, GlobalStorage.getInstance().getValue("rate"));
    }

    @Test
    public void giftBoxOpensGiftLinkAndFacebookSharesOnlyWhenOnline() throws Exception {
        toMenu();
        tap(GIFT);
        assertTrue(adLog().contains("openGiftBoxLink"));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A wifi-only device: no mobile radio, so no mobile NetworkInfo.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // Only wifi is left connected, and sharing is expected to report success.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        tap(FACEBOOK);
        assertEquals("Share Successfully", ShadowToast.getTextOfLatestToast());

        for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI }) {
            // With both networks disconnected, a Facebook tap must add no toast. The extra idle
            // gives any delayed toast time to appear.
            shadowOf(connectivity).setNetworkInfo(type,
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        int toasts = ShadowToast.shownToastCount();
        tap(FACEBOOK);
        host.idle(100);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void adsAreOffOnLogoSplashLoadingAndGameAndLoadAtStartLevelEndAndExit() throws Exception {
        toMenu();
        List<String> log = adLog();
        // Ads are disabled first. loadAd 0 comes after the last disable, and the menu ends with
        // ads enabled.
        assertEquals("disableAdvertise", log.get(0));
        assertTrue(log.indexOf("loadAd 0") > log.lastIndexOf("disableAdvertise"));
        assertEquals("enableAdvertise", log.get(log.size() - 1));
        // The log is cleared so that the level's own ad calls start at index 0.
        ShadowLog.reset();
        winLevelOne();
        log = adLog();
        assertEquals("disableAdvertise", log.get(1));
        assertEquals("loadAd 1", log.get(log.size() - 1));
        // (30, 615) is the BACK position. Exiting from the menu afterwards must log loadAd 2.
        host.tap(30, 615);
        state(3);
        tap(EXIT);
        assertEquals("loadAd 2", adLog().get(adLog().size() - 1));
    }

    /** The title track plays; the loading thread that reaches the menu starts it. */
    static boolean titlePlays() {
        // Checking for null covers the time before a player exists and after sound is turned off.
        return title() != null && title().isPlaying();
    }

    static MediaPlayer title() {
        return (MediaPlayer) field(SoundManager.getInstance(), SoundManager.class, "mediaPlayer");
    }

    static List<String> adLog() {
        List<String> messages = new ArrayList<String>();
        // Only messages under the AppOnAds tag are kept, in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppOnAds")) {
            messages.add(item.msg);
        }
        return messages;
    }
}
