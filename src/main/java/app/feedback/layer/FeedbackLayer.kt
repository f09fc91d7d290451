/*
 * Contract for a layer that shows, hides or cancels, announcing transitions through event streams.
 */
package app.feedback.layer

import app.state.rx.Stream2
import kotlin.Unit

interface FeedbackLayer {
    val willShowEvent:Stream2<Unit>
    val didShowEvent:Stream2<Unit>
    val willHideEvent:Stream2<Unit>
    val didHideEvent:Stream2<Unit>
    fun show()
    fun hide()
    fun cancel()
}
