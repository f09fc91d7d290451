/*
 * Handles a history response by replacing the given session in the adapter with the returned
 * sessions, then reporting an event for them.
 */
package app.live.history

import app.dynamic.model.HistoryWrapper
import app.dynamic.model.LiveSession
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.functions.Consumer

class HistoryRefreshConsumer(
    private val host: HistoryViewHolder,
    private val item: LiveSession?
) : Consumer<ApiResponse3<HistoryWrapper>> {

  override fun accept(t: ApiResponse3<HistoryWrapper>) {
    // When item is null, the response is ignored entirely.
    item?.let {
      host.dynamicAdapterProvider.replaceWithHistory(it, t.data.historyData)
      val sessions = t.data.historyData
      // Room ids are joined with commas, so rooms 11 and 12 give "11,12", and this is reported
      // with the item's foldCount.
      val ids = sessions.map { s -> s.roomId }.joinToString(",")
      host.reportCondensedEvent(1, it.foldCount, host.anchorId, 0, ids)
    }
  }
}
