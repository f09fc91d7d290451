package perf.apm.core.util;

import java.util.Collection;

/** Collection helpers of the performance monitor. */
public final class AbTestDialog {
    private AbTestDialog() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
