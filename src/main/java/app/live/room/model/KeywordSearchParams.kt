/*
 * Keyword search request; keyword is nullable yet starts as an empty string, and type starts at 0.
 */
package app.live.room.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class KeywordSearchParams {
    @SerializedName("type")
    var type: Long = 0
    @SerializedName("keyword")
    var keyword: String? = ""

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
