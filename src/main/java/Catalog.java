/**
 * The program catalog: its root element.
 */
final class Catalog extends XmlNode {
}
