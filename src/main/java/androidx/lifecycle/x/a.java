/*
 * Declares one compile-time int constant, which javac inlines into callers.
 */
package androidx.lifecycle.x;

public final class a {
  public static final int a = 2131362577;
}
