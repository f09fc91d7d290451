/*
 * Builds and shows a centered dialog with a title, an optional message and two buttons. Callers
 * fill DialogParams through Builder, and create() passes them to the constructor. Its init
 * inflates the layout, finds the views by id, styles the message by type, then copies text,
 * gravity, listeners and cancel flags from the params. show() then gives the window a fixed width
 * from resources and a wrapped height. Most methods first let Robust's PatchProxy take over and
 * return early when it does.
 */
package app.live.interaction

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.ScreenUtils2
import com.bytedance.android.live.ui.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class RoomCenterDialog(private val context: Context, params: DialogParams) : Dialog(context, R.style.garvinia_live_dialog) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The views copy these values during construction, so later edits do not change text or
     * styling already applied.
     */
    class DialogParams {
        var context: Context? = null
        /**
         * Type 1 gives the message a details color, an arrow icon and a click listener; any other
         * value gives only the minor text color.
         */
        var type = 0

        /**
         * Zero, the default, or any negative id falls back to the built-in layout.
         */
        var layoutId = 0
        var title: CharSequence? = null
        var message: CharSequence? = null
        var gravity = 0
        var leftText: CharSequence? = null
        var leftListener: DialogInterface.OnClickListener? = null
        var rightText: CharSequence? = null
        var rightListener: DialogInterface.OnClickListener? = null

        /**
         * Builder can change cancelableOnTouchOutside but has no setter for cancelable, so it
         * stays true unless params is edited directly.
         */
        var cancelableOnTouchOutside = true
        var cancelable = true
    }

    class Builder(context: Context?, type: Int) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        var params: DialogParams = DialogParams().also {
            it.context = context
            it.type = type
        }

        fun setLayoutId(layoutId: Int): Builder {
            params.layoutId = layoutId
            return this
        }

        fun setTitle(title: CharSequence?): Builder {
            params.title = title
            return this
        }

        fun setMessage(message: CharSequence?): Builder {
            params.message = message
            return this
        }

        fun setGravity(gravity: Int): Builder {
            params.gravity = gravity
            return this
        }

        fun setOutsideTouchable(outsideTouchable: Boolean): Builder {
            params.cancelableOnTouchOutside = outsideTouchable
            return this
        }

        fun setLeftText(text: CharSequence?, listener: DialogInterface.OnClickListener?): Builder {
            params.leftText = text
            params.leftListener = listener
            return this
        }

        fun setRightText(text: CharSequence?, listener: DialogInterface.OnClickListener?): Builder {
            params.rightText = text
            params.rightListener = listener
            return this
        }

        /**
         * Needs the context given to the builder; a null one throws here.
         */
        fun create(): RoomCenterDialog = RoomCenterDialog(params.context!!, params)
    }

    /**
     * The view fields below are declared before init, so their null initializers run first and
     * initViews then fills them in; if they were declared after init, those initializers would
     * reset them to null.
     */
    private val contentView: View
    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var buttonLayout: LinearLayout? = null
    private var leftButton: Button? = null
    private var rightButton: Button? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 42104)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (MotionEvent.ACTION_UP == event.action) {
            // the result is not used; the event always goes on to the dialog
            shouldCloseOnTouch(getContext(), event)
        }
        return super.onTouchEvent(event)
    }

    /**
     * Treats a touch as outside when it lands beyond the decor view's bounds by more than the
     * window touch slop; with no window or decor view it counts as inside.
     */
    private fun shouldCloseOnTouch(context: Context, event: MotionEvent): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context, event), this, changeQuickRedirect, false, 42105)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val x = event.x.toInt()
        val y = event.y.toInt()
        val slop = ViewConfiguration.get(context).scaledWindowTouchSlop
        val win: Window = window ?: return false
        val decorView = win.decorView ?: return false
        // With a slop of 8 and a decor view 600 wide, x = -5 or 605 is inside, while x = -9 or 609
        // is outside; y is checked the same way against the height.
        return x < -slop || y < -slop || x > decorView.width + slop || y > decorView.height + slop
    }

    init {
        // A custom layout must contain the room_center_* ids, since updateViews dereferences those
        // views with !! and a missing one throws.
        val contentViewID = if (params.layoutId > 0) params.layoutId else R.layout.garvinia_dialog_zero_link_room_close_layout
        // Inflating with a null root drops the layout root's own size attributes, which is why
        // show() sets the window width and height itself.
        contentView = LayoutInflater.from(getContext()).inflate(contentViewID, null)

        setContentView(contentView)
        //遍历控件
        initViews(params.type)
        //赋值
        updateViews(params)
    }

    /**
     * Must run before updateViews, which relies on the fields found here.
     */
    private fun initViews(type: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(type), this, changeQuickRedirect, false, 42102).isSupported) {
            return
        }
        titleView = contentView.findViewById(R.id.room_center_title)
        messageView = contentView.findViewById(R.id.room_center_content)
        buttonLayout = contentView.findViewById(R.id.room_center_button_layout)
        leftButton = contentView.findViewById(R.id.room_center_button_left)
        rightButton = contentView.findViewById(R.id.room_center_button_right)
        if (type == 1) {
            messageView?.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_room_notice_dialog_details_color))
            val arrow: Drawable? = ScreenUtils2.getDrawable2(R.drawable.garvinia_icon_arrow_blue)
            messageView?.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null)
            messageView?.compoundDrawablePadding = ScreenUtils2.dpToPxInt(3.6f)
        } else {
            messageView?.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_room_notice_dialog_minor_textcolor))
        }
    }

    private fun updateViews(params: DialogParams) {
        if (PatchProxy.proxy(arrayOf<Any>(params), this, changeQuickRedirect, false, 42103).isSupported) {
            return
        }
        titleView!!.text = params.title
        messageView!!.text = params.message
        messageView!!.gravity = params.gravity
        leftButton!!.text = params.leftText
        rightButton!!.text = params.rightText
        messageView!!.text = params.message
        messageView!!.gravity = params.gravity
        // An empty or null message hides its view with GONE, so it takes no space in the layout.
        if (TextUtils.isEmpty(params.message)) {
            messageView!!.visibility = View.GONE
        } else {
            messageView!!.visibility = View.VISIBLE
        }
        // Only type 1 dialogs make the message clickable, matching the arrow added in initViews.
        if (params.type == 1) {
            messageView?.setOnClickListener(DialogButtonListener(this, params))
        }
        leftButton?.setOnClickListener(DialogButtonClickListener2(this, params))
        rightButton?.setOnClickListener(DialogClickListener(this, params))
        setCanceledOnTouchOutside(params.cancelableOnTouchOutside)
        setCancelable(params.cancelable)
        // These clears run during construction, so listeners a caller sets on the built dialog
        // afterwards are kept.
        setOnCancelListener(null)
        setOnDismissListener(null)
        setOnShowListener(null)
    }

    override fun onBackPressed() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 42106).isSupported) {
            return
        }
        super.onBackPressed()
    }

    override fun dismiss() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 42107).isSupported) {
            return
        }
        super.dismiss()
    }

    override fun show() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 42108).isSupported) {
            return
        }
        // The size is applied after super.show() by copying the window's current attributes and
        // changing only width and height.
        super.show()
        val win = window
        if (win != null) {
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(win.attributes)
            // Here context is the constructor argument, not Dialog.getContext(), so the width
            // dimension comes from the caller's resources.
            lp.width = context.resources.getDimension(R.dimen.garvinia_room_center_dialog_width).toInt()
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            win.attributes = lp
        }
    }
}
