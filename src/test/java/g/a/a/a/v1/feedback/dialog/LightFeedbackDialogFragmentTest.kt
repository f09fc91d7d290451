package g.a.a.a.v1.feedback.dialog

import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The light feedback card's dialog as the feedback manager cancels it when the room is left. */
@RunWith(RobolectricTestRunner::class)
class LightFeedbackDialogFragmentTest {
    @Test
    fun cancellingACardThatWasNeverShownDoesNothing() {
        val card = LightFeedbackDialogFragment.create()
        card.setConfig(FeedbackDialogConfig(FeedbackDialogConfig.DialogPosition.BOTTOM))

        card.cancel()

        assertNull(card.dialog)
    }
}
