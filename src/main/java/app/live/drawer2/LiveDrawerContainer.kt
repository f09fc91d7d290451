/*
 * Builds and runs the end-side feed drawer for the container dialog. onViewCreated binds the views
 * from the inflated root, registers the caller's listeners next to drawerListener, and adds the
 * host feed fragment once. drawerListener ties the mask's alpha to the slide and reports dismissal
 * through ContainerCallback. closeDrawer and the click listener set isCloseRequested before they
 * close the drawer. Most methods first ask PatchProxy and return its result when it reports the
 * call as supported.
 */
package app.live.drawer2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bytedance.android.livesdk.chatroom.ui.DouyinLoadingLayout
import com.bytedance.android.livesdk.drawer.LiveDrawerLayout
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ui.util.ScreenUtil
import app.logging.LogUtils
import app.common.util.ResUtil
import app.live.feature.LiveFeatureFlags
import app.live.feed.drawer.FeedDrawerPaddingHelper
import android.view.Gravity
import app.core.ServiceLocator
import com.bytedance.android.livehostapi.business.IHostFeed
import com.bytedance.android.livesdk.R

class LiveDrawerContainer(var context: Context?, var activity: Activity?, var fragmentManager: FragmentManager, var dataCenter: DataCenter?, var dataItems: List<DrawerLayout.DrawerListener>?, var arguments: Bundle?, var containerCallBack: ContainerCallback) {

    /**
     * Supplied by the owner. onDrawerDismissed is told when the drawer goes away, and isDrawerBusy
     * decides whether a drawer that settles open may stay open.
     */
    interface ContainerCallback {
        fun onDrawerDismissed()

        fun isDrawerBusy(): Boolean
    }

    /**
     * Null until onViewCreated binds a root, and each use checks for null first.
     */
    var drawerLayout: LiveDrawerLayout? = null
    lateinit var contentView: View
    lateinit var bottomView: View
    lateinit var coverImage: ImageView
    var primaryFragment: Fragment? = null
    var secondaryFragment: Fragment? = null
    var tertiaryFragment: Fragment? = null
    var loadingLayout: DouyinLoadingLayout? = null
    var maskView: View? = null
    var overlayView: View? = null
    var contentLayout: RelativeLayout? = null
    var isVisible: Boolean = false
    var isCloseRequested: Boolean = false
    var topLayout: RelativeLayout? = null
    var emptyView: View? = null
    val tag: String = "search"

