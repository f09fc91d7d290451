/*
 * Runs a live room's random PK auto-match. It starts, speeds up and tears down matching through
 * LinkAutoMatchManager, shows progress on the PK toolbar, and sends PK invites either for a
 * matched rival or for a user picked from a match list. Three listeners bring control back:
 * autoMatchListener for match updates and outcomes, linkerListener for invite replies and results,
 * and stateListener for the stream stopping or failing. They share state on this object
 * (autoMatchModel, matchLiveData, binderDataList, the inviting and autoMatching flags, two
 * interval timers) and the process-wide LinkCrossRoomDataHolder. Most methods first let PatchProxy
 * answer the call and return early when it reports the call as supported.
 */
package com.bytedance.android.live.liveinteract.pk

import androidx.fragment.app.FragmentActivity
import com.bytedance.android.live.core.tetris.widgets.LiveWidget
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.liveinteract.api.data.LinkAutoMatchModel
import com.bytedance.android.live.liveinteract.pk.dialog.PkRandomMatchDialogV2
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Lists
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.accessibility.widget.CommonDialogFragment
import app.pk.model.dto.ChannelInfo
import app.pk.model.dto.RivalExtraInfo
import app.pk.model.dto.MatchInfo
import app.live.stats.EventTracker
import app.live.message.LinkerMessage
import app.prefs.LiveSettingKeys2
import app.ui.util.IntervalTimer
import app.common.util.ActivityUtils
import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.rx.RxTransformers
import live.base.robust.link.LinkCrossRoomDataHolder
import app.live.pk.link.AutoMatchTickConsumer
import app.live.pk.link.LinkMatchServiceHolder
import app.live.pk.link.PkAvatarUpdater
import app.live.pk.link.PkMatchRefreshConsumerB
import app.live.interact.pk.random.wait.PkRandomWaitDialog2
import g.a.a.b.a.r.callback.LinkServiceLocator
import g.a.a.b.a.r.callback.PkAutoMatchService
import g.a.a.b.a.r.callback.PkControlService
import g.a.a.b.a.r.callback.RtcLinkerService
import g.a.a.b.a.r.callback.ToolbarPkService
import app.sytato.queue.LinkInviteAdapter
import app.sytato.queue.SytaToRequestManager
import app.sytato.queue.LiveStreamListener
import app.live.sytato.pk.dialog.RandomSpeedBannerDialog
import app.live.interact.dialog.LinkDialog
import app.interact.pk.adapter.PkUserDelegate
import sytato.battle.automatch.AutoMatchListener
import sytato.battle.automatch.LinkAutoMatchManager
import app.live.callback.BitFlags
import app.loading.ApiException as ApiException2
import app.live.context.core.createHolder
import app.event3.share
import java.util.HashMap
import java.util.concurrent.TimeUnit

class PkAutoMatchWidget : LiveWidget(), PkAutoMatchService {

    /**
     * Taken from PkControlService on the first startMatch, which also registers linkerListener on
     * it. Until then, invites and cancels through it are skipped by the safe calls.
     */
    private var linkPkService: SytaToRequestManager? = null
    /**
     * Created at most once per match in onMatchUpdate while null; releaseMatch disposes it.
     */
    private var countdownDisposable: Disposable? = null
    private var previewDisposable: Disposable? = null
    /**
     * Seconds left in the random-PK wait, seeded from autoMatchConfig.waitSec in startMatch. A
     * value of 0 with no speed-up and no prompt yet makes cancelMatch show the speed-up banner
     * instead of the match dialog.
     */
    var countdown: Long = 0
    /**
     * Latest model from the match manager. cancelMatch refuses to open a dialog while it is null,
     * and cancelPending sends an invite for it while an auto-match is still pending.
     */
    var autoMatchModel: LinkAutoMatchModel? = null

    /**
     * Set once showCancelDialog has shown the banner and cleared by startMatch and releaseMatch,
     * so the banner is offered once per match.
     */
    var promptShown: Boolean = false

    val animationUrl =
        "http://" + "assets.cdn.example" + "/obj/live-android/anim_pk_random_point.webp"

    private var activityName: String = ""

    /**
     * List passed to onMatchResult. While it is non-null, further onMatchResult calls are ignored,
     * and onInviteAccepted searches it for the accepted room.
     */
    private var binderDataList: List<Any>? = null

    /**
     * Holds the user item whose invite was accepted. A non-null value makes isMatching true and
     * makes resetMatch and onMatchSuccess hand over to setMatchListener.
     */
    private val matchLiveData: NextLiveData<PkUserDelegate.PkUserItem> = NextLiveData()

    /**
     * Reset to 0 on each matched update and passed to the dialogs as their status or
     * elapsed-seconds value.
     */
    var retryCount = 0

    var avatarCount = 0

    /**
     * Set by startMatch and cleared by releaseMatch. Its positive waitSec is what
     * isRandomPkEnabled tests, so after a release random-PK mode reads as off.
     */
    var autoMatchConfig: MatchInfo? = null

    /**
     * Last dialog opened by cancelMatch; it is dismissed on release, failure and cancellation.
     */
    var dialog: CommonDialogFragment? = null

    private val linkDataHolder = LinkCrossRoomDataHolder.getInstance()

