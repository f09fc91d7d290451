/*
 * Gson maps a filter category from JSON, and it is Serializable so it can be passed whole. Getters
 * turn the raw integer flag into a boolean and missing strings into empty ones.
 */
package app.model.media

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FilterCategory(
    @SerializedName(value = "channel_id")
    val channelId: String? = null,
    @SerializedName(value = "name")
    val name: String? = null,
    @SerializedName(value = "alias")
    val alias: String? = null,
    @SerializedName(value = "word_name")
    private val _wordName: String? = null,
    @SerializedName(value = "search_key")
    private val _searchKey: String? = null,
    @SerializedName(value = "is_selected")
    val _isSelected: Int,
    @SerializedName(value = "rank")
    val rank: Int,
    @SerializedName(value = "display_forbidden")
    val displayForbidden: Int,
    @SerializedName(value = "key_rank")
    val keyRank: Int
) : Serializable {
    /**
     * True only when is_selected is exactly 1; 0, 2 or any other value reads as false.
     */
    val isSelected: Boolean
        get() = _isSelected == 1

    /**
     * Never null: an absent or null word_name reads as an empty string, and search_key does the
     * same.
     */
    val wordName: String
        get() = _wordName ?: ""

    val searchKey: String
        get() = _searchKey ?: ""

}
