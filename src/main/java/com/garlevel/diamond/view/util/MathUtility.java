/*
 * Holds angle constants in degrees, a fixed-point sine table and a circle-versus-box collision
 * test. checkCollisionWithAnchorToDiamond tries the four corners of the diamond's rectangle in
 * turn against checkCollisionWithAnchor, which compares squared distance to the square of
 * Constant.MOVING_ANCHOR_BOLT_RADIOUS.
 */
package com.garlevel.diamond.view.util;

import com.garlevel.diamond.view.Constant;

public class MathUtility {
    public static int kMath_BinAngleNbBits = 9;
    /**
     * 1 << 9 = 512.
     */
    public static int kMath_BinAnglePrecision = 1 << kMath_BinAngleNbBits;
    public static int kMath_BinAngle90 = 90;
    public static int kMath_BinAngle180 = 180;
    public static int kMath_BinAngle270 = 270;
    public static int kMath_BinAngle360 = 360;
	
    // Table Sin() for angle values 0->90, in 16.16 fixed point
    public static final int[] Table_Sin_Cos = {
        0,1143,2287,3429,4571,5711,6850,7986,9120,10252,11380,12504,13625,14742,15854,16961,18064,19160,20251,21336,
        22414,23486,24550,25606,26655,27696,28729,29752,30767,31772,32767,33753,34728,35693,36647,37589,38521,39440,40347,41243,
        42125,42995,43852,44695,45525,46340,47142,47929,48702,49460,50203,50931,51643,52339,53019,53683,54331,54963,55577,56175,
        56755,57319,57864,58393,58903,59395,59870,60326,60763,61183,61583,61965,62328,62672,62997,63302,63589,63856,64103,64331,
        64540,64729,64898,65047,65176,65286,65376,65446,65496,65526,65536
    };
    
    /**
     * Checks whether any corner of the diamond's box lies within the anchor bolt circle.
     */
    static public boolean checkCollisionWithAnchorToDiamond(int circleCenterX, int circleCenterY, int cirlceColumX, int cirlceColumY, 
            int diamondX, int diamondY, int diamondWidth, int diamondHeight){
        
        // Corners go top-left, top-right, bottom-right, bottom-left and the first hit returns;
        // since only corners are tested, a box crossed by the circle between corners reports no
        // hit.
        if(checkCollisionWithAnchor(circleCenterX, circleCenterY, cirlceColumX, cirlceColumY, diamondX, diamondY)){
            System.out.println("collision occured !!!!!!!!!!!!!!!!!!!!!!1!");
            return true;
        }else if(checkCollisionWithAnchor(circleCenterX, circleCenterY, cirlceColumX, cirlceColumY, diamondX + diamondWidth, diamondY)){
            System.out.println("collision occured !!!!!!!!!!!!!!!!!!!!!2");
             return true;
        }else  if(checkCollisionWithAnchor(circleCenterX, circleCenterY, cirlceColumX, cirlceColumY, diamondX + diamondWidth, diamondY + diamondHeight)){
            System.out.println("collision occured !!!!!!!!!!!!!!!!!!!!!!!!!!! 3");
             return true;
        }else if(checkCollisionWithAnchor(circleCenterX, circleCenterY, cirlceColumX, cirlceColumY, diamondX , diamondY + diamondHeight)){
            System.out.println("collision occured !!!!!!!!!!!!!!!!!!!!!!!!!!! 4");
            return true;
        }
        
    return false;
    }
     
    /**
     * Comparing squares avoids a square root. The test is strict: with radius 20, a point offset
     * by (12, 16) gives 144 + 256 = 400, not below 400, so it is no hit.
     */
    static public boolean checkCollisionWithAnchor(int cx, int cy, int colX, int colY, int pointX, int pointY){
        if(((pointX-cx) * (pointX-cx)) + ((pointY-cy) * (pointY-cy)) < (Constant.MOVING_ANCHOR_BOLT_RADIOUS * Constant.MOVING_ANCHOR_BOLT_RADIOUS)){
            return true;
        }
            
        
        return false;
    }
    
    
}
