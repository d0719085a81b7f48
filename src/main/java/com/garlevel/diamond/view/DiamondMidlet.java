/*
 * Android activity that stores the instance most recently built into a static field, so other code
 * can reach it through getInstance or getDiamondMidlet; most of its lifecycle hooks do nothing.
 */
package com.garlevel.diamond.view;

import android.os.Bundle;

import com.garlevel.diamond.util.GameActivity;

public class DiamondMidlet extends GameActivity {
 
	public static DiamondMidlet diamondMidlet;

	
	public static GameActivity getInstance() {
		return getDiamondMidlet();
	}
	
	public DiamondMidlet(){
		diamondMidlet =this;
	}
	public void currencyReceived(int price) {
	}
		
	public void onCreate(Bundle instanceState) {
		super.onCreate(instanceState);
	}


	public void onBackPressed() {
	}
	
	public void startApp() {
	}
	
	public void pauseApp() {
	}

	/**
	 * Only an unconditional destroy calls notifyDestroyed; a conditional one returns without
	 * effect.
	 */
	public void destroyApp(boolean unconditional) {
		if(unconditional){
		notifyDestroyed();
		}

	}



	public static DiamondMidlet getDiamondMidlet() {
		return diamondMidlet;
	}

	

}
