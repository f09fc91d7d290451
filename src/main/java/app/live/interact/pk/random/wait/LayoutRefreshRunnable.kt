/*
 * Animates the match dialog to a height of 484 dp, converted to pixels for the current screen.
 * MatchListObserver posts it after reloading the list.
 */
package app.live.interact.pk.random.wait

import app.common.util.ScreenUtils2
import com.bytedance.android.live.liveinteract.pk.dialog.PkRandomMatchDialogV2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LayoutRefreshRunnable(val owner: MatchListObserver<*>) :
    Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 19483).isSupported) {
            return
        }
        owner.dialog.animateHeight(
            ScreenUtils2.dpToPxInt(484.0f)
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
