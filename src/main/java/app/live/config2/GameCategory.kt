/*
 * Serializable Gson model for a category and a game category, each held as a name and an id in
 * nullable strings.
 */
package app.live.config2

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GameCategory : Serializable {

    @SerializedName("category_name")
    var mCategoryName: String? = null

    @SerializedName("category_id")
    var mCategoryId: String? = null


    @SerializedName("game_category_name")
    var mGameCategoryName: String? = null

    @SerializedName("game_category_id")
    var mGameCategoryId: String? = null
}
