/*
 * Shows the invited side of an operational-play invite a bottom dialog where the user can accept
 * or reject, with a countdown on the reject label that rejects on its own when it reaches 0.
 * Accepting calls openBattle and rejecting calls battleReject on LinkPKApi, and each response is
 * reported to PkStats. Both paths first clear the shared LinkCrossRoomDataHolder pending flag, so
 * onDetachedFromWindow sends a fallback reject only when the dialog closes with no choice made.
 * The show event and each click are also logged to analytics.
 */
package app.live.interact.pk.random.wait

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.common.image.ImageLoader
import app.interact.audience.PkStats
import live.base.robust.link.LinkCrossRoomDataHolder
import app.live.stats.EventTracker
import app.live.ui2.BaseBottomDialog
import app.network.api.NetworkManager
import app.common.util.rx.RxTransformers
import live.util2.LiveUtils
import app.ui.util.IntervalTimer
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.liveinteract.chatroom.chatroom.api.LinkPKApi
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.DigestUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import live.search.params.CrossRoomParams
import live.search.params.EventParams
import java.util.HashMap
import java.util.concurrent.TimeUnit

class OperationalPlayInviteDialog(context: Context, inviteType: Int, dataCenter: DataCenter) :
    BaseBottomDialog(context), View.OnClickListener {
    /**
     * Countdown subscription; disposed when accepting and on detach, but not when rejecting, since
     * the reject path ends in dismiss().
     */
    private var countdownDisposable: Disposable? = null
    /**
     * Stays 0 until onCreate copies inviteType into it; sent to both APIs and hashed into the
     * nonce.
     */
    private var operationalPlayType = 0
    private val inviteType: Int
    /**
     * Accept and reject each have their own container, so each path clears only its own earlier
     * request; clear() disposes the contents but keeps the container usable.
     */
    private val acceptDisposables: CompositeDisposable = CompositeDisposable()
    private val rejectDisposables: CompositeDisposable = CompositeDisposable()
    override fun getLayoutId(): Int {
        return R.layout.garvinia_dialog_pk_operational_play_be_invited
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_reject) {
            val mapRoom = HashMap<String, String>()
            val crossRoomParams = CrossRoomParams()
            // The rival room is attached to the log only when linkType is 0.
            if (LinkCrossRoomDataHolder.getInstance().linkType == 0) {
                crossRoomParams.setRoom(LinkCrossRoomDataHolder.getInstance().rivalRoom)
            }
            mapRoom["game_name"] = "best_three"
            LiveUtils.putTwoAndGetTracker(mapRoom, "is_launch", "0", "click_content", "reject")
                .sendLog("livesdk_pk_game_window_click", mapRoom, Room::class.java, EventParams(), crossRoomParams, LinkCrossRoomDataHolder.getInstance().getLogParams())
            // The log is sent before the request, so the click is recorded even if battleReject
            // fails.
            rejectBattle()
        } else if (v?.id == R.id.tv_accept) {
            val mapRoom = HashMap<String, String>()
            val crossRoomParams = CrossRoomParams()
            if (LinkCrossRoomDataHolder.getInstance().linkType == 0) {
                crossRoomParams.setRoom(LinkCrossRoomDataHolder.getInstance().rivalRoom)
            }
            // If no state is stored, PK is used, so isOnceMore is false unless the holder's
            // once-more flag is set.
            val state = LinkCrossRoomDataHolder.getInstance().get("data_pk_state", LinkCrossRoomDataHolder.PkState.PK)
            val isOnceMore = (state == LinkCrossRoomDataHolder.PkState.OPERATIONAL_PLAY
                    || state == LinkCrossRoomDataHolder.PkState.OPERATIONAL_PLAY_OVER
                    || LinkCrossRoomDataHolder.getInstance().isOperationalPlayOnceMore)
            mapRoom["game_name"] = "best_three"
            mapRoom["is_launch"] = "0"
            mapRoom["click_content"] = "accept"
            // Example: state OPERATIONAL_PLAY_OVER gives "1"; state PK with the flag false gives
            // "0".
            mapRoom["2in3_oncemore"] = if (isOnceMore) "1" else "0"
            EventTracker.getInstance()
                .sendLog("livesdk_pk_game_window_click", mapRoom, Room::class.java, EventParams(), crossRoomParams, LinkCrossRoomDataHolder.getInstance().getLogParams())
            openBattle()
        }
    }

    private fun rejectBattle() {
        // The flag is cleared first so that the detach caused by dismiss() does not send a second
        // reject.
        LinkCrossRoomDataHolder.getInstance().isOperationalPlayInvitePending = false
        val time = System.currentTimeMillis()
        // Drops any earlier reject still in flight, such as a click followed by the countdown
        // reaching 0, so only the latest request's callbacks run.
        rejectDisposables.clear()
        val rejectDisposable = NetworkManager.getInstance().getService(LinkPKApi::class.java)
            .battleReject(LinkCrossRoomDataHolder.getInstance().pkId, operationalPlayType)
            .compose(RxTransformers.applySchedulers())
            .subscribe({
                // Latency is measured from the time taken just before the request and is reported
                // under the same path on success and on error.
                PkStats.instance
                    .reportServerApiSuccess("sytato/battle/reject", System.currentTimeMillis() - time)
                LinkCrossRoomDataHolder.getInstance().put("cmd_log_link", "REJECT_OPERATIONAL_PLAY")
                // Dismissed on success and on error alike, so the dialog closes whatever the
                // server answered.
                dismiss()
            }, {
                it.printStackTrace()
                PkStats.instance
                    .reportServerApiError("sytato/battle/reject", it, System.currentTimeMillis() - time)
                dismiss()
            })
        rejectDisposables.add(rejectDisposable)
    }

    private fun openBattle() {
        val linkCrossRoomDataHolder = LinkCrossRoomDataHolder.getInstance()
        linkCrossRoomDataHolder.isOperationalPlayInvitePending = false
        val time = System.currentTimeMillis()
        // Stopping the countdown keeps it from reaching 0 and calling rejectBattle while the
        // accept request is in flight.
        countdownDisposable?.dispose()
        acceptDisposables.clear()
        var nonce = ""
        // When the setting is on, the nonce is the MD5 hex of pkId, token, initInfo and type
        // joined as text; for example pkId 42, token "t", initInfo "i" and type 2 hash "42ti2".
        // When the setting is off, the nonce stays empty.
        if (LiveConfigSettingKeys.LIVE_PK_API_TOKEN_ENABLE.getValue()) {
            val sb = StringBuilder()
            sb.append(linkCrossRoomDataHolder.pkId)
            sb.append(linkCrossRoomDataHolder.token)
            sb.append(linkCrossRoomDataHolder.initInfo)
            sb.append(operationalPlayType)
            nonce = DigestUtils.md5Hex(sb.toString())
        }
        // Looks up the last passive state stored for the guest user; when there is none, an empty
        // string is sent instead of null.
        var clientParam = linkCrossRoomDataHolder.lastPassiveStates.get(linkCrossRoomDataHolder.guestUserId)
        if (clientParam == null) {
            clientParam = ""
        }
        val pkId = linkCrossRoomDataHolder.pkId
        val acceptDisposable = NetworkManager.getInstance().getService(LinkPKApi::class.java)
            .openBattle(pkId, linkCrossRoomDataHolder.token, linkCrossRoomDataHolder.matchType, linkCrossRoomDataHolder.initInfo, "", operationalPlayType, nonce, "", clientParam)
            .compose(RxTransformers.applySchedulers())
            .subscribe(BattleOpenSuccessConsumer(this, time), BattleOpenErrorConsumer(this, time))
        acceptDisposables.add(acceptDisposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the cover check and before either API call reads the type.
        operationalPlayType = inviteType
        // Only type 2 replaces the play cover with the configured BO3 image.
        if (operationalPlayType == 2) {
            val iv_play_cover = findViewById<HSImageView>(R.id.iv_play_cover)
            iv_play_cover?.setImageURI(LiveConfigSettingKeys.LIVE_PK_OPERATIONAL_PLAY_BO3_DESCRIPTION_COVER.getValue())
        }
        val bgCover = findViewById<HSImageView>(R.id.bg_cover)
        ImageLoader.showUrlWithPlaceholder(bgCover,  LiveConfigSettingKeys.LIVE_INTERACT_GAME_CONFIG.getValue().gameDialogCommonBackground, 0)
        val rejectTV = findViewById<TextView>(R.id.tv_reject)
        rejectTV?.setOnClickListener(this)
        val acceptTV = findViewById<TextView>(R.id.tv_accept)
        acceptTV?.setOnClickListener(this)

        val rejectTextView = findViewById<TextView>(R.id.tv_reject)
        // Shows the full count before the first tick arrives. Each tick value t then shows 10 - t,
        // so a tick of 10 shows 0 and updateCountdownView triggers the automatic reject.
        rejectTextView!!.text = getContext().getString(R.string.garvinia_interact_pk_dialog_operational_play_be_invited_reject, PK_RANDOM_MATCH_INVITE_COUNT_DOWN)
        //倒计时
        countdownDisposable = IntervalTimer
            .intervalRange(1, PK_RANDOM_MATCH_INVITE_COUNT_DOWN,1200,1000, TimeUnit.MILLISECONDS)
            .compose(RxTransformers.applySchedulers())
            .subscribe({ time: Long ->
                updateCountdownView(PK_RANDOM_MATCH_INVITE_COUNT_DOWN - time)
            })

        // The show event is logged once per onCreate, which runs on the first show().
        val mapRoom = HashMap<String, String>()
        val crossRoomParams = CrossRoomParams()
        if (LinkCrossRoomDataHolder.getInstance().linkType == 0){
            crossRoomParams.setRoom(LinkCrossRoomDataHolder.getInstance().rivalRoom)
        }
        LiveUtils.putTwoAndGetTracker(mapRoom, "game_name", "best_three", "is_launch", "0")
            .sendLog("livesdk_pk_game_window_show", mapRoom, Room::class.java, EventParams(), crossRoomParams, LinkCrossRoomDataHolder.getInstance().getLogParams())
    }

    /**
     * Detaching disposes the countdown and any request still in flight.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (countdownDisposable != null)
            countdownDisposable!!.dispose()
        acceptDisposables.clear()
        rejectDisposables.clear()
        // Still pending means neither button was used and the countdown did not reach 0, for
        // example when the dialog was closed some other way. In that case a reject is sent whose
        // subscription is not kept, so later clears cannot cancel it, and its result is ignored
        // apart from printing errors.
        if (LinkCrossRoomDataHolder.getInstance().isOperationalPlayInvitePending) {
            LinkCrossRoomDataHolder.getInstance().isOperationalPlayInvitePending = false
            rejectDisposables.clear()
            NetworkManager.getInstance().getService(LinkPKApi::class.java)
                .battleReject(LinkCrossRoomDataHolder.getInstance().pkId, operationalPlayType)
                .compose(RxTransformers.applySchedulers())
                .subscribe({}, { it.printStackTrace() })
        }
    }

    /**
     * Each tick refreshes the label. Any value at or below 0 calls rejectBattle, which clears the
     * pending flag and dismisses the dialog.
     */
    private fun updateCountdownView(countDown: Long) {
        val rejectTV = findViewById<TextView>(R.id.tv_reject)
        rejectTV!!.text = getContext().getString(R.string.garvinia_interact_pk_dialog_operational_play_be_invited_reject, countDown)
        if (countDown <= 0) {
            rejectBattle()
        }
    }

    init {
        this.inviteType = inviteType
    }

    companion object {
        /**
         * Start value of the reject label's countdown; a tick equal to this value brings the label
         * to 0.
         */
        private const val PK_RANDOM_MATCH_INVITE_COUNT_DOWN = 10L

        /** Shows the invited side's accept/reject dialog of the [inviteType] invite (LinkPKOperationalPlayWidget). */
        @JvmStatic
        fun showDialog(context: Context, inviteType: Int, dataCenter: DataCenter): OperationalPlayInviteDialog {
            // show() triggers onCreate, which starts the countdown, and the dialog is returned so
            // the caller can keep a handle on it.
            val dialog = OperationalPlayInviteDialog(context, inviteType, dataCenter)
            dialog.show()
            return dialog
        }
    }
}
