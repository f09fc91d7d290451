package app.live.interaction

import android.net.Uri
import com.bytedance.android.live.base.model.user.User

/** Builds live page urls that carry the room's anchor. */
object LiveUrlBuilder {
    /** Appends the anchor's id and the room id to the url, e.g. a fans group page. */
    @JvmStatic
    fun buildAnchorUrl(url: String, anchor: User, roomId: Long): String {
        return Uri.parse(url).buildUpon()
            .appendQueryParameter("anchor_id", anchor.id.toString())
            .appendQueryParameter("room_id", roomId.toString())
            .build().toString()
    }
}
