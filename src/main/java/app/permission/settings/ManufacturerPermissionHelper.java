/*
 * Picks the permission-settings provider for the running device and forwards calls to it. One
 * shared instance comes from getInstance through the Holder class. isSupported and createIntent
 * both go through getProvider, which on first use upper-cases Build.MANUFACTURER and looks it up
 * in the static providers map, keeping the default provider when the name is empty or not a key.
 * The choice is cached in the provider field, so later calls reuse it.
 */
package app.permission.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Delegates to a manufacturer-specific permission settings provider, falling back to the default one.
 */
public class ManufacturerPermissionHelper implements PermissionSettingsProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keys are upper-case manufacturer names, filled once in the static block; getProvider matches
     * them only after upper-casing Build.MANUFACTURER.
     */
    public static final Map<String, PermissionSettingsProvider> providers = new HashMap<String, PermissionSettingsProvider>();

    static {
        providers.put("VIVO", new VivoSettingsProvider());
        providers.put("MEIZU", new MeizuSettingsProvider());
        providers.put("HUAWEI", new HuaweiSettingsProvider());
        providers.put("XIAOMI", new XiaomiSettingsProvider());
        providers.put("OPPO", new OppoSettingsProvider());
    }

    /**
     * Null until the first getProvider call, then holds the chosen provider for the life of this
     * instance.
     */
    public PermissionSettingsProvider provider;

    public static PermissionSettingsProvider getInstance() {
        // When PatchProxy reports the call as handled, its result replaces the normal path; each
        // method in this class begins with this check.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8173);
        if (result.isSupported) {
            return (PermissionSettingsProvider) result.result;
        }
        return Holder.INSTANCE;
    }

    @Override
    public boolean isSupported() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8170);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return getProvider().isSupported();
    }

    @Override
    public Intent createIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8171);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return getProvider().createIntent(context);
    }

    public final PermissionSettingsProvider getProvider() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8174);
        if (result.isSupported) {
            return (PermissionSettingsProvider) result.result;
        }
        // The default is assigned first so it remains whenever the lookup fails: a lower-case name
        // that matches a key once upper-cased selects that entry, while an empty or unknown name
        // keeps the default.
        if (provider == null) {
            provider = new DefaultSettingsProvider();
            String manufacturer = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(manufacturer)) {
                // toUpperCase uses the root locale so the result matches the map keys.
                manufacturer = manufacturer.toUpperCase(Locale.ROOT);
                if (providers.containsKey(manufacturer)) {
                    provider = providers.get(manufacturer);
                }
            }
        }
        return provider;
    }

    public static final class Holder {
        /**
         * Built when Holder is first touched, which happens inside getInstance, so the helper is
         * created lazily and only once.
         */
        public static final PermissionSettingsProvider INSTANCE = new ManufacturerPermissionHelper();
    }
}
