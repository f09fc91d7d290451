/*
 * Lookup of the order-music button inside a KtvVideoRoomControlView by the id
 * ktv_room_order_music_btn. Each invoke calls findViewById again unless a hot patch in
 * changeQuickRedirect returns the button.
 */
package app.ktv.room.card

import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.button.OrderMusicButton
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvVideoRoomControlView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.functions.Function0

class OrderMusicButtonProvider(
    private val controlView: KtvVideoRoomControlView
) : Function0<OrderMusicButton> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): OrderMusicButton {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            78081
        )
        return if (result.isSupported) {
            // findViewById takes OrderMusicButton as its type from the return type, so the view
            // under this id must be an OrderMusicButton.
            result.result as OrderMusicButton
        } else controlView.findViewById(R.id.ktv_room_order_music_btn)
    }
}
