/*
 * Answers the live SDK's IHostContext queries about the host app: identity, version, channel,
 * device ID, locale and location. Most methods forward each call to the AwemeApplication singleton
 * or to LocationHelper, reading fresh values every time with nothing cached; the rest return a
 * fixed constant, false or null. The only shared state is the ServiceLocator entry. Building an
 * instance registers it there only if no IHostContext is registered yet, so the first instance
 * built is the one later lookups return.
 */
package app.live.bridge2

import android.content.Context
import android.util.Pair
import androidx.lifecycle.LiveData
import app.config.ConfigSetting
import app.core.ServiceLocator
import app.effect.callback.EffectRequester
import app.location.LocationHelper
import app.webview.NearbyLocation
import app.webview.WebViewPatchHolder
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import java.util.Locale

class HostContext : IHostContext {

    /**
     * HostContext：App 全局上下文服务。
     *
     * 作用：提供 application Context、应用版本信息、渠道、位置等全局信息。
     *
     * 构造时若尚未注册，则注册到 ServiceLocator。
     */
    init {
        // 检查是否已注册，防止重复注册
        if (ServiceLocator.getService(IHostContext::class.java) == null) {
            // A second HostContext built later is not registered, but it still answers correctly
            // when called directly, since every method reads global sources rather than fields of
            // the instance.
            ServiceLocator.register(IHostContext::class.java, this)
        }
    }

    // ========================================================================
    // 应用核心信息
    // ========================================================================

    override fun context(): Context {
        // FORWARD_CALL: 返回全局 Application Context
        return AwemeApplication.getApplication()
    }

    /**
     * Reads the aid from the application instance on every call, so it tracks whatever that
     * instance holds at call time.
     */
    override fun appId(): Int {
        // FORWARD_CALL: 获取应用的 App ID (aid)
        return AwemeApplication.getInstance().aid
    }

    /**
     * The value is 1 whatever the app or aid.
     */
    override fun liveId(): Int {
        // NO_OP: 固定返回 1
        return 1
    }

    override fun appName(): String {
        // FORWARD_CALL: 应用名称
        return AwemeApplication.getInstance().appName
    }

    // ========================================================================
    // 运行环境
    // ========================================================================

    override fun isLocalTest(): Boolean {
        // NO_OP: 返回 false
        return false
    }

    /**
     * This is a literal, not a value read from the device or the build.
     */
    override fun getDevicePlatform(): String {
        // FORWARD_CALL: 返回固定平台标识 android
        return "android"
    }

    override fun isNeedProtectUnderage(): Boolean {
        // NO_OP: 返回 false
        return false
    }

    /**
     * It has no override modifier, so it is not part of IHostContext; code that holds only the
     * interface type cannot reach it.
     */
    fun getEffectManager(): EffectRequester? {
        // NO_OP: 返回 null
        return null
    }

    override fun initDownloadableModelSupport() {
        // NO_OP
    }

    // ========================================================================
    // 版本信息
    // ========================================================================

    override fun getVersionCode(): String {
        // FORWARD_CALL: 以字符串形式返回版本号
        return AwemeApplication.getInstance().getVersionCode().toString()
    }

    /**
     * Uses the same source as getVersionCode, so the two always agree; for example, a version code
     * of 230 comes back as 230 here and as "230" there.
     */
    override fun getUpdateVersionCode(): Int {
        // FORWARD_CALL: 返回数字版本号
        return AwemeApplication.getInstance().getVersionCode()
    }

    override fun getVersionName(): String {
        // FORWARD_CALL: 获取版本名称字符串
        return AwemeApplication.getInstance().version
    }

    override fun getPackageName(): String {
        // FORWARD_CALL: 获取包名
        return AwemeApplication.getApplication().packageName
    }

    /**
     * The launcher icon resource ID is fixed when the app is built, so this value does not change
     * at runtime.
     */
    override fun appIcon(): Int {
        // 返回应用图标资源 ID
        return R.mipmap.icon_launcher
    }

    override fun getChannel(): String {
        // FORWARD_CALL: 返回当前打包渠道
        return AwemeApplication.getInstance().channel
    }

    // ========================================================================
    // 网络与终端
    // ========================================================================

    override fun getServerDeviceId(): String {
        // FORWARD_CALL: 返回设备 ID，为空时返回空字符串
        return AwemeApplication.getInstance().getDeviceId() ?: ""
    }

    override fun isBoe(): Boolean {
        // NO_OP: 返回 false
        return false
    }

    /**
     * Like getEffectManager, this has no override modifier and is reachable only through the
     * HostContext type.
     */
    fun getHostBoeParams(): WebViewPatchHolder? {
        // NO_OP: 返回 null
        return null
    }

    // ========================================================================
    // 本地化与特征测试
    // ========================================================================

    override fun <T> getClientABTestValue(abTest: ConfigSetting<T>, flag: Boolean): T? {
        // NO_OP: 返回 null
        return null
    }

    /**
     * Neither defaultValue nor fallback is returned, so callers get null for every key and subKey.
     */
    override fun <T> getHostABValue(key: String?, subKey: String?, defaultValue: T, fallback: T): T? {
        // NO_OP: 返回 null
        return null
    }

    override fun refreshClientABTestValues() {
        // NO_OP
    }

    /**
     * The device's language settings are ignored.
     */
    override fun currentLocale(): Locale {
        // FORWARD_CALL: 固定返回 Locale.CHINA
        return Locale.CHINA
    }

    // ========================================================================
    // 位置数据
    // ========================================================================

    override fun getNearbyCityCode(): String? {
        // FORWARD_CALL: 当前定位信息的 local id（城市代码）
        return LocationHelper.locationInfo?.localId
    }

    /**
     * This is null even when LocationHelper has a location, so callers that need a position must
     * use getNearByLocation.
     */
    override fun getCurrentLocation(): NearbyLocation? {
        // NO_OP
        return null
    }

    /**
     * This is the same object whose localId getNearbyCityCode returns, so both give null until
     * LocationHelper holds a location.
     */
    override fun getNearByLocation(): NearbyLocation? {
        // FORWARD_CALL: 获取当前定位信息
        return LocationHelper.locationInfo
    }

    /**
     * Returns the shared LiveData from LocationHelper rather than a copy, so observers see each
     * update it posts.
     */
    override fun getLocationLiveData(): LiveData<NearbyLocation?>? {
        // FORWARD_CALL：获取定位变化观察组件
        return LocationHelper.locationLiveData
    }

    /**
     * No free-flow pair is supplied, so callers receive null.
     */
    override fun getFreeFlowModel(): Pair<String, String>? {
        // NO_OP
        return null
    }

}
