/*
 * Bottom dialog that lets the anchor mute or unmute everyone through the given
 * VoiceChatMuteManager. onCreate inflates the layout and docks it full width at the bottom. It
 * then calls findView, which wires the three buttons and shows either the silence or the
 * cancel-silence button depending on the manager's current state. The mute listener is added when
 * the dialog attaches to a window and removed when it detaches, so results only reach the dialog
 * while it is shown. Successes toast and dismiss, and failures toast an error and keep the dialog
 * open. The companion's static muteAll and unmuteAll let code outside the instance reach the
 * private methods.
 */
package app.live.interact.scene

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Gravity
import android.widget.TextView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.voicechat.VoiceChatMuteManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ErrorToaster
import app.common.util.ToastUtils
import app.live.degrade.VoiceChatRedirectHolder
import app.ui.picker.PositionedDialog
import app.ui.util.debounceClick

class AnchorManageDialog(context: Context, @JvmField val muteManager: VoiceChatMuteManager)
    : PositionedDialog(context, true) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Static forwarder to the private unmuteAll, taking the dialog explicitly; its own patch
         * check can stop the forward.
         */
        @JvmStatic
        fun unmuteAll(dialog:AnchorManageDialog){
            if (PatchProxy.proxy(arrayOf(dialog),null, changeQuickRedirect,true,24658).isSupported) return
          dialog.unmuteAll()
        }
        @JvmStatic
        fun muteAll(dialog:AnchorManageDialog){
            if (PatchProxy.proxy(arrayOf(dialog),null, changeQuickRedirect,true,24659).isSupported) return
            dialog.muteAll()
        }
    }

    @JvmField
    var silenceButton: TextView? = null
    @JvmField
    var cancelSilenceButton: TextView? = null
    @JvmField
    var cancelButton: TextView? = null

    /**
     * Held in one field so that onAttachedToWindow and onDetachedFromWindow add and remove the
     * same listener instance.
     */
    @JvmField
    val muteListener: VoiceChatMuteManager.MuteListener = object : VoiceChatMuteManager.MuteListener {

        // userId is not used; any successful mute confirms with a toast and closes the dialog.
        override fun onMuteSucceeded(userId: Long) {
            if (PatchProxy.proxy(arrayOf(userId),this, changeQuickRedirect,false,24652).isSupported) return
            ToastUtils.showResToast(R.string.garvinia_live_radio_interact_silence_tips)
            dismiss()
        }

        // Failure leaves the dialog open and shows an error toast built from the dialog's context,
        // the throwable (may be null) and a mute-specific message resource.
        override fun onMuteFailed(userId: Long, error: Throwable?) {
            if (PatchProxy.proxy(arrayOf(userId,error),this, changeQuickRedirect,false,24653).isSupported) return
            ErrorToaster.showErrorToast(this@AnchorManageDialog.context, error, R.string.garvinia_live_interact_list_silence_error)
        }

        override fun onUnmuteFailed(userId: Long, error: Throwable?) {
            if (PatchProxy.proxy(arrayOf(userId,error),this, changeQuickRedirect,false,24651).isSupported) return
            ErrorToaster.showErrorToast(this@AnchorManageDialog.context, error, R.string.garvinia_live_interact_list_unsilence_error)
        }

        override fun onUnmuteSucceeded(userId: Long) {
            if (PatchProxy.proxy(arrayOf(userId),this, changeQuickRedirect,false,24650).isSupported) return
            ToastUtils.showResToast(R.string.garvinia_live_radio_interact_unsilence_tips)
            dismiss()
        }
    }

    /**
     * Registration is tied to the window lifecycle, paired with removal in onDetachedFromWindow.
     */
    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(arrayOf(),this, changeQuickRedirect,false,24654).isSupported) return
        super.onAttachedToWindow()
        muteManager.addListener(muteListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState),this, changeQuickRedirect,false,24655).isSupported) return
        super.onCreate(savedInstanceState)
        // Inflated with a null parent, so the root's layout params are not applied; the window
        // layout below sets full width and wrap-content height instead.
        setContentView(LayoutInflater.from(context).inflate(R.layout.garvinia_dialog_interact_anchor_manage, null))
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Must follow setContentView, because the findViewById calls inside look up views in the
        // content just set.
        findView()
    }
    private fun muteAll(){
        if (PatchProxy.proxy(arrayOf(),this, changeQuickRedirect,false,24656).isSupported) return
        // patch hook of the shared mute helper
        if (PatchProxy.proxy(arrayOf(muteManager, 0.toByte(), 1, null),null, VoiceChatRedirectHolder.RedirectHolder.changeQuickRedirect,true,23991).isSupported) return
        // Reached only when neither patch check above reported isSupported.
        muteManager.muteAll(false)
    }
    private fun unmuteAll(){
        if (PatchProxy.proxy(arrayOf(),this, changeQuickRedirect,false,24661).isSupported) return
        muteManager.unmuteAll()
    }

    private fun findView() {
        if (PatchProxy.proxy(arrayOf(),this, changeQuickRedirect,false,24657).isSupported) return
        silenceButton = findViewById(R.id.silence)
        cancelSilenceButton = findViewById(R.id.cancel_silence)
        cancelButton = findViewById(R.id.cancel)
        // Each handler is wrapped by debounceClick and is given this dialog.
        silenceButton?.setOnClickListener(debounceClick(onClick = MuteClickHandler(this)))
        cancelSilenceButton?.setOnClickListener(debounceClick(onClick = CancelSilenceClickHandler(this)))
        cancelButton?.setOnClickListener(debounceClick(onClick = DismissClickHandler(this)))

        // Exactly one of the two action buttons is visible, chosen once here. The listener never
        // flips them, because a success dismisses the dialog instead.
        if (!muteManager.isSilenced) {
            silenceButton?.visibility = View.VISIBLE
            cancelSilenceButton?.visibility = View.GONE
        } else {
            silenceButton?.visibility = View.GONE
            cancelSilenceButton?.visibility = View.VISIBLE
        }
    }

    /**
     * Unregistering here stops mute results from reaching a dialog that is no longer in a window.
     */
    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf(),this, changeQuickRedirect,false,24660).isSupported) return
        super.onDetachedFromWindow()
        muteManager.removeListener(muteListener)
    }
}
