/*
 * Returns the Kotlin standard library's current version string, or null when that library is
 * absent.
 */
package com.google.firebase.useragent;

public final class KotlinDetector {
  public static String detectVersion() {
    try {
      return kotlin.KotlinVersion.CURRENT.toString();
    } catch (NoClassDefFoundError e) {
      return null;
    }
  }
}
