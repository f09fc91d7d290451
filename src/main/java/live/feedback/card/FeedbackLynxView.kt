/*
 * A FrameLayout panel that keeps the PanelCallback and integer feedback type it is built with.
 */
package live.feedback.card

import android.content.Context
import android.widget.FrameLayout
import app.live.panel.PanelCallback
import app.live.panel.PanelMarker

class FeedbackLynxView(
    context: Context,
    val callback: PanelCallback,
    val feedbackType: Int
) : FrameLayout(context), PanelMarker
