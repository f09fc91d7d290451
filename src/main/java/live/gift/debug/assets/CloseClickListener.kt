/*
 * Closes the shared debug overlay. On click it removes DebugAssetsView's stored instance through
 * the window manager of the root view's context and clears the visible flag, so that
 * showMiniWindow can add the panel again later.
 */
package live.gift.debug.assets

import android.view.View
import android.view.WindowManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class CloseClickListener(private val view: View) : View.OnClickListener {
    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 64181)
                .isSupported
        ) {
            return
        }
        // this.view is the inflated root given at construction, not the clicked button that
        // onClick receives.
        val context = this.view.context
        if (!PatchProxy.proxy(
                arrayOf<Any?>(context),
                DebugAssetsView.Companion,
                DebugAssetsView.changeQuickRedirect,
                false,
                64176
            ).isSupported
        ) {
            val windowManager = context.getSystemService(WindowManager::class.java)
            // When no instance exists, only the flag is cleared.
            if (DebugAssetsView.Companion.getInstance() != null) {
                windowManager.removeView(DebugAssetsView.Companion.getInstance())
            }
            DebugAssetsView.Companion.setVisible(false)
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
