/*
 * Shows a bottom-anchored invite dialog with the room owner's blurred avatar, an accept button and
 * a refuse button that counts down and closes the dialog when it reaches zero. Callers get an
 * instance from the factory, set the listener and show it; accept and refuse report back only
 * through that listener. On accept, the dialog first checks whether a link is already running, and
 * if so it may hand a preview callback to the guest service instead of accepting directly. The
 * countdown subscription lives in a shared disposable set that is cleared when the view is
 * destroyed.
 */
package app.interact.link

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment

import app.accessibility.widget.CommonDialogFragment
import app.common.image.ImageLoader
import app.common.util.ResUtil
import app.common.util.ViewLayoutUtils
import app.common.util.dpToPxInt
import g.a.a.b.a.r.callback.GuestEvroNexService
import app.interaction.landscape.LinkSession
import app.live.config.SytaToPolicy
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.player.state2.LinkPlayerState
import app.ui.util.BlurProcessor
import app.ui.util.debounceClick
import app.ui.util.IntervalTimer

import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdkapi.depend.model.live.Room

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

/**
 * Callers must assign the listener before the user taps a button; otherwise taps and the countdown
 * still dismiss the dialog but report nothing.
 */
class AnchorInviteDialog : CommonDialogFragment() {

    interface AnchorInviteListener {
        fun onAccept()
        fun onRefuse()
    }

    companion object {
        val factory = AnchorInviteFactory()

        /**
         * Returns quietly when there is no dialog, no context or no focused view, so it is
         * harmless to call during cancel at any stage.
         */
        private fun hideSoftInput(dialog: AnchorInviteDialog) {
            val d = dialog.dialog ?: return
            val ctx = dialog.context ?: return
            val view = d.currentFocus ?: return
            val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            if (imm != null && imm.isActive) {
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }

        /**
         * 是否正在连麦直播中
         */
        fun isLinkActive(dialog: AnchorInviteDialog): Boolean {
            if (LinkPlayerState.inst().isLinking) {
                return true
            }
            val guestService = GuestEvroNexService.getService()
            return guestService != null && guestService.isLinking()
        }
    }

    var listener: AnchorInviteListener? = null
    var room: Room? = null

    /**
     * Evaluates to 9, so the refuse button starts at 9 and counts down to 0.
     */
    private val countdownSeconds = 3 * 3
    /**
     * Holds the countdown subscription so that onDestroyView can stop it.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.garvinia_live_interact_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.garvinia_dialog_anchor_invite_open_camera, container, false)
    }

    /**
     * Touching outside is disabled, so the dialog ends only through a button, the countdown or a
     * back-press cancel, and a cancel also hides the keyboard.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // 隐藏键盘
        dialog.setOnCancelListener({
            Companion.hideSoftInput(this)
        })
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown, whose handler calls requireView(), which would throw once the view
        // is gone.
        disposables.dispose()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Makes the window full width, wraps its height and pins it to the bottom with a
        // transparent background, so only the inflated layout is visible.
        val dialog = dialog!!
        val window = dialog.window
        if (window != null) {
            window.attributes = window.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // debounceClick wraps the handler, which reports the refusal and then closes the dialog.
        requireView().findViewById<TextView>(R.id.refuse).setOnClickListener(debounceClick(
                onClick = {
                    listener?.onRefuse()
                    dismiss()
                }
        ))

        requireView().findViewById<TextView>(R.id.accept).setOnClickListener(debounceClick(
                onClick = {

                    if (!Companion.isLinkActive(this)) {
                        dismiss()
                        listener?.onAccept()
                        return@debounceClick
                    }

                    //连麦中
                    val sceneType = KtvLinkHelper.getCurrentScene()

                    if (GuestEvroNexService.getService() == null || !SytaToPolicy.isAudienceVideoAllowed(sceneType)) {
                        listener?.onAccept()
                    } else {
                        // The callback captures the service's current video view and returns it as
                        // the surface to show.
                        val view = GuestEvroNexService.getService()?.videoStat
                        GuestEvroNexService.getService()?.setState(
                                1,
                                object : InteractBeautyPreviewDialog.PreviewCallback {
                                    override fun hasLinkView(): Boolean {
                                        return true
                                    }

                                    override fun isSurfaceAttached(): Boolean {
                                        return false
                                    }

                                    override fun getSurfaceView(): LinkSession? {
                                        return view
                                    }

                                    override fun getConfirmText(): String {
                                        return ResUtil.getString(R.string.garvinia_interact_beauty_start_video_talk)
                                    }

                                    override fun getCancelText(): String {
                                        return ""
                                    }

                                    // A confirm in the preview reports accept and a cancel reports
                                    // refuse, so the listener hears the outcome only after the
                                    // preview closes.
                                    override fun onConfirm() {
                                        listener?.onAccept()
                                    }

                                    override fun onCancel() {
                                        listener?.onRefuse()
                                    }

                                    override fun isCancelVisible(): Boolean {
                                        return true
                                    }
                                })
                    }
                    dismiss()
                }
        ))

        val headView: HSImageView = requireView().findViewById(R.id.head)
        // The avatar is drawn blurred with a BlurProcessor of 5, and the container's corners are
        // rounded to 4 dp.
        ImageLoader.showModelHSListener(headView, room?.owner?.avatarMedium, BlurProcessor(5))
        val mBg: FrameLayout = requireView().findViewById(R.id.head_view_container)
        ViewLayoutUtils.setCornerRadius(mBg, 4.dpToPxInt())

        val refuseText: TextView = requireView().findViewById(R.id.refuse)
        // Shows the full count at once, before the first timer tick arrives.
        refuseText.text = ResUtil.getFormattedString(R.string.garvinia_interact_refuse_time, countdownSeconds)

        // take(countdownSeconds + 1) allows ten ticks; if the ticks count up from 0, the map turns
        // them into 9, 8, … 0.
        disposables.add(IntervalTimer.interval(1, TimeUnit.SECONDS)
                .take(countdownSeconds + 1L)
                .map {
                    countdownSeconds - it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    requireView().findViewById<TextView>(R.id.refuse).text =
                            ResUtil.getFormattedString(R.string.garvinia_interact_refuse_time, it.toInt())
                    // The last value, 0, updates the label and then closes the dialog without
                    // calling the listener.
                    if (it == 0L) {
                        dismiss()
                    }
                })
    }

    class AnchorInviteFactory {
        /**
         * Only the room is set here; the listener must still be assigned by the caller.
         */
        fun newInstance(room: Room): AnchorInviteDialog {
            val dialog = AnchorInviteDialog()
            dialog.room = room
            return dialog
        }
    }
}
