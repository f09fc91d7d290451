/*
 * Shows a weak-network hint inside a live room. Each SignalStatusEvent sets the icon and text, may
 * raise a throttled toast, and sends a show log. A NetworkChangeReceiver is registered in onBind
 * and removed in onReleaseData; while it reports no network, every status is forced to STUCK.
 * Keyboard and official-inspector values from the data center decide visibility, and the view
 * shows only when both flags are clear. NetSpeedReport must be given its speed text before
 * report() sends anything.
 */
package com.bytedance.android.live.room.discovery

import android.view.View
import androidx.lifecycle.Observer
import app.live.discovery.banner.NetSpeedStuckReporter
import app.live.discovery.banner.SignalStatusEvent
import app.live.discovery.inspector.OfficialInspectorData
import app.core.ServiceManager
import com.bytedance.android.live.core.tetris.layer.core.event.ElementEventResolver
import com.bytedance.android.live.core.tetris.layer.core.event.LayerEvent
import app.common.util.ToastUtils
import app.ui.util.NetworkChangeReceiver
import app.live.stats.EventTracker
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.room.impl.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.android.common.util.NetworkUtils
import java.util.concurrent.TimeUnit

/**
 * 直播间内弱网提示
 */
class NetSpeedMonitorWidget : LiveRecyclableWidget(), ElementEventResolver, Observer<KVData> {

    /**
     * Looked up in onInit. Every use goes through ?., so a missing view only skips that update.
     */
    private var statusIconView: NetSpeedImageView? = null
    private var tipTextView: NetSpeedTextView? = null

    private val speedLevel: NetSpeedLevel by lazy {
        NetSpeedLevel()
    }

    private val throttle: RemindThrottle by lazy {
        RemindThrottle()
    }

    /**
     * Written only by networkListener. Any change type other than NONE, including null, clears it.
     */
    private var noNetwork = false
    private var keyboardVisible = false
    private var officialInspecting = false
    private val report: NetSpeedReport by lazy {
        NetSpeedReport()
    }

