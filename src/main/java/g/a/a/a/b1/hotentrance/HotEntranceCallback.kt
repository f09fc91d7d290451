/*
 * Opens the live room of the first item in a loaded feed, or shows a toast when the load fails or
 * yields no usable item. On success it builds a launch Bundle from the room, the feed's logging
 * extras and the caller's entry params, then hands that Bundle to the host's startLive.
 */
package g.a.a.a.b1.hotentrance

import android.os.Bundle
import android.text.TextUtils
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.NetworkUtils
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.live.common2.RoomBundleFactory
import app.live.listeners.HostService
import app.logging.LogUtils
import app.live.sdk.AppContextHolder
import org.json.JSONObject

/**
 * Starts the live room of the first hot feed item, or shows a failure toast when there is none.
 */
class HotEntranceCallback(private val feedHolder: HotFeedUrlHolder, private val params: MutableMap<String, String>) : FeedLoader.LoadCallback {
    override fun onError(throwable: Throwable?) {
        // With the network up the toast asks the user to try again; without it, the toast shows a
        // plain enter-failed message.
        ToastUtils.showResToast(if (NetworkUtils.isNetworkAvailable(ScreenUtils2.getContext())) R.string.garvinia_enter_feed_fail_try_again else R.string.garvinia_live_enter_failed)
        LogUtils.errorThrowable(TAG, throwable)
    }

    override fun onSuccess(feedResult: FeedResult?) {
        // Stays true unless the first item and its payload are present, so any other result ends
        // in the same toast as onError.
        var needWarn = true

        if (feedResult != null && feedResult.feedItems != null && feedResult.feedItems.isNotEmpty()
                && feedResult.feedItems[0] != null && feedResult.feedItems[0].item != null) {
            needWarn = false

            val hostAction = (GarviNiaSDKContext.getHostService() as HostService).getHostAction()
            val context = AppContextHolder.context
            // startLive gets the first item's id, not extra.reqId.
            val requestId = feedResult.feedItems[0].item.id
            val feedItem = feedResult.feedItems[0]
            val extra = feedResult.extra
            val feedItemItem = feedItem.item
            // Stays empty when the item is not a Room, but it still receives the entry params
            // below.
            var bundle = Bundle()
            if (feedItemItem is Room) {
                bundle = RoomBundleFactory.createBundle(feedItemItem)
                if (extra != null) {
                    // Each logging value is stored under both a long key and a short key.
                    bundle.putString("live.intent.extra.LOG_PB", extra.logPb?.toString())
                    bundle.putString("log_pb", extra.logPb?.toString())

                    // With no reqId but a log_pb, the impression id is taken from log_pb and
                    // written back into extra. For example, empty reqId and log_pb
                    // {"impr_id":"x1"} give reqId "x1". getString throws if impr_id is absent.
                    if (TextUtils.isEmpty(extra.reqId) && !TextUtils.isEmpty(extra.logPb?.toString())) {
                        val imprId = JSONObject(extra.logPb.toString()).getString("impr_id")
                        extra.reqId = imprId
                    }
                    bundle.putString("live.intent.extra.REQUEST_ID", extra.reqId)
                    bundle.putString("request_id", extra.reqId)
                }
            }

            val bundleExtra = Bundle()
            // Each entry param is copied only when present. It goes both onto the top-level bundle
            // and into the nested bundle stored under ENTER_LIVE_EXTRA.
            val enterFromMerge = params["enter_from_merge"]
            enterFromMerge?.let {
                bundle.putString("enter_from_merge", enterFromMerge)
                bundleExtra.putString("enter_from_merge", enterFromMerge)
            }

            val enterMethod = params["enter_method"]
            enterMethod?.let {
                bundle.putString("enter_method", enterMethod)
                bundleExtra.putString("enter_method", enterMethod)
            }

            bundle.putBundle("live.intent.extra.ENTER_LIVE_EXTRA", bundleExtra)

            hostAction.startLive(context, requestId, bundle)
        }

        if (needWarn) {
            ToastUtils.showResToast(if (NetworkUtils.isNetworkAvailable(ScreenUtils2.getContext())) R.string.garvinia_enter_feed_fail_try_again else R.string.garvinia_live_enter_failed)
        }
    }

    companion object {
        private val TAG = "HotLiveEntranceManager"
    }
}
