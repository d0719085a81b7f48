/*
 * Callback that receives the index of a chosen in-game menu row.
 */
package com.garlevel.diamond.UI;

public interface IngameListener {
	public void listenIngame(int direcion);
}
