/*
 * Builds the pixel path of the lower half of a circle with the midpoint circle algorithm and
 * publishes it in the static ropeArcPixelsX and ropeArcPixelsY. getRopeArcPixels drives the steps
 * in a fixed order: count the points of one octant, allocate four octant buffers, fill them with
 * mirrored points, sort each so it runs left to right, then join them into one array four times
 * the count. The temporary buffers exist only during that call, so the fill and sort helpers work
 * only from inside it. Results stay in the shared static fields until the next call replaces them.
 */
package com.garlevel.diamond.view.util;

import com.garlevel.diamond.view.LineCoordinets;

public class CircleMathUtility {
    public static int[] _iAnchorPixlesX;
    public static int[] _iAnchorPixlesY;
    public static int _iAnchorCenterX;
    public static int _iAnchorCenterY;
    public static int _iAnchorRopeColX;
    public static int _iAnchorRopeColY;
    public static int _iAnchorRopeColIndex;
    public static int _iAnchorArcLength;
    public static int[] ropeArcPixelsX;
    public static int[] ropeArcPixelsY;


    static int[][] tmpPixelsX;
    static int[][] tmpPixelsY;
    static LineCoordinets _CAnchorCalculation = new LineCoordinets();

    /**
     * Returns the per-octant count; radius 10 gives 7, so the result arrays hold 28 points, and
     * radius 0 gives 0 and empty arrays.
     */
    static public int getRopeArcPixels(int x0, int y0, int radius) {

        int ropePixelsCount = miniArcPixelLength(x0, y0, radius);
        /*
         * The four arrays below hold four octants of the lower half of the circle
         * with x0,y0 as the centre, joined left to right as [3] [1] [0] [2]
         */
        tmpPixelsX = new int[4][];
        tmpPixelsY = new int[4][];

        for (int i = 0; i < tmpPixelsX.length; i++) {
            tmpPixelsX[i] = new int[ropePixelsCount];
            tmpPixelsY[i] = new int[ropePixelsCount];
        }

        /*
         * Getting unsorted arc pixels for orientations
         */
        getTempArcPixels(x0, y0, radius);

        /*
         * Sorting of arrays
         */
        getSortedMiniArcs();

        // Shifting by 2 multiplies by 4, one slot range per octant.
        ropeArcPixelsX = new int[ropePixelsCount << 2];
        ropeArcPixelsY = new int[ropePixelsCount << 2];

        System.arraycopy(tmpPixelsX[3], 0, ropeArcPixelsX, 0, ropePixelsCount);
        System.arraycopy(tmpPixelsX[1], 0, ropeArcPixelsX, ropePixelsCount, ropePixelsCount);
        System.arraycopy(tmpPixelsX[0], 0, ropeArcPixelsX, ropePixelsCount << 1, ropePixelsCount);
        System.arraycopy(tmpPixelsX[2], 0, ropeArcPixelsX, (ropePixelsCount << 1) + ropePixelsCount, ropePixelsCount);

        System.arraycopy(tmpPixelsY[3], 0, ropeArcPixelsY, 0, ropePixelsCount);
        System.arraycopy(tmpPixelsY[1], 0, ropeArcPixelsY, ropePixelsCount, ropePixelsCount);
        System.arraycopy(tmpPixelsY[0], 0, ropeArcPixelsY, ropePixelsCount << 1, ropePixelsCount);
        System.arraycopy(tmpPixelsY[2], 0, ropeArcPixelsY, (ropePixelsCount << 1) + ropePixelsCount, ropePixelsCount);

        // Drops the buffers so they can be collected; getSortedMiniArcs would throw a
        // NullPointerException if called on its own afterward.
        tmpPixelsX = null;
        tmpPixelsY = null;
        return ropePixelsCount;
    }

    /**
     * Runs the same stepping as getTempArcPixels without storing, so both agree on the count. A
     * point is counted only after x is advanced, so x = 0 is never counted; for radius 10 the loop
     * stops once x reaches 7 and y has fallen to 7.
     */
    static int miniArcPixelLength(int x0, int y0, int radius) {
        int f = 1 - radius;
        int ddF_x = 0;
        int ddF_y = -2 * radius;
        int x = 0;
        int y = radius;
        int counter = 0;
        /*
         * Counts the pixels of one octant of the circle (midpoint circle algorithm)
         */
        while (x < y) {
            if (f >= 0) {
                y--;
                ddF_y += 2;
                f += ddF_y;
            }
            x++;
            ddF_x += 2;
            f += ddF_x + 1;
            counter++;
        }
        return counter;
    }

