/*
 * Gson-mapped timeouts for entering a room and opening two panels, enabled by default, with
 * defaults of 5000, 1000, 2000 and 1000; units are not stated here.
 */
package app.live.config;

import com.google.gson.annotations.SerializedName;

public class EnterRoomTimeoutConfig {

    @SerializedName("enable")
    public boolean enabled = true;

    @SerializedName("timeout_enter_room_click")
    public int timeoutEnterRoomClick = 5000;

    @SerializedName("timeout_enter_room_draw")
    public int timeoutEnterRoomDraw = 1000;

    @SerializedName("timeout_open_gift_dialog")
    public int timeoutOpenGiftDialog = 2000;

    @SerializedName("timeout_open_commerce_list")
    public int timeoutOpenCommerceList = 1000;
}
