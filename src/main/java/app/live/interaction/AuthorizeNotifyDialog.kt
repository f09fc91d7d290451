/*
 * Shows a text notice pinned near the top of the screen with a close icon and an authorize button,
 * and reports the user's choice through AuthorizeCallback. newInstance supplies the text and
 * callback. onCreate makes the dialog cancelable, and onActivityCreated sizes the window and wires
 * the clicks. Closing reports onResult(true), authorizing reports onAuthorize, and cancelling by
 * back or an outside touch reports onResult(false).
 */
package app.live.interaction

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.accessibility.widget.CommonDialogFragment
import app.common.util.ScreenUtils2
import app.common.util.dpToPxInt
import com.bytedance.android.livesdk.R

class AuthorizeNotifyDialog : CommonDialogFragment(), View.OnClickListener {
    /**
     * content and callback are set only by newInstance; a dialog the system recreates (after
     * rotation, say) has neither and closes itself.
     */
    private lateinit var content: String
    private lateinit var callback: AuthorizeCallback

    /**
     * Window features must be requested before the dialog's content is set, which
     * super.onActivityCreated does, so this block runs first.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        dialog?.apply {
            setCanceledOnTouchOutside(true)
            requestWindowFeature(1)
        }
        super.onActivityCreated(bundle)
        // Closes a dialog the system recreated without newInstance; the rest of the setup needs
        // content.
        if (!::callback.isInitialized) {
            dismiss()
            return
        }
        dialog?.window?.apply {
            addFlags(1024)
            setSoftInputMode(3)
            setGravity(48)
            attributes = attributes?.also {
                it.y = 12.dpToPxInt()
                // The width leaves an 8dp margin on each side; on a 1080px screen at density 3
                // that is 1080 - 2 * 24 = 1032px.
                it.width = ScreenUtils2.getSystemScreenWidth() - 8.dpToPxInt() * 2
                it.height = 60.dpToPxInt()
            }
        }
        view?.apply {
            // The root view gets the same 60dp height and width as the window.
            layoutParams = layoutParams.also {
                it.height = 60.dpToPxInt()
                it.width = ScreenUtils2.getSystemScreenWidth() - 8.dpToPxInt() * 2
            }
            findViewById<View>(R.id.iv_close)?.setOnClickListener(this@AuthorizeNotifyDialog)
            findViewById<View>(R.id.btn_authorize)?.setOnClickListener(this@AuthorizeNotifyDialog)
            findViewById<TextView>(R.id.tv_content)?.text = content
        }
    }

    override fun onCancel(di: DialogInterface) {
        super.onCancel(di)
        // Cancelling can reach a recreated dialog with no callback, so the check avoids a lateinit
        // exception.
        if (::callback.isInitialized) callback.onResult(false)
    }

    /**
     * Dismissing does not call onCancel, so each click reports exactly one result.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_close -> {
                dismiss()
                callback.onResult(true)
            }
            R.id.btn_authorize -> {
                dismiss()
                callback.onAuthorize()
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        isCancelable = true
        setStyle(1, R.style.garvinia_common_transparent_top_dialog)
    }

    override fun checkPatch() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?) =
        inflater.inflate(R.layout.garvinia_dialog_vcd_authorize_notify, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        checkPatch()
    }

    interface AuthorizeCallback {
        fun onResult(forceAuthorize: Boolean)
        fun onAuthorize()
    }

    companion object {
        @JvmStatic
        fun newInstance(callback: AuthorizeCallback, content: String): AuthorizeNotifyDialog =
            AuthorizeNotifyDialog().also {
                it.callback = callback
                it.content = content
            }
    }
}
