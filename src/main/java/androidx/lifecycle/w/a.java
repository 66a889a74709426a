/*
 * Declares one compile-time int constant, which javac inlines into callers.
 */
package androidx.lifecycle.w;

public final class a {
  public static final int a = 2131362575;
}
