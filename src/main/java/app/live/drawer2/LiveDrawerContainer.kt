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

class LiveDrawerContainer(var context: Context?, var activity: Activity?, var fragmentManager: FragmentManager, var dataCenter: DataCenter?, var dataItems: List<DrawerLayout.DrawerListener>?, var arguments: Bundle?, var containerCallBack: ContainerCallback) {

    /**
     * The container reports a finished close through onDrawerDismissed. isDrawerBusy lets the
     * owner keep the drawer open after it settles.
     */
    interface ContainerCallback {
        fun onDrawerDismissed()

        fun isDrawerBusy(): Boolean
    }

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
            // The mask fades in step with the drawer, from 0 when closed to 1 when fully open.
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
            containerCallBack.onDrawerDismissed()
        }

        override fun onDrawerStateChanged(newState: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(newState)), this, changeQuickRedirect, false, 57234).isSupported) {
                return
            }
            // State 0 is the idle state. When the end-side drawer (gravity 8388613) comes to rest
            // open while the owner is not busy, it is closed and reported dismissed at once.
            if (newState == 0) {
                val layout = drawerLayout
                if (layout != null && layout.isDrawerOpen(8388613) && !containerCallBack.isDrawerBusy()) {
                    drawerLayout?.closeDrawer(8388613)
                    // onDrawerDismissed may be called here and again from onDrawerClosed for the
                    // same close, so the callback must tolerate being called twice.
                    containerCallBack.onDrawerDismissed()
                }
            }
        }
    }

    fun hideLoading() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57258).isSupported) {
            return
        }
        loadingLayout?.setVisibility(8)
    }

    fun calculateDrawerWidth(containerX: Float): Float {
        val result = PatchProxy.proxy(arrayOf<Any?>(java.lang.Float.valueOf(containerX)), this, changeQuickRedirect, false, 57259)
        if (result.isSupported) {
            return result.result as Float
        }
        // This call's result is discarded, so the width is the same whether or not the flag is on.
        LiveFeatureFlags.isLiveNavEnabled()
        // The width is the screen width in dp minus a fixed 358 dp and the container's x. For
        // example, a 411 dp screen with x of 20 gives 33.
        return ResUtil.pxToDp(ScreenUtil.getSystemScreenWidth()).toFloat() - 358.0f - containerX
    }

    fun getViewModel(): FeedDrawerPaddingHelper {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57256)
        // The helper is created lazily on first use and then shared for the container's lifetime,
        // unless a patch supplies a result.
        return (if (result.isSupported) result.result else viewModelLazy.value) as FeedDrawerPaddingHelper
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
