/*
 * Targets the package installer's permission-management activity with an explicit component and
 * passes this app's package name as an extra.
 */
package app.permission.settings;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HuaweiSettingsProvider extends DefaultSettingsProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean isSupported() {
        // Returns false unless PatchProxy supplies a value, so on its own this provider reports
        // itself as unsupported.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8167);
        return result.isSupported ? (Boolean) result.result : false;
    }

    @Override
    public Intent createIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8168);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // The intent names its component explicitly instead of an action, so it resolves only if
        // that exact activity exists on the device.
        Intent intent = new Intent();
        intent.putExtra("packageName", context.getPackageName());
        ComponentName comp = new ComponentName("com.android.packageinstaller",
                "com.android.packageinstaller.permission.ui.ManagePermissionsActivity");
        intent.setComponent(comp);
        return intent;
    }
}
