package app.live;

/**
 * 主要功能：Hash 生成工具
 */
public final class HashHelper {
  public static int combineHash(int seed, Object object) {
    // A null object contributes 0; e.g. seed 1 with a hash of 5 gives 1*37+5 = 42. Overflow wraps
    // silently.
    return seed * HASH_FACTOR + (object != null ? object.hashCode() : 0);
  }
  /** Null-tolerant equality: two nulls are equal, a null and a non-null are not. */
  public static boolean equals(Object a, Object b) {
    return a == null ? b == null : a.equals(b);
  }

  private static final int HASH_FACTOR = 37;
}