    static void getTempArcPixels(int x0, int y0, int radius) {
        int f = 1 - radius;
        int ddF_x = 0;
        int ddF_y = -2 * radius;
        int x = 0;
        int y = radius;
        int counter = 0;

        while (x < y) {
            if (f >= 0) {
                y--;
                ddF_y += 2;
                f += ddF_y;
            }
            x++;
            ddF_x += 2;
            f += ddF_x + 1;
            // For radius 10 octant 0 gets (x, y) offsets (1,10), (2,10), (3,10), (4,9), (5,9),
            // (6,8), (7,7); the other three slots mirror each into the left side and the
            // swapped-axis octants.
            tmpPixelsX[0][counter] = x0 + x;
            tmpPixelsY[0][counter] = y0 + y;
            tmpPixelsX[1][counter] = x0 - x;
            tmpPixelsY[1][counter] = y0 + y;
            tmpPixelsX[2][counter] = x0 + y;
            tmpPixelsY[2][counter] = y0 + x;
            tmpPixelsX[3][counter] = x0 - y;
            tmpPixelsY[3][counter] = y0 + x;
            counter++;
        }
    }

    /**
     * Bubble sort applied to all four octants in one loop; X and Y are swapped together so each
     * pair stays matched, and equal keys are never swapped, so ties keep their generated order.
     */
    public static void getSortedMiniArcs() {
        int temp;
        int x = 0;
        for (int i = 0; i < tmpPixelsX[0].length; i++) {
            /*
             * Bubble sort
             */
            for (int j = 0; j < tmpPixelsX[0].length - 1 - x; j++) { // x skips the already sorted tail
                if (tmpPixelsX[0][j] > tmpPixelsX[0][j + 1]) {
                    //swaping Pixelsx
                    temp = tmpPixelsX[0][j];
                    tmpPixelsX[0][j] = tmpPixelsX[0][j + 1];
                    tmpPixelsX[0][j + 1] = temp;
                    //swaping PixelsY
                    temp = tmpPixelsY[0][j];
                    tmpPixelsY[0][j] = tmpPixelsY[0][j + 1];
                    tmpPixelsY[0][j + 1] = temp;
                }
                if (tmpPixelsX[1][j] > tmpPixelsX[1][j + 1]) {
                    //swaping Pixelsx
                    temp = tmpPixelsX[1][j];
                    tmpPixelsX[1][j] = tmpPixelsX[1][j + 1];
                    tmpPixelsX[1][j + 1] = temp;
                    //swaping PixelsY
                    temp = tmpPixelsY[1][j];
                    tmpPixelsY[1][j] = tmpPixelsY[1][j + 1];
                    tmpPixelsY[1][j + 1] = temp;
                }
                // Octant 2 sorts by descending y because its x values repeat (x0+10 three times
                // for radius 10) while its y values don't; the result still runs left to right,
                // from (x0+7, y0+7) to (x0+10, y0+1).
                if (tmpPixelsY[2][j] < tmpPixelsY[2][j + 1]) {
                    //swaping Pixelsx
                    temp = tmpPixelsX[2][j];
                    tmpPixelsX[2][j] = tmpPixelsX[2][j + 1];
                    tmpPixelsX[2][j + 1] = temp;
                    //swaping PixelsY
                    temp = tmpPixelsY[2][j];
                    tmpPixelsY[2][j] = tmpPixelsY[2][j + 1];
                    tmpPixelsY[2][j + 1] = temp;
                }
                if (tmpPixelsX[3][j] > tmpPixelsX[3][j + 1]) {
                    //swaping Pixelsx
                    temp = tmpPixelsX[3][j];
                    tmpPixelsX[3][j] = tmpPixelsX[3][j + 1];
                    tmpPixelsX[3][j + 1] = temp;
                    //swaping PixelsY
                    temp = tmpPixelsY[3][j];
                    tmpPixelsY[3][j] = tmpPixelsY[3][j + 1];
                    tmpPixelsY[3][j + 1] = temp;
                }
            }
            x++;
        }

    }

    /**
     * Offsets 10 pixels from (x1, y1) on each side along (delY, -delX), the first direction
     * rotated by 90 degrees.
     */
    public static void getPerpendicularLine(int x1, int y1, int x2, int y2) {
        int delX = x1 - x2;
        int delY = y1 - y2;
        int diff = (delX * delX) + (delY * delY);
        int dist = Utility.sqrt(diff);
        delX = delX / dist;
        delY = delY / dist;
        int perpX1 = x1 + (delY * 10);
        int perpY1 = y1 - (delX * 10);
        int perpX2 = x1 - (delY * 10);
        int perpY2 = y1 + (delX * 10);

    }

}
