// Replaces the maker's manifest reader (com.bytedance.common.utility.android.ManifestData): reads the
// application's <meta-data> values.
package com.bytedance.common.utility.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ManifestData {
    private static Bundle metaData(Context context) {
        if (context == null) return null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    /** The meta-data value as text, or null when it is absent. */
    public static String getString(Context context, String name) {
        Bundle data = metaData(context);
        Object value = data == null ? null : data.get(name);
        return value == null ? null : value.toString();
    }

    /** The meta-data value as a number, or 0 when it is absent or not a number. */
    public static int getInt(Context context, String name) {
        Bundle data = metaData(context);
        Object value = data == null ? null : data.get(name);
        if (value instanceof Number) return ((Number) value).intValue();
        if (value != null) {
            try {
                return Integer.parseInt(value.toString().trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return 0;
    }
}
