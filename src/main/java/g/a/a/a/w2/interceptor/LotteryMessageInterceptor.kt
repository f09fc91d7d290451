/*
 * Returns true for every LotteryEventMessage unless the lottery config exists and its
 * liveLotteryEnable is 1. Other messages give false. The config is read again on each call.
 */
package g.a.a.a.w2.interceptor

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.message.model.LotteryEventMessage
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IInterceptor

class LotteryMessageInterceptor : IInterceptor {

    override fun onMessage(message: IMessage): Boolean {
        if (message is LotteryEventMessage) {
            val liveLotteryConfig = LiveConfigSettingKeys.LOTTERY_CONFIG.getValue()
            return liveLotteryConfig == null || liveLotteryConfig.liveLotteryEnable != 1
        }
        return false
    }
}
