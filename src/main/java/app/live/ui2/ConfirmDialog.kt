/*
 * Builds and shows a fixed-width, centered confirmation dialog with a title and two buttons.
 * Builder collects the texts, listeners and an outside-touch flag. create() passes the Builder to
 * the private constructor and shows the dialog at once. On first show, onCreate inflates the
 * layout and copies the Builder's fields into it, then show() resizes the window. Each non-trivial
 * method first asks PatchProxy about its own number and runs its own body only when the result is
 * not supported.
 */
package app.live.ui2

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.ui.util.DisplayUtils
import com.bytedance.android.live.ui.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * The constructor is private, so Builder.create() is the only way to obtain a dialog; the
 * Builder's fields are read in onCreate.
 */
class ConfirmDialog private constructor(context: Context, private val builder: Builder) :
    Dialog(context, R.style.garvinia_live_dialog) {

    companion object {
        /**
         * Passed to every PatchProxy call in the dialog, including those made from its two click
         * listeners.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Width in dp, converted to pixels in show().
     */
    private val dialogWidth = 280

    override fun onCreate(bundle: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(bundle),
                this,
                changeQuickRedirect,
                false,
                87140
            ).isSupported
        ) {
            return
        }
        super.onCreate(bundle)
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.garvinia_dialog_alert, null)
        setContentView(rootView)
        // setCanceledOnTouchOutside runs last, so with builder.cancelable true an outside tap
        // still dismisses the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(builder.cancelable)
        rootView.findViewById<TextView>(R.id.title).setText(builder.title)
        rootView.findViewById<TextView>(R.id.btn_left).setText(builder.leftText)
        rootView.findViewById<TextView>(R.id.btn_right).setText(builder.rightText)
        // Neither button dismisses the dialog by itself; the listener receives the dialog and must
        // call dismiss() if needed, and a null listener makes the button do nothing.
        rootView.findViewById<TextView>(R.id.btn_left).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(view),
                        this,
                        changeQuickRedirect,
                        false,
                        87138
                    ).isSupported
                ) {
                    // Passes 0 as the which argument for the left button.
                    builder.leftListener?.onClick(this@ConfirmDialog, 0)
                }
            }
        })
        rootView.findViewById<TextView>(R.id.btn_right).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(view),
                        this,
                        changeQuickRedirect,
                        false,
                        87139
                    ).isSupported
                ) {
                    // Passes 1 for the right button, so one listener shared by both buttons can
                    // tell them apart.
                    builder.rightListener?.onClick(this@ConfirmDialog, 1)
                }
            }
        })
    }

    override fun onBackPressed() {
        // Back is ignored; setCanceledOnTouchOutside(true) also turns cancelable back on.
    }

    override fun show() {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                87141
            ).isSupported
        ) {
            super.show()
            // super.show() has already run, so with no window the dialog stays visible at its
            // default size.
            val dialogWindow = if (window != null) window else return
            val layoutParams = dialogWindow!!.getAttributes()
            // toInt() truncates the pixel value, so 560.7 px becomes 560.
            layoutParams.width = DisplayUtils.dpToPx(context, dialogWidth.toFloat()).toInt()
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER
            dialogWindow.setAttributes(layoutParams)
        }
    }

    class Builder(private val context: Context) {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * title and cancelable have no builder setter; callers assign these properties directly
         * before create().
         */
        var title: String? = null
        var leftText: String? = null
        var rightText: String? = null
        var leftListener: DialogInterface.OnClickListener? = null
        var rightListener: DialogInterface.OnClickListener? = null
        /**
         * Defaults to true, so an outside tap closes the dialog unless this is set to false.
         */
        var cancelable: Boolean = true

        fun setLeftButton(
            leftText: String,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(leftText, listener),
                this,
                changeQuickRedirect,
                false,
                87135
            )
            if (result.isSupported) {
                return result.result as Builder
            }
            // Returns this so calls can chain; when PatchProxy reports supported, its result is
            // returned instead.
            this.leftListener = listener
            this.leftText = leftText
            return this

        }

        fun setRightButton(
            rightText: String,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(rightText, listener),
                this,
                changeQuickRedirect,
                false,
                87137
            )
            if (result.isSupported) {
                return result.result as Builder
            }
            this.rightListener = listener
            this.rightText = rightText
            return this
        }

        fun create(): ConfirmDialog {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                87136
            )
            if (result.isSupported) {
                return result.result as ConfirmDialog
            }
            // create() already shows the dialog, so callers do not need to call show() themselves.
            val dialog = ConfirmDialog(context, this)
            dialog.show()
            return dialog
        }

    }

}
