/*
 * Records an episode as collected for each response it receives; the response's contents are never
 * read. Three places are updated so they stay in step: the "data_vs_collect" key in the data
 * center, the room's episode detail, and the widget's favorited flag.
 */
package app.live.vs.listener

import app.common.util.vsCompatRoomSafety
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.livesdk.chatroom.vs.widget.VSPaidBlockWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class CollectStateConsumer<T>(@JvmField val widget: VSPaidBlockWidget) : Consumer<ApiResponse3<*>> {
    override fun accept(`object`: ApiResponse3<*>) {
        if (PatchProxy.proxy(arrayOf<Any>(`object`), this, changeQuickRedirect, false, 55049).isSupported) {
            return
        }
        val dataCenter = widget.dataCenter
        // A null data center, room or episode detail skips only that write; favorited is still set
        // to true.
        dataCenter?.put("data_vs_collect", true)
        val room = widget.dataCenter?.vsCompatRoomSafety()
        room?.getEpisodeDetail()?.collected = true
        widget.favorited= true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
