/*
 * Holds four nullable resource strings from JSON, which are null when absent, alongside four
 * sample image URLs with fixed defaults.
 */
package app.live.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class LinkIntegrationGuideConfig {
    @SerializedName("res_1v6_pin")
    var res1v6Pin: String? = null

    @SerializedName("res_1v6_dynamic")
    var res1v6Dynamic: String? = null

    @SerializedName("res_equal_pin")
    var resEqualPin: String? = null

    @SerializedName("res_equal_dynamic")
    var resEqualDynamic: String? = null

    var sample1v6PinImage = "http://static.cdn.example/obj/live-android/link_integration_guide_sample_1v6_pin.png"
    var sample1v6DynamicImage = "http://static.cdn.example/obj/live-android/link_integration_guide_sample_1v6_dynamic.png"
    var sampleEqualDynamicImage = "http://static.cdn.example/obj/live-android/link_integration_guide_sample_equal_dynamic.png"
    var sampleEqualPinImage = "http://static.cdn.example/obj/live-android/link_integration_guide_sample_equal_pin.png"

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
