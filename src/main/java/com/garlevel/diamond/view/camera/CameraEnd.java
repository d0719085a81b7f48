/*
 * Lower camera bound target: reset sets y to the level height less one screen, so 3000 with an 800
 * screen gives 2200.
 */
package com.garlevel.diamond.view.camera;

import com.garlevel.diamond.view.Constant;
import com.garlevel.diamond.view.Listners.CameraLockable;

public class CameraEnd implements CameraLockable {

    int _y;

    public int getY() {
        return _y;
    }

    public void reset(int totalHeight) {
        _y = totalHeight - Constant.SCREEN_HEIGHT;
    }

    public int getAllignment() {
        return CameraLockable.TOP_LEFT_ALLGNED;
    }

}
