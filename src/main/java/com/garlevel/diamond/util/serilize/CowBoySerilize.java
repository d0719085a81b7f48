/*
 * A lazily created single instance of Serilize whose getClassObject returns null for every class
 * code, so it never supplies an object for decoding.
 */
package com.garlevel.diamond.util.serilize;

import com.garlevel.serilize.Serilize;

public class CowBoySerilize extends Serilize{

	private static CowBoySerilize instance;
	
	private CowBoySerilize(){
		
	}
	
	public static CowBoySerilize getInstance() {
		if (instance == null) {
			instance = new CowBoySerilize();
		}
		return instance;
	}
	
	@Override
	public com.garlevel.diamond.util.serilize.Serilizable getClassObject(int classcode) {
		return null;
	}

}
