/*
 * Holds the Lynx charge panel template URL, with its initial-props and business-type query
 * parameters, and the sslocal scheme that opens the panel as a bottom popup with a half-alpha mask
 * and rounded corners.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class ChargePanelUrls {

    /**
     * Lynx 充电面板链接
     */
    @SerializedName("lynx_url")
    val lynxUrl = "https://source-cdn.example/obj/resource-store/webcast/mono/lynx/webcast_native_lynx/pages/charge_sytato/charge_panel/template.js" +
            "?initialProps=%5B%22current_user%22%2C%22current_room%22%2C%22linkmic%22%5D" +
            "&business_type=linkmiccharge"

    /**
     * 充电面板跳转Scheme
     */
    @SerializedName("lynx_scheme")
    val lynxScheme = "sslocal://webcast_lynxview?mask_alpha=0.5&type=popup&gravity=bottom&hide_loading=0&show_error=1&radius=12"

}
