/*
 * On reset, reports only records whose score lies more than exitGapMs before the flush time.
 */
package live.gift.consume.report

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import app.gift.message3.GiftMsgLog

/**
 * 礼物消息消费相关上报
 */
class GiftConsumeRecorder: ActionRecorder("BGiftRecorder") {
    val exitGapMs = LiveConfigSettingKeys.LIVE_GIFT_MSG_CONSUME_EXIT_GAP_TM.value * 1000

    /**
     * A config value of 10 gives an exitGapMs of 10000; a score of 1000 is reported when flushed
     * at 12000 but not at 11000.
     */
    override fun shouldReport(record: GiftRecord, flushTimeMs: Long): Boolean {
        if (debugLog) {
            GiftMsgLog.logInfo(tag,"flushTimeMs - record.startConsumeTms = ${flushTimeMs - record.score}")
        }
        // startConsume 超过exitGapMs才算退场消息
        return super.shouldReport(record, flushTimeMs) && (flushTimeMs - record.score) > exitGapMs
    }
}
