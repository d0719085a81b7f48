/*
 * Callbacks a screen sends for menu items, soft keys and clicks.
 */
package com.garlevel.diamond.UI;

public interface DiamondEventListener {
    void listenMenu(int item);
    void listenSoftKeys(int item);
    void itemClicked(int index);
}
