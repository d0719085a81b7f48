/*
 * Static helpers for games that share one Random: random integers, a busy wait, an integer square
 * root, a shift-only distance estimate, sin and cos from MathUtility lookup tables, and hit tests
 * of a point or a sampled rectangle against a rectangle.
 */
package com.garlevel.diamond.view.util;

import java.util.Random;

public class Utility {

    private static Random random = new Random();

    public static int getRandom(int min, int max) {
        // The modulus is max - min - 1, so results run from min to max - 2. For example, min 0 and
        // max 10 give 0 to 8. If max - min is 1, the modulus is zero and an ArithmeticException is
        // thrown.
        return (Math.abs(random.nextInt()) % (max - min - 1) + min);
    }
    
    public static int getRandomFoodItems() {
        return (Math.abs(random.nextInt()) % 3 + 1);
    }
  
    /**
     * Spins, yielding the thread each time, until at least waitTime milliseconds have passed by
     * the wall clock; the thread is never put to sleep.
     */
    public static void threadWaitTime(int waitTime) {

        long currTime = System.currentTimeMillis();
        while (System.currentTimeMillis() - currTime < waitTime)
            Thread.yield();
    }

    // bit-by-bit integer square root
    public static int sqrt(int nRoot) {
        int nSqrt, nTemp, nBit;
        nSqrt = 0;
        // Starts at 1 << 30, the highest power of four an int holds. The result is the floor root:
        // sqrt(10) is 3. Negative input gives 0.
        for (nBit = 1 << 30; nBit != 0; nBit >>= 2) {
            nTemp = nSqrt + nBit;
            nSqrt >>= 1;
            if (nTemp <= nRoot) {
                nRoot -= nTemp;
                nSqrt += nBit;
            }
        }
        return nSqrt;
    }

    public static int square(int number) {
        return number * number;
    }

    public static int approx_distance(int dx, int dy) {

        int min, max;
        if (dx < 0)
            dx = -dx;
        if (dy < 0)
            dy = -dy;

        if (dx < dy) {
            min = dx;
            max = dy;
        } else {
            min = dy;
            max = dx;
        }
        // The shifts compute (246*max + 102*min) / 256, about 0.96 times the larger leg plus 0.40
        // times the smaller. For example, dx 3 and dy 4 give (984 + 306) >> 8 = 5.
        return ((((max << 8) + (max << 3) - (max << 4) - (max << 1)) + ((min << 7) - (min << 5) + (min << 3) - (min << 1))) >> 8);
    }

    public static boolean checkCollision(int x, int y, int width, int height, int pointX, int pointY) {
        // Bounds are inclusive on all four edges, so a point exactly on x + width or y + height
        // counts as inside.
        if (pointX >= x && pointX <= x + width && pointY >= y && pointY <= y + height)
            return true;

        return false;
    }

    public static int sin(int p_angle) {
        if (p_angle > 360) {
            // Angles over 360 are first reduced by whole turns, then masked to the table's
            // precision before the quadrant checks.
            p_angle -= (p_angle / 360) * 360;
        }
        p_angle &= MathUtility.kMath_BinAnglePrecision - 1;

        int retValue = 0;
        // The table covers one quadrant; the other three read it mirrored, as 180 - a or a - 180
        // or 360 - a, and the third and fourth quadrants are negated.
        if (p_angle < MathUtility.kMath_BinAngle90) {
            retValue = MathUtility.Table_Sin_Cos[p_angle];
        } else if (p_angle < MathUtility.kMath_BinAngle180) {
            retValue = MathUtility.Table_Sin_Cos[MathUtility.kMath_BinAngle180 - p_angle];
        } else if (p_angle < MathUtility.kMath_BinAngle270) {
            retValue = -MathUtility.Table_Sin_Cos[p_angle - MathUtility.kMath_BinAngle180];
        } else {
            retValue = -MathUtility.Table_Sin_Cos[MathUtility.kMath_BinAngle360 - p_angle];
        }

        return retValue;

    }

    public static int cos(int p_angle) {
        if (p_angle > 360) {
            p_angle -= (p_angle / 360) * 360;
        }

        p_angle &= MathUtility.kMath_BinAnglePrecision - 1;
        int retValue = 0;
        if (p_angle < MathUtility.kMath_BinAngle90) {
            // Cosine reads the same quarter table in the opposite direction, as 90 - a in the
            // first quadrant, and is negated in the second and third quadrants.
            retValue = MathUtility.Table_Sin_Cos[MathUtility.kMath_BinAngle90 - p_angle];
        } else if (p_angle < MathUtility.kMath_BinAngle180) {
            retValue = -MathUtility.Table_Sin_Cos[p_angle - MathUtility.kMath_BinAngle90];
        } else if (p_angle < MathUtility.kMath_BinAngle270) {
            retValue = -MathUtility.Table_Sin_Cos[MathUtility.kMath_BinAngle270 - p_angle];
        } else {
            retValue = MathUtility.Table_Sin_Cos[p_angle - MathUtility.kMath_BinAngle270];
        }
        return retValue;
    }

    /**
     * Tests nine points of the second rectangle against the first: its corners, edge midpoints and
     * centre. It returns 1 if any point lies inside and 2 otherwise, so a first rectangle that
     * lies fully inside the second without holding any of those points gives 2.
     */
    public static int collisionRectTORect(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        if (checkCollision(x1, y1, w1, h1, x2, y2) || checkCollision(x1, y1, w1, h1, x2, y2 + (h2 >> 1))
            || checkCollision(x1, y1, w1, h1, x2, y2 + h2))
            return 1;
        else if (checkCollision(x1, y1, w1, h1, x2 + (w2 >> 1), y2) || checkCollision(x1, y1, w1, h1, x2 + (w2 >> 1), y2 + (h2 >> 1))
            || checkCollision(x1, y1, w1, h1, x2 + (w2 >> 1), y2 + h2))
            return 1;
        else if (checkCollision(x1, y1, w1, h1, x2 + w2, y2) || checkCollision(x1, y1, w1, h1, x2 + w2, y2 + (h2 >> 1))
            || checkCollision(x1, y1, w1, h1, x2 + w2, y2 + h2))
            return 1;
        return 2;
    }

}
