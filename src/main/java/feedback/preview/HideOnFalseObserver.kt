/*
 * Observes a value and makes the host's cover invisible only when the value equals true; any other
 * value leaves the cover untouched.
 */
package feedback.preview

import android.view.View
import androidx.lifecycle.Observer

/**
 * 描述: 收到 true 时隐藏封面
 */
class HideOnFalseObserver<T>(
    val host: LargeFeedbackPreview
) : Observer<T> {
    override fun onChanged(t: T) {
        if (t == true) {
            host.coverView.visibility = View.INVISIBLE
        }
    }
}
