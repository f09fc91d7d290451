/*
 * Gathers per-message stage records in a map and sends them through
 * GiftRecorderManager.factory.reportError. recordError, recordStart, recordEnd and recordStage
 * merge a stage into the entry via recordWithCallback. recordError, recordStart, recordStage and
 * recordTrace then remove the entry, but only recordError and the first recordStage since reset
 * report it. Entries left by recordEnd or recordWithCallback wait for reset, which reports those
 * that shouldReport accepts.
 */
package live.gift.consume.report

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import app.gift.message3.GiftMsgLog

/**
 * 针对一个业务逻辑，汇报多个阶段日志，并统一汇报的日志记录器
 */
abstract class  ActionRecorder (private var name:String):GiftRecorder {
    val tag = "ActionRecorder-${name}"
    val debugLog = LiveConfigSettingKeys.LIVE_GIFT_MSG_CONSUME_TRACE_LOG.value
    /**
     * Keyed by msgId.toString(), so ids with equal string forms share one record.
     */
    private val records = mutableMapOf<String, GiftRecord>()
    /**
     * Allows one recordStage report until a reset completes without throwing.
     */
    private var flushed = false
    /**
     * Read once at construction; caps how many records one reset reports.
     */
    private var maxReportCount = LiveConfigSettingKeys.LIVE_GIFT_MSG_CONSUME_MAX_REPORT_COUNT.value

    override fun reset() {
        try {
            if (debugLog) {
                GiftMsgLog.logInfo(tag, "flushAll size:${records.size}")
            }
            // 重置时统一上报剩余的记录
            val it = records.iterator()
            val now = System.currentTimeMillis()
            var count = 0
            while (it.hasNext()) {
                val next = it.next()
                when {
                    shouldReport(next.value, now) -> {
                        reportRecord(next.key, next.value)
                        count += 1
                    }
                    else -> {
                        if (debugLog) {
                            GiftMsgLog.logDebug(tag, "not report because startConsume is ${next.value.score} && beginIgnoreReport is ${next.value.birthdayFlag}: ${next.key} ${next.value}")
                        }
                    }
                }
                // Each visited entry is removed whether it was reported or not; only reported ones
                // count toward the cap.
                it.remove()
                // With a cap of 3 and five reportable entries, three are reported and removed and
                // two stay for the next reset.
                if (count>=maxReportCount) {
                    GiftMsgLog.logInfo(tag,"too many report item,ignore.remain size:${records.size}")
                    break
                }
            }
            if (count>0) {
                GiftMsgLog.logInfo(tag,"report $count records")
            }
            flushed = false
        } catch (e:Exception) {
            GiftMsgLog.logError(tag,"flushall err:${e.message}")
        }
    }

    /**
     * Reports at once and drops the entry, so a later call for this id starts a fresh record.
     */
    override fun recordError(msgId: Any, stage: String, error: ErrorInfo?) {
        recordWithCallback(msgId, stage) {
            it.error = error
        }
        // 即刻上报
        reportRecord(msgId, records[msgId.toString()])
        removeRecord(msgId)
    }

    override fun recordStart(msgId: Any, stage: String) {
        recordEnd(msgId, stage)
        GiftMsgLog.logDebug(tag,"flushLog:${records[msgId.toString()]}")
        removeRecord(msgId)
    }

    override fun recordEnd(msgId: Any, stage: String) {
        recordWithCallback(msgId, stage) {}
    }

    override fun recordStage(msgId: Any, stage: String) {
        recordEnd(msgId, stage)
        if (!flushed) {
            reportRecord(msgId, records[msgId.toString()])
            if (debugLog) {
                GiftMsgLog.logDebug(tag,"flushOnce:${records[msgId.toString()]}")
            }
            flushed = true
        }
        removeRecord(msgId)
    }

    override fun recordTrace(msgId: Any, otherInfo: String) {
        if (debugLog) {
            GiftMsgLog.logDebug(tag,"flushSilent:$otherInfo,${records[msgId.toString()]}")
        }
        removeRecord(msgId)
    }

    /**
     * The callback fills a scratch record that is merged into an existing entry. The score is kept
     * once non-zero, a non-empty stage joins sources and a non-empty message overwrites.
     * birthdayFlag stays true once set, extraInfo grows with ';', and an error replaces the old
     * one and is appended to extraInfo.
     */
    override fun recordWithCallback(
        msgId: Any,
        stage: String,
        record: (GiftRecord) -> Unit
    ) {
        val tmp = GiftRecord()
        tmp.let(record)
        val key = msgId.toString()
        if (records.containsKey(key)) {
            records[key]?.let {
                if (it.score == 0L) {
                    it.score = tmp.score
                }
                if (stage.isNotEmpty()) {
                    it.sources.add(stage)
                }
                if (tmp.message.isNotEmpty()) {
                    it.message = tmp.message
                }
                if (!it.birthdayFlag) {
                    it.birthdayFlag = tmp.birthdayFlag
                }
                if (tmp.extraInfo.isNotEmpty()){
                    it.extraInfo += ";" + tmp.extraInfo
                }
                if (tmp.error != null) {
                    it.error = tmp.error ?.let{
                        it
                    }
                    it.extraInfo += it.error.toString()
                }

                if (debugLog) {
                    GiftMsgLog.logDebug(tag,"stage $key $it")
                }
            }
        } else {
            // A new entry takes the scratch record and records the stage even when it is empty.
            tmp.sources.add(stage)
            if (debugLog) {
                GiftMsgLog.logDebug(tag,"stage $key $tmp")
            }
            records[key] = tmp
        }
    }

    open fun removeRecord(msgId: Any) {
        records.remove(msgId.toString())
    }

    fun reportRecord(msgId: Any, record: GiftRecord?) {
        if (debugLog) {
            GiftMsgLog.logInfo(tag, "report $record")
        }
        // A null record is sent as an empty string with a null gift id and error.
        GiftRecorderManager.factory.reportError("$msgId", record?.toString() ?: "", record?.giftId, record?.error)
    }

    /**
     * 用于判定固定事件发生后，flush时是否需要作为异常上报,default:
     * 1，没有被标记
     * 2，startConsume 不为空
     */
    open fun shouldReport(record: GiftRecord, flushTimeMs: Long): Boolean {
        return !record.birthdayFlag && record.score != 0L
    }
}
