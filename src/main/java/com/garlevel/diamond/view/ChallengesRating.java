/*
 * Holds a challenge rating and a level high score, and turns them into bytes and back through the
 * Serilize helpers. serialize writes rating and then the high score as Integers, and deserialize
 * reads them back in that order.
 */
package com.garlevel.diamond.view;

import com.garlevel.serilize.Serilizable;
import com.garlevel.serilize.Serilize;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class ChallengesRating implements Serilizable{

	private int rating = 0;
	
	private int level_high_score = 0;
	
	

	public int getRating() {
		return rating;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public void setLevel_high_score(int level_high_score) {
		this.level_high_score = level_high_score;
	}

	public int getLevel_high_score() {
		return level_high_score;
	}

	@Override
	public byte[] serialize() throws Exception {
		byte[] data = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
        Serilize.serialize(new Integer(rating), bos);
        Serilize.serialize(new Integer(level_high_score), bos);
        data = bos.toByteArray();
		return data;
	}

	@Override
	public void deserialize(byte[] data) throws Exception {
		ByteArrayInputStream bis = new ByteArrayInputStream(data);
		// Values must be read in the order serialize wrote them; swapping these lines would swap
		// the two fields.
		rating = (Integer)Serilize.deserialize(bis, null);
		level_high_score = (Integer)Serilize.deserialize(bis, null);
	}

	@Override
	public int getClassCode() {
		return 0;
	}
	
	
}
