/*
 * Shows a bottom sheet where a guest types or edits the reason for a link request, then sends it
 * through LinkAudienceApi.updateApplyReason. onCreate fills the editor from the applyReason cached
 * in LinkInRoomDataHolder, sets up a live character counter and the submit button's background,
 * and sends both the button and the Enter key to submitReason. submitReason writes the new text
 * into that shared holder before the request, puts the old value back if the request fails, and on
 * success closes this dialog and opens a follow-up dialog chosen by the current scene. Each
 * request subscription goes into disposables, which onDetachedFromWindow disposes.
 */
package renberex.guest.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import app.common.util.ErrorToaster
import app.common.util.KeyboardUtils2
import app.common.util.ResUtil
import app.ui.util.SimpleTextWatcher
import app.common.util.ToastUtils
import app.common.util.rx.RxTransformers
import app.core.ServiceManager
import app.interact.audiencewait.AudienceWaitingDialog
import live.base.robust.LinkInRoomDataHolder
import app.loading.ApiException
import app.live.guest.connection.log.GuestConnectionLogger
import app.live.interact.linkdistribute.GuestAppliedDialog
import app.live.ui2.BaseBottomDialog
import app.network.api.NetworkManager
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.renberex.plantform.api.LinkAudienceApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.disposables.CompositeDisposable

/**
 * dataCenter is only handed on to the follow-up dialog opened after a successful submit; room
 * supplies the id sent with the request.
 */
