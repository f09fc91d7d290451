/*
 * Reacts to JS subscriber events for a paid block. It acts only when the event name matches the
 * block's jsEventName and the item_id, sku_id and item_type params all match the block's
 * itemDetail. On a match it records watched seconds on the player context and seeks past the free
 * part. It then hides the block's content and tip and updates its rights view. Unless the episode
 * is already collected, it also sends a collect request.
 */
package app.live.vs.listener

import androidx.fragment.app.FragmentActivity
import android.text.TextUtils
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.collect.CollectApi
import com.bytedance.android.livesdk.chatroom.vs.widget.VSPaidBlockWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.room.VsPlayerContext
import app.network.api.NetworkManager
import app.common.util.vsCompatRoomSafety
import app.common.util.rx.AutoDisposeHelper
import app.chat.event.SubscriberJsEvent
import io.reactivex.functions.Consumer

class PaidCollectConsumer<T>(
    @JvmField val paidBlock: VSPaidBlockWidget
) : Consumer<SubscriberJsEvent> {

    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(event: SubscriberJsEvent) {
        // Either a Robust patch or a different event name ends the call before any param is read.
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 55057).isSupported || !TextUtils.equals(event.eventName, this.paidBlock.jsEventName)) {
            return
        }
        val params = event.params
        // Params are compared as strings. A null params map or a missing key becomes the text null
        // here.
        val obj = (params?.get("item_id")).toString()
        val itemDetail = this.paidBlock.itemDetail
        if (TextUtils.equals(obj, itemDetail?.itemId)) {
            val obj2 = (params?.get("sku_id")).toString()
            val itemDetail2 = this.paidBlock.itemDetail
            if (TextUtils.equals(obj2, itemDetail2?.skuId)) {
                val obj3 = (params?.get("item_type")).toString()
                val itemDetail3 = this.paidBlock.itemDetail
                // With no itemDetail the target is null, and the non-null param string never
                // matches it.
                if (TextUtils.equals(obj3, if (itemDetail3 != null) itemDetail3.itemType.toString() else null)) {
                    val playerContext = VsPlayerContext.findByCenter(this.paidBlock.dataCenter)
                    playerContext?.retryCount = VSPaidBlockWidget.takeWatchedSeconds(this.paidBlock)
                    val videoContext = this.paidBlock.videoContext
                    // freeDuration is scaled by 1000 before seeking, so 30 seeks to 30000. A
                    // missing paidInfo seeks to 0.
                    videoContext?.seekTo(((this.paidBlock.paidInfo?.freeDuration ?: 0L) * 1000))
                    VSPaidBlockWidget.hideWidgetContent(this.paidBlock)
                    VSPaidBlockWidget.dismissTip(this.paidBlock)
                    VSPaidBlockWidget.updateViewRight(this.paidBlock, true)
                    val paidBlock = this.paidBlock
                    val objArr7: Array<Any?> = arrayOf(paidBlock)
                    // The static and the per-instance patch checks must both pass before the
                    // collect step runs.
                    if (!PatchProxy.proxy(objArr7, null, VSPaidBlockWidget.changeQuickRedirect, true, 55103).isSupported) {
                        val objArr6: Array<Any?> = arrayOf()
                        if (!PatchProxy.proxy(objArr6, paidBlock, VSPaidBlockWidget.changeQuickRedirect, false, 55109).isSupported) {
                            val dataCenter = paidBlock.dataCenter
                            val valvoDorInfo = dataCenter?.vsCompatRoomSafety()
                            val startAddDrama = valvoDorInfo?.getEpisodeDetail()
                            // Collect is skipped only when the episode detail exists and is
                            // already collected.
                            if (startAddDrama == null || !startAddDrama.collected) {
                                // A missing episode id or seasonId is sent as 0. The paid block's
                                // context must be a FragmentActivity, or the cast throws.
                                NetworkManager.getInstance().getService(CollectApi::class.java).collect(paidBlock.episode?.id ?: 0L, if (paidBlock.episode?.seasonId == null) 0L else paidBlock.episode?.seasonId?.toLong() ?: 0L, 1)?.`as`(
                                        AutoDisposeHelper.bind(paidBlock.context as FragmentActivity))?.subscribe(CollectStateConsumer<Any>(paidBlock),
                                        IgnoreErrorConsumer2 as Consumer<Throwable?>
                                    )
                            }
                        }
                    }
                }
            }
        }
    }
}
