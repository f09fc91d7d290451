/*
 * Describes one preference entry (file name, key, default value and value type) and reads or
 * writes it through PrefHelper. get returns the stored value or the default via PrefHelper.read,
 * and set stores a value via PrefHelper.write, where null removes the key.
 */
package app.live.prefs;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PrefValue<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String spName;
    public String key;
    public T value;
    public Class<T> valueType;

    /**
     * Uses the "tt_live_sdk" file and takes the type from the default's runtime class, so value
     * must be non-null here.
     */
    public PrefValue(String key, T value) {
        this("tt_live_sdk", key, (Class<T>) value.getClass(), value);
    }

    public PrefValue(String spName, String key, T value) {
        this(spName, key, (Class<T>) value.getClass(), value);
    }

    public PrefValue(String spName, String key, Class<T> valueType, T value) {
        this.spName = spName;
        this.key = key;
        this.value = value;
        this.valueType = valueType;
        // A null default becomes 0 or false for numeric and Boolean types because read unboxes the
        // default; Short gets Integer 0 to match read's int path. Other types keep null.
        if (value == null) {
            if (valueType == Integer.class || valueType == Short.class) {
                this.value = (T) Integer.valueOf(0);
            } else if (valueType == Long.class) {
                this.value = (T) Long.valueOf(0);
            } else if (valueType == Double.class) {
                this.value = (T) Double.valueOf(0.0d);
            } else if (valueType == Float.class) {
                this.value = (T) Float.valueOf(0.0f);
            } else if (valueType == Boolean.class) {
                this.value = (T) Boolean.FALSE;
            }
        }
    }

    public T get() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89740);
        if (result.isSupported) {
            return (T) result.result;
        }
        return PrefHelper.read(this);
    }

    public void set(T value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 89741).isSupported) {
            return;
        }
        PrefHelper.write(this, value);
    }
}
