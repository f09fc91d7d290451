/*
 * Click listener that forwards every click to the like view's toggleLike, whichever view was
 * clicked.
 */
package feedback.preview

import android.view.View
import com.bytedance.android.livesdk.feedback.view.preview.FeedbackLikeView

class LikeClickListener(
    private val likeView: FeedbackLikeView
): View.OnClickListener {
    override fun onClick(v: View?) {
        likeView.toggleLike()
    }
}
