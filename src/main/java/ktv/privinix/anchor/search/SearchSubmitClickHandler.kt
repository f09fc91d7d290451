package ktv.privinix.anchor.search

import android.view.View
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.v2.search.PriviNixMusicSearchWidget

internal class SearchSubmitClickHandler(private val widget: PriviNixMusicSearchWidget) : (View) -> Unit {
    operator override fun invoke(it: View) {
        // Opens the feedback page with the feedback content read at click time.
        widget.goFeedbackAction.invoke(widget.feedbackContent)
    }

}