    /**
     * Built once, on the first getViewModel call, then reused for the container's life.
     */
    val viewModelLazy: Lazy<FeedDrawerPaddingHelper> = lazy {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57235)
        if (result.isSupported) {
            result.result as FeedDrawerPaddingHelper
        } else {
            FeedDrawerPaddingHelper()
        }
    }

    val drawerListener: DrawerLayout.SimpleDrawerListener = object : DrawerLayout.SimpleDrawerListener() {
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            if (PatchProxy.proxy(arrayOf<Any?>(drawerView, java.lang.Float.valueOf(slideOffset)), this, changeQuickRedirect, false, 57232).isSupported) {
                return
            }
            // The mask's alpha follows the slide offset: 0 when closed, 1 when fully open, 0.5
            // halfway. The mask stands in for the scrim that onViewCreated makes transparent.
            maskView?.setAlpha(slideOffset)
        }

        override fun onDrawerOpened(drawerView: View) {
            if (PatchProxy.proxy(arrayOf<Any?>(drawerView), this, changeQuickRedirect, false, 57231).isSupported) {
                return
            }
            LogUtils.debug("LiveDrawerContainerDialog", "ondrawerOpened")
        }

        override fun onDrawerClosed(view: View) {
            if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 57233).isSupported) {
                return
            }
            LogUtils.debug("LiveDrawerContainerDialog", "ondrawerClosed")
            // Dismissal is reported after a full close, whatever started the close.
            containerCallBack.onDrawerDismissed()
        }

        override fun onDrawerStateChanged(newState: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(newState)), this, changeQuickRedirect, false, 57234).isSupported) {
                return
            }
            // When the drawer settles in state 0 while still open and the owner is not busy, it is
            // closed at once and dismissal is reported immediately. Only isDrawerBusy keeps an
            // open drawer from being dismissed here.
            if (newState == 0) {
                val layout = drawerLayout
                if (layout != null && layout.isDrawerOpen(8388613) && !containerCallBack.isDrawerBusy()) {
                    drawerLayout?.closeDrawer(8388613)
                    containerCallBack.onDrawerDismissed()
                }
            }
        }
    }

    /**
     * Binds the dialog's root: the drawer layout (its listeners, the end-side panel and the mask
     * that fades with it) and the feed in the panel. The root starts one screen width to the right,
     * off screen; the dialog slides it in (setDrawerOffset / setDrawerScrollable). The panel is
     * held open inside, as in FeedDrawerFragment, so the drawer closes only through closeDrawer.
     */
    fun onViewCreated(root: View?) {
        // A null root leaves every view field unset, including the lateinit contentView, so
        // reading contentView afterwards would throw.
        if (root == null) {
            return
        }
        contentView = root
        root.x = ResUtil.getDisplayWidth().toFloat()
        val layout: LiveDrawerLayout = root.findViewById(R.id.drawer_layout)
        drawerLayout = layout
        maskView = root.findViewById(R.id.mask_view)
        loadingLayout = root.findViewById(R.id.dmt_loading_layout)
        // Scrim color 0 makes the drawer's own scrim transparent, and maskView does the dimming
        // through drawerListener.
        layout.setScrimColor(0)
        // Caller-supplied listeners are registered on the same layout as drawerListener, so they
        // get the same slide, open and close events.
        dataItems?.forEach { layout.addDrawerListener(it) }
        layout.addDrawerListener(drawerListener)
        layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN)
        layout.openDrawer(Gravity.END, false)
        // The feed is the host's live drawer feed, as in FeedDrawerFragment; without the host
        // feed service the panel stays empty.
        if (primaryFragment == null) {
            // The null check keeps a repeated onViewCreated from adding a second feed fragment.
            // The fragment receives the same arguments Bundle the container was given.
            primaryFragment = ServiceLocator.getService(IHostFeed::class.java)?.createDrawerFeedFragment(null, true)
            primaryFragment?.let {
                it.arguments = arguments
                // commitAllowingStateLoss lets the add go through after the activity has saved its
                // state, instead of throwing. The add can then be lost on restore.
                fragmentManager.beginTransaction().add(R.id.panel_feed_container, it).commitAllowingStateLoss()
            }
        }
        hideLoading()
    }

    /**
     * Closes the open drawer (Back in the dialog); its close reaches onDrawerDismissed through
     * the drawer listener. False when there is no drawer or it is not open.
     */
    fun closeDrawer(): Boolean {
        val layout = drawerLayout ?: return false
        if (!layout.isDrawerOpen(Gravity.END)) {
            return false
        }
        // The flag is set before closing, so it is already true when the close callbacks arrive.
        isCloseRequested = true
        layout.closeDrawer(Gravity.END)
        return true
    }

    fun hideLoading() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57258).isSupported) {
            return
        }
        loadingLayout?.setVisibility(8)
    }

    /**
     * Returns the screen width in dp, less 358, less containerX, with no clamping. If pxToDp
     * yields 411 and containerX is 20, the result is 33; 400 with 50 gives -8, so narrow screens
     * give a negative width.
     */
    fun calculateDrawerWidth(containerX: Float): Float {
        val result = PatchProxy.proxy(arrayOf<Any?>(java.lang.Float.valueOf(containerX)), this, changeQuickRedirect, false, 57259)
        if (result.isSupported) {
            return result.result as Float
        }
        LiveFeatureFlags.isLiveNavEnabled()
        return ResUtil.pxToDp(ScreenUtil.getSystemScreenWidth()).toFloat() - 358.0f - containerX
    }

    /**
     * Returns the patched result when PatchProxy supports the call, otherwise the single lazily
     * built helper.
     */
    fun getViewModel(): FeedDrawerPaddingHelper {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57256)
        return (if (result.isSupported) result.result else viewModelLazy.value) as FeedDrawerPaddingHelper
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
