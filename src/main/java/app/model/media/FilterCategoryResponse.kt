/*
 * Response carrying the search_type_list entries; a missing or null list reads as an empty list,
 * so callers need no null check.
 */
package app.model.media

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse

data class FilterCategoryResponse(
    @SerializedName("search_type_list")
    private val _filterTypeList: List<FilterCategory2>? = null
) : BaseResponse() {
    val filterTypeList: List<FilterCategory2>
        get() = _filterTypeList ?: emptyList()
}
