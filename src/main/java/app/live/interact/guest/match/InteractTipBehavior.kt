/*
 * Drives the interact toolbar icon. On load it decides which one-time tip popup to show beside the
 * icon, reports an icon show event, and in audio mode turns IdEvent bus events into clicks. Each
 * popup comes from showPopup, which replaces any open popup, and a 5-second timer bound to the
 * lifecycle owner dismisses it through TipDismissConsumer. Clicks log an analytics event, then
 * either reset PK or open the interact dialog through the listener. onLoad must run first, because
 * it sets the context, anchor view and anchor flag that the popup and click paths read.
 */
package app.live.interact.guest.match

import android.animation.AnimatorSet
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.common.util.AnimatorExtensions
import app.common.util.ResUtil
import app.common.util.autodispose.AutoDispose
import app.common.util.autodispose.DisposableHolder
import app.common.util.rx.AutoDisposeHelper.LifecycleConverter
import app.common.util.common
import app.common.util.liveMode
import app.core.ServiceManager
import app.events.EventBus
import app.live.broadcast.toolbar.ToolbarEvent
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.chatroom.listener.AudienceInteractWidget
import app.live.events.IdEvent
import g.a.a.b.a.r.callback.LinkServiceLocator
import live.base.robust.LinkInRoomDataHolder
import app.live.model.state.ObjectCommand
import app.live.model3.LiveMode
import app.live.stats.EventTracker
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import app.live.popup.CountDownFactory
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.renberex.chatroom.chatroom.LinkControlWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.HashMap
import java.util.concurrent.TimeUnit

