package live.sdk.core.base.common.util;

/**
 * Small comparison helpers for ids.
 */
public final class CompareUtils {

    private CompareUtils() {
    }

    /**
     * Returns true when {@code value} equals one of {@code candidates}.
     */
    public static boolean equalsAny(long value, long... candidates) {
        if (candidates == null) {
            return false;
        }
        for (long candidate : candidates) {
            if (candidate == value) {
                return true;
            }
        }
        return false;
    }
}
