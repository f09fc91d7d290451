/*
 * Shows a bottom dialog that lists guest and investor pairs for the current room, lets the user
 * open a pair or swap one, and blocks new pairs during a cooling period after each success.
 * onCreate wires the back button, starts the countdown, attaches the adapter and fetches
 * candidates, whose result reaches PairUserListConsumer. A chosen pair goes to openPair; on
 * success PairSuccessConsumer stores an uptime timestamp in LiveSettingKeys2, restarts the
 * countdown, informs the listener, reports an event and dismisses. That stored timestamp is shared
 * across dialog instances, and startCountdown compares it with the configured duration. All
 * network and timer subscriptions are disposed when the dialog leaves its window.
 */
package app.live.interact.linkdistribute

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ErrorToaster
import app.common.util.rx.RxTransformers
import app.common.util.ScreenUtils2
import app.common.util.TimeUtils2
import app.link.event.LinkLogger
import app.sytato.platform.model.GuestInvestorPair
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import app.live.ui2.BaseBottomDialog
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.prefs.LiveSettingKeys2
import app.ui.util.IntervalTimer
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.plantform.api.LinkAnchorApi
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Pair match dialog
 *
 * Key features:
 * - Display the pair candidate list
 * - Request a pair through LinkAnchorApi.openPair()
 * - Show an error when the pair request fails
 * - Show the cooling countdown after a successful pair
 *
 * @param context Context
 * @param dataCenter Data Center
 * @param requestPage Request Page
 * @param listener Pair Selection Listener
 */
