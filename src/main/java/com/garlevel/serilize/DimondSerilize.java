/*
 * Maps class codes to new objects for Serilize.deserialize through one lazily made instance.
 */
package com.garlevel.serilize;

import com.garlevel.diamond.view.ChallengesRating;

/**
 * The game's classes by code: 0 is ChallengesRating.
 */
public class DimondSerilize extends Serilize {

	private static DimondSerilize instance;

	public static DimondSerilize getInstance() {
		if (instance == null) {
			instance = new DimondSerilize();
		}
		return instance;
	}

	/**
	 * Code 0 gives a fresh ChallengesRating to fill; any other code throws, which ends the read.
	 */
	@Override
	public Serilizable getClassObject(int classCode) {
		switch (classCode) {
		case 0:
			return new ChallengesRating();
		default:
			throw new IllegalArgumentException("Unknown class code " + classCode);
		}
	}
}
