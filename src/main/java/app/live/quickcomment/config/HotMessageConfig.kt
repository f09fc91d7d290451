/*
 * A delay config built from the remote quick-comment setting, read once on first access. showDelay
 * is fixed at 500, hideDelay is always 0, and displayDelay starts from quitIntervalSecond but can
 * be reassigned.
 */
package app.live.quickcomment.config

import app.live.config2.QuickCommentConfig
import com.bytedance.android.livesdk.config.LiveSettingKeys

/**
 * 远端设置插话配置
 */
object HotMessageConfig : DelayConfig {

    val config: QuickCommentConfig = LiveSettingKeys.LIVE_HOT_MESSAGE_QUICK_COMMENT_CONFIG.value

    val enabled: Boolean = config.enabled

    private var defaultDelay: Long = 500

    override val showDelay: Long
        get() = defaultDelay

    override val hideDelay: Long
        get() = 0

    override var displayDelay: Long = config.quitIntervalSecond.toLong()
}
