/*
 * Holds certification options read by Gson; the class has a no-argument constructor, so each
 * property keeps its initializer when its JSON key is absent.
 */
package app.live.config2

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class CertificationSetting {
    @SerializedName("live_certification_setting_show_artificial_entrance")
    var showArtificialEntrance = false

    /**
     * A numeric mode rather than a flag, defaulting to 0; this class does not interpret its
     * values.
     */
    @SerializedName("live_certification_setting_manual_use_ocr")
    var manualUseOcr = 0
    @SerializedName("live_certification_setting_use_reflection")
    var useReflection = false
    @SerializedName("live_certification_setting_info_input")
    var infoInput = "default"

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
