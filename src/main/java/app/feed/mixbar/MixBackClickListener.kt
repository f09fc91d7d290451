/*
 * Handles the mix screen's back button. The click finishes the given activity, then reports the
 * exit and the activity's state to the shared player controller, unless the patch proxy claims the
 * click first.
 */
package app.feed.mixbar

import android.view.View
import app.player.flow.PlayerController2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.mix.view.MixActivity

/**
 * Click listener that finishes the Mix Activity and notifies the player controller.
 */
class MixBackClickListener(private val activity: MixActivity) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 136393).isSupported) {
            return
        }
        activity.finish()
        // Runs after finish(), which only requests closing, so the activity can still be passed to
        // stateOf here.
        PlayerController2.instance.onMixExit(true, MixActivity.stateOf(activity))
    }
}
