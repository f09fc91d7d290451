package live.android.sdk.impl.commerce;

import com.bytedance.ies.sdk.widgets.DataCenter;

/** Ad helpers of the live room. */
public final class AdUtils {
    private AdUtils() {
    }

    /** Whether the room was entered from an ad, as the room's data center records it. */
    public static boolean isFromAd(DataCenter center) {
        if (center == null) {
            return false;
        }
        return center.get("data_is_from_ad", Boolean.FALSE).booleanValue();
    }
}
