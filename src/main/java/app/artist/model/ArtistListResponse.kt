/*
 * Response of filter groups and artist sets; each list is null when absent.
 */
package app.artist.model

import com.google.gson.annotations.SerializedName

data class ArtistListResponse(
    @SerializedName("filter_list")
    var filterList: List<FilterGroup>? = null,
    @SerializedName("artist_set_list")
    var artistSetList: List<ArtistSet>? = null
)