    private val networkMonitor = NetworkChangeReceiver()
    private val networkListener = object : NetworkChangeReceiver.NetworkChangeListener {
        override fun onNetworkChanged(changeType: NetworkUtils.NetworkType?) {
            noNetwork = (changeType == NetworkUtils.NetworkType.NONE)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_widget_internet_speed_monitor
    }

    override fun resolvableEvents(): List<Class<out LayerEvent>> {
        return listOf(SignalStatusEvent::class.java)
    }

    fun getIdentifier(): String {
        return "a100.a100.a233"
    }

    override fun onInit(vararg objects: Any) {
        statusIconView = findViewById<View>(R.id.icon_status_iv) as NetSpeedImageView?
        tipTextView = findViewById<View>(R.id.tip_status_tv) as NetSpeedTextView?
    }

    override fun onBind(vararg args: Any) {
        // onReleaseData undoes these two calls in reverse order.
        networkMonitor.register(context)
        networkMonitor.addListener(networkListener)

        // Both keys are handled in onChanged; any other key is ignored there.
        dataCenter?.observe("data_keyboard_status", this)
        dataCenter?.observe("cmd_official_inspector", this)
    }

    override fun onReleaseData() {
        networkMonitor.removeListener(networkListener)
        networkMonitor.unregister()
    }

    override fun onChanged(t: KVData?) {
        t?.apply {
            when (key) {
                "data_keyboard_status" -> {
                    // A missing value counts as a visible keyboard, so the widget hides.
                    keyboardVisible = getData<Boolean?>(true) ?: true
                    val shouldHidden = keyboardVisible || officialInspecting
                    contentView?.visibility = if (shouldHidden) View.GONE else View.VISIBLE
                }

                "cmd_official_inspector" -> {
                    val data = getData<OfficialInspectorData?>()
                    // Type 0 starts inspection and hides the view. Type 2 ends it and shows the
                    // view unless the keyboard is up. Any other type, or a null payload, changes
                    // nothing.
                    when (data?.type) {
                        0 -> {
                            officialInspecting = true
                            contentView?.visibility = View.GONE
                        }

                        2 -> {
                            officialInspecting = false
                            contentView?.visibility = if (keyboardVisible) View.GONE else View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    override fun onEvent(event: LayerEvent) {
        when (event) {
            is SignalStatusEvent -> {
                var status = event.status
                if (noNetwork) {
                    status = NetSpeedLevel.STUCK
                }
                // A NORMAL status skips remind, so it leaves the icon, the text and the stuck
                // timer as they were.
                if (status != NetSpeedLevel.NORMAL) {
                    speedLevel.level = status
                    report.speedText = speedLevel.toString()
                    tipTextView?.apply {
                        when (status) {
                            NetSpeedLevel.GOOD -> setText(R.string.live_room_internet_speed_status_good)
                            NetSpeedLevel.BAD -> setText(R.string.live_room_internet_speed_status_bad)
                            NetSpeedLevel.STUCK -> setText(R.string.live_room_internet_speed_status_stuck)
                        }
                    }

                    statusIconView?.apply {
                        when (status) {
                            NetSpeedLevel.GOOD -> setImageResource(R.drawable.garvinia_ic_speed_status_good)
                            NetSpeedLevel.BAD -> setImageResource(R.drawable.garvinia_ic_speed_status_bad)
                            NetSpeedLevel.STUCK -> setImageResource(R.drawable.garvinia_ic_speed_status_stuck)
                        }
                    }

                    // The closure runs only on the call that actually shows the toast.
                    throttle.remind(status, NetSpeedStuckReporter(this))

                    // Logged only when the content view is on screen, not when it is hidden by the
                    // keyboard or inspection.
                    if (UIUtils.isViewVisible(contentView)) {
                        report.report()
                    }
                }
            }
        }
    }

    /**
     * The stuck timer starts at the first STUCK and is cleared by any other status. For example,
     * STUCK at 100000 ms sets stuckSinceMillis to 100000. A STUCK at 109000 gives 9000 ≥ 9000, and
     * if the last toast was at least 60000 ms earlier, the toast fires. That sets lastRemindMillis
     * to 109000 and clears the timer, so the next toast needs another 9 s of STUCK and a full
     * minute since the last one.
     */
    private fun RemindThrottle.remind(status: Int, closure: () -> Unit) {
        if (status != NetSpeedLevel.STUCK) {
            stuckSinceMillis = 0
            return
        }
        val curMillis = System.currentTimeMillis()
        if (stuckSinceMillis == 0L) {
            stuckSinceMillis = curMillis
        }
        // 卡顿持续 9s 以上且距上次提示超过 1 min 时弹 Toast
        if (curMillis - stuckSinceMillis >= 9_000 && curMillis - lastRemindMillis >= TimeUnit.MINUTES.toMillis(1)) {
            lastRemindMillis = curMillis
            stuckSinceMillis = 0
            ToastUtils.showResToastWithDuration(R.string.live_room_internet_speed_remind, 1)
            closure()
        }
    }

    class RemindThrottle {
        /**
         * Starts at 0, so the one-minute gap never blocks the first toast.
         */
        var lastRemindMillis: Long = 0
        var stuckSinceMillis: Long = 0
    }

    class NetSpeedLevel {
        var level: Int = GOOD

        override fun toString(): String {
            // Every value other than GOOD or BAD, NORMAL included, maps to "stuck". This string
            // becomes net_speed in the log.
            return when (level) {
                GOOD -> "good"
                BAD -> "bad"
                else -> "stuck"
            }
        }

        companion object {
            const val NORMAL = 0
            const val GOOD = 1
            const val BAD = 2
            const val STUCK = 3
        }
    }

    /**
     * Inner, so buildConnectionState can read the widget's dataCenter.
     */
    inner class NetSpeedReport {
        var speedText: String? = null

        fun buildConnectionState(): String {
            val liveService = ServiceManager.getService(IInteractService::class.java)
            // An active audience link returns "1" without checking the data center.
            val connectByLink = liveService.interactAudienceService.isLinking
            if (connectByLink) {
                return "1"
            }
            val linkState = dataCenter?.get("data_link_state", 0) ?: 0
            // Link states 0 and 2, and an absent data center, count as not connected. Any other
            // value, for example 1, gives "1".
            val interacting = linkState != 0 && linkState != 2
            return if (interacting) "1" else "0"
        }

        fun report() {
            // Nothing is sent until onEvent has set speedText at least once.
            speedText?.let {
                EventTracker.getInstance()
                        .sendLog("livesdk_netspeed_show", mapOf("net_speed" to it, "is_connection" to buildConnectionState()), Room::class.java)
            }
        }
    }
}
