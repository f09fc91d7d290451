/*
 * Builds an action intent for the vendor's permission editor, naming this app by package.
 */
package app.permission.settings;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the MIUI permission editor for this app.
 */
public class XiaomiSettingsProvider extends DefaultSettingsProvider {

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        // Unlike the other provider, this one adds no category, only the package extra.
        intent.putExtra("extra_pkgname", context.getPackageName());
        return intent;
    }
}
