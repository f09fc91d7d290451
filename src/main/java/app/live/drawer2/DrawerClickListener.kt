/*
 * Handles a click on the drawer by setting the container's isCloseRequested flag and then closing
 * its drawer. If a PatchProxy redirect reports the call as supported, the patched result replaces
 * the rest of the body.
 */
package app.live.drawer2

import android.view.View
import androidx.core.view.ViewCompat
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DrawerClickListener(val container: LiveDrawerContainer) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 57236).isSupported) {
            return
        }
        container.isCloseRequested = true
        if (!PatchProxy.proxy(arrayOf<Any?>(java.lang.Byte.valueOf(0.toByte())), container, LiveDrawerContainer.changeQuickRedirect, false, 57255).isSupported) {
            val drawerLayout = container.drawerLayout
            // The drawer is closed only while it exists and is attached to a window. After it is
            // detached, a click only sets the flag.
            if (drawerLayout != null && ViewCompat.isAttachedToWindow(drawerLayout)) {
                container.drawerLayout?.closeDrawer(8388613)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