class ReasonInputDialog(context: Context, @JvmField var dataCenter: DataCenter,
                        @JvmField var room: Room) : BaseBottomDialog(context) {

    /**
     * Every override and listener below first calls PatchProxy.proxy with this field; when the
     * result isSupported, the rest of the body is skipped, and the key handlers return the proxied
     * result instead.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds the updateApplyReason subscriptions so that detaching the dialog can cancel a response
     * that has not arrived yet.
     */
    @JvmField
    var disposables = CompositeDisposable()
    /**
     * Starts as the first-submit message and is switched in onCreate to the change message when a
     * reason already exists; the success callback reads it.
     */
    @JvmField
    var successMessage: String = ResUtil.getString(R.string.garvinia_interact_reason_submit_success)

    override fun getLayoutId() = R.layout.garvinia_dialog_interact_inroom_guest_input_reason_v2

    /**
     * The window fills the screen with a transparent background and bottom gravity, so only the
     * layout's own sheet shows; ADJUST_RESIZE shrinks it when the keyboard opens, and FULLSCREEN
     * is cleared because adjustResize has no effect in a fullscreen window.
     */
    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 17660).isSupported) {
            return
        }

        super.onAttachedToWindow()
        val window = window ?: return
        window.decorView.setPadding(0, 0, 0, 0)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.setGravity(Gravity.BOTTOM)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 17661).isSupported) {
            return
        }

        super.onCreate(savedInstanceState)

        // A non-empty cached reason means the guest is editing an earlier submission, so the
        // button label and the success toast switch to the change wording.
        val reason = LinkInRoomDataHolder.inst().applyReason ?: ""
        if (reason.isNotEmpty()) {
            findViewById<TextView>(R.id.btnSubmit)!!.text = ResUtil.getString(R.string.garvinia_interact_submit_change)
            successMessage = ResUtil.getString(R.string.garvinia_interact_reason_change_success)
        }

        // content
        findViewById<EditText>(R.id.et)!!.setText(reason)
        findViewById<EditText>(R.id.et)!!.setSelection(reason.length)

        // keep the layout's first filter and drop line breaks
        findViewById<EditText>(R.id.et)!!.filters = arrayOf(findViewById<EditText>(R.id.et)!!.filters[0], NewlineFilter.instance)
        // The counter starts at the prefilled length, e.g. a cached 12-character reason shows 12
        // before any typing.
        findViewById<TextView>(R.id.tvCount)!!.text = ResUtil.getFormattedString(R.string.garvinia_interact_edit_reason_count, reason.length.toString())
        findViewById<EditText>(R.id.et)!!.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(text: CharSequence?, index: Int, lenBefore: Int, lenAfter: Int) {
                if (PatchProxy.proxy(arrayOf(text, index, lenBefore, lenAfter), this, changeQuickRedirect, false, 17653).isSupported) {
                    return
                }
                // Reads the whole field's length rather than lenAfter, which only gives the size
                // of the changed span.
                val count: Int = findViewById<EditText>(R.id.et)?.text?.length ?: 0
                findViewById<TextView>(R.id.tvCount)!!.text = ResUtil.getFormattedString(R.string.garvinia_interact_edit_reason_count, count)
                // From 25 characters on, the counter switches to the warning colour: 24 keeps the
                // normal colour, 25 switches.
                if (count >= 25) {
                    findViewById<TextView>(R.id.tvCount)!!.setTextColor(Color.parseColor("#FFFE3824"))
                } else {
                    findViewById<TextView>(R.id.tvCount)!!.setTextColor(Color.parseColor("#57161823"))
                }

                // Mirrors submitReason's five-character minimum: 4 characters stay grey, 5 turn
                // red. The button stays clickable either way, and the length is checked again on
                // submit.
                if (count >= 5) {
                    findViewById<TextView>(R.id.btnSubmit)!!.setBackgroundResource(R.drawable.garvinia_bg_live_red_btn)
                } else {
                    findViewById<TextView>(R.id.btnSubmit)!!.setBackgroundResource(R.drawable.garvinia_bg_live_grey_btn)
                }
            }
        })
        // Key-up events return false without calling onEditorKey.
        findViewById<EditText>(R.id.et)!!.setOnKeyListener { view, keyCode, event ->
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(view, keyCode, event), this, changeQuickRedirect, false, 17654)
            if (result.isSupported) {
                return@setOnKeyListener result.result as Boolean
            }
            return@setOnKeyListener event.action == KeyEvent.ACTION_DOWN && onEditorKey(keyCode)
        }

        // Applies the same threshold once here, because setText above ran before the watcher was
        // attached and so never triggered it.
        if (reason.length >= 5) {
            findViewById<TextView>(R.id.btnSubmit)!!.setBackgroundResource(R.drawable.garvinia_bg_live_red_btn)
        } else {
            findViewById<TextView>(R.id.btnSubmit)!!.setBackgroundResource(R.drawable.garvinia_bg_live_grey_btn)
        }
        // submit
        findViewById<TextView>(R.id.btnSubmit)!!.setOnClickListener {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 17655).isSupported) {
                return@setOnClickListener
            }
            submitReason()
        }

        // Opens the keyboard with the dialog so the guest can type right away.
        KeyboardUtils2.showKeyboard(findViewById<EditText>(R.id.et))
    }

    /**
     * Called from the key listener only for key-down events; its return value becomes the
     * listener's result.
     */
    private fun onEditorKey(keyCode: Int): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(keyCode), this, changeQuickRedirect, false, 17665)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Enter submits, but the key event is never consumed
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Only key-down events reach here, so one press sends one request.
            submitReason()
        }
        return false
    }

    /**
     * Used by both the submit button and Enter. It checks the minimum length, logs the click,
     * caches the text and then sends the request, with threading set by
     * RxTransformers.applySchedulers.
     */
    fun submitReason() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 17666).isSupported) {
            return
        }

        // This is the same minimum that the button background reflects.
        val minCharSize = 5

        if (findViewById<EditText>(R.id.et)?.text?.length ?: 0 < minCharSize) {
            ToastUtils.showResToast(R.string.garvinia_interact_reason_too_short)
            GuestConnectionLogger.logToastShow(ResUtil.getString(R.string.garvinia_interact_reason_too_short))
            return
        }

        // Logged only for submissions that pass the length check.
        GuestConnectionLogger.logApplySubmitClick()

        // The reason is cached before the request completes, and a failed request restores the
        // previous value.
        val previousReason = LinkInRoomDataHolder.inst().applyReason
        LinkInRoomDataHolder.inst().applyReason = findViewById<EditText>(R.id.et)?.text?.toString() ?: ""
        // The scene is read once and used both in the request and in choosing the follow-up
        // dialog.
        val scene = ServiceManager.getService(IInteractService::class.java).currentScene
        NetworkManager.getInstance().getService(LinkAudienceApi::class.java)
                .updateApplyReason(room.id, scene, 1, findViewById<EditText>(R.id.et)?.text?.toString())
                .compose(RxTransformers.applySchedulers())
                .subscribe({ result ->
                    if (PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 17657).isSupported) {
                        return@subscribe
                    }
                    // The keyboard is hidden and this dialog dismissed before the next dialog is
                    // shown with the same context and dataCenter.
                    KeyboardUtils2.hideKeyboard(findViewById<EditText>(R.id.et))
                    ToastUtils.showToast(successMessage)
                    dismiss()
                    // Scene 4 leads to AudienceWaitingDialog; any other scene value leads to
                    // GuestAppliedDialog.
                    if (scene == 4) {
                        AudienceWaitingDialog(context, dataCenter).show()
                    } else {
                        GuestAppliedDialog(context, dataCenter, null).show()
                    }
                }, { error ->
                    if (PatchProxy.proxy(arrayOf(error), this, changeQuickRedirect, false, 17658).isSupported) {
                        return@subscribe
                    }
                    // Puts back the value captured before the request, which may be null; onCreate
                    // turns null into an empty field if the dialog is opened again.
                    LinkInRoomDataHolder.inst().applyReason = previousReason
                    ErrorToaster.showError(context, error)
                    // Only an ApiException's prompt is logged as a shown toast; other errors are
                    // shown by ErrorToaster but not logged here.
                    if (error is ApiException) {
                        val toast = error.prompt
                        GuestConnectionLogger.logToastShow(toast)
                    }
                })
                ?.let { disposables.add(it) }
    }

    /**
     * Disposing on detach drops any pending response, so no toast or follow-up dialog appears for
     * a closed sheet. A disposed CompositeDisposable at once disposes anything added to it later,
     * so a further submit on this instance would be cancelled.
     */
    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 17667).isSupported) {
            return
        }

        super.onDetachedFromWindow()
        disposables.dispose()
    }
}
