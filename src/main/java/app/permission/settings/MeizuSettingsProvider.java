/*
 * Builds an action intent for the vendor's app security screen, passing this app's package name.
 */
package app.permission.settings;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the Flyme security center's per-app permission screen.
 */
public class MeizuSettingsProvider extends DefaultSettingsProvider {

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        // The default category lets an activity's intent filter match this implicit intent.
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("packageName", context.getPackageName());
        return intent;
    }
}
