/*
 * One filter choice: option_key maps to key, option_name to name.
 */
package app.artist.model

import com.google.gson.annotations.SerializedName

data class FilterOption(
    @SerializedName("option_key")
    var key: String? = null,
    @SerializedName("option_name")
    var name: String? = null
)
