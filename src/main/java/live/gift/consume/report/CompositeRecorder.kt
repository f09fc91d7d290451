/*
 * Fans each GiftRecorder call out to every wrapped recorder in constructor order, so one call site
 * can feed several recorders; with no recorders every call does nothing.
 */
package live.gift.consume.report

/**
 * 同时聚合多种记录器
 */
class CompositeRecorder(private vararg val recorder: GiftRecorder): GiftRecorder {
    override fun reset() {
        recorder.forEach {
            it.reset()
        }
    }

    override fun recordError(msgId: Any, stage: String, error: ErrorInfo?) {
        recorder.forEach {
            it.recordError(msgId, stage, error)
        }
    }

    override fun recordStart(msgId: Any, stage: String) {
        recorder.forEach {
            it.recordStart(msgId, stage)
        }
    }

    override fun recordEnd(msgId: Any, stage: String) {
        recorder.forEach {
            it.recordEnd(msgId, stage)
        }
    }

    override fun recordStage(msgId: Any, stage: String) {
        recorder.forEach {
            it.recordStage(msgId, stage)
        }
    }

    override fun recordTrace(msgId: Any, otherInfo: String) {
        recorder.forEach {
            it.recordTrace(msgId, otherInfo)
        }
    }

    /**
     * The same callback goes to each recorder, which applies it to its own scratch record, so it
     * may run once per recorder.
     */
    override fun recordWithCallback(msgId: Any, stage: String, record: GiftRecord.() -> Unit) {
        recorder.forEach {
            it.recordWithCallback(msgId, stage, record)
        }
    }
}