class InteractTipBehavior(private val interactListener: AudienceInteractWidget.OnInteractClickListener,private val mLifecycleOwner: LifecycleOwner) :
    ToolbarManager3.ToolbarListener {
    /**
     * Assigned in onLoad; calling showPopup before onLoad throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    private var anchorView: View? = null
    /**
     * Holds the popup currently shown; showPopup dismisses it before replacing it.
     */
    private var popupWindow: CountDownFactory? = null
    /**
     * Collects the 5-second dismiss timers for the tip popups.
     */
    private val scope = DisposableHolder()

    /**
     * Set when the start-source guide is shown during this load, so the audience tip is
     * suppressed.
     */
    private var guideShown = false

    /**
     * True only for the anchor; it gates the audience tip and the arrow alignment in showPopup.
     */
    private var interactOn = false
    /**
     * Holds the audio-mode IdEvent subscription and is cleared in onUnload.
     */
    private val disposables = CompositeDisposable()

    private var room: Room? = null

    /**
     * Logs a click event carrying the audio talk function type and marks the last room event
     * before routing the click.
     */
    override fun onClick(v: View) {
        val map: MutableMap<String, String> = HashMap()
        map["action_type"] = "click"
        val interactService =
            ServiceManager.getService(IInteractService::class.java) as IInteractService
        map["function_type"] = interactService.getAudioTalkService().functionType
        EventTracker.getInstance().sendLog("livesdk_anchor_function_icon", map, Room::class.java)
        LinkInRoomDataHolder.inst().lastRoomEvent = "live_room_show"
        // The listener must be a LinkControlWidget or the cast throws. A panel value of 8 resets
        // PK through the link service, which is skipped if that service is null; any other value
        // opens the interact dialog.
        when ((interactListener as LinkControlWidget).interactPanel) {
            8 -> LinkServiceLocator.getLinkInternalService()?.resetPk()
            else -> interactListener.showInteractDialog(true)
        }
        // Sent after the branch, so it is reported on every click whichever path was taken.
        ServiceManager.getService(IBroadcastService::class.java).justReportRoomEvent(9, 0, 19, "")
    }

    /**
     * Only ObjectCommand events react. They show the just-used tip and pulse the icon.
     */
    override fun onCommand(command: ToolbarEvent) {
        if (command is ObjectCommand<*>) {
            val content = ResUtil.getString(R.string.garvinia_msg_function_just_used_here)
            showPopup(content)
            // Dismisses this tip after 5 seconds on the main thread, unless the lifecycle binding
            // disposes the timer first.
            scope.add(Single.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindLifecycle<Long>())
                .subscribe(TipDismissConsumer<Long>(this@InteractTipBehavior)))

            // Two scale animator sets with targets 0.1 and 1, each 500 ms long, play one after the
            // other, for 1000 ms in total.
            anchorView?.let {
                val alpaAnimator = AnimatorExtensions.createScaleAnimatorSet(it, 0.1f).apply {
                    duration = 500
                }
                val scaleAnimator = AnimatorExtensions.createScaleAnimatorSet(it, 1f).apply {
                    duration = 500
                }
                AnimatorSet().apply {
                    playSequentially(alpaAnimator, scaleAnimator)
                    start()
                }
            }
        }
    }

    override fun onLoad(view: View, dataCenter: DataCenter) {
        anchorView = view
        context = view.context

        val common = common(dataCenter)
        interactOn = common.isAnchor
        // Prefers the enter-room entry and falls back to the room entry; the result stays null if
        // neither is present.
        room = dataCenter.get<Room>("data_enter_room", null)
            ?: dataCenter.get<Room>("data_room", null)

        // The start-source value acts as a one-shot flag. Resetting it to an empty string means
        // the guide shows only once per time it is set to "1".
        if (TextUtils.equals(LiveSettingKeys2.LIVE_START_SOURCE.get(), "1")) {
            LiveSettingKeys2.LIVE_START_SOURCE.set("")
            guideShown = true

            view.post {
                showPopup(ResUtil.getString(R.string.garvinia_chat_room_guide))
                scope.add(Single.timer(5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(bindLifecycle<Long>())
                    .subscribe(TipDismissConsumer<Long>(this@InteractTipBehavior)))
            }
        }

        // 检测互动是否打开
        val interactAudienceOpen =
            LiveSettingKeys.LIVE_INTERACT_AUDIENCE_ENABLE.value

        // The audience tip needs all four conditions: no guide shown now, audience interaction
        // enabled in settings, the anchor role, and the tip never shown before.
        if (!guideShown && interactAudienceOpen && interactOn && !LiveSettingKeys2.INTERACT_AUDIENCE_TIPS_SHOW.get()) {
            // The flag is stored before posting, so the tip counts as shown even if the posted
            // runnable never runs.
            LiveSettingKeys2.INTERACT_AUDIENCE_TIPS_SHOW.set(true)
            view.post {
                showPopup(ResUtil.getString(R.string.garvinia_interact_audience_anchor_tips))
                scope.add(Single.timer(5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(bindLifecycle<Long>())
                    .subscribe(TipDismissConsumer<Long>(this@InteractTipBehavior)))
            }
        }
        // The show report is posted on every load, whichever tip, if any, was chosen.
        anchorView?.post(ShowIconReporter)
        if (liveMode(dataCenter) == LiveMode.AUDIO) {
            disposables.add(EventBus.getInstance().observeMain(IdEvent::class.java)
                .subscribe { idEvent ->
                    if (idEvent.count == 1) {
                        anchorView?.let {
                            onClick(
                                it
                            )
                        }
                    }
                })
        }
    }

    /**
     * Converts a stream so that AutoDispose ties its subscription to mLifecycleOwner.
     */
    fun <T> bindLifecycle(): LifecycleConverter<T> {
        return AutoDispose.bind(mLifecycleOwner)
    }

    /**
     * This is a no-op when there is no popup or when it is already hidden.
     */
    fun dismissPopup() {
        popupWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    fun setViewAlpha(alpha: Float) {
        anchorView?.alpha = alpha
    }

    /**
     * Builds a new focusable popup around the given text and shows it relative to the anchor view,
     * with offsets of 1dp and -4dp converted to pixels.
     */
    fun showPopup(content: String) {
        dismissPopup()

        // The parent is null because the popup hosts the inflated view itself.
        val root = LayoutInflater.from(context).inflate(R.layout.garvinia_view_popup_pk_tip, null)

        val tvTips = root.findViewById<TextView>(R.id.tv_interact_tip)
        val ivInteractTipArrow = root.findViewById<View>(R.id.iv_interact_tip_arrow)

        tvTips.text = content

        popupWindow = CountDownFactory.create(context)
            .setView(root)
            .setFocusable(true)
            .build()

        // If the anchor view is null, the popup is built but never shown.
        anchorView?.let {
            popupWindow?.show(
                it,
                1,
                0,
                ResUtil.dpToPxInt(1f),
                ResUtil.dpToPxInt(-4f)
            )
            // Example: with it.x = 100 and it.width = 80, the arrow's left margin becomes 140 px.
            if (interactOn) {
                // Align the arrow with the center of the anchor view
                val width = it.x + it.width / 2
                UIUtils.updateLayoutMargin(ivInteractTipArrow, width.toInt(), -3, -3, -3)
            }
        }
    }

    /**
     * Only the IdEvent subscription is cleared here; the popup timers end through scope and the
     * lifecycle binding.
     */
    override fun onUnload(view: View, dataCenter: DataCenter) {
        disposables.clear()
    }
}

/**
 * Logs the anchor function icon event with action_type "show" and the current audio talk function
 * type, the same event name that onClick uses.
 */
private object ShowIconReporter : Runnable {
    override fun run() {

        val map: MutableMap<String, String> = hashMapOf("action_type" to "show")
        val interactService =
            ServiceManager.getService(IInteractService::class.java) as IInteractService
        map["function_type"] = interactService.getAudioTalkService().functionType

        EventTracker.getInstance().sendLog("livesdk_anchor_function_icon", map, Room::class.java)
    }

}
