package live.gift.consume.report

/**
 * ActionRecorder tagged "SGiftRecorder"; reset just calls the parent.
 */
class SimpleGiftRecorder : ActionRecorder("SGiftRecorder") {
    override fun reset() {
        super.reset()
    }
}
