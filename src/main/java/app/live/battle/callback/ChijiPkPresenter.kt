/*
 * Drives an in-room matched PK. It watches data-center keys and, on a start-match action, writes
 * PK settings to the shared cross-room holder, resets the view and opens the match panel. When the
 * panel reports a rival, the listener sends a battle invite through an uplink message-backed
 * LinkApi or the network LinkApi, and failures go to InviteFailureHandler. A join-PK action
 * instead stores the match state and restarts a single countdown timer. isPkEnabled and
 * startChijiMatch dereference view with !!, so they need an attached view.
 */
package app.live.battle.callback

import android.os.CountDownTimer
import androidx.lifecycle.Observer
import app.common.util.CoroutineUtils
import app.event3.findViewModel
import app.live.banner.LiveWidgetHost
import app.live.callback.BitFlags
import app.live.chiji.data.PkActionData
import live.base.robust.link.LinkCrossRoomDataHolder
import app.live.message.BeginnerGuideMessage
import io.reactivex.internal.functions.Functions
import app.live.message.SytaToMessage2
import app.live.message.presenter.BasePresenter2
import app.live.room.LiveRoomViewModel
import app.live.uplink.MessageApiFactory
import app.network.api.NetworkManager
import com.bytedance.android.live.liveinteract.api.data.LinkAutoMatchModel
import com.bytedance.android.live.renberex.chatroom.chatroom.LinkControlWidget
import com.bytedance.android.live.renberex.chatroom.chatroom.inroompk.InRoomControlWidget
import com.bytedance.android.live.liveinteract.chatroom.chatroom.inroompk.LinkChijiWidget
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import message.type.MessageType

class ChijiPkPresenter : BasePresenter2<ChijiPkPresenter.ChijiPkView>(), OnMessageListener, Observer<KVData> {

    /**
     * Overwritten with the join-PK info's state each time a joinPk action arrives, and starts at
     * 0.
     */
    var matchState = 0
    /**
     * At most one timer is kept: startCountDown cancels and drops the old one before creating the
     * next.
     */
    var countDownTimer: CountDownTimer? = null
    var remainingTime: Long = 0

    /**
     * The holder instance is cached at construction. onMatch writes through this reference, while
     * other methods call getInstance() directly.
     */
    val dataHolder = LinkCrossRoomDataHolder.getInstance()

    val JOIN_PK_ACTION = "joinPk"
    val START_MATCH_ACTION = "startMatch"
    /**
     * Subtracted from the countdown length so the timer ends 800 ms before the full number of
     * seconds (see startCountDown).
     */
    val COUNT_DOWN_EARLY_MS = 800

    /**
     * The lambda given to CoroutineUtils.createLazy reads data_room from the data center and casts
     * it to Room, giving null when dataCenter is null.
     */
    private val mRoom by CoroutineUtils.createLazy {
        dataCenter?.get("data_room") as Room?
    }

