/*
 * Shows a non-cancelable alert built from a Builder's title, content and confirm text, hiding each
 * view whose text is null or empty. onCreate inflates the layout and fills the views, and show()
 * then sizes the window after super.show(). The only button left in play is the right one, which
 * dismisses the dialog.
 */
package app.live.ui2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.util.DisplayUtils
import com.bytedance.android.live.utility.R

/**
 * 通用弹窗
 */
internal class AlertDialog2(context: Context, private val builder: Builder) :
    Dialog(context, com.bytedance.android.live.ui.R.style.garvinia_live_dialog) {

    /**
     * Dialog width in dp, turned into pixels by DisplayUtils.dpToPx in show().
     */
    private val widthDp = 280

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogView = LayoutInflater.from(context)
            .inflate(R.layout.garvinia_enhance_dialog_alert, null)
        setContentView(dialogView)
        // Back key and outside taps don't close it, so with no confirm text the caller must
        // dismiss it.
        setCancelable(false)
        dialogView.findViewById<TextView>(R.id.title)?.run {
            if (!builder.title.isNullOrEmpty()) {
                text = builder.title
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        dialogView.findViewById<TextView>(R.id.content)?.run {
            if (!builder.content.isNullOrEmpty()) {
                text = builder.content
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        // The left button is hidden whenever it is found, and so is the divider, leaving a
        // single-button layout.
        dialogView.findViewById<TextView>(R.id.btn_left)?.run {
            visibility = View.GONE
            dialogView.findViewById<View>(R.id.divider)?.visibility = View.GONE
        }
        dialogView.findViewById<TextView>(R.id.btn_right)?.run {
            if (!builder.confirmText.isNullOrEmpty()) {
                text = builder.confirmText
                visibility = View.VISIBLE
                setOnClickListener { dismiss() }
            } else {
                visibility = View.GONE
                // The divider also goes when there is no confirm button, so no stray line remains.
                dialogView.findViewById<View>(R.id.divider)?.visibility = View.GONE
            }
        }
    }

    override fun show() {
        super.show()
        // Sizing is applied after super.show() on the live window; a null window keeps the default
        // size.
        window?.run {
            with(attributes) {
                width = DisplayUtils.dpToPx(this@AlertDialog2.context, widthDp).toInt()
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
                // Reassigning attributes pushes the edited params to the window; editing the
                // object alone would not apply them.
                attributes = this
            }
        }
    }

    /**
     * [AlertDialog2]的构建器
     */
    class Builder(val context: Context) {
        /**
         * Null or empty hides the matching view, as does content below.
         */
        var title: String? = null
        var content: String? = null
        /**
         * 确认按钮文字描述
         */
        var confirmText: String? = null
    }
}
