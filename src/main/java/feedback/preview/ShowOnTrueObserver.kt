/*
 * Observes a value and makes the host's cover visible only when the value equals true; any other
 * value is ignored.
 */
package feedback.preview

import android.view.View
import androidx.lifecycle.Observer

/**
 * 描述:用于控制封面显示
 */
class ShowOnTrueObserver<T>(
    val host: LargeFeedbackPreview
) : Observer<T> {
    override fun onChanged(t: T) {
        if (t == true) {
            host.coverView.visibility = View.VISIBLE
        }
    }
}
