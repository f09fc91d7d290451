/*
 * Holds three mutable image addresses for the request, success and error states of wireless
 * mirroring, each built by concatenating scheme, host and path; none carries a SerializedName key.
 */
package app.live.config

import com.meituan.robust.ChangeQuickRedirect

class WirelessMirrorImages {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var requestImageUrl: String = "http://" + "images.example" + "/obj/live-android/garvinia_wireless_mirror_request.png"

    var successImageUrl: String = "http://" + "images.example" + "/obj/live-android/garvinia_wireless_mirror_success.png"

    var errorImageUrl: String = "http://" + "images.example" + "/obj/live-android/garvinia_wireless_mirror_error.png"

}
