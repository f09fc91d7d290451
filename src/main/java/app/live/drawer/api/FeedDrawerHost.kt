/*
 * Defines what a feed drawer provider offers to the live room: a gate that says whether the drawer
 * may open for a given log page and source, opening it for an anchor and room with a ready
 * timestamp, building its content as a Fragment from an Intent, and attaching it into a scrolling
 * container sized by the screen and drawer widths. The nested DrawerPatch only carries a static
 * ChangeQuickRedirect field.
 */
package app.live.drawer.api

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import androidx.lifecycle.LifecycleOwner as r_2

interface FeedDrawerHost {

    fun canOpen(logPage: String, logFrom: String): Boolean

    fun openDrawer(
        lifecycleOwner: r_2?,
        type: Int,
        anchor: User?,
        room: Room?,
        context: Context,
        dataCenter: DataCenter?,
        readyTime: Long,
        dismissCallback: (() -> Unit)? = null,
    )

    fun createFragment(args: Intent): Fragment?

    fun attachView(
        scrollView: ViewGroup,
        context: Context,
        dataCenter: DataCenter,
        screenWidth: Int,
        drawerWidth: Int,
    )

    class DrawerPatch {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
