/*
 * Holds the app's one drag-movement listener in a lazily made shared instance.
 */
package com.garlevel.diamond.view.util;

import com.garlevel.diamond.view.Listners.DragMovementListener;

/**
 * Holds the one listener for drag movements.
 */
public class TouchNevigation {

    private static TouchNevigation instance;

    private DragMovementListener listener;

    public static synchronized TouchNevigation getInstance() {
        if (instance == null) {
            instance = new TouchNevigation();
        }
        return instance;
    }

    /**
     * Each call replaces the listener that was held before.
     */
    public void setDragMovementListener(DragMovementListener listener) {
        this.listener = listener;
    }
}
