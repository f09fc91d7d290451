package app.live.sdk.feature.chatroom.helper;

import android.os.Bundle;

import com.bytedance.ies.sdk.widgets.DataCenter;

/** Copies the enter arguments of a room page into the room's data center, where the end page reads them (EnterDataUtils, AdUtils). */
public final class EnterArgsInjector {
    private EnterArgsInjector() {
    }

    public static void inject(Bundle arguments, DataCenter center) {
        if (arguments == null || center == null) {
            return;
        }
        // The pop type and e-commerce params are put by the fragment itself from the enter extras;
        // only the enter scene and the ad flag come straight from the arguments.
        if (arguments.containsKey("enter_scene")) {
            center.put("data_enter_scene", arguments.getString("enter_scene", ""));
        }
        if (arguments.containsKey("is_from_ad")) {
            center.put("data_is_from_ad", arguments.getBoolean("is_from_ad", false));
        }
    }
}
