package app.ui;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import app.net.Logger;

/**
 * Reads the XML the socket and the emoticon packs carry: select nodes by XPath, walk them with
 * nextNode, and read each node's values, which are attributes (&lt;UI ID="1" INFO="0#1#.."/&gt;).
 */
public class XmlParser {
    private Document document;
    private NodeList nodes;
    private int index;
    private Node current;

    /**
     * The text ends at the first 0 byte, since the socket appends one after the XML.
     */
    public boolean load(byte[] data) {
        int length = 0;
        while (length < data.length && data[length] != 0) length++;
        try {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(data, 0, length));
            return true;
        } catch (Exception e) {
            Logger.printException(e);
            return false;
        }
    }

    public boolean select(String xpath) {
        index = 0;
        current = null;
        try {
            nodes = (NodeList) XPathFactory.newInstance().newXPath().evaluate(xpath, document, XPathConstants.NODESET);
        } catch (Exception e) {
            nodes = null;
        }
        return nodes != null && nodes.getLength() > 0;
    }

    /**
     * The next selected node, or null after the last; rewind starts again from the first.
     */
    public Node nextNode(boolean rewind) {
        if (rewind) index = 0;
        current = nodes != null && index < nodes.getLength() ? nodes.item(index++) : null;
        return current;
    }

    /**
     * An attribute of the current node, "" when it is absent.
     */
    public String getText(String name) {
        return ((Element) current).getAttribute(name);
    }
}
