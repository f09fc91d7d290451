/*
 * Holds two strings that Gson fills from the JSON keys url and fail_back_url; @Keep stops code
 * shrinking from renaming or removing the class.
 */
package com.bytedance.android.livesdk.ktvimpl.base.model.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

@Keep
data class LabelBannerUrl(@SerializedName("url") val url: String,
                          @SerializedName("fail_back_url") val fail_back_url: String) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
