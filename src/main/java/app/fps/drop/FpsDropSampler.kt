/*
 * Holds the drop-frame settings, read once from SettingsCenter on first use, and decides for each
 * scene type whether a window is reported.
 */
package app.fps.drop

import android.text.TextUtils
import app.common.util.CoroutineUtils
import app.settings.core.SettingsCenter
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK
import kotlin.random.Random

object FpsDropSampler {

    private val configLazy by CoroutineUtils.createLazy {
        SettingsCenter.obtain(AwemeSettingsIncSDK::class.java).fpsDropFrameSettingsConfig
    }

    @JvmStatic
    fun getDropLevel1() : Int = getConfig().dropFps.level1

    @JvmStatic
    fun getDropLevel2() : Int = getConfig().dropFps.level2

    @JvmStatic
    fun getDropLevel3() : Int = getConfig().dropFps.level3

    @JvmStatic
    fun getDropLevel4() : Int = getConfig().dropFps.level4


    /**
     * Ignore-list scenes skip random sampling but still need the enable flag and the scene switch.
     * The ignore test is a substring match on the raw config string. Random.nextFloat is in [0,1),
     * so a rate of 0.1 passes about one window in ten.
     */
    @JvmStatic
    fun shouldSample(type: String):Boolean{
        if (!getConfig().enable) {
            return false
        }
        if(!FpsSceneFilter.isTypeEnabled(type)) {
            return false
        }
        // 忽略采样的场景直接上报
        val ignoreSample = !TextUtils.isEmpty(getConfig().ignoreSampleScenes) &&
                getConfig().ignoreSampleScenes.contains(type)
        if(ignoreSample) {
            return true
        }
        // 其余场景按配置的采样率参与采样
        return Random.nextFloat() < getConfig().sampleRate
    }

    fun getConfig() : FpsDropFrameSettingConfig {
        return configLazy
    }
}
