/*
 * Contract for tracing a gift message by id through start, trace, stage, end and error points,
 * with callback access to its record and a reset.
 */
package live.gift.consume.report

interface GiftRecorder {
    fun recordStart(msgId: Any, source: String)
    fun recordTrace(msgId: Any, source: String)
    fun recordStage(msgId: Any, source: String)
    fun recordEnd(msgId: Any, source: String)
    fun recordError(msgId: Any, source: String, error: ErrorInfo?)
    fun recordWithCallback(msgId: Any, source: String, callback: (GiftRecord) -> Unit)
    fun reset()

}
