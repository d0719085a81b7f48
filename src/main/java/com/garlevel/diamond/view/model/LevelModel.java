/*
 * Holds one decoded level: grid rows and columns, heights, the machine throw speed, and raw
 * Vectors of diamond, obstacle and trolley models filled by LevelLoader. port converts the
 * vertical sizes from the master layout height to the current screen height; rows, columns and
 * speeds are left as read.
 */
package com.garlevel.diamond.view.model;

import com.garlevel.diamond.util.Util;
import com.garlevel.diamond.view.Constant;

import java.util.Vector;

public class LevelModel {
    private int columnds;
    private int rows;
    /**
     * Raw Vectors; callers cast elements, as port does for TrolliModel.
     */
    Vector totalDimonds = new Vector();
    private int totalHeight;
    Vector totalObstacles = new Vector();
    Vector totalTrolli = new Vector();
    int machineHeight;
    int machineThrowSpeed;

    public int getColumnds() {
        return columnds;
    }

    public void setColumnds(int columnds) {
        this.columnds = columnds;
    }

    
    public int getMachineHeight() {
        return machineHeight;
    }

    public void setMachineHeight(int machineHeight) {
        this.machineHeight = machineHeight;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setMachineThrowSpeed(int machineThrowSpeed) {
        this.machineThrowSpeed = machineThrowSpeed;
    }

    public int getMachineThrowSpeed() {
        return machineThrowSpeed;
    }

    public Vector getTotalDimonds() {
        return totalDimonds;
    }

    public void setTotalDimonds(Vector totalDimonds) {
        this.totalDimonds = totalDimonds;
    }

    public int getTotalHeight() {
        return totalHeight;
    }

    public void setTotalHeight(int totalHeight) {
        this.totalHeight = totalHeight;
    }

    public Vector getTotalObstacles() {
        return totalObstacles;
    }

    public void setTotalObstacles(Vector totalObstacles) {
        this.totalObstacles = totalObstacles;
    }

    public Vector getTotalTrolli() {
        return totalTrolli;
    }

    public void setTotalTrolli(Vector totalTrolli) {
        this.totalTrolli = totalTrolli;
    }
    
    
    public void port(){
        final int UNIT = 100;
        // Percentage change in height: master 800 and screen 1200 give 400*100/800 = 50, equal
        // heights give 0, and integer division drops fractions.
        int yScale = ((Constant.SCREEN_HEIGHT - Constant.MASTER_VERSION_HEIGHT) * UNIT / Constant.MASTER_VERSION_HEIGHT);
        totalHeight = Util.getScaleValue(totalHeight, yScale);
        machineHeight = Util.getScaleValue(machineHeight, yScale);
        
        // Each trolley gets the same percentage so its height matches the scaled level.
        for(int i=0; i<totalTrolli.size(); i++){
            TrolliModel object = (TrolliModel) totalTrolli.elementAt(i);
            object.port(yScale);
        }
        
    }
}
