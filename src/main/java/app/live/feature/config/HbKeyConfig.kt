/*
 * Gson-mapped limits for hb keys: a whitelist that starts empty and a count limit of 20 when the
 * JSON omits it.
 */
package app.live.feature.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class HbKeyConfig {
    /**
     * hb Key白名单
     */
    @SerializedName("hb_key_whitelist")
    var hbKeyWhitelist: List<String?> = ArrayList()

    /**
     * 个数上限
     */
    @SerializedName("hb_key_count_limit")
    var hbKeyCountLimit: Int = 20

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
