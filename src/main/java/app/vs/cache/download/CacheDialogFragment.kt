/*
 * Shows the offline cache list inside a dialog. onCreateView inflates the layout and keeps its
 * container. onViewCreated then builds a VSListCacheWidget and loads it into that container
 * through a WidgetManager bound to dataCenter. newInstance fills the fields before the fragment is
 * shown, so hostContext and dataCenter must already be set when onViewCreated runs. A
 * DismissCallback handed to the widget closes the dialog when the list asks to close. Each
 * overridden method first offers the call to PatchProxy and skips its own body when the proxy
 * reports the call as supported.
 */
package app.vs.cache.download

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.common.util.ScreenUtils2
import app.dialog.AdaptiveDialogFragment
import app.live.feature.LiveFeatureFlags
import app.live.room.VsPlayerContext
import app.ui.util.ScreenUtil
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.cache.ui.VSListCacheWidget
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.Widget
import com.bytedance.ies.sdk.widgets.WidgetManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CacheDialogFragment : AdaptiveDialogFragment() {
    /**
     * Shared with the WidgetManager and also used to find the player context that gives the
     * vertical-video flag.
     */
    var dataCenter: DataCenter? = null
    var hostContext: Context? = null
    var contentView: View? = null
    var containerView: View? = null
    /**
     * Passed unchanged as the widget's last constructor argument; newInstance fills it from its
     * height parameter.
     */
    var roomId: Int? = null
    /**
     * Nothing here reassigns it, so the widget gets true unless a caller changes it before
     * onViewCreated.
     */
    var isPortrait: Boolean = true
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the proxy handles the call, its result is returned as the view and nothing is
        // inflated, so contentView and containerView stay null.
        val result = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 48395)
        if (result.isSupported) {
            return result.result as View?
        }
        contentView = inflater.inflate(R.layout.garvinia_dialog_cache, container, false)
        // Kept so getWidgetById can resize it; the same id is the slot the widget is loaded into.
        containerView = contentView?.findViewById<View>(R.id.vs_cache_container)
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 48393).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Any hostContext that is not a FragmentActivity, null included, closes the dialog without
        // loading a widget.
        if (hostContext is FragmentActivity) {
            val widget = getWidgetById()
            // A second proxy check receives the built widget; if it reports support, the widget is
            // never loaded.
            if (PatchProxy.proxy(arrayOf(widget), this, changeQuickRedirect, false, 48392).isSupported) {
                return
            }
            // The data center is set before load so that the widget can see it when it attaches.
            val widgetManager = WidgetManager.of(this, getView())
            widgetManager.setDataCenter(dataCenter)
            widgetManager.load(R.id.vs_cache_container, widget)
        } else {
            dismissSafely()
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 48394).isSupported) {
            return
        }
        super.onDestroyView()
        checkPatch()
    }

    private fun getWidgetById(): Widget {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 48390)
        if (result.isSupported) {
            return result.result as Widget
        }

        LiveFeatureFlags.isLiveNavEnabled()
        // The container height is capped only when mock mode is off; otherwise it keeps the height
        // from the layout.
        if (!LiveFeatureFlags.isMockEnabled()) {
            val fullHeight = ScreenUtil.getSystemScreenHeight() - ScreenUtil.getStatusBarHeight()
            val expectThumbHeightDp = 42
            val expectShowHeightDp = 550
            val thumbHeightPx = ScreenUtils2.dpToPxInt(expectThumbHeightDp.toFloat())
            val showHeightDp = ScreenUtils2.dpToPxInt(expectShowHeightDp.toFloat())
            val panelHeight = fullHeight - thumbHeightPx
            // The result is the smaller of 550dp and the screen minus the status bar and a 42dp
            // gap. At density 3 with a 2400px screen and a 100px status bar, 2400-100-126=2174
            // exceeds 1650, so 1650 is used. On a 1200px screen it is 1200-100-126=974.
            val height = if (panelHeight > showHeightDp) {
                showHeightDp
            } else {
                panelHeight
            }
            containerView?.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
            )
        }

        // The vertical flag is true only when a player context is found and its value is true; a
        // missing context or a null value gives false.
        return VSListCacheWidget(
            DismissCallback(this),
            isPortrait,
            VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideo?.value == true,
            roomId
        )
    }

    /** Closes the dialog unless it is already gone; state loss is allowed, as the page may be stopping. */
    private fun dismissSafely() {
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    override fun checkPatch() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 48389).isSupported) {
            return
        }
    }

    companion object {
        /**
         * Static and shared by every instance; each proxy call in the class reads it.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** The dialog for the given host and data center; height (px) is handed to the list widget, null or 0 lets it size itself. */
        @JvmStatic
        fun newInstance(context: Context?, dataCenter: DataCenter?, height: Int?): CacheDialogFragment {
            val dialog = CacheDialogFragment()
            dialog.hostContext = context
            dialog.dataCenter = dataCenter
            dialog.roomId = height
            return dialog
        }
    }
}
