/*
 * Parses the stream with DOM and copies the root element into a Catalog. copy then fills each
 * node's name, attributes and child elements depth-first.
 */
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the catalog's XML into a tree of XmlNode.
 */
final class CatalogParser {
  static Catalog parse(InputStream inputStream) throws Exception {
    Catalog catalog = new Catalog();
    // The document's root element becomes the Catalog itself, not a child of it.
    copy(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputStream).getDocumentElement(), catalog);
    return catalog;
  }

  private static void copy(Element element, XmlNode node) {
    node.name = element.getTagName();
    NamedNodeMap attributes = element.getAttributes();
    // The attributes go into a Hashtable, so their document order is not kept.
    for (int i = 0; i < attributes.getLength(); ++i) {
      Node attribute = attributes.item(i);
      node.attributes.put(attribute.getNodeName(), new XmlNode.Attribute(attribute.getNodeValue()));
    }
    NodeList children = element.getChildNodes();
    for (int i = 0; i < children.getLength(); ++i) {
      // Text, whitespace and comment nodes are skipped; only elements become child nodes.
      if (children.item(i) instanceof Element) {
        XmlNode child = new XmlNode();
        copy((Element) children.item(i), child);
        node.children.addElement(child);
      }
    }
  }
}
