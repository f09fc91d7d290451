/*
 * Supplies the current feedback card config setting on each call, serving as a lazy initializer.
 */
package app.ui.visibility

import app.live.config.FeedbackCardConfig
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys

internal object FeedbackConfigSupplier : Function0<FeedbackCardConfig?> {

    override fun invoke(): FeedbackCardConfig? = LiveConfigSettingKeys.FEEDBACK_CONFIG_SETTING.value
}