    /**
     * Set by setAutoMatch with type 1 and cleared by startMatch and onMatchCancelled. It is
     * returned by isAutoMatchEnabled and feeds the speedup_status log value.
     */
    var speedingUp = false

    /**
     * Second value from createHolder in onCreate, disposed in onDestroy. Being lateinit, onDestroy
     * throws if it runs before onCreate has set it.
     */
    private lateinit var mDiposable: Disposable

    /**
     * Set with a speed-up so that the next onMatchUpdate logs the search banner click once and
     * then clears it.
     */
    private var searchPending: Boolean = false

    /**
     * Message kept by setMatchListener. cancelPending forwards it to the PK state when its decoded
     * match type is 1, and a stream error drops it.
     */
    private var linkerMessage: LinkerMessage? = null

    /**
     * True from onMatchResult until the invite fails or is accepted; isMatching counts it.
     */
    private var inviting = false

    private var room: Room? = null

    /**
     * Set by onMatchSuccess. While it is true, cancelPending sends the stored model's invite.
     * sendInvite and a stream error clear it.
     */
    private var autoMatching = false

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getMatchLiveData(): NextLiveData<PkUserDelegate.PkUserItem> {
        return matchLiveData
    }

    override fun getMatchedList(): List<Any>? {
        return binderDataList
    }

    override fun getMatchConfig(): CommonDialogFragment? {
        return dialog
    }

    /**
     * Builds a LinkDialog of kind 2 carrying the current autoMatchModel, shows it under the tag
     * LinkDialog and returns it. The builder's own PatchProxy hook may supply the dialog instead
     * of create(2). Context must be a FragmentActivity or the cast throws.
     */
    override fun getMatchState(): LinkDialog {
        val result = com.meituan.robust.PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 19348)
        if (result.isSupported) return result.result as LinkDialog

        val builder = LinkDialog.createBuilder(dataCenter, this)
        val model: LinkAutoMatchModel? = autoMatchModel
        val patchProxy = com.meituan.robust.PatchProxy.proxy(
            arrayOf(model),
            builder,
            LinkDialog.Builder.changeQuickRedirect,
            false,
            14260
        )
        val dialog: LinkDialog = if (patchProxy.isSupported) {
            patchProxy.result as LinkDialog
        } else {
            builder.autoMatchModel = model
            builder.create(2)
        }
        dialog.showSafely((context as FragmentActivity).supportFragmentManager, "LinkDialog")

