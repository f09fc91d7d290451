package app.live.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * The live room's popup: the tips, bubbles and guides shown beside a view. It is set up through
 * create(context) and its setters, build() makes the window, and show() places it at an anchor by
 * a vertical gravity (0 centre, 1 above, 2 below, 3 top edges aligned, 4 bottom edges aligned), a
 * horizontal gravity (0 centre, 1 left of, 2 right of, 3 left edges aligned, 4 right edges
 * aligned) and x/y offsets in pixels.
 */
class CountDownFactory private constructor(private val context: Context) {

    /** Called once the window is built, with its content view, e.g. to bind clicks. */
    fun interface ActionListener {
        fun onAction(view: View, popup: CountDownFactory)
    }

    lateinit var popupWindow: PopupWindow
        private set
    lateinit var contentView: View
        private set
    @JvmField
    var actionListener: ActionListener? = null
    private var layoutId = 0
    private var focusable = false
    private var cancelable = false
    private var dismissListener: PopupWindow.OnDismissListener? = null

    fun setView(view: View): CountDownFactory = apply { contentView = view }

    /** The content is inflated from this layout at build(), unless a view was set. */
    fun setLayoutId(id: Int): CountDownFactory = apply { layoutId = id }

    fun setFocusable(focusable: Boolean): CountDownFactory = apply { this.focusable = focusable }

    /** Whether a touch outside the popup dismisses it. */
    fun setCancelable(cancelable: Boolean): CountDownFactory = apply { this.cancelable = cancelable }

    fun setDismissListener(listener: PopupWindow.OnDismissListener?): CountDownFactory =
        apply { dismissListener = listener }

    fun build(): CountDownFactory {
        if (!this::contentView.isInitialized) contentView = LayoutInflater.from(context).inflate(layoutId, null)
        val view = contentView
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable)
        if (cancelable) {
            // A background is needed for outside touches to reach the window.
            popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            popupWindow.isOutsideTouchable = true
        }
        popupWindow.setOnDismissListener(dismissListener)
        actionListener?.onAction(view, this)
        return this
    }

    @JvmOverloads
    fun show(anchor: View, vertGravity: Int, horizGravity: Int, x: Int = 0, y: Int = 0) {
        if (!this::popupWindow.isInitialized) return
        val view = contentView
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val width = view.measuredWidth
        val height = view.measuredHeight
        // showAsDropDown places the popup's top left at the anchor's bottom left.
        val dy = when (vertGravity) {
            0 -> -(anchor.height + height) / 2
            1 -> -(anchor.height + height)
            3 -> -anchor.height
            4 -> -height
            else -> 0
        }
        val dx = when (horizGravity) {
            0 -> (anchor.width - width) / 2
            1 -> -width
            2 -> anchor.width
            4 -> anchor.width - width
            else -> 0
        }
        popupWindow.showAsDropDown(anchor, dx + x, dy + y, Gravity.NO_GRAVITY)
    }

    val isShowing: Boolean
        get() = this::popupWindow.isInitialized && popupWindow.isShowing

    fun dismiss() {
        if (this::popupWindow.isInitialized) popupWindow.dismiss()
    }

    companion object {
        @JvmStatic
        fun create(context: Context): CountDownFactory = CountDownFactory(context)
    }
}
