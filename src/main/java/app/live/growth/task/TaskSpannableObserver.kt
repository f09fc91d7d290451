/*
 * Observer that makes the rate view visible and shows the latest spannable text in it.
 */
package app.live.growth.task

import android.text.SpannableStringBuilder
import android.view.View
import com.bytedance.android.livesdk.gift.platform.core.ui.growth.LiveGrowthTaskWidget
import androidx.lifecycle.Observer

internal class TaskSpannableObserver(private val widget: LiveGrowthTaskWidget) :
    Observer<SpannableStringBuilder?> {

    override fun onChanged(t: SpannableStringBuilder?) {
        // A null value leaves the rate view's visibility and text unchanged.
        t ?: return
        widget.rateView.run {
            visibility = View.VISIBLE
            text = t
        }
    }

}
