/*
 * Bundles the settings for starting a live broadcast into one mutable Serializable object, so it
 * can be passed whole between components. Each field has a default: startType starts at 1, and
 * most flags start true.
 */
package app.live.entry2

import app.live.model3.LiveMode
import java.io.Serializable

class LiveEntryConfig : Serializable {
    var liveMode: LiveMode? = null // 直播模式
    var startType: Int = 1                  // 开播类型
    var isAutoFinishOnLiveStarted: Boolean = false     // 开播成功后自动关闭开播
    var isTransparentPageForSchema: Boolean = false
    var targetPermissions: Array<String>? = null  // 权限检测
    var sourcePrams: String? = null
    var isAutoEnterBroadcast: Boolean = true
    var isNeedVerify: Boolean = true                   // 是否需要验证，默认为true
    var isPreInitUserPermission: Boolean = true // 是否预先初始化用户权限
    var isPreInitCreateInfo: Boolean = true // 是否预先初始化开播信息
    var isNeeVcdAuthorize: Boolean = true // 是否需要vcd授权

    companion object {
        /**
         * As a const in the companion object this compiles to a static field on LiveEntryConfig,
         * which Java serialization reads as the class version.
         */
        const val serialVersionUID = 0L
    }
}
