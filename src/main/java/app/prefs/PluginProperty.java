/*
 * Settings entry whose overridden get and set read and write through CacheUtils, while loadValue
 * and storeValue reach PrefValue's own get and set. When CacheUtils yields null, get falls back to
 * PrefHelper.read and writes that result back through set, so the next get finds it in CacheUtils.
 */
package app.prefs;

import app.live.prefs.PrefHelper;
import app.live.prefs.PrefValue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PluginProperty<T> extends PrefValue<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public T loadValue(){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84975);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // Calls PrefValue's get directly, skipping the CacheUtils override below.
        return super.get();
    }
    @Override
    public T get() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84976);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        T value = CacheUtils.readSetting(this);
        // A null result, e.g. a String absent from the file, triggers the fallback; a null
        // fallback is written as a removal.
        if(value == null){
            value = (T) PrefHelper.read(this);
            set(value);
        }

        return value;
    }

    public void storeValue(T value){
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 84974).isSupported) {
            return;
        }
        // Calls PrefValue's set, not the override that writes through CacheUtils.
        super.set(value);
    }
    @Override
    public void set(T value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 84977).isSupported) {
            return;
        }
        CacheUtils.writeSetting(this, value);
    }

    /** The stored value (as get()). */
    public T getValue() {
        return get();
    }

    /** Stores the value (as set(value)). */
    public void setValue(T value) {
        set(value);
    }

    /**
     * Passes a null default, which readSetting cannot unbox for Boolean, Integer, Float or Long
     * types.
     */
    public PluginProperty(String key, Class<T> valueType) {
        super("tt_live_sdk", key, valueType,null);
    }

    public PluginProperty(String key, T value) {
        super(key,value);
    }
}
