/*
 * Holds a nullable span still to load and a nullable challenge status.
 */
package app.card

import app.render.async.AsyncSpannable

data class PreRendSpanData(
    val toLoadSpan: AsyncSpannable?,
    val renderExtraInfo: ChallengeStatus?,
)
