/*
 * Parses one level out of the packed binary resource /diamond_level_50 into a LevelModel and
 * publishes it in the static currentLevel. The resource starts with a one-byte level count, then a
 * four-byte length per level, then the level blocks back to back; loadLevel skips the earlier
 * blocks and decodes a header followed by diamond, obstacle and trolley records. Every number
 * passes through getValue, which reuses static scratch buffers and decodes them little-endian.
 */
package com.garlevel.diamond.view.model;

import com.garlevel.diamond.gtantra.GTantra;
import com.garlevel.diamond.view.Constant;
import com.garlevel.diamond.view.DiamondMidlet;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class LevelLoader {
    /**
     * Scratch buffers shared by every getValue call; each read overwrites the previous contents of
     * the same width.
     */
    static byte[] data4 = new byte[4];
    static byte[] data1 = new byte[1];
    static byte[] data2 = new byte[2];

    public static LevelModel currentLevel = new LevelModel();

    public void LevelLoader() {
        
    }

    /**
     * Exceptions are printed and swallowed, so on a failed read currentLevel keeps the level
     * loaded before.
     */
    public void FileReader(int LevelNumber) {
        InputStream levelStream = null;
        String content = "";
        try {
            levelStream = new ByteArrayInputStream(
                    GTantra.getFileByteData("/diamond_level_50", (DiamondMidlet.getDiamondMidlet())));
            loadLevel(LevelNumber, levelStream);
            levelStream.close();
        } catch (Exception e) {
            e.printStackTrace();

        }
        System.out.println(" Data :: " + content);

    }

    /**
     * Reads only the leading count byte, so TOTAL_CHALLENGES ranges from 0 to 255.
     */
    public static void loadTotalLevels() throws Exception {
        InputStream levelStream = null;

        String FileName = "/diamond_level_50";
        levelStream = new ByteArrayInputStream(
                GTantra.getFileByteData(FileName, (DiamondMidlet.getDiamondMidlet())));
        Constant.TOTAL_CHALLENGES = getValue(1, levelStream);
        levelStream.close();

    }

    public static void loadLevel(int index, InputStream bis) throws Exception {
        int totalLevels = getValue(1, bis);
        int[] levelData = new int[totalLevels];
        for (int i = 0; i < levelData.length; i++) {
            levelData[i] = getValue(4, bis);
        }

        System.out.println("totoal lvels :: " + totalLevels);
        // Index counts from 0; with block lengths {120, 80, 95}, index 2 skips 200 bytes to reach
        // the third block.
        for (int i = 0; i < index; i++) {
            bis.skip(levelData[i]);
        }

        LevelModel level = new LevelModel();
        // Header order: total height, machine height and machine throw speed in four bytes each,
        // then rows, columns and the three record counts in one byte each.
        level.setTotalHeight(getValue(4, bis));
        level.setMachineHeight(getValue(4, bis));
        level.setMachineThrowSpeed(getValue(4, bis));

        level.setRows(getValue(1, bis));
        level.setColumnds(getValue(1, bis));

        int totalDiamonds = getValue(1, bis);
        int totalObstacle = getValue(1, bis);
        int totalTrollies = getValue(1, bis);

        // Diamond and obstacle records are four bytes each, read as index, row, id, column in that
        // order.
        for (int j = 0; j < totalDiamonds; j++) {
            DimondModel d = new DimondModel();
            d.setIndex(getValue(1, bis));
            d.setRow(getValue(1, bis));
            d.setId(getValue(1, bis));
            d.setCol(getValue(1, bis));
            level.getTotalDimonds().addElement(d);
        }

        for (int j = 0; j < totalObstacle; j++) {
            ObstacleModel d = new ObstacleModel();
            d.setIndex(getValue(1, bis));
            d.setRow(getValue(1, bis));
            d.setId(getValue(1, bis));
            d.setCol(getValue(1, bis));
            level.getTotalObstacles().addElement(d);
        }

        // Trolley record: four-byte height, one-byte speed, one-byte flag where only 1 means
        // movable, two-byte throw speed.
        for (int j = 0; j < totalTrollies; j++) {
            TrolliModel t = new TrolliModel();
            t.setTrolliHeight(getValue(4, bis));
            t.setSpeed(getValue(1, bis));
            if(getValue(1, bis) == 1){
                t.setMovable(true);
            }else{
                t.setMovable(false);
            }
            t.setThrowSpeed(getValue(2, bis));

            level.getTotalTrolli().addElement(t);
        }

        // currentLevel is replaced only after the whole block has parsed, and port then rescales
        // its heights to the screen.
        currentLevel = level;
        currentLevel.port();
    }

    private static int getValue(int totalBytes, InputStream bis) throws Exception {
        byte[] data = null;

        switch (totalBytes) {
        case 1:
            data = data1;
            break;
        case 2:
            data = data2;
            break;
        case 4:
            data = data4;
            break;
        default:
            break;
        }

        bis.read(data);
        return byteToint(data);
    }

    /**
     * Unsigned little-endian: bytes {0x10, 0x27} give 0x2710 = 10000; a four-byte value with the
     * top bit set comes out negative, and other lengths give 0.
     */
    public static int byteToint(byte[] temp) {
        int value = 0;
        switch (temp.length) {
        case 1:
            value = (0x00 << 24) | (0x00 << 16) | (0x00 << 8) | (temp[0] & 0xff);
            break;
        case 2:
            value = (0x00 << 24) | (0x00 << 16) | (temp[1] & 0xff) << 8 | (temp[0] & 0xff);
            break;
        case 4:
            value = (temp[3] & 0xff) << 24 | (temp[2] & 0xff) << 16 | (temp[1] & 0xff) << 8 | (temp[0] & 0xff);
            break;

        default:
            break;
        }

        return value;
    }
}
