/*
 * Shows voice-command hint buttons over a feed item. On each model bind, it builds buttons from
 * the item's schemeToHints, shows the list and slides it in from the left over 800 ms. On unbind,
 * it cancels any running slide, empties the button container and hides the presenter's root view.
 * The animator is kept in a field so unbind can stop a slide that is still in progress.
 */
package app.feed.card.presenter

import com.ss.android.ugc.aweme.feed.quick.model.VideoItemParams
import android.animation.ObjectAnimator
import android.view.View
import app.base.ui.ScreenUtils2
import app.feed.card.widget.BaseFeedPresenter
import app.voice.guide.VoiceGuideButtons
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.voice.guide.views.VoiceGuideListView

/**
 * Both constructor arguments pass straight to BaseFeedPresenter, defaulting to visibility-based
 * handling starting at GONE.
 */
class VoiceGuidePresenter(
    useVisibility: Boolean = true,
    visibility: Int = View.GONE
) : BaseFeedPresenter(useVisibility, visibility) {

    private var animator: ObjectAnimator? = null

    override fun onUnbind2() {
        super.onUnbind2()
        animator?.cancel()
        animator = null
        (query.id(R.id.voice_guide_list_view).view() as VoiceGuideListView).apply {
            this.buttonContainer.removeAllViews()
        }
        // Hides the presenter's whole root view, not just the list.
        query.view().visibility = View.GONE
    }

    override fun onModelBound(model: VideoItemParams) {
        val schemeToHints = model.schemeToHints
        val buttons =
            VoiceGuideButtons.buildButtons(schemeToHints, eventType)
        (query.id(R.id.voice_guide_list_view).view() as VoiceGuideListView).apply {
            setMode(videoParams?.mode)
            setButtons(buttons, true)
            visibility = View.VISIBLE
            // Slide the list in from the left edge of the screen
            val screenWidth = videoParams?.fragment?.activity?.let { ScreenUtils2.getScreenWidth(it) } ?: 0
            animator = ObjectAnimator.ofFloat(
                this,
                "translationX",
                -screenWidth.toFloat(),
                0f
            ).apply {
                duration = 800
                start()
            }
            Logger.d("VIA", "on bind safe")
        }
    }
}
