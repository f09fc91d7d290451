package app.live.sdk.proto.adapter.runtime;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * Helpers of the generated proto decoders for repeated int fields.
 */
public final class IntArrayUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private IntArrayUtils() {
    }

    /**
     * The collected values as a primitive array; an empty list gives a zero-length array.
     */
    public static int[] toIntArray(List<Integer> values) {
        int[] array = new int[values.size()];
        for (int i = 0; i < values.size(); i++) {
            array[i] = values.get(i);
        }
        return array;
    }
}
