/*
 * Groups artists under an index string; either field is null if absent.
 */
package app.artist.model

import com.google.gson.annotations.SerializedName

data class ArtistSet(
    @SerializedName("index")
    var index: String? = null,
    @SerializedName("artist_list")
    var artistList: List<Artist>? = null
)
