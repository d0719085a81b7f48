/*
 * Camera target that scrolls down from the start bound by the shared camera speed on each update,
 * then snaps the camera to Constant.CAMERA_END and restores normal speed.
 */
package com.garlevel.diamond.view.camera;

import com.garlevel.diamond.view.Constant;
import com.garlevel.diamond.view.Listners.CameraLockable;

public class CutScan implements CameraLockable {

    int _y = Constant.CAMERA_START.getY();

    public int getY() {
        return _y;
    }

    public int getAllignment() {
        return CameraLockable.TOP_LEFT_ALLGNED;
    }

    public void update() {
        if(_y<Constant.CAMERA_END.getY()){
            _y += Camera.CAMERA_SPEED;
        }else{
            Constant.CAMERA.fourceLockObject(Constant.CAMERA_END);
            Constant.CAMERA.restoreCameraSettings();
        }
    }

}
