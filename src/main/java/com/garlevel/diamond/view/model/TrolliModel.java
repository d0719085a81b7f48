/*
 * Plain data for one trolley as read from the level file: height, speed, movable flag and throw
 * speed. Only the height is rescaled by port; speed and throw speed keep their file values.
 */
package com.garlevel.diamond.view.model;

import com.garlevel.diamond.util.Util;

public class TrolliModel {
    int trolliHeight;
    boolean movable;
    int speed;
    int throwSpeed;

    public boolean isMovable() {
        return movable;
    }

    public void setMovable(boolean movable) {
        this.movable = movable;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getThrowSpeed() {
        return throwSpeed;
    }

    public void setThrowSpeed(int throwSpeed) {
        this.throwSpeed = throwSpeed;
    }

    public int getTrolliHeight() {
        return trolliHeight;
    }

    public void setTrolliHeight(int trolliHeight) {
        this.trolliHeight = trolliHeight;
    }

    /**
     * scale is the percentage change computed by LevelModel.port.
     */
    public void port(int scale) {
        trolliHeight = Util.getScaleValue(trolliHeight, scale);
    }

}
