/*
 * Contract for objects written to bytes and restored from a stream.
 */
package com.garlevel.diamond.util;

import java.io.ByteArrayInputStream;

public interface Serilizable {
	public byte[] serialize() throws Exception;
	public ByteArrayInputStream deserialize(ByteArrayInputStream bais) throws Exception;
	
	public int getClassCode();
}
