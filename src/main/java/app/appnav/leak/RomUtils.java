package app.appnav.leak;

import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;

/** Which device maker's ROM the app runs on. */
public class RomUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Whether the maker is Huawei (Build.MANUFACTURER contains "HUAWEI"). */
    public static boolean isHuawei() {
        String manufacturer = Build.MANUFACTURER;
        return !TextUtils.isEmpty(manufacturer) && manufacturer.contains("HUAWEI");
    }
}
