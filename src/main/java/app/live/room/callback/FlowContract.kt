package app.live.room.callback

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * Builds the arguments with which the host opens a live room from a card outside the room (the
 * appointment list): the card's log values (extra) stand in the arguments and, nested, as the
 * room's enter extra; a non-empty innerUrl is the feed the opened room pages through. Null when
 * there is no context or room to open.
 */
object FlowContract {
    @JvmStatic
    fun buildEnterBundle(context: Context?, room: Room?, innerUrl: String?, extra: Bundle?): Bundle? {
        if (context == null || room == null) return null
        val bundle = Bundle()
        if (extra != null) {
            bundle.putAll(extra)
            bundle.putBundle("live.intent.extra.ENTER_LIVE_EXTRA", extra)
        }
        if (!TextUtils.isEmpty(innerUrl)) {
            bundle.putString("live.intent.extra.CURRENT_ROOM_INNER_URL", innerUrl)
        }
        return bundle
    }
}
