/*
 * Shows the privacy consent dialog, which back presses and outside touches cannot cancel. Its
 * subtitle colours the protocol and policy texts, and its buttons are wired to AgreeListener and
 * RefuseListener. Each focus gain pauses PlayerController2, and resumePlayer restarts it after
 * AgreeListener dismisses the dialog. Back press and refusal both end in notifyListeners, which
 * hands the owner activity to AppExit.exitApp. Every method first offers its call to
 * PatchProxy.proxy while changeQuickRedirect is set, and returns without running its body when the
 * result is supported.
 */
package app.patch6

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.setting.view.CarplayContainerActivity
import appnav.AppExit
import app.car.status.ClickCounter
import app.event.EventReporter
import app.thread2.ForegroundTracker
import app.player.flow.PlayerController2
import kotlinx.android.synthetic.main.dialog_privacy.*

class PrivacyDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        if (changeQuickRedirect != null &&
            PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 138020)
                .isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        // This must come before initProtocolPolicy and initButtons, because the synthetic
        // sub_title, agree and refuse properties look their views up in this content.
        setContentView(R.layout.dialog_privacy)
        // Because of this, back presses never cancel the dialog on their own, and onBackPressed
        // dismisses it explicitly.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.setWindowAnimations(R.style.carplay_dialog_no_animation)
        initProtocolPolicy()
        initButtons()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (changeQuickRedirect != null &&
            PatchProxy.proxy(
                arrayOf<Any?>(if (hasFocus) 1.toByte() else 0.toByte()),
                this,
                changeQuickRedirect,
                false,
                138026
            ).isSupported
        ) {
            return
        }
        super.onWindowFocusChanged(hasFocus)
        // Each focus gain stops the playback behind the dialog and reports the dialog as shown, so
        // one showing can report more than once.
        if (hasFocus) {
            PlayerController2.pause(false)
            EventReporter.reportEvent("privacy_dialog", "already_shown")
        }
    }

    override fun onBackPressed() {
        if (changeQuickRedirect != null &&
            PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 138023).isSupported
        ) {
            return
        }
        // The dialog is not cancelable, so super does not close it and dismiss is called here.
        // Unlike refusal, nothing is saved or reported before notifyListeners.
        super.onBackPressed()
        dismiss()
        notifyListeners()
    }

    private fun initProtocolPolicy() {
        if (changeQuickRedirect != null &&
            PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 138027).isSupported
        ) {
            return
        }
        // The subtitle resource must contain both the protocol and the policy text. If either is
        // missing, indexOf returns -1 and setSpan rejects the negative start.
        val protocolText = context.getString(R.string.privacy_dialog_protocol)
        val policyText = context.getString(R.string.privacy_dialog_policy)
        val privacyDialogSubTitle = context.getString(R.string.privacy_dialog_subTitle)

        SpannableString(privacyDialogSubTitle).also {
            // Example: take the subtitle "Read the Terms and Policy", with protocol "Terms" and
            // policy "Policy". The ranges are 9 to 14 and 19 to 25, with the end exclusive.
            val protocolStart = privacyDialogSubTitle.indexOf(protocolText)
            val protocolEnd = protocolStart + protocolText.length
            val policyStart = privacyDialogSubTitle.indexOf(policyText)
            val policyEnd = policyStart + policyText.length
            it.setSpan(
                ForegroundColorSpan(
                    androidx.core.content.ContextCompat.getColor(context, R.color.link_text)
                ),
                privacyDialogSubTitle.indexOf(protocolText),
                protocolEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            it.setSpan(
                ForegroundColorSpan(
                    context.resources.getColor(R.color.link_text)
                ),
                policyStart,
                policyEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // ProtocolSpan and PolicySpan cover exactly the two coloured ranges.
            it.setSpan(ProtocolSpan(), protocolStart, protocolEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.setSpan(PolicySpan(), policyStart, policyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // LinkMovementMethod lets the TextView deliver taps to ClickableSpan instances in its
            // text. Without it, such spans receive no clicks.
            sub_title.movementMethod = LinkMovementMethod.getInstance()
            sub_title.text = it
        }
    }

    private fun initButtons() {
        if (changeQuickRedirect != null &&
            PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 138019).isSupported
        ) {
            return
        }
        // Each listener holds this dialog and dismisses it itself before doing anything else.
        agree.setOnClickListener(AgreeListener(this))
        refuse.setOnClickListener(RefuseListener(this))
    }

    // AgreeListener calls this after dismiss, to undo the pause made in onWindowFocusChanged.
    internal fun resumePlayer() {
        if (changeQuickRedirect != null &&
            PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 138025).isSupported
        ) {
            return
        }
        // Resumes the loaded video only when the player is not released, not initialized and not idle; in every
        // other state it replays at the current position.
        if (!PlayerController2.isReleased() && !PlayerController2.isInitialized() && !PlayerController2.isIdle()) {
            PlayerController2.resumePlay(true, false)
        } else {
            PlayerController2.replayWithSurface(PlayerController2.getCurrentPosition2())
        }
    }

    // Despite its name, it notifies no PrivacyPolicyHelper listener. It only hands the owner
    // activity, which may be null, to AppExit.exitApp.
    fun notifyListeners() {
        if (changeQuickRedirect != null &&
            PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 138022).isSupported
        ) {
            return
        }
        AppExit.exitApp(ownerActivity)
    }

    companion object {

        private const val TAG = "PrivacyDialog"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

}
