/*
 * Single-field Gson model: bannerNumber is read from the "bannerNumber" key and stays null when
 * that key is absent.
 */
package app.live.interact

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class BannerParams {

    @SerializedName("bannerNumber")
    var bannerNumber: Int? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
