/*
 * Holds one page of album results parsed from JSON by Gson, with the paging offset and whether
 * more pages follow.
 */
package app.theater.album.response

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import app.theater.album.info.AlbumInfo

data class LoadLongVideoListResponse(

    @SerializedName("album_list")
    private val _albumList: List<AlbumInfo>? = null,

    @SerializedName("offset")
    val offset: Int = 0,

    @SerializedName("has_more")
    val hasMore: Boolean = false,

    ) : BaseResponse() {

    /**
     * Empty when the field was absent or null.
     */
    val albumList: List<AlbumInfo>
        get() = _albumList ?: emptyList()

}
