/*
 * Builds a cancellable confirmation dialog from a fixed layout and keeps its title, body,
 * checkbox, checkbox label and two buttons in lateinit fields. The constructor finds all of these
 * views unless a Robust patch takes over that step. After that, setText fills three of the views,
 * and checkBox() returns the checkbox unless a patch supplies its own result.
 */
package live.comment.input.emoji

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.bytedance.android.live.interactivity.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PaymentConfirmDialog(context: Context) : Dialog(context, R.style.garvinia_live_dialog) {
    lateinit var centerTitle: TextView
    lateinit var centerContent: TextView
    lateinit var checkBox: CheckBox
    lateinit var checkedText: TextView
    lateinit var leftButton: Button
    lateinit var rightButton: Button

    init {
        setContentView(R.layout.garvinia_payment_confirm_dialog_layout)
        // Both touching outside the dialog and pressing back dismiss it.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // Inflating and the cancel settings always run, but the view lookups run only when no
        // patch handles this call.
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 68479).isSupported) {
            centerTitle = findViewById(R.id.center_title)
            centerContent = findViewById(R.id.center_content)
            checkBox = findViewById(R.id.center_checkbox)
            checkedText = findViewById(R.id.center_checked_text)
            // Clicks on the label text go to ConfirmCheckClickListener, which is given this
            // dialog.
            checkedText.setOnClickListener(ConfirmCheckClickListener(this))
            leftButton = findViewById(R.id.left_button)
            rightButton = findViewById(R.id.right_button)
        }
    }

    /** Sets the title, the body and the confirm (right) button's text. */
    fun setText(title: String?, content: String?, confirm: String?) {
        centerTitle.text = title
        centerContent.text = content
        rightButton.text = confirm
    }

    /**
     * Callers read the checkbox through this method to learn whether the user ticked it.
     */
    fun checkBox(): CheckBox {
        val proxy = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 68492)
        return if (proxy.isSupported) {
            proxy.result as CheckBox
        } else checkBox
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
