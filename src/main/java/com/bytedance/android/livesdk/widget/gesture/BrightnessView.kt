/*
 * Drives a gesture indicator for screen brightness on a 0 to 1 scale by reading and writing the
 * brightness override of an attached window. attachWindow must be called before reads or writes
 * take effect. systemValue reports the window override, or the system setting scaled to 0..1 when
 * no override is set. setValue writes the new level into the window attributes and then refreshes
 * the display. Accepted updates are cached in the bound DataCenter, and show records which room
 * the brightness gesture was used in.
 */
package com.bytedance.android.livesdk.widget.gesture

import android.content.Context
import android.content.res.Resources
import android.provider.Settings
import android.util.AttributeSet
import android.view.Window
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Logger
import com.bytedance.ies.sdk.widgets.DataCenter
import kotlin.math.abs
import live.volume.indicator.IndicatorHost
import live.volume.indicator.IndicatorView

internal class BrightnessView(ctx: Context, attrs: AttributeSet?) : IndicatorView(ctx, attrs, 0), IndicatorHost {
    private var window: Window? = null
    private var room: Room? = null
    private var dataCenter: DataCenter? = null

    private val brightnessIcons = intArrayOf(
        com.bytedance.android.live.ui.R.drawable.garvinia_brightness_07,
        com.bytedance.android.live.ui.R.drawable.garvinia_brightness_06,
        com.bytedance.android.live.ui.R.drawable.garvinia_brightness_05,
        com.bytedance.android.live.ui.R.drawable.garvinia_brightness_04,
        com.bytedance.android.live.ui.R.drawable.garvinia_brightness_03,
        com.bytedance.android.live.ui.R.drawable.garvinia_brightness_02,
        com.bytedance.android.live.ui.R.drawable.garvinia_brightness_01,
        com.bytedance.android.live.ui.R.drawable.garvinia_brightness_00
    )

    private val gestureCacheValue: Float?
        get() = this.dataCenter?.get<Float?>("data_gesture_brightness_value", -1f)

    private val systemCacheValue: Float?
        get() = this.dataCenter?.get<Float?>("data_system_brightness_value", -1f)

    /**
     * Reads the platform's brightness setting maximum by resource name. getIdentifier returns 0
     * when the resource is absent, so that case and any lookup error both fall through to 255.
     */
    private val systemMaxBrightnessRaw: Int
        get() {
            try {
                val res = Resources.getSystem()
                val value = res.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android")
                if (value != 0) {
                    return res.getInteger(value)
                }
            } catch (e: Exception) {
                Logger.d("BrightnessView", "getSystemMaxBrightnessRaw, failed due to: " + e.message)
            }
            return 255
        }

    override val iconArray: IntArray
        get() = this.brightnessIcons

    override val maxValue: Float
        get() = 1f

    override val minValue: Float
        get() = 0f

    override val systemValue: Float
        get() {
            val layoutParams = this.window?.attributes
            // A missing window or missing attributes yields minValue 0 rather than -1, so the
            // system-setting fallback below is skipped in that case.
            var value = if (this.window != null && layoutParams != null) {
                layoutParams.screenBrightness
            } else {
                this.minValue
            }
            // Window brightness not overridden yet; fall back to the system setting
            if (value == -1f) {
                // If the setting cannot be read, value stays -1 and is returned as is.
                try {
                    val rawValue = Settings.System.getInt(this.context.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
                    val max = systemMaxBrightnessRaw
                    // Raw values above the resource maximum are divided by 1024 instead,
                    // e.g. raw 512 with max 255 gives 0.5; raw 100 with max 255 gives about 0.39.
                    value = (rawValue.toFloat()).div(if (abs(rawValue) > max) 1024 else max)
                    Logger.d(TAG, "getSystemValue, not yet overridden, rawValue=$rawValue, value=$value")
                } catch (t: Throwable) {
                    Logger.d(TAG, "getSystemValue, failed due to: ${t.message}")
                }
            }
            Logger.d(TAG, "getSystemValue, window is null=${this.window == null}, value=$value")
            return value
        }

    override fun attachWindow(window: Window) {
        this.window = window
    }

    override fun bindDataCenter(dataCenter: DataCenter) {
        this.dataCenter = dataCenter
    }

    override fun release() {
        this.window = null
    }

    override fun setRoom(room: Room) {
        this.room = room
    }

    override fun show() {
        super.show()
        // A missing key reads as -1L. With no DataCenter bound, the put below does nothing
        // whatever the condition.
        val cachedRoomId = this.dataCenter?.get<Long?>("data_gesture_brightness_room_id", -1L)
        // Store the current room when none is stored yet or the stored one differs
        val condition = cachedRoomId == -1L || this.room?.id != cachedRoomId
        if (condition) {
            this.dataCenter?.put("data_gesture_brightness_room_id", this.room?.id)
        }
    }

    override fun setValue(newValue: Float) {
        Logger.d(TAG, "setValue, newValue=$newValue")
        try {
            val params = this.window?.attributes
            // Assigning the attributes back is what makes the window apply the new brightness;
            // changing the params object alone does not. With no window attached, nothing is
            // applied, but the display below still updates.
            params?.screenBrightness = newValue
            this.window?.attributes = params
        } catch (e: Throwable) {
            Logger.d(TAG, "setValue, fail due to ${e.message}")
        }
        // Runs even when the window update failed, so the indicator shows the requested level
        // rather than the applied one.
        updateDisplay(newValue)
    }

    override fun updateValue(newValue: Float): Boolean {
        // The value is cached only when the base class accepts the update, and the base result is
        // passed through unchanged.
        if (super.updateValue(newValue)) {
            this.dataCenter?.put("data_gesture_brightness_value", newValue)
            return true
        }
        return false
    }

    companion object {
        private const val TAG = "BrightnessView"
    }
}
