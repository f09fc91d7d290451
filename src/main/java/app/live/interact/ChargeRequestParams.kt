/*
 * Gson model for a charge request, carrying page, source, scene and reason values under snake_case
 * JSON keys.
 */
package app.live.interact

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class ChargeRequestParams {

    @SerializedName("request_page")
    var requestPage: String? = null

    @SerializedName("source")
    var source: Int? = null

    /**
     * The wire key is "bussiness_scene" exactly as written, and renaming the property leaves the
     * key unchanged.
     */
    @SerializedName("bussiness_scene")
    var businessScene: Int? = null

    @SerializedName("charge_reason")
    var chargeReason: String? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
