package app.theater.panel

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ss.android.ugc.aweme.R

/**
 * Shows the given text in the hint view of [rootView].
 */
class HintTextUpdater(
    private val rootView: View
) {
    fun update(hintText: String) {
        // The view is looked up on every call, so it must exist under rootView whenever update
        // runs.
        val textView = rootView.findViewById<AppCompatTextView>(R.id.hint)
        textView.text = hintText
    }
}
