/*
 * Filter group keyed by filter_key; its options default to an empty list.
 */
package app.artist.model

import com.google.gson.annotations.SerializedName

class FilterGroup {
    @SerializedName("filter_key")
    var filterKey: String? = null

    @SerializedName("filter_option_list")
    var filterOptionList: List<FilterOption> = emptyList()

    var position = 0
}
