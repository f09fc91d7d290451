package app.permission.settings;

import android.content.Context;
import android.content.Intent;

/**
 * Declares a method that builds a settings intent for a context and a flag that reports support.
 */
public interface PermissionSettingsProvider {

    Intent createIntent(Context context);

    boolean isSupported();
}
