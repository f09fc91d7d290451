package com.bytedance.android.live.renberex.chatroom.chatroom

import android.app.Dialog
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import app.common.util.ErrorToaster
import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.live.interact.pk.presenter.LinkControlPresenter
import app.live.interact.scene.ConnectionTypeDialog
import app.live.interact.scene.SceneSwitchDialog
import app.live.message.SytaToBattlePrecisionMatchMessage
import app.live.message.SytaToMessage
import app.live.model3.LiveMode
import app.live.player.user.BraveVelConfig
import app.live.room.LiveRoomViewModel
import app.logging.LogUtils
import app.sytato.bid.BidViewModel
import app.sytato.proto.SytatoInfoWithRtcInfo
import com.bytedance.android.live.renberex.api.BaseLinkControlWidget
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.renberex.impl.InteractService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.Widget
import g.a.a.b.a.r.callback.LinkInternalService2
import io.reactivex.disposables.CompositeDisposable

/**
 * The room's link control widget (IInteractService.createLinkControlWidget): it keeps the room the
 * interaction fragment shows and the latest SEI of its stream, and takes the fragment's touches
 * before the other widgets (it is the first of the fragment's interceptors).
 */
class LinkControlWidget(
    callback: Callback,
    linkContainer: ViewGroup,
    isAnchor: Boolean
) : BaseLinkControlWidget(callback, linkContainer, isAnchor), LinkControlPresenter.LinkControlView {

    /** The room on screen, as the fragment last handed it. */
    var room: Room? = null
        private set

    /** The stream's latest SEI. */
    var lastSei: String? = null
        private set

    /** The room's link/PK presenter, made and attached when the widget is initialised. */
    var presenter: LinkControlPresenter? = null
        private set

    /** The link mode as bit flags (2 audience link, 8 radio, 32 video talk); 0 without a link. */
    private var linkMode = 0

    /** The in-room PK's stage (InRoomPkPresenter: 16 while the battle channel is joined, 0 after). */
    var stage = 0

    /** The link widgets loaded through [callback], by link type. */
    private val linkWidgets = HashMap<Int, Widget>()

    private val disposables = CompositeDisposable()

    /** The connection-type or scene-switch dialog that the last handleEventOpen showed. */
    private var openDialog: Dialog? = null

    /** What the follow-guide dialog reports back: its message is shown as a toast. */
    private val guideDialogCallback = object : GuideDialogCallback {
        override fun showFeedbackMessage(message: String?) {
            if (!message.isNullOrEmpty()) {
                ToastUtils.showToastWithContext(context, message)
            }
        }
    }

    override fun onInit(args: Array<Any?>?) {}

    /**
     * Makes the room's link presenter and attaches this widget as its view, on every create (a
     * pooled widget may be created again without a new onInit); onDestroy detaches it.
     */
    override fun onBind(args: Array<Any?>?) {
        if (presenter != null) {
            return
        }
        val roomViewModel = LiveRoomViewModel.getOrCreate(dataCenter, 0L)
        val currentRoom: Room = dataCenter?.get<Room>("data_room", null) ?: roomViewModel?.currentRoom?.value ?: room ?: return
        room = currentRoom
        val liveMode: LiveMode = dataCenter?.get<LiveMode>("data_live_mode", LiveMode.VIDEO) ?: LiveMode.VIDEO
        val linkPresenter = LinkControlPresenter(currentRoom, isAnchor, false, liveMode, false, roomViewModel, guideDialogCallback)
        presenter = linkPresenter
        linkPresenter.attachView(this)
    }

    override fun onReleaseData() {
        room = null
        lastSei = null
    }

    /** A touch on the interaction layer; the link windows in [linkContainer] take their own touches. */
    fun onInteractTouch(view: View, event: MotionEvent): Boolean = false

    fun onRoomUpdate(room: Room) {
        this.room = room
        presenter?.onRoomUpdated(room)
    }

    override fun onSei(sei: String) {
        lastSei = sei
    }

    override fun onDestroy() {
        presenter?.detachView()
        presenter = null
        disposables.clear()
        for (widget in linkWidgets.values) {
            callback.unloadWidget(widget)
        }
        linkWidgets.clear()
        super.onDestroy()
        LogUtils.info("LinkControlWidget", "destroyed, link session: ${callback.getLinkSession() != null}")
        room = null
        lastSei = null
    }

    // LinkControlPresenter.LinkControlView: what the presenter asks of its view.

    override fun getContext(): Context? = context

    override fun getDataCenter(): DataCenter? = dataCenter

    override fun getLogTag(): String = "LinkControlWidget"

    override fun showError(error: Throwable?) {
        ErrorToaster.showError(context, error)
    }

    override fun putData(key: String, value: Boolean) {
        dataCenter?.put(key, value)
    }

    override fun getLinkMode(): Int = linkMode

    /**
     * Keeps the mode for the room's other parts (the data center's "data_link_state" and the
     * interact service) and loads the window widget of each mode bit that is set (2 the audience
     * link window, 8 the radio's audio talk, 32 the video talk), unloading those whose bit is cleared.
     */
    override fun setLinkMode(mode: Int) {
        linkMode = mode
        dataCenter?.put("data_link_state", mode)
        (ServiceLocator.getService(IInteractService::class.java) as? InteractService)?.setLinkMode(mode)
        for ((flag, linkType) in MODE_WIDGETS) {
            if (mode and flag != 0) {
                loadLinkWidget(linkType)
            } else {
                unloadLinkWidget(linkType)
            }
        }
    }

    /** Loads the link widget of [linkType] once, through the fragment. */
    private fun loadLinkWidget(linkType: Int) {
        if (linkWidgets.containsKey(linkType)) {
            return
        }
        val widget = callback.loadWidget(linkType) ?: return
        linkWidgets[linkType] = widget
    }

    private fun unloadLinkWidget(linkType: Int) {
        val widget = linkWidgets.remove(linkType) ?: return
        callback.unloadWidget(widget)
    }

    override fun onRtcInfoApplied(sytatoInfoWithRtcInfo: SytatoInfoWithRtcInfo) {
        LogUtils.info("LinkControlWidget", "rtc info applied, scene ${sytatoInfoWithRtcInfo.scene}")
    }

    override fun onBattleStart() {
        loadLinkWidget(LINK_TYPE_PK)
    }

    override fun openNewAudienceLink() {
        loadLinkWidget(LINK_TYPE_AUDIENCE)
    }

    /** Two or more linkers with a battle id (the anchor and an opponent): the PK widget shows them. */
    override fun onVideoLinkersReady() {
        loadLinkWidget(LINK_TYPE_PK)
    }

    override fun onAudioLinkersReady() {
        loadLinkWidget(LINK_TYPE_PK)
    }

    /** This user's link turn is over (the presenter has cleared the guest state): its audience widget goes. */
    override fun onTurnFinish(sytaToMessage: SytaToMessage) {
        unloadLinkWidget(LINK_TYPE_AUDIENCE)
    }

    override fun closeEvroNexRoom() {
        setLinkMode(linkMode and 32.inv())
    }

    /** The link entry was opened: a room without a link picks its connection type, a linked one switches scene. */
    override fun handleEventOpen() {
        val linkPresenter = presenter ?: return
        val dialog = if (linkMode == 0) {
            ConnectionTypeDialog(context, linkPresenter)
        } else {
            SceneSwitchDialog(linkMode, context, LiveRoomViewModel.getOrCreate(dataCenter, 0L), dataCenter,
                    disposables, linkPresenter)
        }
        openDialog = dialog
        dialog.show()
    }

    /** The link entry was closed: the dialog that handleEventOpen showed goes. */
    override fun handleEventClose() {
        openDialog?.dismiss()
        openDialog = null
    }

    override fun showLinkGuide() {
        loadLinkWidget(LINK_TYPE_AUDIENCE)
    }

    override fun updateAudienceConfig(braveVelConfig: BraveVelConfig) {
        LinkInternalService2.instance?.paidInteractAudienceConfig?.value = braveVelConfig
    }

    override fun updateEvroNexConfig(braveVelConfig: BraveVelConfig) {
        LinkInternalService2.instance?.paidEvroNexConfig?.value = braveVelConfig
    }

    override fun onFinishSuccess() {
        for (widget in linkWidgets.values) {
            callback.unloadWidget(widget)
        }
        linkWidgets.clear()
        setLinkMode(0)
    }

    /** The presenter has already shown the error (handleError); the link stays as it was. */
    override fun onFinishFailed(throwable: Throwable) {
        LogUtils.info("LinkControlWidget", "finish failed: $throwable")
    }

    override fun onInitFailed(throwable: Throwable) {
        LogUtils.info("LinkControlWidget", "init failed: $throwable")
    }

    /** The room's auction, shared with the activity's link lists (InteractAudienceListFragmentV2). */
    override fun getBidViewModel(): BidViewModel? {
        val activity = context as? FragmentActivity ?: return null
        return ViewModelProviders.of(activity).get(BidViewModel::class.java)
    }

    override fun onPrecisionMatch(sytaToBattlePrecisionMatchMessage: SytaToBattlePrecisionMatchMessage) {
        loadLinkWidget(LINK_TYPE_PK)
    }

    /**
     * What the link follow-guide dialog (LinkUserFollowGuideDialog) reports back after its follow
     * request: the message to show, a follow-back prompt or the failure.
     */
    interface GuideDialogCallback : app.live.callback.SignalMarker {
        fun showFeedbackMessage(message: String?)
    }

    companion object {
        /** The link types of BaseLinkControlWidget.Callback.loadWidget (as the fragments' callbacks switch on them). */
        private const val LINK_TYPE_AUDIENCE = 1
        private const val LINK_TYPE_PK = 2

        /** Link mode bit -> the window widget's link type: 2 the link window (0), 8 audio talk (3), 32 video talk (5). */
        private val MODE_WIDGETS = listOf(2 to 0, 8 to 3, 32 to 5)

        /**
         * A link-mic turn finished (the link control presenter's TYPE_TURN_FINISH): the current user
         * is no longer linked nor applying in this room.
         */
        @JvmStatic
        fun clearGuestState() {
            val holder = live.base.robust.LinkInRoomDataHolder.inst()
            holder.data = false
            holder.applying = false
            holder.selfInteractId = ""
        }
    }
}
