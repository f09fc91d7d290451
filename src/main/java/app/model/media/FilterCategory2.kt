package app.model.media

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One row of the theater filter: its name and the categories to pick from, of which the one with
 * isSelected is the current choice.
 */
data class FilterCategory2(
    @SerializedName("search_list")
    val filterCategoryList: List<FilterCategory> = emptyList(),
    @SerializedName("name")
    val name: String? = null
) : Serializable
