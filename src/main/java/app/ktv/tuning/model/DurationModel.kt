/*
 * Holds one time span as a pair of Long start and end values.
 */
package app.ktv.tuning.model

data class DurationModel(
    val startTime: Long,
    val endTime: Long
)
