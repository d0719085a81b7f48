package com.garlevel.serilize;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Writes and reads values as tagged bytes: an Integer as its tag and four bytes; a Vector as its
 * tag, its size and each element; a Serilizable as its tag, its class code, its length and its
 * bytes. A subclass names the class of each code in getClassObject.
 */
public abstract class Serilize {

	private static final int INTEGER = 1;
	private static final int VECTOR = 2;
	private static final int OBJECT = 3;

	public abstract Serilizable getClassObject(int classCode);

	public static void serialize(Object value, OutputStream stream) throws Exception {
		DataOutputStream out = new DataOutputStream(stream);
		if (value instanceof Integer) {
			out.writeByte(INTEGER);
			out.writeInt((Integer) value);
		} else if (value instanceof Vector) {
			Vector vector = (Vector) value;
			out.writeByte(VECTOR);
			out.writeInt(vector.size());
			for (int i = 0; i < vector.size(); i++) {
				serialize(vector.elementAt(i), out);
			}
		} else {
			Serilizable object = (Serilizable) value;
			byte[] data = object.serialize();
			out.writeByte(OBJECT);
			out.writeInt(object.getClassCode());
			out.writeInt(data.length);
			out.write(data);
		}
		out.flush();
	}

	/**
	 * Reads one value; serilize makes the Serilizable objects and may be null when none are
	 * expected.
	 */
	public static Object deserialize(InputStream stream, Serilize serilize) throws Exception {
		DataInputStream in = new DataInputStream(stream);
		switch (in.readByte()) {
		case INTEGER:
			return in.readInt();
		case VECTOR:
			int size = in.readInt();
			Vector vector = new Vector(size);
			for (int i = 0; i < size; i++) {
				vector.addElement(deserialize(in, serilize));
			}
			return vector;
		case OBJECT:
			Serilizable object = serilize.getClassObject(in.readInt());
			byte[] data = new byte[in.readInt()];
			in.readFully(data);
			object.deserialize(data);
			return object;
		default:
			throw new IllegalArgumentException("Unknown value tag");
		}
	}
}
