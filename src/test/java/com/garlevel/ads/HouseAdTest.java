/*
 * Checks how HouseAd loads and plays out its ads XML. A local HTTP server, reached through the
 * JVM's http.proxyHost and http.proxyPort settings, answers each request. Paths ending in ".xml"
 * get the test's XML string, and every other path gets the logo bytes. Each test records the paths
 * asked for, so it can show whether the ad image was ever fetched.
 */
package com.garlevel.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garlevel.diamond.util.GlobalStorage;
import com.garlevel.diamond.view.Host;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The house ad, read from an ads XML that a proxy on loopback serves. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class HouseAdTest {

    HttpServer proxy;
    String xml;
    /**
     * Paths in the order the server received them.
     */
    List<String> asked = new ArrayList<String>();
    Host host = new Host();
    HouseAd ad = new HouseAd();

    @Before
    public void proxyOnLoopback() throws Exception {
        byte[] image = Files.readAllBytes(Paths.get("src/main/assets/all/appon_logo.png"));
        // Port 0 lets the system choose a free port, which is then read back for the proxy
        // setting.
        proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(path);
            byte[] body = path.endsWith(".xml") ? xml.getBytes("UTF-8") : image;
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        proxy.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + proxy.getAddress().getPort());
        host.start();
    }

    @After
    public void stopProxy() throws InterruptedException {
        host.close();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        proxy.stop(0);
    }

    /**
     * Builds the ads XML around a package name with spaces on both sides and an optional FREQUENCY
     * element. The second APP carries onlyvserv="yes".
     */
    static String ads(String packageName, String frequency) {
        return "<ADS><SHOWONETIME>yes</SHOWONETIME><PACKAGE> " + packageName + " </PACKAGE>"
                + "<DATA>http://www.studio.example/Ads/ad.png</DATA><BG>ff8800</BG>" + frequency
                + "<APPS><APP>com.other.game</APP><APP onlyvserv=\"yes\">com.garlevel.diamond.view</APP></APPS></ADS>";
    }

    @Test
    public void loadsAdImageWithItsSettings() throws Exception {
        xml = ads("com.other.game", "<FREQUENCY>2</FREQUENCY>");
        ad.loadAd();
        // The assertions below show what the test expects: the six hex digits of BG come back with
        // full alpha, the package comes back trimmed in the market URL, and the onlyvserv
        // attribute lands in GlobalStorage.
        assertTrue(host.until(ad::isAdLoaded, 20000));
        assertEquals(HouseAd.IMAGE_TYPE, ad.getAdType());
        assertEquals(200, ad.getLoadedImage().getWidth());
        assertEquals(0xFFFF8800, ad.getBgColor());
        assertTrue(ad.isShowOneTime());
        assertEquals("market://details?id=com.other.game", ad.getActionUrl());
        assertEquals("yes", GlobalStorage.getInstance().getValue("onlyvserv"));
        // With FREQUENCY 2, two shown calls leave the ad neither loaded nor over. The third call
        // marks it over.
        ad.houseAdShown();
        ad.houseAdShown();
        assertFalse(ad.isAdLoaded());
        assertFalse(ad.isAdOver());
        ad.houseAdShown();
        assertTrue(ad.isAdOver());
    }

    @Test
    public void installedPackageMarksAdOverWithoutImage() throws Exception {
        xml = ads("com.garlevel.diamond.view", "<FREQUENCY>2</FREQUENCY>");
        ad.loadAd();
        // A frequency of 2 shows the XML has been read. host.run(300) gives further time before
        // the checks, which expect no image and no request for it.
        assertTrue(host.until(() -> ad.getFrequency() == 2, 20000));
        host.run(300);
        assertTrue(ad.isAdOver());
        assertNull(ad.getLoadedImage());
        assertFalse(asked.contains("/Ads/ad.png"));
    }

    @Test
    public void adsWithoutFrequencyEndInUnknownType() throws Exception {
        xml = ads("com.other.game", "");
        ad.loadAd();
        // A background colour other than -1 shows the XML has been read. Without FREQUENCY the
        // type stays unknown and the image is never requested.
        assertTrue(host.until(() -> ad.getBgColor() != -1, 20000));
        host.run(300);
        assertEquals(HouseAd.UNKNOWN_TYPE, ad.getAdType());
        assertFalse(ad.isAdLoaded());
        assertFalse(asked.contains("/Ads/ad.png"));
    }
}
