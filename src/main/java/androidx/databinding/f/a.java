package androidx.databinding.f;

public final class a {
  public static final int a = 2131361946;
}
