/*
 * Carries the hots search words as HotWord items, null when absent.
 */
package app.ktv.model

import com.google.gson.annotations.SerializedName

public data class KtvSearchHotWordsResponse(
    @SerializedName("hots")
    var hotWords: List<HotWord>? = null
)
