import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * An XML element: its name, its attributes by name and its child elements in document order.
 */
class XmlNode {
  String name;
  Hashtable attributes = new Hashtable();
  Vector children = new Vector();

  /**
   * The children with that element name.
   */
  Enumeration getChildren(String name) {
    Vector named = new Vector();
    for (int i = 0; i < children.size(); ++i) {
      XmlNode child = (XmlNode) children.elementAt(i);
      if (child.name.equals(name)) {
        named.addElement(child);
      }
    }
    return named.elements();
  }

  /**
   * The attribute with that name, or null.
   */
  Attribute attribute(String name) {
    return (Attribute) attributes.get(name);
  }

  static final class Attribute {
    String value;

    Attribute(String value) {
      this.value = value;
    }

    int intValue() {
      return Integer.parseInt(value.trim());
    }
  }
}
