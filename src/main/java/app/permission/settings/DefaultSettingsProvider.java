/*
 * Builds the fallback settings intent, which opens the system app-details screen for this app's
 * package. It reports itself as unsupported, and the manufacturer providers extend it.
 */
package app.permission.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;

import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;

public class DefaultSettingsProvider implements PermissionSettingsProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Intent createIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8166);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // Joins "package:" with the package name, for example package:com.example.app, to form the
        // data URI that the details-settings action expects.
        Uri uri = Uri.parse(LiveUtils.newBuilder("package:").append(context.getPackageName()).toString());
        return new Intent(ACTION_APPLICATION_DETAILS_SETTINGS, uri);
    }

    @Override
    public boolean isSupported() {
        // Always false, with no PatchProxy check, so callers treat this default as the case with
        // no manufacturer screen.
        return false;
    }
}
