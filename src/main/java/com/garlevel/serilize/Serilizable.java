package com.garlevel.serilize;

/**
 * An object that Serilize can write: its own bytes, read back by deserialize, and a class code
 * by which a Serilize makes a new one when reading.
 */
public interface Serilizable {
	public byte[] serialize() throws Exception;

	public void deserialize(byte[] data) throws Exception;

	public int getClassCode();
}
