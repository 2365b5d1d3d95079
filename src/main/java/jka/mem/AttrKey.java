package jka.mem;

/** A named preset: the values it sets. */
public class AttrKey {
  final int kind;
  final String name;
  /**
   * Each value carries its full key path and the value put under it.
   */
  final Attribute[] values;

  public AttrKey(int kind, String name, Attribute[] values) {
    this.kind = kind;
    this.name = name;
    this.values = values;
  }
}
