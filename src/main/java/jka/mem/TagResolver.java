package jka.mem;

import i18n.LocalizedStrings;

/** Replaces a JV_NAME tag by the localized text registered under NAME. */
public class TagResolver {
  public static String resolve(String tag) {
    // tag must be at least as long as Attr.TAG_PREFIX; without a registered text the tag itself
    // comes back.
    String text = LocalizedStrings.get(tag.substring(Attr.TAG_PREFIX.length()));
    return text == null ? tag : text;
  }
}
