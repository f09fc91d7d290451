/*
 * One entry of the data array: an optional Aweme and title, plus cardType read from JSON type,
 * defaulting to 0.
 */
package discovery.learning.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.feed.model.Aweme

data class FeedLearningData(
    @SerializedName("aweme")
    val aweme: Aweme? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("type")
    val cardType: Int = 0
)
