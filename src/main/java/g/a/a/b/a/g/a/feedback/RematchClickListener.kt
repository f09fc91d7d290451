/*
 * Click handler for the rematch choice on PkRematchView2. It sets rematchShowing and match type 1
 * on the shared holder, starts matching for the panel's room, and swaps the idl section for the
 * matching section with its loading animation. It then reports a reinvite choice, stores 2 in
 * PK_REMATCH_SELECTED when rb is checked, and sends a connection_invite event.
 */
package g.a.a.b.a.g.a.feedback

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatRadioButton
import live.base.robust.link.LinkCrossRoomDataHolder
import app.link.event.ImageLoader
import sytato.battle.automatch.LinkAutoMatchManager
import app.live.pk.report.PkPopReporter
import app.prefs.LivePluginProperties
import app.live.stats.EventTracker
import live.search.params.CrossRoomParams
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 再来一次(pk_room)
 */
class RematchClickListener(@JvmField val panel: PkRematchView2) : View.OnClickListener {

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 16225).isSupported) {
            return
        }
        // Both flags are set before beginMatch, so the holder already describes a rematch while
        // matching starts.
        LinkCrossRoomDataHolder.getInstance().rematchShowing = true
        LinkCrossRoomDataHolder.getInstance().matchType = 1
        // Example: with matchByActivity true, the holder's activityName goes to beginMatch; with
        // it false, the activity type is empty.
        val pkActivityType = if (LinkCrossRoomDataHolder.getInstance().matchByActivity) LinkCrossRoomDataHolder.getInstance().activityName else ""
        LinkAutoMatchManager.getInstance().beginMatch(panel.room.getId(), false, pkActivityType, LinkAutoMatchManager.getInstance().isInvited, 0, false)
        (panel.getCachedView(R.id.idl) as LinearLayout).visibility = View.GONE
        (panel.getCachedView(R.id.matching) as FrameLayout).visibility = View.VISIBLE
        // The animation is loaded into the matching section that was just made visible.
        ImageLoader.loadImage(panel.getCachedView(R.id.anim) as HSImageView, "https://cdn.example/obj/live-android/pk_rematch_loading.webp")
        // Unlike the cancel paths, this reports "reinvite" and sends no match-cancel report.
        PkPopReporter(true, panel.room, LinkCrossRoomDataHolder.getInstance()).reportEndChoiceSimple("pk_room", "reinvite", true)
        // Only a checked rb writes the preference, and an unchecked rb leaves any earlier value
        // untouched. RematchEndClickListener writes 1 in the same situation.
        if ((panel.getCachedView(R.id.rb) as AppCompatRadioButton).isChecked) {
            LivePluginProperties.PK_REMATCH_SELECTED.setValue(2)
        }

        // These are the same event fields PkRematchView sends on creation; is_oncemore is 0 here
        // too.
        val params = hashMapOf("is_oncemore" to "0", "connection_type" to "random_pk")
        params.put("pk_description", if (LinkCrossRoomDataHolder.getInstance().isActivityPk) "activity" else "routine")
        params.put("pk_activity_type", if (LinkCrossRoomDataHolder.getInstance().isActivityPk) LinkCrossRoomDataHolder.getInstance().activityName else "")
        EventTracker.getInstance().sendLog("connection_invite", params, CrossRoomParams().apply { type = 300 }, LinkCrossRoomDataHolder.getInstance().getLogParams(), Room::class.java)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