    /**
     * Returns the proxy's result when PatchProxy reports the call as supported, otherwise mRoom.
     * onMatch uses it both as a guard and for the inviter's room id.
     */
    fun getCurrentRoom(): Room? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 14187)
        return (if (result.isSupported) result.result else mRoom) as Room?
    }
    /**
     * The presenter needs three things from its host: the control widget (to read the link mode),
     * a way to open the match panel, and a way to clear PK state.
     */
    interface ChijiPkView: LiveWidgetHost {

        fun getChijiWidget(): InRoomControlWidget.Callback2?

        fun showChijiPanel(autoMatch: Boolean, matchListener: LinkChijiWidget.ChijiPkMatchListener)

        fun resetPkState()
    }

    /**
     * After the base attach, registers for three data-center keys (the first with observeForever)
     * and four message types. Of these, onChanged acts only on cmd_chiji_pkaction, and detachView
     * removes only the data-center observer.
     */
    override fun attachView(view: ChijiPkView) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 14184).isSupported) {
            return
        }
        super.attachView(view)
        dataCenter?.observeForever("cmd_inroompk_state_change", this)?.observe("data_pk_chiji_stage", this)?.observe(
            "cmd_chiji_pkaction", this)
        messageManager.addMessageListener(MessageType.CHIJI_NOTICE_MESSAGE.intType, this)
        messageManager.addMessageListener(MessageType.BEGINNER_GUIDE_MESSAGE.intType, this)
        messageManager.addMessageListener(MessageType.LINK_MIC_BATTLE.intType, this)
        messageManager.addMessageListener(MessageType.LINK_MIC.intType, this)
    }

    /**
     * Writes PK type 2, mode 1, duration 300 and the matching flag to the shared holder before
     * touching the view. This way the panel and the later invite already see these values; the
     * invite reads pkType back from the holder.
     */
    fun startChijiMatch(autoMatch: Boolean) {
        if (PatchProxy.proxy(arrayOf(autoMatch), this, changeQuickRedirect, false, 14185).isSupported) {
            return
        }

        LinkCrossRoomDataHolder.getInstance().pkType = 2
        LinkCrossRoomDataHolder.getInstance().pkMode = 1
        LinkCrossRoomDataHolder.getInstance().pkDuration = 300
        LinkCrossRoomDataHolder.getInstance().isChijiMatching = true

        // The view's PK state is cleared before the panel opens with the new match listener.
        view!!.resetPkState()
        view!!.showChijiPanel(autoMatch,
            object : LinkChijiWidget.ChijiPkMatchListener {
                // Two PatchProxy checks guard the body, the first against the listener object and
                // the second against the presenter; either one can end the call early.
                override fun onMatch(autoMatchModel: LinkAutoMatchModel) {
                    if (PatchProxy.proxy(
                            arrayOf(autoMatchModel),
                            this,
                            changeQuickRedirect,
                            false,
                            14174
                        ).isSupported
                    ) {
                        return
                    }
                    if (PatchProxy.proxy(
                            arrayOf(autoMatchModel),
                            this@ChijiPkPresenter,
                            ChijiPkPresenter.changeQuickRedirect,
                            false,
                            14191
                        ).isSupported
                    ) {
                        return
                    }
                    // The rival room, its owner and the current room must all be non-null to send
                    // an invite. Otherwise the match status is reset, but only while matching is
                    // still flagged.
                    if (autoMatchModel.rivalRoom != null && autoMatchModel.rivalRoom.owner != null && getCurrentRoom() != null) {
                        // The duration, theme and target user are refreshed on the holder before
                        // the invite, with the rival room's owner id as the target.
                        dataHolder.apply {
                            pkDuration = 300
                            theme = "礼物PK"
                            targetUserId = autoMatchModel.rivalRoom.owner.id
                        }

                        val liveRoomViewModel = findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel
                        val linkNetOptApi = NetworkManager.getInstance()
                            .getService(LinkApi::class.java)
                        // The message-manager-backed LinkApi is chosen only when a
                        // LiveRoomViewModel is found and the LIVE_SYTATO_API_FETCH_USE_UPLINK
                        // setting is on. In every other case the NetworkManager service is used.
                        val sytaToApi =
                            if (liveRoomViewModel != null &&
                                LiveConfigSettingKeys.LIVE_SYTATO_API_FETCH_USE_UPLINK.value
                            ) {
                                MessageApiFactory(liveRoomViewModel.getMessageManager().value as IMessageManager).createService(
                                    LinkApi::class.java
                                )
                            } else linkNetOptApi

                        // 发起邀请连麦
                        sytaToApi.inviteWithBattleOn(
                            4,
                            4,
                            autoMatchModel.rivalRoom.id,
                            getCurrentRoom()?.id ?: 0L,
                            "礼物PK",
                            15,
                            LinkCrossRoomDataHolder.getInstance().pkType,
                            0,
                            1,
                            autoMatchModel.rivalRoom.owner.secUid
                        ).`as`(
                            getScopeProvider()
                        ).subscribe(
                            Functions.emptyConsumer(),
                            InviteFailureHandler(this@ChijiPkPresenter, autoMatchModel)
                        )
                    } else {
                        // onCancel may already have cleared the flag, in which case
                        // cmd_chiji_match_status is left untouched.
                        if (LinkCrossRoomDataHolder.getInstance().isChijiMatching) {
                            dataCenter?.put("cmd_chiji_match_status", 0)
                        }
                    }
                }

                // Only the matching flag is cleared. The PK type, mode and duration written by
                // startChijiMatch stay in the holder.
                override fun onCancel() {
                    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 14175)
                            .isSupported
                    ) {
                        return
                    }
                    LinkCrossRoomDataHolder.getInstance().isChijiMatching = false
                }
            })
    }

    /**
     * Keys other than cmd_chiji_pkaction fall through the when. A joinPk action with join info
     * stores its state and starts a countdown of its seconds. A startMatch action opens a
     * non-automatic match, but only while isPkEnabled holds. Because equals is called on a
     * nullable string, a null action or null data matches neither branch.
     */
    override fun onChanged(kvData: KVData?) {
        if (PatchProxy.proxy(arrayOf(kvData), this, changeQuickRedirect, false, 14193).isSupported) {
            return
        }
        when (kvData?.key) {
            "cmd_chiji_pkaction" -> {
                val pkActionData = kvData?.data as? PkActionData
                if (pkActionData?.action.equals(JOIN_PK_ACTION)) {
                    val joinPkModel = pkActionData?.joinPkInfo
                    if (joinPkModel != null) {
                        matchState = joinPkModel.state
                        startCountDown(joinPkModel.countdown)
                    }
                } else if (pkActionData?.action.equals(START_MATCH_ACTION)) {
                    if (isPkEnabled()) {
                        startChijiMatch(false)
                    }
                }
            }
        }
    }

    override fun onMessage(message: IMessage) {
        if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 14192).isSupported) {
            return
        }
        val isBeginnerGuideMessage = message is BeginnerGuideMessage
        val isSytaToMessage2 = message is SytaToMessage2
    }

    /**
     * Example: a countdown of 5 gives 5 * 1000 - 800 = 4200 ms, ticking every 1000 ms. The raw
     * seconds value is also handed to MatchCountdownTimer together with this presenter.
     */
    private fun startCountDown(duration: Int) {
        if (PatchProxy.proxy(arrayOf(duration), this, changeQuickRedirect, false, 14179).isSupported) {
            return
        }
        // Cancelling the previous timer first keeps two countdowns from running at once when
        // joinPk actions repeat.
        countDownTimer?.run {
            cancel()
            countDownTimer = null
        }
        countDownTimer = MatchCountdownTimer(
            this@ChijiPkPresenter,
            duration,
            (duration * 1000 - COUNT_DOWN_EARLY_MS).toLong(),
            1000
        )
        countDownTimer?.start()
    }

    /**
     * Unregisters this observer from the data center before the base class detaches the view.
     */
    override fun detachView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 14183).isSupported) {
            return
        }
        dataCenter?.removeObserver(this)
        super.detachView()
    }

    /**
     * Reads data_pk_chiji_stage with a default of 0. The result is matchable when PK is enabled
     * and the stage is any value other than 3.
     */
    fun isChijiMatchable(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 14188)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val chijiStage =
            dataCenter?.get(
                "data_pk_chiji_stage",
                0
            )
        return isPkEnabled() && chijiStage != 3
    }

    /**
     * Casts the view's control widget to LinkControlWidget and reads its link mode, using 0 when
     * the widget is null. PK is enabled only when BitFlags.hasFlags reports none of 4, 2 and 8 for
     * that mode.
     */
    fun isPkEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 14190)
        if (result.isSupported) {
            return result.result as Boolean
        }

        val roomControlStatus =
            (view!!.getChijiWidget() as LinkControlWidget?)?.getLinkMode() ?: 0
        return !BitFlags.hasFlags(roomControlStatus, 4) && !BitFlags.hasFlags(roomControlStatus, 2) && !BitFlags.hasFlags(
            roomControlStatus,
            8
        )
    }

    /**
     * This single changeQuickRedirect is shared by all instances and is passed to every PatchProxy
     * check in the class.
     */
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
