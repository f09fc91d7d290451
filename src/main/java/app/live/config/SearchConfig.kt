/*
 * Gson-mapped Int switches for search and user search, both 0 by default.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class SearchConfig {
    @SerializedName("search_enable")
    var searchEnable: Int = 0

    @SerializedName("search_user_enable")
    var searchUserEnable: Int = 0
}
