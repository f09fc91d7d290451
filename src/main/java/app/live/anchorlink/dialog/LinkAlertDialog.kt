/*
 * Builds a centred alert whose title, message, two button labels and click handlers come from a
 * Builder; Builder.show constructs the dialog and shows it. It cannot be cancelled by back or
 * outside touch. The buttons only invoke their listeners, passing 0 for left and 1 for right, and
 * never dismiss the dialog themselves.
 */
package app.live.anchorlink.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.ui.R as UiR
import app.ui.util.DisplayUtils

class LinkAlertDialog private constructor(context: Context, private val builder: Builder) : Dialog(context, UiR.style.garvinia_live_dialog) {
    /**
     * Converted to pixels in show, so the width scales with screen density.
     */
    private val dialogWidthDp = 280


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(R.layout.garvinia_dialog_link_alert, null)
        setContentView(view)
        setCancelable(false)
        view.findViewById<TextView>(R.id.title).text = builder.title
        view.findViewById<TextView>(R.id.message).text = builder.message
        view.findViewById<TextView>(R.id.btn_left).text = builder.leftText
        view.findViewById<TextView>(R.id.btn_right).text = builder.rightText
        view.findViewById<TextView>(R.id.btn_left).setOnClickListener {
            // With a null listener the click does nothing and the dialog stays open.
            builder.leftClickListener?.let {
                it.onClick(this, 0)
            }
        }

        view.findViewById<TextView>(R.id.btn_right).setOnClickListener {
            builder.rightClickListener?.let {
                it.onClick(this, 1)
            }
        }
    }

    override fun show() {
        // Window attributes are changed after super.show, once the window has been created, so
        // width and centring apply to the visible dialog.
        super.show()
        if (window != null) {
            window!!.attributes.let {
                it.width = DisplayUtils.dpToPx(this.context, dialogWidthDp).toInt()
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.gravity = Gravity.CENTER
                window!!.attributes = it
            }

        }
    }

    /**
     * Every field is optional. A null text shows as empty, and a null listener leaves that button
     * without an action.
     */
    class Builder(private val context: Context) {
        var title: String? = null
        var message: String? = null
        var leftText: String? = null
        var leftClickListener: DialogInterface.OnClickListener? = null
        var rightText: String? = null
        var rightClickListener: DialogInterface.OnClickListener? = null

        fun show() {
            LinkAlertDialog(context, this).show()
        }
    }


}
