package app.flags

import android.util.Log
import com.bytedance.android.livehostapi.platform.flavor.dyiot.IHostSettingsForDyiot
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.core.ServiceLocator
import app.live.feature.LiveFeatureFlags

/**
 * 直播功能开关
 */
object LiveFeatureToggles {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 直播是否已初始化
     */
    @JvmStatic
    fun isLiveInitialized(): Boolean {
        // Every toggle asks PatchProxy first; when a patch supports this call, its Boolean result
        // replaces the local default entirely.
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 60652)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The result of isLiveNavEnabled is discarded, so this method returns true whenever no
        // patch intercepts it.
        LiveFeatureFlags.isLiveNavEnabled()
        return true
    }

    /**
     * 启动页优化
     */
    @JvmStatic
    fun isSplashOptEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 60650)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return true
    }

    /**
     * 图片加载优化
     */
    @JvmStatic
    fun isImageOptEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 60651)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return true
    }

    /**
     * 网络请求优化
     */
    @JvmStatic
    fun isNetworkOptEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 60659)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return true
    }

    /**
     * Whether the network set-up reads its interceptor switches from the init settings
     * (LiveInitSettingKeys) rather than the live config: part of the network request optimisation.
     */
    @JvmStatic
    fun useInitSettings(): Boolean = isNetworkOptEnabled()

    /**
     * Whether the init settings are read from the launch config (live_sdk_init_duration_opt,
     * LauncherServiceOpt.loadSettings): the same switch by which LauncherServiceOpt picks that
     * config.
     */
    @JvmStatic
    fun useLaunchConfig(): Boolean = isGiftOptEnabled()

    /**
     * 播放相关优化
     */
    @JvmStatic
    fun isPlayerOptEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 60658)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return true
    }

    /**
     * 缓存相关优化
     */
    @JvmStatic
    fun isCacheOptEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 60656)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return true
    }

    @JvmStatic
    fun isRoomOptEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 60660)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return true
    }

    @JvmStatic
    fun isRenderOptEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 60662)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return true
    }

    @JvmStatic
    fun isMessageOptEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 60661)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return true
    }

    @JvmStatic
    fun isResourceOptEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 60664)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return true
    }

    /**
     * 轮询优化
     */
    @JvmStatic
    fun isPollingOptEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 60646)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return true
    }

    /**
     * 礼物相关优化
     */
    @JvmStatic
    fun isGiftOptEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 60648)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return true
    }

    /**
     * 日志相关优化
     */
    @JvmStatic
    fun isLogOptEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 60649)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return true
    }

    /**
     * 心跳相关优化
     */
    @JvmStatic
    fun isHeartbeatOptEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 60653)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return true
    }

    /**
     * 降级开关，固定关闭
     */
    @JvmStatic
    fun isDowngradeEnabled(): Boolean {
        return false
    }

    /**
     * Whether live runs in restricted mode, where pages do not follow the current user; no host
     * turns it on, so it is off.
     */
    @JvmStatic
    fun isRestricted(): Boolean {
        return false
    }

    /**
     * Whether the room pages keep the window full screen on resume and on a configuration change;
     * no host turns it on, so they clear the full-screen flag.
     */
    @JvmStatic
    fun keepFullScreen(): Boolean {
        return false
    }

    /** Whether the cast-screen layers are left out of the room; no host turns it on, so they are added. */
    @JvmStatic
    fun isCastScreenDisabled(): Boolean {
        return false
    }

    /** Whether the pinned-comment widget is left out of the room; no host turns it on, so it is loaded. */
    @JvmStatic
    fun isCommentPinDisabled(): Boolean {
        return false
    }

    /** Whether live runs in lite mode, without the guess-draw game; no host turns it on. */
    @JvmStatic
    fun isLiteMode(): Boolean {
        return false
    }

    /** Whether the audio optimisation drops the guess-draw SEI messages; no host turns it on, so they are handled. */
    @JvmStatic
    fun isAudioOptEnabled(): Boolean {
        return false
    }

    /**
     * 功能开关判断，当前固定开启
     */
    @JvmStatic
    fun isFeatureEnabled(key: String? = null): Boolean {
        // The key is passed to the patch proxy but otherwise unused; without a patch every key,
        // including null, yields true.
        val result = PatchProxy.proxy(arrayOf<Any?>(key), null, changeQuickRedirect, true, 60643)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return true
    }

    /**
     * 预拉起优化是否开启
     */
    @JvmStatic
    fun isPreloadEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 60666)
        if (result.isSupported) {
            return result.result as Boolean
        }

        return true
    }

    /**
     * 深层 Draw 调用优化是否开启
     */
    @JvmStatic
    fun isDrawOptEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 60674)
        if (result.isSupported) {
            return result.result as Boolean
        }

        return true
    }

    /**
     * 登录相关优化是否开启
     */
    @JvmStatic
    fun isLoginOptEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 60673)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return true
    }

    /**
     * Whether DiggWidget thins out and caps the other viewers' like animations. Fixed on, like the
     * other optimisation toggles here; nothing in the code sets it otherwise.
     */
    @JvmStatic
    fun isDiggLimitEnabled(): Boolean {
        return true
    }

    /**
     * live_enter_room_opt 开关值（首次读取后缓存）
     */
    fun isEnterRoomOpt(): Boolean {
        // This one is an instance call, with this and false, unlike the static toggles, so the
        // patch must match that signature.
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60655)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The lazy value is computed once per process; a later change to live_enter_room_opt is
        // not seen until restart.
        return enterRoomOptLazy.value
    }

    /**
     * 进房优化是否开启
     */
    @JvmStatic
    fun isEnterRoomOptEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 60677)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A patch on either method can override the result; without one, the value is the cached
        // host setting.
        return isEnterRoomOpt()
    }

    /**
     * Built with the default synchronized lazy, so concurrent first reads compute the setting only
     * once.
     */
    @JvmField
    val enterRoomOptLazy: Lazy<Boolean> = lazy(EnterRoomOptProvider.INSTANCE)

    /**
     * enter_room_opt 开关提供者
     */
    class EnterRoomOptProvider : () -> Boolean {
        override fun invoke(): Boolean = readCalraVexRoomOpt()

        private fun readCalraVexRoomOpt(): Boolean {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60641)
            if (result.isSupported) {
                return result.result as Boolean
            }
            val service = ServiceLocator.getService(IHostSettingsForDyiot::class.java)
            // A missing key falls back to false, so enter-room optimisation is off unless the host
            // enables it.
            val value = service.getHostSettingsByKeyBoolean("live_enter_room_opt", false)
            Log.d("DyiotCommonBusiness", "calraVexRoomOpt $value")
            return value
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            @JvmField
            val INSTANCE = EnterRoomOptProvider()
        }
    }
}
