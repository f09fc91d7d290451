/*
 * Turns on teen mode from an in-app entrance or, on Xiaodu builds, from device-state JSON carried
 * in an intent, and limits how often the teen-mode entrance screen appears. The entrance shows at
 * most once per process through entranceShown and at most once per day through a stored timestamp.
 * Both are set only when Analytics calls the host's startCalculator.
 */
package app.teen.mode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.format.DateUtils
import app.car.status.PrefsHelper
import app.ads.flavor.PlatformFlavor
import app.error.ErrorReporter
import app.monitor.Monitor
import app.navigation.LogoutNavigator
import app.teen.mode2.TeenModeUtils
import appnav.Analytics
import com.bytedance.common.utility.Logger
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.teen.base.ui.TeenEntranceActivity
import org.json.JSONException
import org.json.JSONObject

object TeenModeHelper {
    /**
     * Held only in memory, so it resets on process restart, unlike the stored daily timestamp.
     */
    var entranceShown = false
    fun enableTeenMode(activity: Activity) {
        LogoutNavigator.openCarPlayMain(activity)
        TeenMode.setUserTeenMode(true)
        Monitor.report(280)
        TeenModeUtils.teenModeOn = true
        TeenModeUtils.reportClickTeenMode("internal_entrance")
    }

    /**
     * On a Xiaodu build, system teen mode is enabled when the device state says CHILD.
     */
    fun handleDuerIntent(intent: Intent) {
        if (PlatformFlavor.isXiaodu()) {
            val deviceInfo = intent.getStringExtra("duer_device_state")
            if (deviceInfo != null) {
                Logger.i("TeenModeHelper", "deviceInfo: $deviceInfo")
                try {
                    val obj = JSONObject(deviceInfo)
                    // getString throws JSONException when the key is missing, so that case goes to
                    // the catch below.
                    val mode = obj.getString("duerLauncherMode")
                    mode?.let {
                        // Comparison ignores case, so "child" also enables system teen mode; any
                        // other value only logs.
                        if (mode.equals("CHILD", true)) {
                            Logger.i("TeenModeHelper", "system teen mode on")
                            TeenMode.enableSystemTeenMode()
                        } else {
                            Logger.i("TeenModeHelper", "system teen mode off")
                        }
                    }
                } catch (e: JSONException) {
                    ErrorReporter.report(e, "error occurs when get DuerOs mode")
                }
            }
        }
    }

    fun showEntranceIfNeeded(context: Context): Boolean {
        // Returns true once the host is handed to Analytics, before the entrance activity has
        // started.
        if (shouldShowEntrance() && !entranceShown) {
            Analytics.show(object : Analytics.LooperMonitorHost {
                override fun getDialogTag(): Analytics.DialogInfo? {
                    return Analytics.DialogInfo.TEEN_ENTRANCE_DIALOG_TAG
                }

                override fun getDialog(): Analytics.DialogInfo? {
                    return null
                }

                override fun startCalculator() {
                    TeenEntranceActivity.start(context)
                    onEntranceShowed()
                    entranceShown = true
                }
            })
            return true
        }
        return false
    }

    private fun shouldShowEntrance(): Boolean {
        val lastShown = PrefsHelper(GlobalContext.getContext()).getLong("last_show_teen_mode_entrance_timestamp", -1)
        // With no stored value the default -1 makes the difference exceed a day, so the first
        // check passes. Shown at 10:00, a check at 09:59 next day gives 86,340,000 ms, below
        // 86,400,000, so false.
        return System.currentTimeMillis() - lastShown >= DateUtils.DAY_IN_MILLIS
    }

    private fun onEntranceShowed() {
        PrefsHelper(GlobalContext.getContext()).putLong("last_show_teen_mode_entrance_timestamp", System.currentTimeMillis())
    }
}
