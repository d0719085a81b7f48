package com.garlevel.diamond.view.Listners;

/**
 * this interface represents all the objects which can be locked by the camera.
 *
 */
public interface CameraLockable {

    /**
     * Values for getAllignment. Centre-aligned objects are kept mid-screen by Camera.
     */
    public static final int CENTER_ALLGNED = 0;
    public static final int TOP_LEFT_ALLGNED = 1;
    
    public int getY();
    
    public int getAllignment();
}
