package annie.hybrid.popup

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import app.hybrid.callback.HybridContainerBase
import app.platform.hybrid.core.api.container.DialogManager
import hybrid.view.fragment.BaseDialog
import hybrid.view.fragment.HybridFragment

/**
 * Base of the popup hybrid pages: shows [hybridFragment] with a close button and a pull-down
 * handle (both shown or hidden by the page's bridge methods), applies the dim and keyboard
 * settings to the window, and hands events, bridge listeners and release on to the page.
 */
abstract class BasePopupHybridDialog : BaseDialog() {

    /** The page shown in the popup. */
    @JvmField
    var hybridFragment: HybridFragment? = null

    /** Dims the screen behind the popup. */
    var dimEnabled = false
        set(value) {
            field = value
            dialog?.window?.let { applyWindowSettings(it) }
        }

    /** Resizes the popup's window for the soft keyboard. */
    var keyboardAdjust = false
        set(value) {
            field = value
            dialog?.window?.let { applyWindowSettings(it) }
        }

    private var closeButton: View? = null
    private var pullDownHandle: View? = null
    private var closeButtonVisible = true
    private var pullDownCloseEnabled = false
    private var pageContainerId = View.NO_ID
    private val bridgeListeners = mutableListOf<DialogManager.DialogManagerListener>()
    private var destroyCallback: (() -> Unit)? = null

    fun setVisibilityOfCloseButton(visible: Boolean) {
        closeButtonVisible = visible
        closeButton?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Shows the pull-down handle; dragging it down closes the popup. */
    fun setVisibilityOfPullDownClose(visible: Boolean) {
        pullDownCloseEnabled = visible
        pullDownHandle?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    internal fun applyWindowSettings(window: Window) {
        if (dimEnabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        window.setSoftInputMode(
            if (keyboardAdjust) WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            else WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val density = context.resources.displayMetrics.density
        val root = FrameLayout(context)
        val pageContainer = FrameLayout(context).apply { id = View.generateViewId() }
        pageContainerId = pageContainer.id
        root.addView(pageContainer, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        pullDownHandle = View(context).apply {
            visibility = if (pullDownCloseEnabled) View.VISIBLE else View.GONE
            setOnTouchListener(PullDownCloseListener((48 * density).toInt()))
        }
        root.addView(pullDownHandle, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (48 * density).toInt(), Gravity.TOP))
        closeButton = ImageView(context).apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            visibility = if (closeButtonVisible) View.VISIBLE else View.GONE
            setOnClickListener(DismissClickListener(this@BasePopupHybridDialog))
        }
        root.addView(closeButton, FrameLayout.LayoutParams((40 * density).toInt(), (40 * density).toInt(), Gravity.TOP or Gravity.END))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val page = hybridFragment ?: return
        childFragmentManager.beginTransaction().replace(pageContainerId, page).commitNowAllowingStateLoss()
        pageBridge()?.let { bridge -> bridgeListeners.forEach { it.register(bridge) } }
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyCallback?.invoke()
    }

    override fun close() {
        dismissAllowingStateLoss()
    }

    override fun release() {
        hybridFragment?.release()
    }

    override fun <T : Any> sendJsEvent(name: String, data: T) {
        hybridFragment?.sendJsEvent(name, data)
    }

    /** Kept for a later page and registered at once when the page's bridge exists. */
    override fun setJSBridgeListener(listener: DialogManager.DialogManagerListener) {
        bridgeListeners.add(listener)
        pageBridge()?.let { listener.register(it) }
    }

    override fun setDestroyCallback(callback: () -> Unit) {
        destroyCallback = callback
    }

    private fun pageBridge() = (hybridFragment?.delegate as? HybridContainerBase)?.getRuntime()

    /** Closes the popup when the handle is dragged down by more than [distance] pixels. */
    private inner class PullDownCloseListener(private val distance: Int) : View.OnTouchListener {
        private var downY = 0f

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> downY = event.rawY
                MotionEvent.ACTION_UP -> if (pullDownCloseEnabled && event.rawY - downY > distance) dialog?.dismiss()
            }
            return true
        }
    }
}
