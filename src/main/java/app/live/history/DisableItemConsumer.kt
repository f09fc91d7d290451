/*
 * On any response, whatever its status, clears the session's hidden flag and hands the session to
 * the holder's adapter provider to refresh it.
 */
package app.live.history

import app.dynamic.model.LiveSession
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.functions.Consumer

class DisableItemConsumer(private val manager: HistoryVideoHolder, private val item: LiveSession) : Consumer<ApiResponse3<*>> {

  override fun accept(o: ApiResponse3<*>?) {
    item.hidden = false
    manager.dynamicAdapterProvider.updateHistory(item)
  }
}