        return dialog
    }

    /**
     * Registers stateListener so a later stream stop or error is handled, and keeps the message
     * for cancelPending. If a user item is already accepted, the invite to its room is cancelled
     * with reason click_item_cancel. The substitution event is logged only when a message was
     * given.
     */
    override fun setMatchListener(linkerMessage: LinkerMessage?) {
        val result = com.meituan.robust.PatchProxy.proxy(
            arrayOf(linkerMessage),
            this,
            changeQuickRedirect,
            false,
            19350
        )
        if (result.isSupported) return

        RtcLinkerService.getService()?.rtcLinkerService?.addListener(stateListener)
        this.linkerMessage = linkerMessage
        val targetRoom = this.matchLiveData.getValue()?.room
        if (targetRoom != null) {
            linkPkService?.sendCancelInvite(
                LinkCrossRoomDataHolder.getInstance().currentRoomId,
                targetRoom.id,
                targetRoom.getOwnerUserId(),
                targetRoom.getOwner().getSecUid(),
                0,
                "click_item_cancel"
            )
        }
        if (linkerMessage != null) {
            EventTracker.getInstance().sendLog("livesdk_random_instead_invite", null, Room::class.java)
        }
    }

    /**
     * Prepares a fresh match. It connects linkPkService on first use, resets the shared timestamp
     * and per-match flags, and clears any accepted user item before the manager begins. Random-PK
     * mode is passed as true when matchInfo has a positive waitSec. The slow match type starts
     * speed-up at once through setAutoMatch(1, true); otherwise a positive defaultWaitLimit arms
     * the manager's timeout.
     */
    override fun startMatch(
        roomId: Long,
        fromPanel: Boolean,
        isRetry: Boolean,
        matchInfo: MatchInfo?
    ) {
        val result = com.meituan.robust.PatchProxy.proxy(
            arrayOf(roomId, fromPanel, isRetry, matchInfo),
            this,
            changeQuickRedirect,
            false,
            19339
        )
        if (result.isSupported) return

        if (linkPkService == null) {
            val service = PkControlService.provider.getInstance()?.pkContext
            linkPkService = service
            service?.addListener(linkerListener)
        }
        LinkCrossRoomDataHolder.getInstance().timestamp = 0L
        this.autoMatchConfig = matchInfo
        // When waitSec is missing or not positive, countdown keeps its previous value.
        if ((this.autoMatchConfig?.waitSec ?: 0L) > 0L) {
            this.countdown = this.autoMatchConfig?.waitSec ?: 0L
        }
        promptShown = false
        speedingUp = false

        clearMatchState()

        LinkAutoMatchManager.getInstance().beginMatch(roomId, false, "", isRetry, 0, isRandomPkEnabled())

        if (autoMatchConfig?.config?.pkAutoMatchIndex == AutoMatchType.AUTO_MATCH_TYPE_SLOW.value) {
            setAutoMatch(1, true)
        } else if ((autoMatchConfig?.defaultWaitLimit ?: 0) > 0) {
            // The timeout is defaultWaitLimit plus waitSec, with 60 used when waitSec is null. For
            // example, defaultWaitLimit 20 and waitSec 30 give 50 seconds.
            LinkAutoMatchManager.getInstance()
                .startTimeoutTimer(((autoMatchConfig?.defaultWaitLimit ?: 0) + (autoMatchConfig?.waitSec ?: 60L)).toInt())
        }
    }

    /**
     * Restarts matching in the manager. If a user item is still accepted, it re-runs
     * setMatchListener without a message, which cancels that item's invite.
     */
    override fun resetMatch() {
        val result =
            com.meituan.robust.PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 19336)
        if (result.isSupported) return

        LinkAutoMatchManager.getInstance().restartMatch()
        if (this.matchLiveData.getValue() != null) {
            setMatchListener()
        }
    }

    override fun isAutoMatchEnabled(): Boolean {
        return speedingUp
    }

    /**
     * Opens the match-progress UI for the current model rather than stopping the match. With
     * random PK on, it shows PkRandomMatchDialogV2 carrying the countdown, retry count and
     * speed-up state; otherwise it shows PkRandomWaitDialog2. Without a model it only shows a
     * loading toast.
     */
    override fun cancelMatch() {
        val result =
            com.meituan.robust.PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 19349)
        if (result.isSupported) return

        val matchModel: LinkAutoMatchModel? = autoMatchModel
        if (matchModel == null) {
            ToastUtils.showResToast(R.string.garvinia_live_loading)
            return
        }
        if (isRandomPkEnabled()) {
            // The first time the countdown has run out without speed-up, the banner is shown.
            // Because showCancelDialog sets promptShown, the next call opens the dialog.
            if (countdown == 0L && !speedingUp && !promptShown) {
                showCancelDialog()
                return
            }
            val pkRandomMatchDialogV2 = PkRandomMatchDialogV2()
            pkRandomMatchDialogV2.autoMatchConfig = autoMatchConfig
            pkRandomMatchDialogV2.autoMatchModel = matchModel
            pkRandomMatchDialogV2.matchStatus = retryCount
            pkRandomMatchDialogV2.leftSeconds = countdown
            pkRandomMatchDialogV2.dataCenter = this.dataCenter
            pkRandomMatchDialogV2.searchKeyword = activityName
            // Read through the shared service provider, so it reflects whichever instance is
            // registered there, defaulting to false when none is.
            pkRandomMatchDialogV2.speedUpStarted =
                PkAutoMatchService.provider.getInstance()?.isAutoMatchEnabled() ?: false
            // The dialog is stored before the activity lookup. If no activity is found, the method
            // returns without showing it.
            dialog = pkRandomMatchDialogV2
            val fragmentActivity = ActivityUtils.getFragmentActivity(context) ?: return
            pkRandomMatchDialogV2.showSafely(
                fragmentActivity.supportFragmentManager,
                "PkRandomMatchDialog"
            )
        } else {
            val pkRandomWaitDialog2 = PkRandomWaitDialog2()
            pkRandomWaitDialog2.matchModel = matchModel
            pkRandomWaitDialog2.elapsedSeconds = retryCount
            pkRandomWaitDialog2.dataCenter = this.dataCenter
            pkRandomWaitDialog2.activityName = activityName
            dialog = pkRandomWaitDialog2
            val fragmentActivity2 = ActivityUtils.getFragmentActivity(context) ?: return
            pkRandomWaitDialog2.showSafely(
                fragmentActivity2.supportFragmentManager,
                "PkRandomMatchDialog"
            )
        }
    }

    /**
     * Drops the accepted user item, first clearing its random-invite mark. It also frees the
     * binderDataList slot so onMatchResult accepts a new list.
     */
    private fun clearMatchState() {
        val result =
            com.meituan.robust.PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 19340)
        if (result.isSupported) return

        matchLiveData.getValue()?.isRandomInvite = false
        matchLiveData.setValue(null)
        binderDataList = null
    }

    /**
     * Runs when the stream stops, or when a foreign invite arrives while no response is awaited. A
     * pending auto-match is turned into an invite of match type 1 for the stored model, and the
     * accepted user item is cleared.
     */
    private fun cancelPending() {
        val patchProxyResult = com.meituan.robust.PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            19345
        )
        if (patchProxyResult.isSupported) return

        if (autoMatching) {
            val matchModel = autoMatchModel
            if (matchModel != null) {
                sendInvite(matchModel, 1, "")
                autoMatchModel = null
            }
            autoMatching = false
            matchLiveData.getValue()?.isRandomInvite = false
            matchLiveData.setValue(null)
        }
        // A pending random-match message is handed back to the PK state once the stream is gone
        val message = linkerMessage
        // Only messages whose decoded matchType is 1 are forwarded and cleared; any other message
        // stays stored.
        if (message != null && message.getDecodedContent()?.matchType == 1) {
            matchLiveData.getValue()?.isRandomInvite = false
            matchLiveData.setValue(null)
            PkControlService.provider.getInstance()?.getPkState()?.onInviteMessage(1, message)
            linkerMessage = null
        }
    }

    /**
     * Ends the current match's UI state. It clears the config, which turns random-PK mode off,
     * dismisses the dialog, stops both interval timers and clears the toolbar, the list, the
     * prompt and the inviting flags. Countdown, speed-up flag, model and accepted user item are
     * left untouched.
     */
    fun releaseMatch() {
        val result =
            com.meituan.robust.PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 19338)
        if (result.isSupported) return

        autoMatchConfig = null
        dialog?.dismiss()
        // A timer that is already disposed is not disposed again.
        var disposable: Disposable? = countdownDisposable
        if (disposable != null) {
            if (disposable.isDisposed()) {
                disposable = null
            }
            if (disposable != null) {
                disposable.dispose()
                countdownDisposable = null
            }
        }
        var disposable2: Disposable? = previewDisposable
        if (disposable2 != null) {
            if (disposable2.isDisposed()) {
                disposable2 = null
            }
            if (disposable2 != null) {
                disposable2.dispose()
                previewDisposable = null
            }
        }
        ToolbarPkService.getService()?.clearToolbar()
        binderDataList = null
        promptShown = false
        inviting = false
    }

    /**
     * True while an onMatchResult invite is in flight or an accepted user item is held.
     */
    override fun isMatching(): Boolean {
        val result =
            com.meituan.robust.PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 19337)
        if (result.isSupported) return result.result as Boolean

        return inviting || matchLiveData.getValue() != null
    }

    /**
     * Random-PK mode depends only on a positive waitSec. A null config or a waitSec of 0 means the
     * plain auto-match path.
     */
    fun isRandomPkEnabled(): Boolean {
        return (autoMatchConfig?.waitSec ?: 0L) > 0L
    }

    /**
     * Sends a PK invite to the rival room's owner, but only when the model has a rival room with
     * an owner and this widget knows its own room. autoMatching is cleared either way. The shared
     * holder also records the target, the rival room, a 300-second timeout and the localized
     * invite label; signExtra defaults to an empty string.
     */
    fun sendInvite(model: LinkAutoMatchModel, matchType: Int, source: String) {
        val result = com.meituan.robust.PatchProxy.proxy(
            arrayOf(model, matchType, source),
            this,
            changeQuickRedirect,
            false,
            19343
        )
        if (result.isSupported) return

        autoMatching = false
        val rival = model.rivalRoom
        if (rival != null) {
            val rivalOwner = rival.owner
            if (rivalOwner != null && room != null) {
                linkDataHolder.inviteTimeoutSec = 300
                linkDataHolder.inviteButtonText =
                    ScreenUtils2.getContext().getString(R.string.garvinia_live_pk_invite)
                linkDataHolder.targetUserId = rivalOwner.id
                linkDataHolder.rivalRoom = rival
                linkPkService?.sendInviteWithDefaults(
                    room?.id ?: 0L,
                    rival.id,
                    0,
                    matchType,
                    rivalOwner.getSecUid(),
                    rival,
                    linkDataHolder.inviteButtonText,
                    300,
                    0,
                    source,
                    model.signExtra ?: ""
                )
            }
        }
    }

    /**
     * Shows the speed-up banner and marks it shown, which switches cancelMatch to the full dialog
     * on its next call.
     */
    fun showCancelDialog() {
        val result =
            com.meituan.robust.PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 19331)
        if (result.isSupported) return

        RandomSpeedBannerDialog(context).show()
        promptShown = true
    }

    /**
     * Registers autoMatchListener and reads the room from the data center key data_room.
     * setIfEmpty keeps any service already registered, while share publishes the holder under
     * IPKAutoMatchService.
     */
    override fun onCreate() {
        val result =
            com.meituan.robust.PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 19327)
        if (result.isSupported) return

        super.onCreate()
        LinkAutoMatchManager.getInstance().addListener(autoMatchListener)
        room = this.dataCenter.get("data_room", null)
        val viewModelHolder = createHolder(::LinkMatchServiceHolder)
        val linkMatchServiceHolder = viewModelHolder.first
        val second = viewModelHolder.second
        linkMatchServiceHolder.service.setIfEmpty(this)
        share(
            viewModelHolder.first,
            "IPKAutoMatchService"
        )
        mDiposable = second
    }

    /**
     * resetMatch runs before releaseMatch, so an accepted item's invite is cancelled before the
     * timers and config are released. After that, all three listeners are removed and the holder
     * is disposed.
     */
    override fun onDestroy() {
        val result =
            com.meituan.robust.PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 19335)
        if (result.isSupported) return

        super.onDestroy()
        resetMatch()
        releaseMatch()
        linkPkService?.removeListener(linkerListener)
        LinkAutoMatchManager.getInstance().removeListener(autoMatchListener)
        RtcLinkerService.getService()?.rtcLinkerService?.removeListener(stateListener)
        mDiposable.dispose()
    }

    /**
     * Sends a PK invite to a user picked from a match list. Only the first list is taken; later
     * calls return until binderDataList is cleared by clearMatchState, releaseMatch or a failed
     * invite. The shared holder is set to invite mode 1 with the rival room, channel info and
     * scene. The invite uses the theme and duration from LiveSettingKeys2 with match type 0.
     */
    override fun onMatchResult(
        room: Room,
        inviteSource: Int,
        channelInfo: RivalExtraInfo?,
        inviteScene: Int,
        binderDataList: List<Any>
    ) {
        val result = com.meituan.robust.PatchProxy.proxy(
            arrayOf(room, inviteSource, channelInfo, inviteScene, binderDataList),
            this,
            changeQuickRedirect,
            false,
            19329
        )
        if (result.isSupported) return

        if (this.binderDataList != null) return
        inviting = true
        this.binderDataList = binderDataList
        LinkCrossRoomDataHolder.getInstance().pkInviteMode = 1
        LinkCrossRoomDataHolder.getInstance().rivalRoom = room
        LinkCrossRoomDataHolder.getInstance().inviteChannelInfo = channelInfo
        LinkCrossRoomDataHolder.getInstance().inviteScene = inviteScene
        linkPkService?.sendInviteWithDefaults(
            this.room?.id ?: 0L,
            room.id,
            inviteSource,
            0,
            room.owner.getSecUid(),
            room,
            LiveSettingKeys2.PK_THEME.value,
            LiveSettingKeys2.PK_DURATION.value,
            0,
            "",
            channelInfo?.signExtra ?: ""
        )
    }

    /**
     * Compared with config.pkAutoMatchIndex. Only the slow value changes behaviour here: it starts
     * speed-up in startMatch and picks the expand-scope toolbar text.
     */
    enum class AutoMatchType(var value: Int) {
        AUTO_MATCH_TYPE_FAST(1),
        AUTO_MATCH_TYPE_MIDDLE(2),
        AUTO_MATCH_TYPE_SLOW(3);
    }

    /**
     * Receives invite events from linkPkService once startMatch has registered it; onDestroy
     * removes it.
     */
    private val linkerListener = object : LinkInviteAdapter() {
        override fun onReplyMessage(i: Int, linkerMessage: LinkerMessage) {
            val result = com.meituan.robust.PatchProxy.proxy(
                arrayOf(i, linkerMessage),
                this,
                changeQuickRedirect,
                false,
                19308
            )
            if (result.isSupported) return

            // Only replies addressed to the owner of the accepted item's room matter. Status 1
            // restarts matching and resets pkMode to 0 while keeping the item; any other status
            // clears it.
            if (linkerMessage.replyContent?.toUserId == matchLiveData.getValue()?.room?.ownerUserId) {
                if (linkerMessage.replyContent?.replyStatus == 1) {
                    LinkAutoMatchManager.getInstance().restartMatch()
                    linkDataHolder.pkMode = 0
                    return
                }
                clearMatchState()
            }
        }

        override fun onSecUserInvite(i: Int, userId: Long, l: Long, secToUserId: String, index: Int, l2: Long) {
            val result = com.meituan.robust.PatchProxy.proxy(
                arrayOf(i, userId, l, secToUserId, index, l2),
                this,
                changeQuickRedirect,
                false,
                19311
            )
            if (result.isSupported) return

            // The accepted item is cleared whether or not cancelPending ran.
            if (!linkDataHolder.isWaitingResponse) {
                cancelPending()
            }
            clearMatchState()
        }

        override fun onInviteTimeout(i: Int, error: Throwable?, l: Long) {
            val result = com.meituan.robust.PatchProxy.proxy(
                arrayOf(i, error, l),
                this,
                changeQuickRedirect,
                false,
                19307
            )
            if (result.isSupported) return

            // A timed-out invite clears the accepted item and the list slot.
            clearMatchState()
        }

        override fun onInviteFailed(inviteId: Int, error: Throwable, errorCode: Long) {
            val result = com.meituan.robust.PatchProxy.proxy(
                arrayOf(inviteId, error, errorCode),
                this,
                changeQuickRedirect,
                false,
                19310
            )
            if (result.isSupported) return

            // The error is always shown. When no list invite was in flight and the invite id is 1,
            // the data center's match state is reset to 0 unless the mic count has bit flag 4 set.
            ErrorToaster.showError(context, error)
            if (!inviting && inviteId == 1) {
                val linkInternalService = LinkServiceLocator.getLinkInternalService()
                if (linkInternalService != null && !BitFlags.hasFlags(linkInternalService.getMicCount(), 4)) {
                    dataCenter.put("data_pk_match_state", 0)
                }
            }
            // A failed invite frees the slot guarded in onMatchResult, so a new invite can be sent.
            binderDataList = null
            inviting = false
        }

        override fun onInviteAccepted(
            pkControlModel: Int,
            targetRoom: Room,
            inviteResult: ChannelInfo,
            session: Int,
            linkId: Long,
            scene: Int
        ) {
            val result = com.meituan.robust.PatchProxy.proxy(
                arrayOf(
                    pkControlModel,
                    targetRoom,
                    inviteResult,
                    session,
                    linkId,
                    scene
                ),
                this,
                changeQuickRedirect,
                false,
                19309
            )
            if (result.isSupported) return

            val list = binderDataList
            // The accepted room is looked up by id in the list from onMatchResult. If the list is
            // null or holds no such item, null is posted, which clears matchLiveData.
            val target = list?.firstOrNull {
                it is PkUserDelegate.PkUserItem && it.room?.id == targetRoom.id
            }

            val pkUserItem = (target as? PkUserDelegate.PkUserItem).apply {
                this?.isRandomInvite = true
            }
            matchLiveData.setValue(pkUserItem)
            inviting = false
            if (pkUserItem != null) {
                // Session 101 logs as invite_follow and 102 as invite_recommend. Any other session
                // yields an empty key, so nothing is logged.
                val sourceKey: String? = when (session) {
                    101 -> "invite_follow"
                    102 -> "invite_recommend"
                    else -> ""
                }

                if (!sourceKey.isNullOrEmpty()) {
                    val proxyResult = com.meituan.robust.PatchProxy.proxy(
                        arrayOf(sourceKey),
                        this@PkAutoMatchWidget,
                        changeQuickRedirect,
                        false,
                        19334
                    )
                    if (!proxyResult.isSupported) {
                        val params = HashMap<String, String>()
                        // 0: still within the invite limit, 1: not sped up, 2: sped up
                        val inviteLimit = autoMatchConfig?.config?.inviteLimitSec ?: 10
                        // With inviteLimitSec missing, the limit is 10. A countdown of 5 then logs
                        // 0, a countdown of 0 without speed-up logs 1, and a countdown of 12 with
                        // speed-up logs 2.
                        val speedupStatus = if (countdown > 0L && countdown < inviteLimit) 0 else if (!speedingUp) 1 else 2
                        params.put("speedup_status", speedupStatus.toString())
                        params.put(
                            "pk_automatch_type",
                            (autoMatchConfig?.config?.pkAutoMatchIndex ?: 0).toString()
                        )
                        params.put("action", sourceKey)
                        EventTracker.getInstance()
                            .sendLog("livesdk_pk_match_banner_click_success", params, Room::class.java)
                    }
                }
            }
        }
    }

    /**
     * Registered by setMatchListener. It removes itself after the first stop or error, so each
     * registration handles one stream end.
     */
    private val stateListener = object : LiveStreamListener {
        override fun onStreamErrorA(code: Long, e: Exception?) {
            val result = com.meituan.robust.PatchProxy.proxy(
                arrayOf(code, e),
                this,
                changeQuickRedirect,
                false,
                19320
            )
            if (result.isSupported) return

            // The pending auto-match and stored message are dropped, so cancelPending will not
            // later send an invite for them.
            autoMatching = false
            linkerMessage = null
            RtcLinkerService.getService()?.rtcLinkerService?.removeListener(this)
        }

        override fun onStreamStop() {
            val result =
                com.meituan.robust.PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 19321)
            if (result.isSupported) return

            // cancelPending sends the invite for an auto-match left pending by onMatchSuccess,
            // then the listener unregisters.
            cancelPending()
            RtcLinkerService.getService()?.rtcLinkerService?.removeListener(this)
        }
    }

    /**
     * Registered in onCreate and removed in onDestroy; every callback here returns false.
     */
    private val autoMatchListener = object : AutoMatchListener {
        override fun onMatchUpdate(
            autoMatch: LinkAutoMatchModel,
            matched: Boolean,
            toolbarOnly: Boolean,
            source: String
        ): Boolean {
            val result = com.meituan.robust.PatchProxy.proxy(
                arrayOf(autoMatch, matched, toolbarOnly, source),
                this,
                changeQuickRedirect,
                false,
                19317
            )
            if (result.isSupported) return result.result as Boolean

            // When matched is false, only the search log below runs. A toolbar-only update hands
            // the model to ToolbarPkService and starts no timers, but the model is still stored.
            if (matched) {
                if (toolbarOnly) {
                    ToolbarPkService.getService()?.onAutoMatch(autoMatch)
                } else {
                    val patchProxyResult = com.meituan.robust.PatchProxy.proxy(
                        arrayOf(autoMatch, source),
                        this@PkAutoMatchWidget,
                        changeQuickRedirect,
                        false,
                        19351
                    )
                    if (!patchProxyResult.isSupported) {
                        val patchProxyResult2 =
                            com.meituan.robust.PatchProxy.proxy(
                                arrayOf(autoMatch),
                                this@PkAutoMatchWidget,
                                changeQuickRedirect,
                                false,
                                19333
                            )
                        if (!patchProxyResult2.isSupported) {
                            val pkToolbar = ToolbarPkService.getService()
                            // With random PK, the slow type shows the expand-scope message and
                            // other types show the PK-value message. Without random PK, expectTime
                            // is formatted in: 45 uses plus30SecondTips with "45", and 12 uses
                            // less30SecondTips with "12".
                            if (isRandomPkEnabled()) {
                                val matchConfig = autoMatchConfig
                                val config = matchConfig?.config
                                if (matchConfig != null && config != null && config.pkAutoMatchIndex == AutoMatchType.AUTO_MATCH_TYPE_SLOW.value) {
                                    if (pkToolbar != null) {
                                        pkToolbar.showToolbarText(
                                            LiveConfigSettingKeys.LIVE_RANDOM_PK_TITLE_CONFIG.getValue()
                                                .expandScopePopupMessage
                                        )
                                    }
                                } else if (pkToolbar != null) {
                                    pkToolbar.showToolbarText(
                                        LiveConfigSettingKeys.LIVE_RANDOM_PK_TITLE_CONFIG.getValue()
                                            .pkValuePopupMessage
                                    )
                                }
                            } else if (autoMatch.expectTime >= 30) {
                                if (pkToolbar != null) {
                                    pkToolbar.showToolbarText(
                                        String.format(
                                            LiveConfigSettingKeys.LIVE_RANDOM_PK_TITLE_CONFIG.getValue()
                                                .plus30SecondTips,
                                            autoMatch.expectTime.toString()
                                        )
                                    )
                                }
                            } else if (pkToolbar != null) {
                                pkToolbar.showToolbarText(
                                    String.format(
                                        LiveConfigSettingKeys.LIVE_RANDOM_PK_TITLE_CONFIG.getValue()
                                            .less30SecondTips,
                                        autoMatch.expectTime.toString()
                                    )
                                )
                            }

                            // A 5-second timer on the main thread passes its value to
                            // PkMatchRefreshConsumerB; it goes through the widget's autoDispose.
                            Single.timer(5L, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .`as`(autoDispose())
                                .subscribe(PkMatchRefreshConsumerB)
                        }

                        retryCount = 0
                        if (isRandomPkEnabled()) {
                            val waitSec = autoMatchConfig?.waitSec ?: 30L
                            // A wait of 60 seconds or more replaces the numeric hint with the
                            // animated tip at animationUrl. Shorter waits show waitSec itself, for
                            // example "30".
                            if (waitSec >= 60) {
                                ToolbarPkService.getService()?.setToolbarHint("")
                                ToolbarPkService.getService()?.showTip(animationUrl)
                            } else {
                                ToolbarPkService.getService()?.setToolbarHint(
                                    (autoMatchConfig?.waitSec ?: 15L).toString()
                                )
                            }
                        } else {
                            ToolbarPkService.getService()?.setToolbarHint(autoMatch.expectTime.toString())
                        }

                        activityName = source

                        ToolbarPkService.getService()?.setToolbarMode(R.drawable.garvinia_ic_pk_random_normal_circle)
                        // Each timer is created only while its field is null, so repeated updates
                        // in one match do not stack timers. The 1-second ticks go to
                        // AutoMatchTickConsumer with this widget.
                        if (countdownDisposable == null) {
                            countdownDisposable = IntervalTimer.interval(1L, TimeUnit.SECONDS)
                                .compose(RxTransformers.applySchedulers())
                                .subscribe(AutoMatchTickConsumer<Long>(this@PkAutoMatchWidget))
                        }
                        if (previewDisposable == null) {
                            // The first preview avatar is shown at once. The 2300 ms timer then
                            // passes this widget and the model to PkAvatarUpdater.
                            if (!Lists.isEmpty(autoMatch.previewUserList)) {
                                ToolbarPkService.getService()
                                    ?.setToolbarImage(autoMatch.previewUserList[0].avatar)
                            }
                            previewDisposable = IntervalTimer.interval(2300L, TimeUnit.MILLISECONDS)
                                .compose(RxTransformers.applySchedulers())
                                .subscribe(PkAvatarUpdater<Long>(this@PkAutoMatchWidget, autoMatch))
                        }
                    }
                }
                autoMatchModel = autoMatch
            }
            if (searchPending) {
                EventTracker.getInstance().sendLog(
                    "livesdk_pk_search_banner_click_success",
                    hashMapOf("action" to "search"),
                    Room::class.java
                )
                searchPending = false
            }

            return false
        }

        // keepToolbar refreshes the toolbar and restarts matching, leaving timers and dialog in
        // place. Otherwise the match is released first, then restarted, and the dialog is
        // dismissed if it is still showing. Both paths zero the toolbar count, drop the model and
        // log the toast event, even when showToast is false.
        override fun onMatchFailed(keepToolbar: Boolean, showToast: Boolean): Boolean {
            val result = com.meituan.robust.PatchProxy.proxy(
                arrayOf(keepToolbar, showToast),
                this,
                changeQuickRedirect,
                false,
                19315
            )
            if (result.isSupported) return result.result as Boolean

            if (keepToolbar) {
                ToolbarPkService.getService()?.refreshToolbar()
                if (showToast) {
                    ToastUtils.showResToastWithDuration(
                        R.string.garvinia_pk_random_toast_flash_random_failure,
                        1
                    )
                }
                resetMatch()
            } else {
                releaseMatch()
                if (showToast) {
                    ToastUtils.showResToastWithDuration(
                        R.string.garvinia_pk_random_toast_flash_random_failure,
                        1
                    )
                }
                resetMatch()
                if (dialog?.isShowingDialog() ?: false) {
                    dialog?.dismiss()
                }
            }
            ToolbarPkService.getService()?.setToolbarCount(0)
            autoMatchModel = null
            EventTracker.getInstance()
                .sendLog("livesdk_pk_match_fail_toast_show", null, Room::class.java)
            return false
        }

        // Stores the model, marks an auto-match as pending and releases the match UI. In pkMode 1,
        // an accepted user item takes over through setMatchListener; otherwise the invite goes out
        // now with match type 1. In any other pkMode, autoMatching stays set, so cancelPending
        // sends the invite when the stream stops.
        override fun onMatchSuccess(autoMatch: LinkAutoMatchModel, source: String): Boolean {
            val result = com.meituan.robust.PatchProxy.proxy(
                arrayOf(autoMatch, source),
                this,
                changeQuickRedirect,
                false,
                19313
            )
            if (result.isSupported) return result.result as Boolean

            autoMatchModel = autoMatch
            autoMatching = true
            releaseMatch()
            ToolbarPkService.getService()?.refreshToolbar()
            autoMatch.rivalRoom?.let {
                LinkCrossRoomDataHolder.getInstance().rivalRoom = it
            }
            if (LinkCrossRoomDataHolder.getInstance().pkMode == 1) {
                if (matchLiveData.getValue() != null) {
                    val value = matchLiveData.getValue()
                    if (value != null && value.room != null) {
                        setMatchListener()
                        EventTracker.getInstance()
                            .sendLog("livesdk_random_instead_invite", null, Room::class.java)
                    }
                } else {
                    autoMatchModel = null
                    sendInvite(autoMatch, 1, source)
                }
            }
            return false
        }

        override fun onMatchCancelled(restart: Boolean, source: String): Boolean {
            val result = com.meituan.robust.PatchProxy.proxy(
                arrayOf(restart, source),
                this,
                changeQuickRedirect,
                false,
                19316
            )
            if (result.isSupported) return result.result as Boolean

            val linkInternalService = LinkServiceLocator.getLinkInternalService()
            // The start-PK toast goes to the PK panel only when that panel is showing and no
            // restart is requested.
            if (linkInternalService != null && linkInternalService.getPkPanel()?.isShowingDialog() == true && !restart) {
                val linkInternalServiceValue = LinkServiceLocator.getLinkInternalService()
                if (linkInternalServiceValue != null) {
                    linkInternalServiceValue.getPkPanel()?.showToast(
                        ScreenUtils2.getString(R.string.garvinia_interact_start_pk)
                    )
                }
            }
            if (dialog?.isShowingDialog() ?: false) {
                dialog?.dismiss()
            }
            autoMatchModel = null
            releaseMatch()
            ToolbarPkService.getService()?.refreshToolbar()
            // The toolbar count is zeroed only when the current room id is 0.
            if (LinkCrossRoomDataHolder.getInstance().currentRoomId == 0L) {
                ToolbarPkService.getService()?.setToolbarCount(0)
            }
            if (restart) {
                // A restart begins a new auto-match for this room, using room id 0 when the room
                // is unknown, and speed-up is cleared below either way.
                LinkAutoMatchManager.getInstance().startAutoMatchWithTarget(room?.id ?: 0L, true, source)
            }
            speedingUp = false
            return false
        }

        override fun onApiError(e: ApiException2, fromUser: Boolean): Boolean {
            val result = com.meituan.robust.PatchProxy.proxy(
                arrayOf(e, fromUser),
                this,
                changeQuickRedirect,
                false,
                19314
            )
            if (result.isSupported) return result.result as Boolean

            return false
        }

        override fun onStart(): Boolean {
            val result =
                com.meituan.robust.PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 19312)
            if (result.isSupported) return result.result as Boolean

            // The toolbar count is set to 2 when there is no link container view, which includes
            // the case where the internal service is absent.
            if (LinkServiceLocator.getLinkInternalService()?.getContainerView() == null) {
                ToolbarPkService.getService()?.setToolbarCount(2)
            }
            return false
        }
    }

    override fun getSpm(): String {
        return "a100.a100.a114"
    }

    /**
     * Only matchType 1 has an effect. It starts speed-up, flags the search log, sets the manager's
     * match mode and stamps the shared timestamp. With a positive accelerateLimit, the timeout is
     * accelerateLimit plus waitSec (60 when null) when automatic, or plus the remaining countdown
     * when user-triggered. For example, accelerateLimit 10 with countdown 25 gives 35 seconds.
     */
    override fun setAutoMatch(matchType: Int, isAuto: Boolean) {
        val result = com.meituan.robust.PatchProxy.proxy(
            arrayOf(matchType, isAuto),
            this,
            changeQuickRedirect,
            false,
            19344
        )
        if (result.isSupported) return

        if (matchType == 1) {
            speedingUp = true
            searchPending = true
            LinkAutoMatchManager.getInstance().matchMode = matchType
            LinkCrossRoomDataHolder.getInstance().timestamp = System.currentTimeMillis()
            if (isAuto) {
                if ((autoMatchConfig?.accelerateLimit ?: 0) > 0) {
                    LinkAutoMatchManager.getInstance().startTimeoutTimer(
                        ((autoMatchConfig?.accelerateLimit ?: 0) + (autoMatchConfig?.waitSec ?: 60L)).toInt()
                    )
                }
            } else if ((autoMatchConfig?.accelerateLimit ?: 0) > 0) {
                LinkAutoMatchManager.getInstance()
                    .startTimeoutTimer(((autoMatchConfig?.accelerateLimit ?: 0) + countdown).toInt())
            }
        }
    }
}
