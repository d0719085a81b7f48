package com.garlevel.diamond.util.serilize;

import java.io.ByteArrayInputStream;

/**
 * deserialize must read fields back in the same order that serialize wrote them.
 */
public interface Serilizable extends com.garlevel.serilize.Serilizable{
	/**
	 * dont call this method while making object for deserialization
	 * @return
	 * @throws Exception
	 */
	public byte[] serialize() throws Exception;
	/**
	 * send refrence which was called from serilized object
	 * @return
	 * @throws Exception
	 */
	public ByteArrayInputStream deserialize(ByteArrayInputStream inputStream) throws Exception;
	
	/**
	 * implement to return classcode of your class
	 * @return
	 */
	public int getClassCode();
	
}
