/*
 * Artist record filled by Gson from JSON keys, with an avatar and optional grid CategoryParams.
 */
package app.artist.model

import com.bytedance.android.live.base.model.ImageModel
import com.google.gson.annotations.SerializedName

class Artist {

    /**
     * Keeps 0 when the JSON lacks artist_id.
     */
    @SerializedName("artist_id")
    var artistId: Long = 0

    @SerializedName("default_name")
    var defaultName: String? = null

    @SerializedName("as_recently")
    var asRecently = false

    @SerializedName("avatar")
    var avatar: ImageModel? = null

    var category: CategoryParams? = null
}
