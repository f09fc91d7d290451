package com.bytedance.android.live.network;

import androidx.annotation.Keep;

import com.bytedance.android.live.core.setting.SettingKey;

/** Settings of the live network layer. */
@Keep
public final class NetworkSettingKeys {
    private NetworkSettingKeys() {
    }

    /**
     * 0 off; 1 mirrors each proto-decoded response as JSON to the echo endpoint; 2 also uses the
     * endpoint's reply as the result.
     */
    public static final SettingKey<Integer> USE_PB_OBJECT_JSON_PASS_THROUGH =
            new SettingKey<>("use_pb_object_json_pass_through", "", 0, 0);

    /**
     * The protobuf request switches as JSON text (switch type to on/off), read once by
     * app.network.api.SwitchCallAdapter; empty when none are set.
     */
    public static final SettingKey<String> PB_REQUEST_SWITCHES =
            new SettingKey<>("pb_request_switches", "", "", "");
}
