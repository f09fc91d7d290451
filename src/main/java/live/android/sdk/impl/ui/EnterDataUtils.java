package live.android.sdk.impl.ui;

import android.text.TextUtils;

import com.bytedance.ies.sdk.widgets.DataCenter;

/** Reads the enter source and enter scene that the room page put into its data center. */
public final class EnterDataUtils {
    private EnterDataUtils() {
    }

    public static boolean hasEnterSource(DataCenter center) {
        return !TextUtils.isEmpty(getEnterSource(center));
    }

    public static String getEnterSource(DataCenter center) {
        return center == null ? "" : center.get("data_enter_source", "");
    }

    public static boolean hasEnterScene(DataCenter center) {
        return !TextUtils.isEmpty(getEnterScene(center));
    }

    public static String getEnterScene(DataCenter center) {
        return center == null ? "" : center.get("data_enter_scene", "");
    }
}
