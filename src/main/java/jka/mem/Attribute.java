package jka.mem;

/**
 * One preset value under its full storage key, for example
 * "firstTampura:TampuraTuning:1:semiPMN".
 */
public class Attribute {
  /**
   * Holds either an Integer or a String; no other value type can be built.
   */
  final String path;
  final Object value;

  public Attribute(String path, int value) {
    this.path = path;
    // The int is boxed, so value is always an Object.
    this.value = new Integer(value);
  }

  public Attribute(String path, String value) {
    this.path = path;
    this.value = value;
  }
}
