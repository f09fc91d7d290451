/*
 * Handles clicks on a replay card. Sessions with no replays, or whose first replay has a paid type
 * of 0 or less, open the detail list at once. Otherwise the loading dialog is shown and a
 * paid-live ping is sent, with its result and error handed to consumers that receive the holder.
 * The holder's foldEnabled flag gates clicks while such a ping is pending.
 */
package app.live.history

import android.view.View
import com.bytedance.android.livesdk.dynamic.DynamicApi
import app.network.api.NetworkManager
import app.common.util.rx.RxTransformers
import app.common.util.rx.AutoDisposeHelper

class PaidPingClickListener(val host: HistoryViewHolder, val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val host2 = host
        val currentItem = host2.currentItem
        val openDetailAction = OpenDetailAction(this)
        // Clicks are ignored while a ping started by an earlier click has left foldEnabled false.
        if (!host2.foldEnabled) {
            return
        }
        if ((currentItem?.replayList?.size ?: 0) <= 0) {
            openDetailAction.invoke()
            host2.foldEnabled = true
        } else {
            if ((currentItem?.replayList?.get(0)?.paidLiveType ?: 0) <= 0) {
                openDetailAction.invoke()
                host2.foldEnabled = true
                return
            }
            // Cleared before the request so repeated taps do nothing; this listener does not set
            // it back on this path.
            host2.foldEnabled = false
            host2.dialog.show()
            NetworkManager.getInstance().getService(DynamicApi::class.java)
                .paidLivePing(currentItem?.roomId ?: 0, 0, 4, 0L)
                .compose(RxTransformers.applySchedulers())
                .`as`(AutoDisposeHelper.bind(host2.itemView))
                .subscribe(PlayResultConsumer(host2, openDetailAction), PlayErrorConsumer(host2))
        }
    }
}
