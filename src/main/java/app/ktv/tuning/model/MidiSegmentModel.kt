/*
 * One segment: a time span, an Int tone, and matched spans that stay null until assigned.
 */
package app.ktv.tuning.model

data class MidiSegmentModel(
    val durationModel: DurationModel,
    val tone: Int,
    var matchedDuration: List<DurationModel>? = null
)
