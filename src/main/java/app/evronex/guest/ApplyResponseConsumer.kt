/*
 * Stores the list from one interact-list response in the shared listRef, publishes it to the
 * room's LiveRoomViewModel, then opens LinkPlayMethodDialog on that same list. The view model and
 * the dialog both read listRef.element, so the store must happen first.
 */
package app.evronex.guest

import app.interact.link.LinkPlayMethodDialog
import app.live.chatroom.proto.InteractListResponse
import app.live.room.LiveRoomViewModel
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.live.renberex.evronex.widget.EvroNexRoomAnchorWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

/** 播放模式加载：处理响应，填充列表并展示LinkPlayMethodDialog。 */
class ApplyResponseConsumer(
    @JvmField val anchorWidget: EvroNexRoomAnchorWidget,
    @JvmField val listRef: Ref.ObjectRef<Any?>,
    @JvmField val source: String,
) : Consumer<Any> {
    override fun accept(response: Any) {
        // When a Robust patch in changeQuickRedirect handles this method, the patch runs instead
        // and the body is skipped.
        if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 23503).isSupported) return
        val apiResponse = response as ApiResponse<InteractListResponse>
        listRef.element = apiResponse.data.list
        // If getOrCreate yields null, the list is not published, but the dialog below is still
        // shown.
        LiveRoomViewModel
            .getOrCreate(anchorWidget.dataCenter, anchorWidget.room?.roomId)
            ?.evroNexRoomPlayMethodList
            ?.setValue(listRef.element as List<InteractListResponse.InteractItem>?)
        val dialog = LinkPlayMethodDialog(
            anchorWidget.context,
            anchorWidget.room,
            anchorWidget.dataCenter,
            listRef.element as List<InteractListResponse.InteractItem>?,
            source,
            1,
        )
        dialog.show()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
