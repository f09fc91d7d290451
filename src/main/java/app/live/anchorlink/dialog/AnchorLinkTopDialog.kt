/*
 * Shows a bottom-sheet confirmation for the link action chosen by linkType. On confirm it logs a
 * click event, then sends cancel requests or schedules a leave task through the multi-anchor and
 * PK services, and dismisses at once. onCreate sets the confirm text, wires three click targets
 * and plays the slide-in. The cancel button, the outside area, back presses and matching LINKER
 * messages all go through animateOut, whose end listener dismisses the dialog. For linkType 3
 * only, show and the quit/continue clicks also report a quit-window event whose parameters come
 * from the room view model and the interact service.
 */
package app.live.anchorlink.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import app.core.ServiceLocator
import app.live.room.LiveRoomViewModel
import app.live.message.LinkerMessage
import app.live.stats.EventTracker
import app.live.ui2.BaseBottomDialog
import app.live.callback.BitFlags
import live.base.robust.link.LinkCrossRoomDataHolder
import message.type.MessageType
import io.reactivex.disposables.CompositeDisposable
import g.a.a.b.a.r.callback.LinkServiceLocator
import g.a.a.b.a.r.callback.MultiAnchorService
import g.a.a.b.a.r.callback.PkControlService

/**
 * 连麦 Top Dialog 确认框
 */
class AnchorLinkTopDialog(private var linkType: Int, private var dataCenter: DataCenter, context: Context, private val user: User?) : BaseBottomDialog(context), OnMessageListener {
    private var disposables = CompositeDisposable()
    /**
     * Both managers are resolved once at construction and may be null, so every use below is
     * null-guarded.
     */
    private val linkManager = MultiAnchorService.provider.getInstance()
    private val crossRoomManager = PkControlService.provider.getInstance()

