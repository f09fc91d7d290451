/*
 * A sorted map from long keys to long values, held in two parallel arrays. The first size slots
 * hold the entries in ascending key order, and keys[i] pairs with values[i]. put binary-searches
 * for the key and overwrites the value on a hit. On a miss it grows the arrays when they are full,
 * then shifts the tail right to insert the new entry. clone gives the copy its own arrays, and
 * toString prints entries in key order. clone and toString first call PatchProxy.proxy and return
 * its result when isSupported.
 */
package app.link.state;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LongSparseArray2 implements Cloneable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sorted ascending over [0, size). Slots at size and beyond are unused. Because these fields
     * are public, any outside write must keep the order and size consistent.
     */
    public long[] keys;
    public long[] values;
    public int size;

    public LongSparseArray2() {
        // This is only a requested count; the actual capacity is whatever
        // ArrayGrowth.idealLongSize returns for it.
        int initialCapacity = 10;
        initialCapacity = ArrayGrowth.idealLongSize(initialCapacity);
        keys = new long[initialCapacity];
        values = new long[initialCapacity];
        size = 0;
    }

    @Override
    public Object clone() {
        PatchProxyResult _hotfixPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34860);
        if (_hotfixPatchProxyResult.isSupported) {
            return (LongSparseArray2)_hotfixPatchProxyResult.result;
        } else {
            LongSparseArray2 clone = null;

            try {
                // super.clone copies size and the array references. The next two lines replace
                // those references so the original and the copy do not share storage.
                clone = (LongSparseArray2)super.clone();
                clone.keys = (long[])this.keys.clone();
                clone.values = (long[])this.values.clone();
            } catch (CloneNotSupportedException cloneException) {
            }

            return clone;
        }
    }

    /**
     * Returns a string containing a concise, human-readable description
     * of this object. Subclasses are encouraged to override this method
     * and provide an implementation that takes into account the object's
     * type and data.
     *
     * @return a printable representation for this object.
     */
    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34859);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        } else if (this.size <= 0) {
            return "{}";
        } else {
            // Pre-sizes the builder at 28 characters per entry. Output looks like "{1=10, 5=50}".
            StringBuilder buffer = new StringBuilder(this.size * 28);
            buffer.append('{');

            for(int i = 0; i < this.size; ++i) {
                if (i > 0) {
                    buffer.append(", ");
                }
                buffer.append(this.keys[i]).append('=').append(this.values[i]);
            }

            buffer.append('}');
            return buffer.toString();
        }
    }

    /**
     * Maps key to value, replacing any value already held for key. Keys stay sorted ascending.
     */
    public void put(long key, long value) {
        // Inline binary search. On a miss, lo ends at the insertion point. For keys {3,7,9} and
        // key 8: mid 1 (7 < 8) sets lo to 2, then mid 2 (9 > 8) sets hi to 1, so 8 goes in at
        // index 2.
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            if (keys[mid] < key) {
                lo = mid + 1;
            } else if (keys[mid] > key) {
                hi = mid - 1;
            } else {
                values[mid] = value;
                return;
            }
        }
        // Grows only when every slot is used, and copies just the first size entries into the new
        // arrays.
        if (size >= keys.length) {
            int capacity = ArrayGrowth.idealLongSize(size + 1);
            long[] newKeys = new long[capacity];
            long[] newValues = new long[capacity];
            System.arraycopy(keys, 0, newKeys, 0, size);
            System.arraycopy(values, 0, newValues, 0, size);
            keys = newKeys;
            values = newValues;
        }
        // Shifts the entries from lo onward one place right. When lo equals size, the copy length
        // is 0 and nothing moves.
        System.arraycopy(keys, lo, keys, lo + 1, size - lo);
        System.arraycopy(values, lo, values, lo + 1, size - lo);
        keys[lo] = key;
        values[lo] = value;
        size++;
    }
}
