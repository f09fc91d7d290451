/*
 * Reads a gift's animation config JSON, located through GiftConfigReader from the given path, and
 * derives either its audio and vibration flags or its icon set. Both methods take the same steps:
 * a Robust patch check, then the default for a null path, a missing file or empty JSON, then a
 * Gson parse, then a branch on the screen orientation from ResUtil's context. Landscape and
 * portrait both read the portrait section, and any other orientation gives the default.
 */
package app.gift.effect.util

import android.content.res.Configuration
import android.text.TextUtils
import app.download.file.FileUtils
import app.common.util.ResUtil
import app.logging.LogUtils
import com.google.gson.JsonSyntaxException
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import gift.animation.config.GiftAnimationConfig
import live.base.robust.JsonUtils

object GiftVibrateSwitch {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 获取当前礼物的震动音频配置
     * 0--无音频无震动
     * 1--有音频无震动
     * 2--无音频有震动
     * 3--有音频有震动
     */
    fun getVibrateType(path: String?): Int {
        val PROXY = PatchProxy.proxy(
            arrayOf<Any?>(path),
            this,
            changeQuickRedirect,
            false,
            64848
        )
        if (PROXY.isSupported) {
            return PROXY.result as Int
        }
        // Built as a sum of flags: audio adds 1 and a vibration path adds 2, so a gift with both
        // yields 3, matching the codes above.
        var switchStatus = 0
        // A null path returns 0 before any file access.
        val config = GiftConfigReader.getConfigPath(path ?: return switchStatus)
        if (!FileUtils.exists(config)) {
            return switchStatus
        }
        val fileJson = GiftConfigReader.readConfigJson(config)
        if (TextUtils.isEmpty(fileJson)) {
            return switchStatus
        }

        try {
            // Only JsonSyntaxException is caught below, and it comes from this parse before any
            // flag is added, so a malformed file is logged and returns 0.
            val animationConfig = JsonUtils.getPlainGson().fromJson(
                fileJson,
                GiftAnimationConfig::class.java
            ) ?: return switchStatus

            val orientation = ResUtil.context.resources.configuration.orientation

            when (orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    // 横屏同样读取 portrait 配置
                    val effectConfig = animationConfig.portrait

                    val foreground = effectConfig?.foreground
                    val background = effectConfig?.background
                    // The default foreground entry decides audio whenever the foreground map is
                    // non-empty, even when it lacks the foreground_default key, in which case
                    // audio counts as absent. The background entry is consulted only when
                    // foreground is null or empty, and the section's own hasAudio only when both
                    // are.
                    val hasAudio = if (foreground != null && !foreground.isEmpty()) {
                        foreground["foreground_default"]?.hasAudio == 1
                    } else if (background != null && !background.isEmpty()) {
                        background["background_default"]?.hasAudio == 1
                    } else {
                        effectConfig?.hasAudio == 1
                    }

                    if (hasAudio) {
                        switchStatus += 1
                    }

                    // Any non-empty vibratePath counts as vibration; the file it names is not
                    // checked here.
                    val vibrationPath = animationConfig.portrait?.vibratePath
                    if (!vibrationPath.isNullOrEmpty()) {
                        switchStatus += 2
                    }
                }
                Configuration.ORIENTATION_PORTRAIT -> {
                    val portrait = animationConfig.portrait
                    val foreground = portrait?.foreground
                    val background = portrait?.background
                    val hasAudio = if (foreground != null && !foreground.isEmpty()) {
                        foreground["foreground_default"]?.hasAudio == 1
                    } else if (background != null && !background.isEmpty()) {
                        background["background_default"]?.hasAudio == 1
                    } else {
                        portrait?.hasAudio == 1
                    }

                    if (hasAudio) {
                        switchStatus += 1
                    }

                    val vibrationPath = animationConfig.portrait?.vibratePath
                    if (!vibrationPath.isNullOrEmpty()) {
                        switchStatus += 2
                    }
                }
                else -> switchStatus = 0
            }
        } catch (e: JsonSyntaxException) {
            LogUtils.errorThrowable("GiftAudioVibrateSwitchUtils", e)
        }

        return switchStatus
    }

    /**
     * 获取当前礼物的特效配置, 横竖屏均读取 portrait 配置
     */
    fun getEffectConfig(path: String?): GiftAnimationConfig.IconSet? {
        val PROXY = PatchProxy.proxy(
            arrayOf<Any?>(path),
            this,
            changeQuickRedirect,
            false,
            64849
        )
        if (PROXY.isSupported) {
            return PROXY.result as GiftAnimationConfig.IconSet?
        }
        // Returns null for a null path, a missing file, empty JSON or an orientation other than
        // landscape or portrait. A malformed file is logged and also yields null, because
        // effectConfig is still unset.
        val config = GiftConfigReader.getConfigPath(path ?: return null)
        if (!FileUtils.exists(config)) {
            return null
        }
        val fileJson = GiftConfigReader.readConfigJson(config)
        if (TextUtils.isEmpty(fileJson)) {
            return null
        }

        var effectConfig: GiftAnimationConfig.IconSet? = null
        try {
            val animationConfig = JsonUtils.getPlainGson().fromJson(
                fileJson,
                GiftAnimationConfig::class.java
            ) ?: return null

            // Both orientation branches return the same portrait icons, and any null along the
            // portrait chain gives null.
            val orientation = ResUtil.context.resources.configuration.orientation

            when (orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    effectConfig = animationConfig.portrait?.icons
                }
                Configuration.ORIENTATION_PORTRAIT -> {
                    effectConfig = animationConfig.portrait?.icons
                }
                else -> return null
            }
        } catch (e: JsonSyntaxException) {
            LogUtils.errorThrowable("GiftAudioVibrateSwitchUtils", e)
        }

        return effectConfig
    }
}
