/*
 * Lookup of the lyric view inside a KtvVideoRoomControlView by the id ktv_video_room_lyric_view.
 * Each invoke runs a fresh findViewById on the control view unless a hot patch returns the view.
 */
package app.ktv.room.card

import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvVideoRoomControlView
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer.KtvRoomLyricView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.functions.Function0

class LyricViewProvider(
    private val controlView: KtvVideoRoomControlView
) : Function0<KtvRoomLyricView> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): KtvRoomLyricView {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            78079
        )
        return if (result.isSupported) {
            // The generic findViewById takes KtvRoomLyricView as its type from the function's
            // return type, so the view with this id must be a KtvRoomLyricView in the control
            // view's layout.
            result.result as KtvRoomLyricView
        } else controlView.findViewById(R.id.ktv_video_room_lyric_view)
    }
}
