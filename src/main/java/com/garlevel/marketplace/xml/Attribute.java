/*
 * A name and value pair, fixed when made, as XmlUtil.getAttributes reads them.
 */
package com.garlevel.marketplace.xml;

/**
 * One attribute of an XML element.
 */
public class Attribute {

	private String name;
	private String value;

	public Attribute(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
