/*
 * Caches preference values per scene. For each EffectSceneType it builds one PrefValue on first
 * use, from its key and default, and both getValue and setValue go through that holder. A read
 * checks the in-memory cache first; on a miss it reads the stored value and caches it. setValue
 * hands the value to CacheUtils.putCached. A null scene is treated as DEFAULT on both paths.
 */
package effect.ui.bar.store;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.prefs.PrefHelper;
import app.live.prefs.PrefValue;
import app.prefs.CacheUtils;
import commerce.filter.callback.EffectFilterManager;

import java.util.EnumMap;

public class PreferenceCache<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final T defaultValue;
    public final String spName;
    /**
     * Holds at most one PrefValue per scene, created on demand by ensureStore.
     */
    public final EnumMap<EffectFilterManager.EffectSceneType, PrefValue<T>> valuesByScope = new EnumMap<>(EffectFilterManager.EffectSceneType.class);

    public PreferenceCache(String spName, T defaultValue) {
        this.spName = spName;
        this.defaultValue = defaultValue;
    }

    public T getValue(EffectFilterManager.EffectSceneType effectSceneType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{effectSceneType}, this, changeQuickRedirect, false, 11001);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        if (effectSceneType == null) {
            effectSceneType = EffectFilterManager.EffectSceneType.DEFAULT;
        }
        // This must run before the get below; otherwise prefValue could be null for a scene not
        // seen before.
        ensureStore(effectSceneType);
        PrefValue<T> prefValue = this.valuesByScope.get(effectSceneType);
        T value = (T) CacheUtils.getCached(prefValue);
        // A cached null counts as a miss, so an entry whose stored value is null is read again on
        // every call.
        if (value == null) {
            // Not cached yet: read the stored value and cache it
            value = (T) PrefHelper.read(prefValue);
            setValue(effectSceneType, value);
        }
        return value;
    }

    public final void ensureStore(EffectFilterManager.EffectSceneType effectSceneType) {
        if (PatchProxy.proxy(new Object[]{effectSceneType}, this, changeQuickRedirect, false, 10999).isSupported) {
            return;
        }
        // The holder is also rebuilt when the key maps to null. ensureStore needs a non-null
        // scene, and both public callers replace null with DEFAULT before calling it.
        if (!this.valuesByScope.containsKey(effectSceneType) || this.valuesByScope.get(effectSceneType) == null) {
            // A scene with a non-null getSpName passes that name as an extra first argument to
            // PrefValue; other scenes use the two-argument form.
            if (effectSceneType.getSpName() == null) {
                this.valuesByScope.put(effectSceneType, new PrefValue<>(this.spName, this.defaultValue));
            } else {
                this.valuesByScope.put(effectSceneType, new PrefValue<>(effectSceneType.getSpName(), this.spName, this.defaultValue));
            }
        }
    }

    public void setValue(EffectFilterManager.EffectSceneType effectSceneType, T t) {
        if (PatchProxy.proxy(new Object[]{effectSceneType, t}, this, changeQuickRedirect, false, 11000).isSupported) {
            return;
        }
        if (effectSceneType == null) {
            effectSceneType = EffectFilterManager.EffectSceneType.DEFAULT;
        }
        ensureStore(effectSceneType);
        CacheUtils.putCached(this.valuesByScope.get(effectSceneType), t);
    }
}
