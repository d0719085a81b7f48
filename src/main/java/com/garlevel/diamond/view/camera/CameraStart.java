/*
 * Camera target fixed at y 0, top-left aligned, so no half-screen offset applies.
 */
package com.garlevel.diamond.view.camera;

import com.garlevel.diamond.view.Listners.CameraLockable;

public class CameraStart implements CameraLockable {

    public int getY() {
        return 0;
    }

    public int getAllignment() {
        return CameraLockable.TOP_LEFT_ALLGNED;
    }

}
