/*
 * Builds the screen shown after a PK ends, offering a rematch. On creation it inflates its layout
 * and reads a stored preference. A value of 0 leaves the idle choice visible; any other or missing
 * value marks the shared cross-room holder as a repeat random match, starts auto-matching for this
 * room, switches to the matching panel with a loading animation, and logs the choice and an invite
 * event. The finish, rematch, cancel and radio-row controls get listeners that receive this view,
 * and child views are fetched through a lazily built cache.
 */
package g.a.a.b.a.g.a.feedback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.prefs.LivePluginProperties
import app.live.stats.EventTracker
import live.search.params.CrossRoomParams
import live.base.robust.link.LinkCrossRoomDataHolder
import sytato.battle.automatch.LinkAutoMatchManager
import app.link.event.ImageLoader
import app.live.pk.report.PkPopReporter
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PkRematchView2(
        context: Context?,
        @JvmField var room: Room,
        @JvmField val dataCenter: DataCenter
) : FrameLayout(context) {

    /**
     * Filled lazily by getCachedView and keyed by view id.
     */
    @JvmField
    var viewCache: HashMap<Int, View?>? = null

    init {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 16228).isSupported) {
            // Inflation must come first: until then findViewById finds nothing, and the casts to
            // Button and LinearLayout below would throw.
            LayoutInflater.from(context).inflate(R.layout.garvinia_view_pk_rematch_finished, this)

            (getCachedView(R.id.finish_idl) as Button).setOnClickListener(RematchEndClickListener(this))

            val rematchSelected = LivePluginProperties.PK_REMATCH_SELECTED

            val value = rematchSelected.value
            // A stored value of 0 shows the idle choice; anything else starts matching right away
            if (value != null && value.toInt() == 0) {
                (getCachedView(R.id.idl) as LinearLayout).visibility = View.VISIBLE
                (getCachedView(R.id.matching) as FrameLayout).visibility = View.GONE
            } else {
                LinkCrossRoomDataHolder.getInstance().matchType = 1
                LinkCrossRoomDataHolder.getInstance().isOncemore = true
                // The activity name is passed only when the match is driven by an activity;
                // otherwise an empty string goes to beginMatch.
                val stringBuilder = if (LinkCrossRoomDataHolder.getInstance().matchByActivity) LinkCrossRoomDataHolder.getInstance().activityName else ""
                LinkAutoMatchManager.getInstance().beginMatch(room.id, false, stringBuilder, LinkAutoMatchManager.getInstance().isInvited, 0, false)
                (getCachedView(R.id.idl) as LinearLayout).visibility = View.GONE
                (getCachedView(R.id.matching) as FrameLayout).visibility = View.VISIBLE
                ImageLoader.loadImage(getCachedView(R.id.anim) as HSImageView?,
                        "https://cdn.example/obj/live-android/pk_rematch_loading.webp")
                // Records the rematch choice, then sends a connection_invite event tagged as an
                // activity or routine PK.
                PkPopReporter(true, room,  LinkCrossRoomDataHolder.getInstance()).reportEndChoiceSimple("pk_room", "reinvite", true)
                val eventParams = HashMap<String, String>()
                eventParams["is_oncemore"] = "0"
                eventParams["connection_type"] = "random_pk"
                eventParams["pk_description"] = if (LinkCrossRoomDataHolder.getInstance().isActivityPk) "activity" else "routine"
                eventParams["pk_activity_type"] = if (LinkCrossRoomDataHolder.getInstance().isActivityPk) LinkCrossRoomDataHolder.getInstance().activityName else ""
                EventTracker.getInstance().sendLog("connection_invite", eventParams,
                    CrossRoomParams().apply { type = 300 },
                    LinkCrossRoomDataHolder.getInstance().getLogParams(),
                    Room::class.java
                )
            }

            (getCachedView(R.id.rematch) as Button).setOnClickListener(RematchClickListener(this))
            (getCachedView(R.id.finish_match) as Button).setOnClickListener(CancelRematchClickListener(this))
            (getCachedView(R.id.rb_layout) as LinearLayout).setOnClickListener(RadioToggleClickListener(this))
        }
    }


    // Looks up a child view once and keeps it for later calls
    fun getCachedView(viewId: Int): View? {
        val patchRedirect = changeQuickRedirect
        val results = PatchProxy.proxy(arrayOf<Any>(viewId), this, patchRedirect, false, 16230)
        if (results.isSupported) {
            return results.result as View?
        }
        // The map is created on first use, so the cache costs nothing until a view is requested.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewId]
        // A missing entry and a stored null both trigger a fresh findViewById, so ids absent from
        // the layout are searched again on every call.
        if (view == null) {
            view = findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
