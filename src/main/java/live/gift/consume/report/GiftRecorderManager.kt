/*
 * Holds a primary recorder, a fallback recorder and a CompositeRecorder over both, and picks real
 * or NoOpRecorder instances from a setting at construction. Static callers go through the
 * companion's single RecorderFactory. That factory reads all three recorders from the shared
 * DefaultRecorders.instance, so every caller sees the same objects. The factory also reports
 * consumption errors as a monitoring event built from JSON objects.
 */
package live.gift.consume.report

import app.common.util.LocalTestUtils
import app.gift.message3.GiftMsgLog
import app.live.room3.LiveServiceProvider
import app.monitor.EventReporter
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import live.util2.LiveUtils
import org.json.JSONObject

open class GiftRecorderManager {
    @JvmField
    var recorder: GiftRecorder = SimpleGiftRecorder()
    @JvmField
    var fallbackRecorder: GiftRecorder = GiftConsumeRecorder()
    //拿到做整合的数据模型
    @JvmField
    var router: CompositeRecorder

    init {
        // Only an explicit false disables tracing; a null or true value keeps the real recorders.
        val config = LiveUtils.getSettingValue<Boolean>(LiveConfigSettingKeys.LIVE_GIFT_MSG_CONSUME_STAGE_TRACE_ENABLE, "LIVE_GIFT_MSG_CONSUME_STAGE_TRACE_ENABLE", "LIVE_GIFT_MSG_CONSUME_STAGE_TRACE_ENABLE.value")
        // Local test runs always keep the real recorders.
        if (config == false && !LocalTestUtils.isLocalTest()) {
            recorder = NoOpRecorder()
            fallbackRecorder = NoOpRecorder()
            // The router must be built after both recorders, because it wraps the pair chosen just
            // above.
            router = CompositeRecorder(recorder, fallbackRecorder)
        } else {
            recorder = SimpleGiftRecorder()
            fallbackRecorder = GiftConsumeRecorder()
            router = CompositeRecorder(recorder, fallbackRecorder)
        }
    }
    class RecorderFactory {
        /**
         * A single instance exists here, so every RecorderFactory reads the same recorders.
         */
        class DefaultRecorders : GiftRecorderManager() {
            companion object {
                val instance: DefaultRecorders = DefaultRecorders()
            }
        }

        val router: GiftRecorder
            get() = DefaultRecorders.instance.router

        val primaryRecorder: GiftRecorder
            get() = DefaultRecorders.instance.recorder

        val fallbackRecorder: GiftRecorder
            get() = DefaultRecorders.instance.fallbackRecorder

        /**
         * Any Exception thrown while building or sending the event is printed and swallowed, so
         * callers never see a failure.
         */
        fun reportError(mId: Any, errInfo: String, giftId: Any?, error: ErrorInfo?) {
            if (LocalTestUtils.isLocalTest()) {
                GiftMsgLog.logDebug("GRecorder", "report $mId:$errInfo")
            }
            val messageId = mId.toString()
            try {
                val jsonData = JSONObject()
                jsonData.put("timestamp", System.currentTimeMillis())
                val playController = LiveServiceProvider.getLiveService()?.liveGiftPlayControllerManager
                // Gives 1 only when the service and controller exist and are playing; otherwise it
                // gives 0.
                val playState = if (playController?.isPlaying() == true) 1 else 0
                jsonData.put("player_state", playState)
                jsonData.put("message_id", messageId)
                val labelData = JSONObject()
                labelData.put("event", "consume_message_err")
                labelData.put("message_id", messageId)
                // A null giftId becomes an empty string.
                labelData.put("gift_id", giftId?.toString() ?: "")
                labelData.put("err_info", errInfo)
                labelData.put("err_title", error?.errTitle ?: "")
                // Falls back to "-1" when error or its errCode is null.
                labelData.put("err_code", error?.errCode ?: "-1")
                val value = JSONObject()
                value.put("err_info", errInfo)
                EventReporter.report("garvinia_video_gift_msg_consume_all", EventReporter.EventChannel.LIVE_GIFT, 0L, labelData, value, jsonData)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    companion object {
        /**
         * Every static getter below reads through this one factory each time it is called.
         */
        @JvmField
        val factory: RecorderFactory = RecorderFactory()

        @JvmStatic
        val router: GiftRecorder
            get() = factory.router

        @JvmStatic
        val recorder: GiftRecorder
            get() = factory.primaryRecorder

        @JvmStatic
        val fallbackRecorder: GiftRecorder
            get() = factory.fallbackRecorder

        @JvmStatic
        fun reportConsumeError(mId: Any, errInfo: String, giftId: Any?, error: ErrorInfo?) {
            factory.reportError(mId, errInfo, giftId, error)
        }
    }
}
