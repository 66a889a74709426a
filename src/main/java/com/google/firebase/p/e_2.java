package com.google.firebase.p;

public final class e_2 {
  public static String a() {
    // Returns null instead of failing when the referenced class is absent at runtime.
    try {
      return kotlin.KotlinVersion.CURRENT.toString();
    } catch (NoClassDefFoundError e) {
      return null;
    }
  }
}
