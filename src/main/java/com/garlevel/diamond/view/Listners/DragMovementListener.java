/*
 * Callback contract that receives one integer offset for each reported drag event.
 */
package com.garlevel.diamond.view.Listners;

public interface DragMovementListener {

    public void dragEventOccured(int offset);
}
