/*
 * Static helpers: two shared empty arrays and a binary search over the first size slots of a long
 * array.
 */
package app.link.state;

public class ArrayUtils {
    public static final long[] EMPTY_LONG_ARRAY = new long[0];
    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];

    /**
     * Needs array[0..size) sorted ascending. Returns the match index, or ~insertionPoint when
     * absent. For {2,5,8} and 6, lo ends at 2, giving ~2 = -3. Size 0 gives -1.
     */
    public static int binarySearch(long[] array, int size, long value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // An unsigned shift halves the sum correctly even if lo + hi overflows int.
            final int mid = (lo + hi) >>> 1;
            final long midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }
}
