/*
 * Moves a vertical camera offset toward the CameraLockable it is locked on, by at most
 * CAMERA_SPEED pixels per update, then clamps it between the y of Constant.CAMERA_START and
 * Constant.CAMERA_END. The two translate methods shift the canvas by opposite amounts, so they
 * cancel out when paired. Speed is static, so skipCutscan and restoreCameraSettings change it for
 * every camera and for CutScan's scrolling.
 */
package com.garlevel.diamond.view.camera;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.diamond.view.Constant;
import com.garlevel.diamond.view.Listners.CameraLockable;

public class Camera {
	
	/** The default camera speed. */
    public static final int FINAL_DEFAULT_CAMERA_SPEED = 30;
    public static int DEFAULT_CAMERA_SPEED = FINAL_DEFAULT_CAMERA_SPEED;
    /** The current camera speed. */
    public static int CAMERA_SPEED = DEFAULT_CAMERA_SPEED;

    /**
     * Must be set before update, which dereferences it.
     */
    public CameraLockable lockObect;
    public int cameraY = 0;
    
    
    
    public void lockObject(CameraLockable locable) {
        this.lockObect = locable;
    }
    
    public void fourceLockObject(CameraLockable locable) {
        this.lockObect = locable;
        cameraY = lockObect.getY();
        System.out.println("camY=="+cameraY);
    }
    
    
    public int getCamY() {
        return cameraY;
    }
    
    public void removeCameraEffect(Canvas g, Paint paintObject) {
        
        g.translate(0, getCamY());
        
    }

    public void applyEffectBackCameraEffect(Canvas g, Paint paintObject) {

        g.translate(0, -getCamY());

    }
    
    /**
     * Example: a center-aligned target at y 1000 with SCREEN_HEIGHT 800 gives a goal of 600; from
     * cameraY 580 at speed 30 it steps to 610 and is clamped back to 600. The start clamp runs
     * last, so it wins if the bounds cross.
     */
    public void update() {
        if(lockObect instanceof CutScan) {
            Constant.cutScanCamera.update();
        }
        int _y = lockObect.getY();
        if(lockObect.getAllignment() == CameraLockable.CENTER_ALLGNED) {
            _y = _y - (Constant.SCREEN_HEIGHT>>1);
        }
        if(cameraY < _y) {
            cameraY+= CAMERA_SPEED;
            if(cameraY > _y) {
                cameraY = _y;
            }
        } else if(cameraY > _y) {
            cameraY -= CAMERA_SPEED;
            if(cameraY < _y) {
                cameraY = _y;
            }
        }
        
        if(cameraY > Constant.CAMERA_END.getY()){
        	cameraY = Constant.CAMERA_END.getY();
        }
        
        if(cameraY < Constant.CAMERA_START.getY()){
        	cameraY = Constant.CAMERA_START.getY();
        }

    }
    
    public void skipCutscan() {
        CAMERA_SPEED = DEFAULT_CAMERA_SPEED*3;
    }

    public void restoreCameraSettings() {
        CAMERA_SPEED = DEFAULT_CAMERA_SPEED;
    }
   


	
}