class PairDialog(
    context: Context,
    private val dataCenter: DataCenter,
    isAnchor: Boolean,
    private var requestPage: String,
    onDestroy: Int,
    private var listener: PairSelectListener?
) : BaseBottomDialog(context), PairUserAdapter.PairUserViewHolder.PairActionListener, PairSelectDialog.PairCallback {

    /**
     * Holds the list and pairing requests so onDetachedFromWindow can cancel them together; once
     * disposed, RxJava disposes anything added to it later at once.
     */
    private val disposables = CompositeDisposable()
    private val adapter = PairUserAdapter(context, this)
    /**
     * Kept apart from disposables so that each restart of the countdown can cancel only the
     * previous timer.
     */
    private var countdownTimer: Disposable? = null

    override fun getLayoutId(): Int = R.layout.garvinia_dialog_video_friend_pair

    override fun onPairUsersUpdated(infoList: List<GuestInvestorPair>) {
        // When PatchProxy reports the call as supported, the method returns without running its
        // body; most methods below open with the same guard.
        if (PatchProxy.proxy(arrayOf<Any>(infoList), this, changeQuickRedirect, false, 27221).isSupported) return
        // An empty list is ignored, so the list and empty-state views keep whatever they showed
        // before.
        if (infoList.isNotEmpty()) {
            findViewById<RecyclerView>(R.id.rv_pair_user_list)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.empty)?.visibility = View.GONE
            adapter.setItems(infoList)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onPair(pairUser: GuestInvestorPair) {
        if (PatchProxy.proxy(arrayOf<Any>(pairUser), this, changeQuickRedirect, false, 27223)
                .isSupported) {
            return
        }

        // With no current room, nothing is requested and nothing is shown.
        val currentRoom =
            LiveRoomViewModel.getOrCreate()?.currentRoom?.value ?: return
        // Call pairing interface
        NetworkManager.getInstance()
            .getService(LinkAnchorApi::class.java)
            .openPair(
                currentRoom.id,
                pairUser.guest?.user?.id ?: 0L,
                pairUser.investor?.user?.id ?: 0L
            )
            .compose(RxTransformers.applySchedulers())
            .subscribe(
                PairSuccessConsumer<Any>(currentRoom, this, pairUser),
                Consumer { t ->
                    ErrorToaster.showError(context, t)
                }
            ).let { disposables.add(it) }

    }

    /**
     * Handles a successful openPair response; it keeps the room and pair so it can report them and
     * reaches into the dialog for its countdown, listener and dismissal.
     */
    class PairSuccessConsumer<T>(
        private val room: Room,
        private val dialog: PairDialog,
        private val pairUser: GuestInvestorPair
    ) : Consumer<ApiResponse3<Any>> {

        override fun accept(response: ApiResponse3<Any>) {
            if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 27214)
                    .isSupported) {
                return
            }

            // Record pairing time
            LiveSettingKeys2.VIDEO_FRIEND_OPEN_PAIR_TIME.value = SystemClock.elapsedRealtime()

            // Refresh the cooling countdown
            dialog.startCountdown()

            // Callback selected user
            dialog.listener?.onPairSelected(pairUser)

            // Report livesdk_date_pairing_success_icon_click event
            val params: MutableMap<String, String> = HashMap()
            // A null owner or id becomes the text "null" here, because Kotlin's toString on a
            // nullable value returns that string.
            params["anchor_id"] = room.owner?.id.toString()
            params["room_id"] = room.id.toString()
            params["live_type"] = "video_live"
            params["function_type"] = "party"
            params["first_user_id"] = pairUser.guest?.user?.id.toString()
            params["second_user_id"] = pairUser.investor?.user?.id.toString()

            // Add playType parameter
            LinkLogger.putPlayType(params)
            EventTracker.getInstance().track("livesdk_date_pairing_success_icon_click", params)

            // Dismissal comes last, after the countdown has restarted and the listener has
            // received the pair.
            dialog.dismiss()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Opens PairSelectDialog with this dialog as its callback, then reports the replace click
     * whatever the selection turns out to be.
     */
    override fun onChangePair(pairUser: GuestInvestorPair) {
        if (PatchProxy.proxy(arrayOf<Any>(pairUser), this, changeQuickRedirect, false, 27227).isSupported) {
            return
        }
        
        // Show pairing dialog
        PairSelectDialog(context, dataCenter, pairUser, this).show()

        // Report livesdk_date_pairing_replace_icon_click event
        val currentRoom = LiveRoomViewModel.getOrCreate()?.currentRoom?.value
        // Unlike onPair, this runs with or without a current room; missing room values are
        // reported as "null".
        val params: MutableMap<String, String> = HashMap()
        params["anchor_id"] = currentRoom?.owner?.id.toString()
        params["room_id"] = currentRoom?.id.toString()
        params["live_type"] = "video_live"
        params["function_type"] = "party"
        params["first_user_id"] = pairUser.guest?.user?.id.toString()
        params["second_user_id"] = pairUser.investor?.user?.id.toString()

        // Add playType parameter
        LinkLogger.putPlayType(params)
        EventTracker.getInstance().track("livesdk_date_pairing_replace_icon_click", params)
    }

    /**
     * The countdown starts before the adapter is attached, so pairStatus is already set when the
     * first rows bind.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 27224).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)

        // Click on the blank space to close the dialog box
        setCanceledOnTouchOutside(true)

        // Back button
        findViewById<FrameLayout>(R.id.iv_back)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 27216).isSupported) {
                    return
                }
                dismiss()
            }
        })

        // Start countdown
        startCountdown()

        // Initialize RecyclerView
        findViewById<RecyclerView>(R.id.rv_pair_user_list)?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The candidate request below has its own PatchProxy guard, so it can be skipped while the
        // rest of onCreate still runs.
        findViewById<RecyclerView>(R.id.rv_pair_user_list)?.adapter = adapter

        // Get candidate list
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 27228).isSupported) {
            val currentRoom = LiveRoomViewModel.getOrCreate()?.currentRoom?.value
            if (currentRoom != null) {
                NetworkManager.getInstance()
                    .getService(LinkAnchorApi::class.java)
                    .getPairUserList(currentRoom.id)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(
                        PairUserListConsumer<Any>(currentRoom, this),
                        Consumer { t: Throwable ->
                            ErrorToaster.showError(context, t)
                        }
                    ).let { disposables.add(it) }
            }
        }
    }

    /**
     * Receives the candidate list; an empty or missing list is only reported as an event, and a
     * non-empty one replaces the adapter items.
     */
    class PairUserListConsumer<T>(
        private val room: Room,
        private val dialog: PairDialog
    ) : Consumer<ApiResponse3<List<GuestInvestorPair>>> {

        override fun accept(response: ApiResponse3<List<GuestInvestorPair>>) {
            if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 27218)
                    .isSupported) {
                return
            }

            if (response.data == null || response.data!!.isEmpty()) {
                // Report livesdk_request_date_pairing_fail event
                val params: MutableMap<String, String> = HashMap()
                params["anchor_id"] = room.owner?.id.toString()
                params["room_id"] = room.id.toString()
                params["live_type"] = "video_live"
                // Reads the page name passed to the dialog's constructor.
                params["request_page"] = dialog.requestPage

                // Add playType parameter
                LinkLogger.putPlayType(params)
                EventTracker.getInstance().track("livesdk_request_date_pairing_fail", params)
            } else {
                dialog.adapter.setItems(response.data!!)
                dialog.adapter.notifyDataSetChanged()
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Cancels the countdown and every pending request so no callback touches the views after the
     * window is gone.
     */
    public override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 27229).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        countdownTimer?.dispose()
        disposables.dispose()
    }

    /**
     * Decides from the stored timestamp whether pairing is allowed, sets the adapter state and,
     * while cooling, runs a one-second countdown that calls this method again when it ends.
     */
    fun startCountdown() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 27226).isSupported) return

        var isPairingEnabled = true
        // A pairing time of 0 means no cooling period is running
        if (LiveSettingKeys2.VIDEO_FRIEND_OPEN_PAIR_TIME.value != 0L) {
            // Still within the cooling period after the last pairing
            val elapsedSincePairMs = SystemClock.elapsedRealtime() -
                LiveSettingKeys2.VIDEO_FRIEND_OPEN_PAIR_TIME.value
            // A negative difference, as when the stored value is larger than the current uptime
            // clock, counts as no cooling.
            if (elapsedSincePairMs >= 0L && elapsedSincePairMs <
                LiveConfigSettingKeys.VIDEO_FRIEND_OPEN_PAIR_DURATION.value
            ) {
                isPairingEnabled = false
            }
        }

        if (isPairingEnabled) {
            // Hide cooling countdown
            findViewById<TextView>(R.id.tv_cooling_countdown)?.visibility = View.GONE
            // Cooling time has expired, reset the pairing time
            LiveSettingKeys2.VIDEO_FRIEND_OPEN_PAIR_TIME.value = 0L
            // Pairing is allowed in this branch, so the adapter gets 1; the rows pick it up at the
            // final notifyDataSetChanged.
            adapter.pairStatus = 1
        } else {
            // Show cooling countdown
            findViewById<TextView>(R.id.tv_cooling_countdown)?.visibility = View.VISIBLE
            // Cooling is running in this branch, so the adapter gets 2.
            adapter.pairStatus = 2
            // Remaining cooling time in milliseconds
            val deadlineMs = LiveConfigSettingKeys.VIDEO_FRIEND_OPEN_PAIR_DURATION.value -
                (SystemClock.elapsedRealtime() - LiveSettingKeys2.VIDEO_FRIEND_OPEN_PAIR_TIME.value)

            // Any earlier timer is cancelled first so two countdowns never write the same label.
            countdownTimer?.dispose()
            // Emits one tick per second starting at once; for deadlineMs 65500, take(66) yields
            // ticks 0 to 65, which CountdownMapper turns into 65 down to 0 seconds.
            countdownTimer = IntervalTimer.interval(0L, 1L, TimeUnit.SECONDS)
                .take(deadlineMs / 1000 + 1)
                .map(CountdownMapper<Any?, Any?>(deadlineMs))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Any?> {
                    override fun accept(value: Any?) {
                        // The remaining seconds arrive as a boxed number from CountdownMapper and
                        // are scaled to milliseconds for formatClock.
                        val remainingTime = (value as Number).toLong()
                        if (PatchProxy.proxy(arrayOf<Any?>(remainingTime), this, changeQuickRedirect, false, 27217)
                                .isSupported) {
                            return
                        }
                        findViewById<TextView>(R.id.tv_cooling_countdown)?.text =
                            ScreenUtils2.getFormattedString(
                            R.string.garvinia_live_video_friend_pair_cooling_countdown,
                            TimeUtils2.formatClock((remainingTime * 1000).toInt())
                        )

                        // At the last tick, zero, the timestamp is cleared so the next call takes
                        // the pairing-allowed branch.
                        if (remainingTime == 0L) {
                            // Hide cooling countdown
                            findViewById<TextView>(R.id.tv_cooling_countdown)?.visibility = View.GONE
                            // Cooling finished, reset the pairing time
                            LiveSettingKeys2.VIDEO_FRIEND_OPEN_PAIR_TIME.value = 0L
                            // Calling this method again hides the label, sets pairStatus to 1 and
                            // refreshes the rows.
                            startCountdown()
                        }
                    }
                }, IgnoreErrorConsumer)
        }

        // Runs on both branches so rows rebind with the new pairStatus.
        adapter.notifyDataSetChanged()
    }

    // Maps the elapsed tick count to the remaining seconds
    private class CountdownMapper<T, R>(private val durationMillis: Long) :
        Function<Any?, Any?> {
        /**
         * Integer division drops the partial second: 65500 ms minus tick 3 gives 65 - 3 = 62.
         */
        override fun apply(timesWithOffset: Any): Any? {
            return durationMillis / 1000 - (timesWithOffset as Number).toLong()
        }
    }

    /**
     * Error handler for the countdown; it discards the error, so the label keeps its last text.
     */
    private object IgnoreErrorConsumer : Consumer<Any?> {
        override fun accept(obj: Any?) {
        }
    }

    /**
     * Pair selection listener
     */
    fun interface PairSelectListener {
        /**
         * Called with the pair after openPair succeeds, before the dialog dismisses.
         */
        fun onPairSelected(selectedUser: GuestInvestorPair)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
