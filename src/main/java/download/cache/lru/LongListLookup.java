/*
 * Parses a comma-separated list of longs once at construction and answers each chunk-size query
 * with the list value at a clamped position, or 0 when no list was parsed.
 */
package download.cache.lru;

import android.text.TextUtils;

import app.download.callback.ChunkSizeProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LongListLookup implements ChunkSizeProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final long[] values;

    public LongListLookup(String listStr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listStr}, this, changeQuickRedirect, false, 126208);
        if (result.isSupported) {
            this.values = (long[])result.result;
        } else {
            long[] tempValue = null;
            // A null or empty string, a string such as ",," that splits into no items, or any item
            // that Long.parseLong rejects leaves values null, so every lookup returns 0.
            if (!TextUtils.isEmpty(listStr)) {
                try {
                    String[] items = listStr.split(",");
                    if (items.length != 0) {
                        tempValue = new long[items.length];

                        for(int i = 0; i < items.length; ++i) {
                            tempValue[i] = Long.parseLong(items[i]);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    tempValue = null;
                }
            }

            this.values = tempValue;
        }
    }

    @Override
    public long getChunkBytes(int index, int total) {
        if (this.values != null && this.values.length > 0) {
            // index is treated as 1-based and clamped into the list; with values {100,200,300},
            // index 0 or 1 gives 100, index 2 gives 200 and index 5 gives 300, and total is not
            // used.
            int i = index - 1;
            if (i < 0) {
                i = 0;
            }

            if (i > this.values.length - 1) {
                i = this.values.length - 1;
            }

            return this.values[i];
        } else {
            return 0L;
        }
    }
}
