package app.permission.settings;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Opens a vendor permission-manager activity through an explicit component, adding the package
 * name, app label and this class's simple name as extras. It reports support only on Android 6.0
 * (API 23).
 */
public class OppoSettingsProvider extends DefaultSettingsProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean isSupported() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8175);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The check is an exact match, so API 22 and API 24 both return false.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.M;
    }

    @Override
    public Intent createIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8176);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // The component is set explicitly, so the intent resolves only where that security-center
        // activity is installed.
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.coloros.safecenter",
                "com.coloros.safecenter.permission.PermissionManagerActivity");
        intent.setComponent(comp);
        intent.putExtra("pkg_name", context.getPackageName());
        intent.putExtra("app_name", getApplicationName(context));
        // Sends the string "OppoSettingsProvider" as the class_name extra.
        intent.putExtra("class_name", OppoSettingsProvider.class.getSimpleName());
        return intent;
    }

    /**
     * A labelRes of 0 means no string resource, so the non-localized label is used; otherwise the
     * label resource is resolved in the current locale.
     */
    private String getApplicationName(final Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8177);
        if (result.isSupported) {
            return (String) result.result;
        }
        String applicationName;
        final ApplicationInfo applicationInfo = context.getApplicationInfo();
        final int stringId = applicationInfo.labelRes;
        applicationName = stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
        return applicationName;
    }
}
