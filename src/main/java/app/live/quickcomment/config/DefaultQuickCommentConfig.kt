/*
 * Delay values with fixed show and display defaults; enabled and hideDelay are read once from
 * LiveSettingKeys when the object is first accessed.
 */
package app.live.quickcomment.config

import com.bytedance.android.livesdk.config.LiveSettingKeys

/**
 * 默认插话配置
 */
object DefaultQuickCommentConfig : DelayConfig {

    override var showDelay: Long = 500

    override var displayDelay: Long = 30

    val enabled: Boolean = LiveSettingKeys.LIVE_QUICK_COMMENT_ENABLE.value

    override val hideDelay: Long = LiveSettingKeys.LIVE_QUICK_COMMENT_DELAY.value.toLong()
}
