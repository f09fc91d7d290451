/*
 * Base for barrage setting dialog fragments. It picks a dialog theme by immersive mode, inflates a
 * subclass-supplied layout, and gives the window and root view the same size. That size comes from
 * getDialogWidth and getDialogHeight, which read the render view params and the vertical-video
 * flag from the subclass's DataCenter. onCreate sets the style, onCreateView inflates, and
 * onActivityCreated applies the size once both dialog and view exist. Every override first defers
 * to PatchProxy when a redirect handles the call.
 */
package live.barrage.setting.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ScreenUtils2
import app.common.util.ScreenUtils3
import app.accessibility.widget.CommonDialogFragment
import app.live.room.VsPlayerContext
import app.live.interaction.VideoViewParams
import app.ui.util.DisplayUtils

abstract class BaseBarrageSettingDialogFragment : CommonDialogFragment() {
    /**
     * Set in onCreate from the immersive check and used to choose between the two themes; it is
     * false before onCreate runs.
     */
    var statusBarEnabled = false

    fun getDialogHeight(): Int {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(
                0
            ), this, changeQuickRedirect, false, 50862
        )
        if (result.isSupported) {
            return result.result as Int
        }

        val screenWidth = DisplayUtils.getScreenWidth(context)
        val params = dataCenter?.get<VideoViewParams?>("live_render_view_params", null)
        val inVerticalVideo = VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideo?.value == true
        // Screen width, not height, is the base. With render params and a non-vertical video, the
        // result is width minus the render view's height and top margin, e.g. 1080 - 608 - 100 =
        // 372. Otherwise, including a null dataCenter, it is 70% of width, e.g. 756 for 1080.
        // Large params can make the result zero or negative.
        return if (params != null && !inVerticalVideo) screenWidth - params.height - params.marginTop else (screenWidth.toDouble() * 0.7).toInt()
    }

    fun getDialogWidth(): Int {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(
                0
            ), this, changeQuickRedirect, false, 50869
        )
        if (result.isSupported) {
            return result.result as Int
        }

        // Uses the system screen width, so the dialog spans the full width.
        return ScreenUtils2.getSystemScreenWidth()
    }

    abstract val dataCenter: DataCenter?

    abstract val layoutId: Int

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                50866
            ).isSupported
        ) {
            return
        }

        super.onActivityCreated(savedInstanceState)
        // dialog must be non-null here or the !! throws; if there is no window, nothing is
        // resized.
        dialog!!.window?.let { window ->
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.setGravity(Gravity.BOTTOM)
            val attributes = window.attributes
            attributes.width = getDialogWidth()
            // The window and root view get the same size, so the inflated layout fills the window;
            // each getter runs twice.
            attributes.height = getDialogHeight()
            window.attributes = attributes
            // Requires the root view's params to be MarginLayoutParams; a missing view or any
            // other params type throws on this cast.
            val params = view?.layoutParams as ViewGroup.MarginLayoutParams
            params.height = getDialogHeight()
            params.width = getDialogWidth()
            view?.layoutParams = params
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                50864
            ).isSupported
        ) {
            return
        }

        super.onCreate(savedInstanceState)
        statusBarEnabled = ScreenUtils3.isImmersive(
            context,
            true,
            false
        )
        // The theme is applied in onCreate, before the dialog is built, because setStyle has no
        // effect after that.
        if (statusBarEnabled) {
            setStyle(
                STYLE_NO_TITLE,
                R.style.garvinia_barrage_portrait_setting_dialog_with_status_bar
            )
        } else {
            setStyle(STYLE_NO_TITLE, R.style.garvinia_barrage_portrait_setting_dialog)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(inflater, container, savedInstanceState),
            this,
            changeQuickRedirect,
            false,
            50868
        )
        if (result.isSupported) {
            return result.result as View?
        }

        // attachToRoot is false because the fragment framework adds the returned view itself.
        return inflater.inflate(layoutId, container, false)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                50867
            ).isSupported
        ) {
            return
        }

        super.onDestroyView()
        // checkPatch runs after the view has been torn down.
        checkPatch()
    }

    /**
     * Apart from consulting PatchProxy, this override does nothing and does not call super.
     */
    override fun checkPatch() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                50863
            ).isSupported
        ) {
            return
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
