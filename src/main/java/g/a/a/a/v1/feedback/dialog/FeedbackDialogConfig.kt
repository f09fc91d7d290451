/*
 * Holds what LightFeedbackDialogFragment needs to show itself: position picks the dialog style and
 * layout gravity, container is the content moved into the dialog, and fragmentManager and tag are
 * passed to DialogFragment.show.
 */
package g.a.a.a.v1.feedback.dialog

import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import androidx.fragment.app.FragmentManager as z

class FeedbackDialogConfig(val position: DialogPosition) {
    var container: ViewGroup? = null
    /**
     * Must be set before show(), whose !! otherwise throws inside its try block, so the failure is
     * only logged.
     */
    var fragmentManager: z? = null
    /**
     * show() also falls back to "feedback_dialog" when the tag is null or empty.
     */
    var tag: String? = "feedback_dialog"

    enum class DialogPosition {
        /**
         * The fragment tests ordinal 0, so TOP must stay first for the top style and margin to
         * apply.
         */
        TOP, BOTTOM;

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
