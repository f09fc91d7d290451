/*
 * A bottom sheet of actions on one linked audience guest: open their profile card, buy more link
 * time, disconnect them, or just close. The constructor values isAnchor and linkDuration decide
 * which of these appear and which kick service a disconnect uses. Every button dismisses this
 * sheet before it acts. A disconnect goes through a confirmation dialog whose confirm handler
 * checks permission again. Refused operations all go through showOperateDenied, which picks a
 * toast by admin status and reports the refused permission.
 */
package app.interact.audiencewait

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.TextView

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler

import app.live.ui2.BaseBottomDialog
import app.live.ui2.ConfirmDialog
import app.ui.util.debounceClick
import app.events.EventBus
import app.live.room.SchemaUrlUtils
import app.sytato.playmode.PlayModeReporter
import app.sytato.playmode.BraveVelUtils
import app.link.event.SytaToReporter
import app.link.event.LinkPermission
import app.core.ServiceLocator
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.CoroutineUtils
import g.a.a.b.a.r.callback.InteractAdminService
import g.a.a.b.a.r.callback.InteractAnchorService

/**
 * isAnchor skips the operate-permission checks and routes kicks to the anchor service;
 * linkDuration must be above zero for the add-time button to show.
 */
class PelroNorDialog(context: Context, private val isAnchor: Boolean, private var user: User, private val linkDuration: Long) : BaseBottomDialog(context) {

    override fun getLayoutId(): Int {
        return R.layout.garvinia_dialog_interact_inroom_anchor
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val window: Window? = window
        if (window != null) {
            // A dim amount of zero leaves the live room behind the sheet undarkened.
            window.setDimAmount(0.0f)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.profile)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
                // The event carries the tagged user plus reporting tags, and setShowSendGift(true)
                // asks the profile card to offer gifting.
                EventBus.getInstance().post(
                    UserProfileEvent(user)
                        .setClickUserPosition("pk_linked_audience")
                        .setReportSource("audience_sytato")
                        .setReportType("data_card_linked_audience")
                        .setShowSendGift(true)
                )
            }
        })

        // All three conditions must hold: an anchor with linkDuration 0, or a guest with any
        // duration, gets the button hidden, and the show is reported only when it is visible.
        if (BraveVelUtils.isInteractAudiencePaid() && isAnchor && linkDuration > 0) {
            findViewById<TextView>(R.id.add_link_time)!!.visibility = View.VISIBLE
            PlayModeReporter.reportAddTimeShow(user.id)
        } else {
            findViewById<TextView>(R.id.add_link_time)!!.visibility = View.GONE
        }
        // The listener is attached even when the button is GONE, but a gone view receives no
        // clicks.
        findViewById<TextView>(R.id.add_link_time)!!.setOnClickListener(debounceClick {
            dismiss()
            val eventSchema =
                LiveSettingKeys.LINK_PAYMENT_CONFIG.getValue().addTimeSchema
            // When no add-time schema is configured, navigation is skipped, yet the click is still
            // reported below.
            if (!TextUtils.isEmpty(eventSchema)) {
                // The configured schema gets to_user_id and live_type added as parameters; for
                // user id 42 these are "42" and "video_live".
                var schema = SchemaUrlUtils.buildSchemaUrlWithFallback(
                    eventSchema, mutableMapOf(
                        Pair("to_user_id", user?.id.toString()),
                        Pair("live_type", "video_live")
                    )
                )
                ServiceLocator.getService<ILiveActionHandler>(ILiveActionHandler::class.java).handle(getContext(), schema)
            }
            PlayModeReporter.reportAddTimeClick(user.id)
        })

        findViewById<TextView>(R.id.disconnect)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // This check returns before dismiss(), so a refused guest keeps the sheet open and
                // sees the toast.
                if (!isAnchor && !ServiceLocator.getService<IUserService>(IUserService::class.java).user().hasOperatePermission()) {
                    showOperateDenied(LinkPermission.DISCONNECT)
                    return
                }
                dismiss()
                val confirmListener: DialogInterface.OnClickListener = object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                        if (isAnchor) {
                            InteractAnchorService.provider.getInstance()?.kickGuest(user!!.id, user!!.secUid, null)
                        } else {
                            // Permission is checked again at confirm time, so a permission lost
                            // while the confirmation was open is still refused.
                            if (ServiceLocator.getService<IUserService>(IUserService::class.java).user().hasOperatePermission()) {
                                // With a null secUid the admin kick is skipped silently, while the
                                // anchor path above passes secUid with no null check.
                                user?.secUid?.let { InteractAdminService.provider.getInstance()?.kickGuest(user!!.id, it, null) }
                            } else {
                                showOperateDenied(LinkPermission.DISCONNECT)
                            }
                        }
                    }
                }
                val cancelListener = CancelDismissListener
                val builder = ConfirmDialog.Builder(getContext())
                // The confirmation title is the close-confirm string formatted with the guest's
                // nickname.
                builder.title = ScreenUtils2.getFormattedString(R.string.garvinia_interact_audience_close_confirm, user.nickName)
                builder.setRightButton(ScreenUtils2.getString(R.string.garvinia_disconnect),  confirmListener)
                    .setLeftButton(ScreenUtils2.getString(R.string.garvinia_cancel), cancelListener)
                    .create()
            }
        })

        findViewById<TextView>(R.id.cancel)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
            }
        })
    }

    /**
     * Admins and other users get different refusal toasts, and both cases report the permission.
     */
    private fun showOperateDenied(permission: LinkPermission) {
        if (ServiceLocator.getService<IUserService>(IUserService::class.java).user().isAdmin()) {
            ToastUtils.showResToast(R.string.garvinia_admin_not_allow_operate_for_talk_room)
        } else {
            ToastUtils.showResToast(R.string.garvinia_guest_not_allow_operate_for_talk_room)
        }
        SytaToReporter.reportFenneVanAdminOperateException(permission)
    }

    /**
     * The cancel button only has to close the confirmation, so one stateless shared listener
     * serves every dialog.
     */
    private object CancelDismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }


}
