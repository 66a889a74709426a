package com.google.firebase.p;

public final class e_2 {
  public static String a() {
    // Returns null instead of failing when the referenced class is absent at runtime.
    try {
      return h.d_2.f.toString();
    } catch (NoClassDefFoundError e) {
      return null;
    }
  }
}
