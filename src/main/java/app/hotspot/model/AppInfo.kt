package app.hotspot.model

import app.common.util.NumberFormatter
import com.ss.android.ugc.aweme.R
import com.google.gson.annotations.SerializedName

/**
 * The hot-spot entry a video belongs to: its place on the hot list (0 is the list itself, 1..20
 * the top ranks), its headline and its heat value.
 */
data class AppInfo(
    @SerializedName("rank")
    val rank: Int = 0,
    @SerializedName("sentence")
    val sentence: String? = null,
    @SerializedName("hot_value")
    val hotValue: Long = 0,
    /** The entry's label on the hot list: 0 none, [LABEL_NEW] newly on the list, [LABEL_HOT] rising. */
    @SerializedName("label")
    val label: Int = 0,
) {
    companion object {
        const val LABEL_NEW = 1
        const val LABEL_HOT = 2
    }

    fun title(): String = sentence ?: ""

    /** The heat value in the short form the counters use, e.g. 15000 as "1.5万". */
    fun formattedHotValue(): String = NumberFormatter.formatCountCn(hotValue)

    /** The icon of the entry's label, shown beside the value outside the top ranks; null without one. */
    fun categoryIcon(): Int? = when (label) {
        LABEL_NEW -> R.drawable.ic_hot_spot_label_new
        LABEL_HOT -> R.drawable.ic_hot_spot_label_hot
        else -> null
    }
}
