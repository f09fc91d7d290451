/*
 * Supplies the voice-guide row, inflated directly with LayoutInflater and bound to a
 * VoiceGuidePresenter. Its visibility rule keeps the row hidden.
 */
package app.feed.bottom.item

import app.ui.item.BaseBottomItem
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feed.card.presenter.VoiceGuidePresenter
import app.ui.contract.Marker
import app.ui.presenter.Presenter
import com.ss.android.ugc.aweme.R

/**
 * Voice-guide row.
 *
 * Visibility: always GONE.
 */
open class VoiceGuideBottomItem(viewType: Int) : BaseBottomItem(viewType) {

    /**
     * Inflates against parent for layout parameters, but with attachToRoot false, which leaves
     * attaching the view to the caller.
     */
    override fun createView(context: Context, parent: ViewGroup?): View =
        LayoutInflater.from(context).inflate(R.layout.common_feed_layout_bottom_voice_guide, parent, false)

    override fun createModel(): Presenter = VoiceGuidePresenter()

    override fun visibilityFor(marker: Marker?): Int = View.GONE
}
