/*
 * Filters the interaction items in a list response and hands the result to the owning settings
 * dialog. The response's list is pruned in place, stored on the dialog, published to the room's
 * view model, and then the dialog is asked to refresh its play methods. Each patch-proxy check can
 * end the work early.
 */
package app.interact.link

import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.live.camera.EvroNexIntegrationUtils
import app.live.chatroom.proto.InteractListResponse
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.room.LiveRoomViewModel
import app.common.util.CoroutineUtils
import app.core.ServiceLocator
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3

import io.reactivex.functions.Consumer

class InteractListHandler<T>(@JvmField val owner: EvroNexSettingDialog) : Consumer<Any?> {
    override fun accept(any: Any?) {
        // A value that is not an ApiResponse throws ClassCastException here, before any filtering.
        val response: ApiResponse3<*> = any as ApiResponse3<*>
        if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 21947).isSupported) {
            return
        }
        // A null list skips filtering, and null is still stored and published below.
        val items: MutableList<InteractListResponse.InteractItem>? = (response.data as InteractListResponse).list
        if (items != null) {
            var it: MutableIterator<*>? = items.iterator()
            if (it != null) {
                // Drop the play types this version or this room cannot offer
                while (it.hasNext()) {
                    val item: InteractListResponse.InteractItem = it.next() as InteractListResponse.InteractItem
                    val supportedTypes: IntArray = InteractListResponse.CURRENT_VERSION_SUPPORT_TYPE
                    // Checks run in order: a type missing from the supported array is removed
                    // first. Only a supported item reaches the type checks, so a type 1 item stays
                    // only while KTV video is supported.
                    if (!CoroutineUtils.contains(supportedTypes, item.type)) {
                        it.remove()
                    } else {
                        if (item.type == 1 && !KtvLinkHelper.isKtvVideoSupported()) {
                            it.remove()
                        } else {
                            if (item.type == 4 && EvroNexIntegrationUtils.isHitNewAudienceSytatoGroupTwo(owner.room)) {
                                it.remove()
                            } else {
                                if (item.type == 6 && !ServiceLocator.getService(IKtvService::class.java).isChallengeAbEnable()) {
                                    it.remove()
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reads the same list object that was just filtered, so the removals above show here.
        owner.playMethodList = (response.data as InteractListResponse).list
        val viewModel: LiveRoomViewModel? = LiveRoomViewModel.getOrCreate(owner.dataCenter, owner.room?.roomId)
        val state = viewModel?.evroNexRoomPlayMethodList
        state?.setValue(owner.playMethodList)
        // The refresh runs only when the proxy result is not supported.
        if (!PatchProxy.proxy(arrayOf<Any?>(owner), null, EvroNexSettingDialog.changeQuickRedirect, true, 22026).isSupported) {
            owner.refreshPlayMethods()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
