/*
 * Checks rules that run without the game's host: how LevelLoader reads little-endian numbers and
 * level records, how Camera follows a locked object within the level's bounds and hands over after
 * a cut scene, and how ParabolicPath moves a throw. The tests set static fields on Constant and
 * Camera directly. Each camera test therefore sets SCREEN_HEIGHT and CAMERA_END first, and the
 * loader test puts SCREEN_HEIGHT back to 640 when it is done.
 */
package com.garlevel.diamond.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlevel.diamond.view.camera.Camera;
import com.garlevel.diamond.view.camera.CutScan;
import com.garlevel.diamond.view.model.DimondModel;
import com.garlevel.diamond.view.model.LevelLoader;
import com.garlevel.diamond.view.model.LevelModel;
import com.garlevel.diamond.view.model.TrolliModel;

import java.io.ByteArrayInputStream;

import org.junit.Test;

/** Level records, the camera and the throw's path. */
public class RulesTest {

    @Test
    public void levelBytesAreLittleEndianRecordsFoundByTheirLengths() throws Exception {
        // Bytes are read low byte first: 0x34 then 0x12 gives 0x1234, the four bytes 0xFE, 0xFF,
        // 0xFF, 0xFF give -2, and a single byte 200 stays 200 instead of turning negative.
        assertEquals(0x1234, LevelLoader.byteToint(new byte[] { 0x34, 0x12 }));
        assertEquals(-2, LevelLoader.byteToint(new byte[] { (byte) 0xFE, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF }));
        assertEquals(200, LevelLoader.byteToint(new byte[] { (byte) 200 }));

        byte[] record = { (byte) 0xC0, 3, 0, 0, 100, 2, 0, 0, 40, 0, 0, 0, 3, 4, 1, 0, 2,
                0, 2, 4, 3,
                (byte) 0x90, 1, 0, 0, 5, 1, 50, 0,
                0x2C, 1, 0, 0, 6, 2, 55, 0 };
        // The array is sized as 1 + 8 + 3 header bytes plus the record, which starts at offset 12;
        // of the header, only file[0], file[1] and file[5] are set, and file[5] holds the record's
        // length.
        byte[] file = new byte[1 + 8 + 3 + record.length];
        file[0] = 2;
        file[1] = 3;
        file[5] = (byte) record.length;
        System.arraycopy(record, 0, file, 12, record.length);
        // With SCREEN_HEIGHT 800 against the 640 used elsewhere, heights are expected scaled by
        // 125/100, so 960 becomes 1200, 612 becomes 765 and 400 becomes 500, while speeds and grid
        // sizes stay unscaled.
        Constant.SCREEN_HEIGHT = 800;
        LevelLoader.loadLevel(1, new ByteArrayInputStream(file));
        LevelModel level = LevelLoader.currentLevel;
        assertEquals(960 * 125 / 100, level.getTotalHeight());
        assertEquals(612 * 125 / 100, level.getMachineHeight());
        assertEquals(40, level.getMachineThrowSpeed());
        assertEquals(3, level.getRows());
        assertEquals(4, level.getColumnds());
        DimondModel d = (DimondModel) level.getTotalDimonds().get(0);
        assertEquals(2, d.getRow());
        assertEquals(4, d.getId());
        assertEquals(3, d.getCol());
        TrolliModel first = (TrolliModel) level.getTotalTrolli().get(0), second = (TrolliModel) level.getTotalTrolli().get(1);
        assertEquals(400 * 125 / 100, first.getTrolliHeight());
        assertTrue(first.isMovable());
        assertFalse(second.isMovable());
        assertEquals(50, first.getThrowSpeed());
        assertEquals(6, second.getSpeed());
        Constant.SCREEN_HEIGHT = 640;
    }

    @Test
    public void cameraStepsTowardItsTargetWithinTheLevel() {
        Constant.SCREEN_HEIGHT = 640;
        Constant.CAMERA_END.reset(1000);
        Camera camera = new Camera();
        Camera.CAMERA_SPEED = 30;
        Diamond target = new Diamond();
        target.setDiamond_Y(600);
        camera.lockObject(target);
        // One update moves the camera by CAMERA_SPEED, 30, toward the target; after more updates
        // it settles at the target's y minus half the 640 screen, 600 - 320 = 280.
        camera.update();
        assertEquals(30, camera.getCamY());
        for (int i = 0; i < 20; i++) {
            camera.update();
        }
        assertEquals(600 - 320, camera.getCamY());
        // Far targets are clamped: past the bottom of the level the camera stops at CAMERA_END
        // 1000 minus the screen height 640, which is 360, and above the top it stops at 0.
        target.setDiamond_Y(5000);
        for (int i = 0; i < 40; i++) {
            camera.update();
        }
        assertEquals(360, camera.getCamY());
        target.setDiamond_Y(-400);
        for (int i = 0; i < 40; i++) {
            camera.update();
        }
        assertEquals(0, camera.getCamY());
    }

    @Test
    public void cutSceneRunsToTheEndThenHandsOverAtNormalSpeed() {
        Constant.SCREEN_HEIGHT = 640;
        Constant.CAMERA_END.reset(1000);
        Camera.DEFAULT_CAMERA_SPEED = 30;
        Constant.CAMERA = new Camera();
        Constant.cutScanCamera = new CutScan();
        Constant.CAMERA.lockObject(Constant.cutScanCamera);
        // Skipping the cut scene sets CAMERA_SPEED to 90, three times the default 30, so four
        // updates reach 360; the fifth keeps 360, locks CAMERA_END and puts the speed back to 30.
        Constant.CAMERA.skipCutscan();
        assertEquals(90, Camera.CAMERA_SPEED);
        for (int i = 0; i < 4; i++) {
            Constant.CAMERA.update();
        }
        assertTrue(Constant.CAMERA.lockObect instanceof CutScan);
        assertEquals(360, Constant.CAMERA.getCamY());
        Constant.CAMERA.update();
        assertEquals(360, Constant.CAMERA.getCamY());
        assertEquals(Constant.CAMERA_END, Constant.CAMERA.lockObect);
        assertEquals(30, Camera.CAMERA_SPEED);
    }

    @Test
    public void straightThrowRisesItsHeightThenFallsAndStaysFallen() {
        ParabolicPath path = new ParabolicPath();
        // At angle 90 the throw goes straight up, so x stays 100, and the highest point is
        // expected within 8 px of 500 - 10 - 200 = 290.
        path.ballInit(100, 500, 0, 90, 100, 10, 200);
        assertEquals(100, path.FinalPoint(100, 500, 0, 90, 100)[0]);
        int top = path.getY();
        while (!path.isFalling()) {
            top = Math.min(top, path.getY());
            path.update(1);
            assertEquals(100, path.getX());
        }
        assertEquals(500 - 10 - 200, top, 8);
        // hasFall is false at the top and true once y has passed 600, and it then stays true even
        // after a stepped-back update and with a far larger argument.
        assertFalse(path.hasFall(100));
        while (path.getY() <= 600) {
            path.update(1);
        }
        assertTrue(path.hasFall(100));
        path.update(-1);
        assertTrue(path.hasFall(100000));

        // At 45 degrees from the origin with 100, FinalPoint lands about 1000 px away, at y 0.
        int[] end = path.FinalPoint(0, 0, 0, 45, 100);
        assertEquals(1000, end[0], 1);
        assertEquals(0, end[1]);

        // A throw with zero in its last three arguments does not move.
        ParabolicPath still = new ParabolicPath();
        still.ballInit(100, 500, 0, 90, 0, 0, 0);
        still.update(1);
        assertEquals(500, still.getY());
    }
}
