package app.live.feature

import com.bytedance.android.livesdk.config.LiveInitSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ui.util.DeviceUtils
import app.logging.LogUtils

/**
 * Feature flags; each getter checks the patch proxy first, then falls back to local logic.
 */
object LiveFeatureFlags {

    @JvmField
    var mockMode = false

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        // The return value is discarded; the call runs once when the object is first used.
        LiveInitSettingKeys.get_LIVE_PAD_SETTING_MOCK()
    }

    /**
     * Makes sure the flags are set up before a caller relies on them: the call itself runs the
     * object's init (the pad-mock setting read) once; there is nothing more to do.
     */
    @JvmStatic
    fun ensureInit() {
    }

    @JvmStatic
    fun isSkinFeatureEnabled(): Boolean {
        // When a patch handles this ID its result wins; otherwise skin is always on.
        val redirect = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 82226)
        return if (redirect.isSupported) {
            redirect.result as Boolean
        } else true
    }

    /**
     * 是否启用Mock模式
     */
    @JvmStatic
    fun isMockEnabled(): Boolean {
        val redirect = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 82227)
        return if (redirect.isSupported) {
            redirect.result as Boolean
        } else mockMode
    }

    /**
     * Set by markPaused when a room pauses its player to ask the user to log in; autoResume false
     * means the player is not to start again by itself afterwards.
     */
    @JvmField
    var paused = false

    @JvmField
    var autoResume = true

    @JvmStatic
    fun markPaused() {
        paused = true
    }

    @JvmStatic
    fun isPadLayoutEnabled(): Boolean {
        // Pad layout needs a pad device and mock mode off.
        val redirect = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 82228)
        return if (redirect.isSupported) {
            redirect.result as Boolean
        } else DeviceUtils.isPad() && !mockMode
    }

    @JvmStatic
    fun isPhoneLayoutEnabled(): Boolean {
        // Phone layout is off in mock mode, so with mock on neither layout flag is true.
        val redirect = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 82229)
        return if (redirect.isSupported) {
            redirect.result as Boolean
        } else !mockMode && !isPadLayoutEnabled()
    }

    /** Whether the profile card hides the avatar border: the pad layout shows none. */
    @JvmStatic
    fun hideAvatarBorder(): Boolean = isPadLayoutEnabled()

    /** Whether the landscape video layout of the pad (the radical landscape layout) applies. */
    @JvmStatic
    fun isRadicalLandscapeVideoLayoutApplied(): Boolean = isPadLayoutEnabled()

    /** Whether a pad shows the VS room full screen, i.e. in landscape. */
    @JvmStatic
    fun isPadInVSFullScreen(): Boolean = isPadLayoutEnabled() && DeviceUtils.isLandscape()

    /**
     * These two getters skip the patch proxy, so a patch cannot change them.
     */
    @JvmStatic
    fun isPlayerAlwaysOn(): Boolean {
        return true
    }

    @JvmStatic
    fun isLiveNavEnabled(): Boolean {
        return true
    }

    /**
     * A landscape panel met the setting that drops the fits-system-windows padding: the flags
     * only log it (the panel keeps its padding unless a patch decides otherwise).
     */
    @JvmStatic
    fun onRemoveFitsSystemWindow() {
        LogUtils.info("LiveFeatureFlags", "landscape panel: remove fitsSystemWindows requested")
    }

    /** The gift dialog opened or closed over the multi-anchor PK windows: the flags only log it. */
    @JvmStatic
    fun onGiftDialogSwitch() {
        LogUtils.info("LiveFeatureFlags", "gift dialog switched over multi-anchor windows")
    }

    /** The room's like widget has prepared its views: the flags only log it. */
    @JvmStatic
    fun onDiggLoaded() {
        LogUtils.info("LiveFeatureFlags", "digg widget loaded")
    }

    /** Whether the multi-link windows take the pad layout's top offset: only the pad layout does. */
    @JvmStatic
    fun isMultiLinkEnabled(): Boolean = isPadLayoutEnabled()
}
