package live.gift.consume.report

/**
 * Every call is ignored and nothing is stored or reported.
 */
class NoOpRecorder : GiftRecorder {
    override fun reset() {
        //No Op
    }

    override fun recordError(msgId: Any, stage: String, error: ErrorInfo?) {
        //No Op
    }

    override fun recordStart(msgId: Any, stage: String) {
        //No Op
    }

    override fun recordEnd(msgId: Any, stage: String) {
        //No Op
    }

    override fun recordStage(msgId: Any, stage: String) {
        //No Op
    }

    override fun recordTrace(msgId: Any, otherInfo: String) {
        //No Op
    }

    override fun recordWithCallback(msgId: Any, stage: String, record: GiftRecord.() -> Unit) {
        //No Op
    }
}
