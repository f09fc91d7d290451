/*
 * Builds the full-width, fixed-height item view for the live end page and opens the room it shows.
 * The view inflates its layout once, caches child lookups by id, and drops its Rx subscriptions
 * when detached. The companion `openRoom` gathers entry-tracking extras into a Bundle from four
 * sources: the room, the item's data center and extras, and the merged
 * `enter_from_merge`/`enter_method` event params. It wraps that Bundle in `RoomParams` for the
 * hub's action handler, then restarts the shared elapsed timer. `item` should be set before
 * `openRoom` runs, or every item-derived extra is skipped.
 */
package app.live.end

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.common.image.FeedUrlUtils
import app.events.EventBus
import app.live.listeners.ActionHandlerHub
import app.live.room.getEnterLiveExtra
import app.live.resolver.RoomParams
import app.live.timer.ElapsedTimer
import app.live.stats.EventTracker
import com.bytedance.android.live.room.IMicRoomService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.disposables.CompositeDisposable
import app.util.EventParamUtils
import live.search.params.EventParams
import app.core.ServiceLocator
import live.util2.LiveUtils

class EndLiveItemView(context: Context, val itemHeight: Int) : FrameLayout(context) {
    /**
     * Source of the data center, the entry extras and the inserted-room actions read by
     * `openRoom`; when null, those extras are left out and `LIVE_END_IS_INSERTED` becomes "0".
     */
    var item: RoomEndArgs? = null
    /**
     * Cleared rather than disposed on detach, so the container can still take new subscriptions if
     * the view is attached again.
     */
    val disposables = CompositeDisposable()
    var viewCache: HashMap<Int, View?>? = null

    init {
        // Inflating with `this` as root attaches the layout's children directly to this
        // FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.garvinia_view_end_live_item_v2, this)
        // Width fills the parent; height is the fixed `itemHeight` passed in, in pixels.
        this.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
    }

    /**
     * Lazily creates the map, then memoizes `findViewById` results per id. A stored null looks the
     * same as a missing entry, so ids that were not found are looked up again on each call.
     */
    fun findViewCached(id: Int): View? {
        if (this.viewCache == null) {
            this.viewCache = HashMap()
        }
        var v = this.viewCache?.get(id)
        if (v == null) {
            v = findViewById<View>(id)
            this.viewCache?.put(id, v)
        }

        return v
    }

    fun bindRoom(room: Room) {
    }

