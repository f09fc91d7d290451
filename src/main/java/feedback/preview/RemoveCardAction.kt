/*
 * Parks a card as the container's tertiary preview, stops its playback and removes its view from
 * the replace container.
 */
package feedback.preview

import com.bytedance.android.livesdk.feedback.view.preview.LargeCardReplaceViewGroup

class RemoveCardAction(
    private val container: LargeCardReplaceViewGroup,
    private val card: FeedbackPreview
) : () -> Unit {

    override operator fun invoke() {
        container.tertiaryPreview = card
        card.stop()
        container.replaceContainer.removeView(card.getView())
    }
}
