/*
 * Opens the replay detail list for the holder's current session and then logs a replay card click.
 * The click listener invokes it directly and also hands it to the result consumer of the paid-live
 * ping.
 */
package app.live.history

import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import app.core.ServiceLocator
import live.util2.LiveUtils

class OpenDetailAction(val clicker: PaidPingClickListener) : Function0<Unit> {
    override fun invoke() {
        val item = clicker.host.currentItem
        if (item != null) {
            // Only a non-empty replay list builds a URI. Its first item id fills %d and all ids
            // joined with ", " fill gids, so ids 5 and 9 give 5 and "5, 9".
            item.replayList?.takeIf { it.isNotEmpty() }?.let { replayList ->
                val url =  LiveUtils.formatChecked(
                    arrayOf<Any>(replayList[0].itemId, replayList.joinToString(
                        transform = GidMapper)),
                    2,
                    "snssdk1128://aweme/detail_list/%d?gids=%s&label=live_trend_page",
                    "java.lang.String.format(format, *args)"
                )
                ServiceLocator.getService(ILiveActionHandler::class.java)?.handle(
                    clicker.host.itemView.getContext(), url)
            }
        }
        // The click event is logged even when no URI was opened. index carries the replay list
        // size the card was built with.
        val target = clicker.host
        target.reportVideoCardEvent(
            1, "review", 1, clicker.index, target.anchorId,
            target.currentItem?.roomId ?: 0L, 0)
    }
}
