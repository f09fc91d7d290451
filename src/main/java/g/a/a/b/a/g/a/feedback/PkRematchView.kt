/*
 * A FrameLayout popup that starts a random PK match as soon as it is constructed. Its init sets
 * match type 1 and rematchShowing on the shared LinkCrossRoomDataHolder, inflates the layout, asks
 * LinkAutoMatchManager to begin matching for this room, wires the cancel button to
 * EndPkClickListener, loads the loading animation and sends a connection_invite event. Child views
 * come from findViewCached, which memoizes findViewById. EndPkClickListener uses this view's
 * logger and dataCenter to undo the match.
 */
package g.a.a.b.a.g.a.feedback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import live.base.robust.link.LinkCrossRoomDataHolder
import app.link.event.ImageLoader
import sytato.battle.automatch.LinkAutoMatchManager
import app.live.pk.report.PkPopReporter
import app.live.stats.EventTracker
import live.search.params.CrossRoomParams
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 匹配对手弹窗
 */
class PkRematchView(context: Context, @JvmField var room: Room, @JvmField val dataCenter: DataCenter) : FrameLayout(context) {
    /**
     * Created lazily by findViewCached and maps view ids to the views found; a null result is
     * stored but looked up again on the next call, because null counts as a miss.
     */
    @JvmField
    var viewCache: HashMap<Int, View?>? = null

    /**
     * EndPkClickListener sends its end and cancel reports through this; it is created once from
     * the constructor room, and the setter only swaps the instance.
     */
    var logger: PkPopReporter = PkPopReporter(true, room, LinkCrossRoomDataHolder.getInstance())
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 16223).isSupported) {
                return
            }
            field = value
        }

    init {
        // If a patch handles init, none of the setup below runs, and the view has no layout, no
        // match and no click handler.
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 16220).isSupported) {
            LinkCrossRoomDataHolder.getInstance().matchType = 1

            // Inflation must come before the findViewCached calls below, since they search this
            // view's children.
            LayoutInflater.from(getContext()).inflate(R.layout.garvinia_view_pk_rematch_finisher, this, true)
            // The activity name is passed only when matchByActivity is set; otherwise beginMatch
            // gets an empty activity type.
            val pkActivityType = if (LinkCrossRoomDataHolder.getInstance().matchByActivity) LinkCrossRoomDataHolder.getInstance().activityName else ""
            LinkAutoMatchManager.getInstance().beginMatch(room.getId(), false, pkActivityType, LinkAutoMatchManager.getInstance().isInvited, 0, false)
            LinkCrossRoomDataHolder.getInstance().rematchShowing = true //pk结束再次展示的标志位，pk再来一次的弹窗
            (findViewCached(R.id.cancel) as Button).setOnClickListener(EndPkClickListener(this))
            ImageLoader.loadImage(findViewCached(R.id.anim) as HSImageView, "https://cdn.example/obj/live-android/pk_rematch_loading.webp")

            // pk_description and pk_activity_type follow isActivityPk, while the match call above
            // follows matchByActivity, so the two can disagree.
            val params = HashMap<String, String>()
            params.put("is_oncemore", "0")
            params.put("connection_type", "random_pk")
            params.put("pk_description", if (LinkCrossRoomDataHolder.getInstance().isActivityPk) "activity" else "routine")
            params.put("pk_activity_type", if (LinkCrossRoomDataHolder.getInstance().isActivityPk) LinkCrossRoomDataHolder.getInstance().activityName else "")
            // The event carries the params map, a CrossRoomParams with type 300 and the holder's
            // log params.
            EventTracker.getInstance().sendLog("connection_invite", params, CrossRoomParams().apply { type = 300 }, LinkCrossRoomDataHolder.getInstance().getLogParams(), Room::class.java)
        }
    }

    /**
     * Example: the first call for R.id.cancel runs findViewById and stores the result, and a
     * second call returns the stored view without searching. A patch result, when present, is
     * returned as it is.
     */
    fun findViewCached(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any>(id), this, changeQuickRedirect, false, 16222)
        if (result.isSupported) {
            return result.result as View?
        }
        // The map is created on the first lookup, so it stays null until a view is requested.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var v = viewCache!![id]
        if (v == null) {
            v = findViewById<View>(id)
            viewCache!![id] = v
        }
        return v
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
