/*
 * Turns a banner API response into BannerData and publishes it on the manager's bannerSubject. The
 * BannerData is tagged with the room id and request type fixed when this consumer was built.
 */
package app.banner.inroom

import app.live.chatroom.proto.BannerInRoomCollection
import com.bytedance.android.live.network.response.ApiResponse
import app.ui.banner.BannerData
import com.bytedance.android.livesdk.banner.InRoomBannerManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class BannerResponseConsumer<T>(manager: InRoomBannerManager, roomId: Long, requestType: Int) :
        Consumer<T> {
    @JvmField
    val manager: InRoomBannerManager
    @JvmField
    val roomId: Long
    @JvmField
    val requestType: Int

    init {
        this.manager = manager
        this.roomId = roomId
        this.requestType = requestType
    }

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun accept(t: T) {
        // The cast runs before the patch check, so an item that is not an ApiResponse throws
        // ClassCastException even when a patch would handle the call. Likewise, data that is null
        // or is not a BannerInRoomCollection makes the cast throw.
        val x = t as ApiResponse<*>
        if (!PatchProxy.proxy(arrayOf<Any?>(x), this, changeQuickRedirect, false, 35144).isSupported) {
            val data = x.data
            val bannerData = BannerData(roomId, data as BannerInRoomCollection, requestType)
            manager.bannerSubject.onNext(bannerData)
        }
    }
}
