/**
 * A table cell that shows name. image is a program's file name or a snapshot's bytes.
 */
final class ProgramObject {
  String name;
  Object image;

  ProgramObject(String name, Object image) {
    this.name = name;
    this.image = image;
  }

  public String toString() {
    return name;
  }
}