    companion object {
        /**
         * Does nothing for a null room. `index` is zero-based and is sent one-based, so index 0
         * becomes order "1".
         */
        fun openRoom(view: EndLiveItemView, room: Room?, isAutoPlay: Boolean, index: Int) {
            if (room == null) {
                return
            }
            val bundle = Bundle()
            bundle.putString("enter_from", "live_end")
            // log_pb and request_id are written under both plain and `live.intent.extra.` keys.
            bundle.putString("log_pb", room.log_pb)
            bundle.putString("request_id", room.requestId)
            bundle.putString("enter_from_merge", "live_end")
            bundle.putString("live.intent.extra.LOG_PB", room.log_pb)
            bundle.putString("live.intent.extra.REQUEST_ID", room.requestId)
            bundle.putString("enter_method", "live_cover")
            FeedUrlUtils.putEnterExtras(bundle, view.item?.dataCenter)
            // Both merged params come from the tracker's EventParams filter and decide the
            // hot-feed and first-request-page branches below.
            val enterFromMerge =
                EventParamUtils.getParam("enter_from_merge", EventTracker.getInstance().getFilter(EventParams::class.java))
            val enterMethodAfterMerge =
                EventParamUtils.getParam("enter_method", EventTracker.getInstance().getFilter(EventParams::class.java))
            val extras = view.item?.extras
            var preLiveBundle: Bundle? = null
            if (extras != null) {
                preLiveBundle = extras.getEnterLiveExtra()
            }

            // carry over the draw state of the previous room when coming from the hot feed
            if ("homepage_hot" == enterFromMerge && (("live_cell" == enterMethodAfterMerge &&
                    LiveSettingKeys.ENABLE_PREVIEW_RECOMMEND_DRAW.value == 1) || "video_head" == enterMethodAfterMerge)) {
                // Applies for hot-feed entry via `video_head`, or via `live_cell` only when the
                // preview setting equals 1. Nothing is copied without a previous-room bundle;
                // missing values default to false, -1 and "".
                if (preLiveBundle != null) {
                    bundle.putBoolean("live.intent.extra.CURRENT_ROOM_IS_DRAW",
                        preLiveBundle.getBoolean("live.intent.extra.PRE_ROOM_IS_DRAW", false))
                    bundle.putInt("live.intent.extra.CURRENT_ROOM_DRAW_TYPE",
                        preLiveBundle.getInt("live.intent.extra.PRE_ROOM_DRAW_TYPE", -1))
                    bundle.putString("live.intent.extra.CURRENT_ROOM_INNER_URL",
                        preLiveBundle.getString("live.intent.extra.PRE_ROOM_INNER_URL", ""))
                }
            }

            // Examples: live_merge gives "live_merge"; homepage_hot plus video_head gives
            // "feed_video_head"; homepage_hot plus live_cell gives "feed_live_cell". Any other
            // pair leaves the key unset.
            if ("live_merge" == enterFromMerge) {
                bundle.putString("live.intent.extra.LIVE_END_FIRST_REQUEST_PAGE", "live_merge")
            } else if ("homepage_hot" == enterFromMerge && "video_head" == enterMethodAfterMerge) {
                bundle.putString("live.intent.extra.LIVE_END_FIRST_REQUEST_PAGE", "feed_video_head")
            } else if ("homepage_hot" == enterFromMerge && "live_cell" == enterMethodAfterMerge) {
                bundle.putString("live.intent.extra.LIVE_END_FIRST_REQUEST_PAGE", "feed_live_cell")
            }

            // An inserted room needs the item enabled and an actions room. Only then are the room
            // and anchor ids added; otherwise only the flag "0" is written.
            if (view.item?.enabled == true && view.item?.actions?.room != null) {
                // Ids are stringified, or empty when absent.
                var targetRoomId = if (view.item?.actions?.room?.id != null) view.item?.actions?.room?.id.toString() else ""
                val anchorId = if (view.item?.actions?.room?.owner?.id != null) view.item?.actions?.room?.owner?.id.toString() else ""
                val microService = ServiceLocator.getService(IMicRoomService::class.java)
                val targetAnchorId: String
                // For a mic room the anchor is the official channel user, not the room owner. If
                // the mic service is absent, the owner id is used.
                if (microService != null && microService.isMicRoom(view.item?.actions?.room)) {
                    targetAnchorId = if (view.item?.actions?.room?.officialChannelInfo?.channelUser?.id != null)
                            view.item?.actions?.room?.officialChannelInfo?.channelUser?.id.toString() else ""
                } else {
                    targetAnchorId = anchorId
                }

                bundle.putString("live.intent.extra.LIVE_END_IS_INSERTED", "1")
                bundle.putString("live.intent.extra.LIVE_END_ROOM_ID", targetRoomId)
                bundle.putString("live.intent.extra.LIVE_END_ANCHOR_ID", targetAnchorId)
            } else {
                bundle.putString("live.intent.extra.LIVE_END_IS_INSERTED", "0")
            }
            bundle.putString("live.intent.extra.LIVE_END_IS_AUTO_PLAY", if (isAutoPlay) "1" else "0")
            bundle.putString("live.intent.extra.LIVE_END_ORDER", (index + 1).toString())
            // RoomParams repeats a few bundle values as fields and carries the whole bundle as
            // `extras`.
            val actionHandler = ActionHandlerHub.getInstance().actionHandler()
            val actionHandlerParams = RoomParams()
            actionHandlerParams.roomId = room.id
            actionHandlerParams.requestId = room.requestId
            actionHandlerParams.enterFrom = "live_end"
            actionHandlerParams.enterMethod = "live_cover"
            actionHandlerParams.logPb = room.log_pb
            actionHandlerParams.userFrom = room.userFrom
            actionHandlerParams.orientation = room.orientation
            actionHandlerParams.source = "live_end"
            actionHandlerParams.ownerUserId = room.ownerUserId.toString()
            actionHandlerParams.extras = bundle
            actionHandlerParams.room = room
            actionHandler.openRoom(view.context, actionHandlerParams)
            // Runs after the handler call: replaces the hub's shared timer with a new one labelled
            // "live_end".
            val holder = ActionHandlerHub.getInstance().timerHolder
            holder.timer = ElapsedTimer("live_end")
            // A null data center or missing key counts as not embedded. Only embedded rooms post
            // result 40 on the event bus.
            val isEmbeddedLiveRoom = view.item?.dataCenter?.get<Boolean>("is_embedded_live_room") ?: false
            if (isEmbeddedLiveRoom) {
                LiveUtils.postRoomResult(40, EventBus.getInstance());
            }
        }
    }
}
