/*
 * Decides the app's day/night appearance at startup, applies it through AppCompatDelegate, and
 * later reports the mode in force. initialize picks one of three sources. It uses the saved user
 * choice when the settings flag for the switch is on, or the mode from the fetchTargetMode
 * callback when the follow-system resource flag is set. Otherwise it forces dark.
 * getAppearanceMode reads the same sources later and relies on the currentMode that initialize
 * stored, so initialize should run first.
 */
package app.carplay.cache

import androidx.appcompat.app.AppCompatDelegate
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK
import app.settings.core.SettingsCenter

/**
 * 夜间模式管理器
 */
object NightModeManager {
    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

    var initialized: Boolean = false
    /**
     * This is read from app resources when the object is first touched, so the application must
     * already exist at that point.
     */
    val followSystemDayNightMode =
        AwemeApplication.getApplication().resources.getBoolean(R.bool.follow_system_day_night_mode)

    var currentMode: AppearanceMode? = null


    /**
     * initialize replaces this callback, and both built-in callbacks return dark.
     */
    var fetchTargetMode: () -> AppearanceMode = FallbackDarkMode

    /**
     * The setting is read on first access only, so later changes to the flag do not affect this
     * process.
     */
    val showLightModeSwitchLazy = lazy(ShowLightModeSwitchProvider)

    /**
     * 当前是否需要显示「切换白天夜间模式」按钮
     */
    val showLightModeSwitch: Boolean
        get() = showLightModeSwitchLazy.value


    fun initialize(fetchTargetMode: () -> AppearanceMode = DefaultTargetMode): Int {
        this.fetchTargetMode = fetchTargetMode
        Logger.d("nightMode", "init(), showLightModeSwitch : $showLightModeSwitch");
        if (showLightModeSwitch) {
            val sharePrefCache = SharePrefCache.inst()
            val savedAppearanceMode = sharePrefCache.appearanceMode
            val nightModeValue = savedAppearanceMode.getCache()
            // A saved 0 gives MODE_NIGHT_YES and a saved 1 gives MODE_NIGHT_NO. Any other saved
            // value sets nothing but is still returned as is.
            if (nightModeValue == AppearanceMode.APPEARANCE_DARK_MODE.value) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else if (nightModeValue == AppearanceMode.APPEARANCE_LIGHT_MODE.value) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            return nightModeValue
        } else if (followSystemDayNightMode) {
            Logger.d("nightMode", "init(), followSystemDayNightMode : $followSystemDayNightMode");
            currentMode = fetchTargetMode()
            if (currentMode == AppearanceMode.APPEARANCE_LIGHT_MODE) {
                Logger.d("nightMode", "init(), app setting is closed, system setting is light");
                // 夜间模式开关关闭、系统模式是浅色
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            } else if (currentMode == AppearanceMode.APPEARANCE_DARK_MODE) {
                Logger.d("nightMode", "init(), app setting is closed, system setting is night");
                // 夜间模式开关关闭、系统模式是夜间
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
            return currentMode?.value ?: AppearanceMode.APPEARANCE_DARK_MODE.value
        } else {
            // Neither flag is set, so dark is forced and currentMode stays unset.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            return AppearanceMode.APPEARANCE_DARK_MODE.value
        }
    }

    /**
     * The AppearanceMode value in force: the saved one when the switch is shown, else the mode
     * taken from the target (system) mode, else dark.
     */
    fun getAppearanceMode(): Int {
        if (showLightModeSwitch) {
            return SharePrefCache.inst().appearanceMode.getCache()
        }
        // currentMode is set only by the follow-system branch, so in the forced-dark case or
        // before initialize this yields dark.
        return currentMode?.value ?: AppearanceMode.APPEARANCE_DARK_MODE.value
    }

    object FallbackDarkMode : () -> AppearanceMode {
        override fun invoke(): AppearanceMode = AppearanceMode.APPEARANCE_DARK_MODE
    }

    object DefaultTargetMode : () -> AppearanceMode {
        override fun invoke(): AppearanceMode = AppearanceMode.APPEARANCE_DARK_MODE
    }

    object ShowLightModeSwitchProvider : () -> Boolean {
        override fun invoke(): Boolean =
            SettingsCenter.obtain(AwemeSettingsIncSDK::class.java).showLightModeSwitch()
    }
}
