package com.garlevel.marketplace.xml;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Reads XML into DOM nodes and finds elements by a path of element names such as
 * "ADS/APPS/APP", from the node given.
 */
public class XmlUtil {

	public static Node getXmlDocument(byte[] data) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(data));
	}

	/**
	 * The first element at the path, or null.
	 */
	public static Node selectSingleNode(Node node, String path) {
		Node[] nodes = selectNodes(node, path);
		return nodes.length == 0 ? null : nodes[0];
	}

	/**
	 * Every element at the path, in document order.
	 */
	public static Node[] selectNodes(Node node, String path) {
		ArrayList<Node> found = new ArrayList<Node>();
		found.add(node);
		for (String name : path.split("/")) {
			ArrayList<Node> next = new ArrayList<Node>();
			for (Node parent : found) {
				for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
					if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals(name)) {
						next.add(child);
					}
				}
			}
			found = next;
		}
		return found.toArray(new Node[found.size()]);
	}

	public static String getNodeText(Node node) {
		return node.getTextContent();
	}

	public static ArrayList<Attribute> getAttributes(Node node) {
		ArrayList<Attribute> attributes = new ArrayList<Attribute>();
		NamedNodeMap map = node.getAttributes();
		for (int i = 0; i < map.getLength(); i++) {
			attributes.add(new Attribute(map.item(i).getNodeName(), map.item(i).getNodeValue()));
		}
		return attributes;
	}
}