    /**
     * Read once at construction and used only as a non-null gate before sending cancels; its value
     * is never passed on.
     */
    private val currentRoom = (ServiceLocator.getService(IRoomService::class.java) as IRoomService).currentRoom
    private val bgInAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.garvinia_anchor_link_bottom_dialog_bg_in)
    private val bgOutAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.garvinia_anchor_link_bottom_dialog_bg_out)
    private val contentInAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.garvinia_anchor_link_bottom_dialog_in)
    private val contentOutAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.garvinia_anchor_link_bottom_dialog_out)
    /**
     * Taken from the DataCenter under this key; when it is null the dialog never receives LINKER
     * messages.
     */
    private var messageManager: IMessageManager? = dataCenter.get("data_message_manager") as IMessageManager?

    override fun getLayoutId(): Int = R.layout.garvinia_dialog_anchor_link_top_view_confirmation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // link type: 1 = cancel invite, 2 = cancel apply, 3 = quit link
        when (linkType) {
            // The when has no else branch. Any other linkType keeps the layout's default text, and
            // a confirm click then does nothing, not even dismiss.
            2 -> findViewById<TextView>(R.id.tv_confirm)?.setText(R.string.garvinia_anchor_link_dialog_cancel_apply_confirm_message)
            1 -> findViewById<TextView>(R.id.tv_confirm)?.setText(R.string.garvinia_anchor_link_dialog_cancel_invite_confirm_message)
            3 -> findViewById<TextView>(R.id.tv_confirm)?.setText(R.string.garvinia_anchor_link_dialog_quit_link_confirm_message)
        }

        findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener {
            when (linkType) {
                2 -> {
                    val params = HashMap<String, String>()
                    // anchor_connect_status is set only when the module exists; otherwise the key
                    // is left out of the event.
                    MultiAnchorService.provider.getInstance()?.getModule()?.let {
                        params["anchor_connect_status"] = it.getCount().toString()
                    }
                    params["connection_type"] = "anchor"
                    params["channel_id"] = LinkCrossRoomDataHolder.getInstance().channelId.toString()
                    EventTracker.getInstance().sendLog("livesdk_connectapplycancel_click", params, LinkCrossRoomDataHolder.getInstance().getLogParams(), Room::class.java)
                    linkManager?.let { linker ->
                        if (linker.getModule()?.applicants?.isNotEmpty() == true) {
                            // Only the first applicant is cancelled, with flag 1, and only when
                            // currentRoom is non-null; any later applicants are left untouched.
                            val deleteUser = linker.getModule()!!.applicants[0]
                            currentRoom?.let {
                                linker.getPkContext().sendCancelInvite(LinkCrossRoomDataHolder.getInstance().channelId, deleteUser.liveRoomId, deleteUser.id,
                                    deleteUser.secUid, 1, "ceiling_view_cancel_apply")
                            }

                        }

                    }
                    // Confirm dismisses directly and skips the out animation.
                    dismiss()
                }
                1 -> {
                    val params = HashMap<String, String>()
                    MultiAnchorService.provider.getInstance()?.getModule()?.let {
                        params["anchor_connect_status"] = it.getCount().toString()
                    }
                    params["connection_type"] = "anchor"
                    params["channel_id"] = LinkCrossRoomDataHolder.getInstance().channelId.toString()
                    EventTracker.getInstance().sendLog("livesdk_match_cancel_click", params, LinkCrossRoomDataHolder.getInstance().getLogParams(), Room::class.java)

                    // PK相关事件在连麦模式下透传给pk部分处理
                    val member = LinkServiceLocator.getLinkInternalService()
                    // The cancel goes to the PK side only when the link internal service exists
                    // and its mic count passes BitFlags.hasFlags with 4. It is sent only for a
                    // non-null user, with flag 0.
                    if (null != member && BitFlags.hasFlags(member.getMicCount(), 4)) {

                        user?.let { invitee ->
                            crossRoomManager?.pkContext?.sendCancelInvite(LinkCrossRoomDataHolder.getInstance().channelId, invitee.liveRoomId, invitee.id,
                                invitee.secUid, 0, "ceiling_view_canel_individual")
                        }
                    }

                    // 连麦相关事件处理
                    linkManager?.let { linker ->
                        if (linker.getModule()?.invitees?.isNotEmpty() == true) {
                            // With a user, only invitees whose secUid matches are cancelled.
                            // TextUtils.equals is null-safe, so two null secUids also count as a
                            // match.
                            user?.let { invitee ->
                                linker.getModule()!!.invitees.forEach {
                                    if (TextUtils.equals(invitee.secUid, it.secUid)) {
                                        linker.getPkContext().sendCancelInvite(LinkCrossRoomDataHolder.getInstance().channelId, it.liveRoomId, it.id,
                                            it.secUid, 0, "ceiling_view_canel_individual")
                                    }
                                }
                            } ?: kotlin.run {
                                // Without a user, every invitee is cancelled, each gated on
                                // currentRoom being non-null.
                                linker.getModule()!!.invitees.forEach { invitee ->
                                    currentRoom?.let {

                                        linker.getPkContext().sendCancelInvite(LinkCrossRoomDataHolder.getInstance().channelId, invitee.liveRoomId, invitee.id,
                                            invitee.secUid, 0, "ceiling_view_cancel_all")
                                    }
                                }
                            }
                        }
                    }
                    dismiss()
                }
                3 -> {
                    reportQuitClick("quit")
                    // quitFlag is set on the shared holder before task 7 is scheduled, so it is
                    // already set when that task runs.
                    LinkCrossRoomDataHolder.getInstance().quitFlag = true
                    linkManager?.scheduleTask(7, null, false, "ceiling_view_leave")
                    dismiss()
                }
            }
        }
        // Runs after the confirm listener is wired, so the slide-in plays as soon as the dialog is
        // created.
        animateIn()

        findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
            // The "continue" report is sent only when linkType is 3, because reportQuitClick
            // checks it.
            reportQuitClick("continue")
            closeDialog(this)
        }

        // Tapping outside closes the dialog with the animation and sends no report.
        findViewById<View>(R.id.outside)?.setOnClickListener {
            closeDialog(this)
        }

    }

    /**
     * Back press does not call super, so the dialog is not cancelled right away; it closes when
     * the content animation ends.
     */
    override fun onBackPressed() {
        animateOut()
    }

    fun animateOut() {
        // The duration overrides the one from the animation resource. The listener is replaced on
        // each call, so repeated calls still dismiss only once per animation end.
        contentOutAnimation.duration = 250
        contentOutAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                dismiss()
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
        contentOutAnimation.let {
            findViewById<LinearLayout>(R.id.bottom_content)?.startAnimation(it)
        }

        // The background animation runs in parallel; dismissal is tied only to the content
        // animation's end.
        bgOutAnimation.let {
            findViewById<View>(R.id.outside)?.startAnimation(it)
        }
    }

    fun animateIn() {
        contentInAnimation.duration = 250
        contentInAnimation.let {
            findViewById<LinearLayout>(R.id.bottom_content)?.startAnimation(it)
        }

        bgInAnimation.let {
            findViewById<View>(R.id.outside)?.startAnimation(it)
        }
        // fillAfter is set after the animation starts; it keeps the background in its end state
        // once the animation finishes.
        bgInAnimation.fillAfter = true
    }

    override fun onMessage(message: IMessage?) {
        if (message is LinkerMessage) {
            // Only scene 7 or 2 with messageType 5 or 8 closes the dialog, and only while it is
            // showing, so hidden dialogs ignore them.
            if (message.scene == 7 || message.scene == 2) {
                if ((message.messageType == 5 || message.messageType == 8) && isShowing) {
                    animateOut()
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on attach and removed on detach, so no message callbacks arrive after the
        // window is gone.
        messageManager?.addMessageListener(MessageType.LINKER.intType, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        messageManager?.removeMessageListener(this)
        disposables.dispose()
    }

    override fun show() {
        super.show()
        // The show report is sent after super.show and only for linkType 3.
        reportSection()
    }

    private fun reportSection() {
        if (linkType == 3) {
            val params = buildReportParams()
            params["action_type"] = "show"
            // getOrCreate is called with 0L; the event is sent only if the room LiveData currently
            // holds a value.
            LiveRoomViewModel.getOrCreate(dataCenter, 0L)?.currentRoom?.value?.let {
                EventTracker.getInstance().sendLog("livesdk_connection_quit_window", params, it)
            }
        }
    }

    private fun reportQuitClick(clickContent: String) {
        if (linkType == 3) {
            val params = buildReportParams()
            params["action_type"] = "click"
            params["click_content"] = clickContent
            LiveRoomViewModel.getOrCreate(dataCenter, 0L)?.currentRoom?.value?.let {
                EventTracker.getInstance().sendLog("livesdk_connection_quit_window", params, it)
            }
        }
    }

    /**
     * anchor_id is left out when there is no current room; room_status is always "connection".
     */
    private fun buildReportParams(): MutableMap<String, String> {
        val params = HashMap<String, String>()
        LiveRoomViewModel.getOrCreate(dataCenter, 0L)?.currentRoom?.value?.let {
            params["anchor_id"] = it.ownerUserId.toString()
        }
        params["room_status"] = "connection"
        val iInteractService = ServiceLocator.getService(IInteractService::class.java)
        params["anchor_cnt"] = iInteractService.getLinkAnchorCount()
        return params
    }

    companion object {
        /**
         * Routes every non-confirm close through animateOut so dismissal waits for the animation.
         */
        private fun closeDialog(dialog: AnchorLinkTopDialog) {
            dialog.animateOut()
        }
    }
}
