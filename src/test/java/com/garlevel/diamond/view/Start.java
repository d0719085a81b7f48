package com.garlevel.diamond.view;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start: runs the game in its host and plays the touch script named by -Dscript, one action
 * a line: tap X Y, drag X1 Y1 X2 Y2, wait MS, shot NAME, pause, resume, press LABEL, restart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class Start {

    @Test
    public void play() throws Exception {
        Host host = new Host().start();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
            String[] a = line.trim().split("\\s+", 2);
            if (a[0].isEmpty() || a[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            String[] n = a.length > 1 ? a[1].split("\\s+") : new String[0];
            switch (a[0]) {
            case "tap":
                host.tap(Integer.parseInt(n[0]), Integer.parseInt(n[1]));
                break;
            case "drag":
                host.drag(Integer.parseInt(n[0]), Integer.parseInt(n[1]), Integer.parseInt(n[2]), Integer.parseInt(n[3]));
                break;
            case "wait":
                host.run(Long.parseLong(n[0]));
                break;
            case "shot":
                System.out.println("screen: " + host.shot(n[0]));
                break;
            case "pause":
                host.pause();
                break;
            case "resume":
                host.resume();
                break;
            case "press":
                host.press(a[1]);
                break;
            case "restart":
                host.restart();
                break;
            default:
                throw new IllegalArgumentException("Unknown action: " + line);
            }
            host.report();
        }
    }
}
