/*
 * Holds a video's cover image and item id, which Gson fills from the video_cover and item_id JSON
 * keys; both stay null if absent.
 */
package app.live.chatroom.proto

import com.bytedance.android.live.base.model.ImageModel
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

data class EndLivePreviewVideo(
    // cover
    @SerializedName("video_cover")
    val videoCover: ImageModel? = null,
    // 视频item id
    @SerializedName("item_id")
    val itemId: String? = null

) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
