/*
 * Lookup of the lyrics container FrameLayout in a KtvVideoRoomControlView by the id
 * ktv_lyrics_container. A new search is made on every invoke unless a hot patch supplies the
 * container.
 */
package app.ktv.room.card

import android.widget.FrameLayout
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvVideoRoomControlView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.functions.Function0

class LyricsContainerProvider(
    private val controlView: KtvVideoRoomControlView
) : Function0<FrameLayout> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): FrameLayout {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            78080
        )
        return if (result.isSupported) {
            // The return type fixes findViewById's type parameter, so the view with this id has to
            // be a FrameLayout.
            result.result as FrameLayout
        } else controlView.findViewById(R.id.ktv_lyrics_container)
    }
}
