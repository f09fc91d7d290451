/*
 * Ignores the Long it receives and sets the widget's pk_center_result image to INVISIBLE, so the
 * image is hidden but still takes up its layout space. If no view has that id, nothing changes.
 */
package app.live.interact.pk.center

import android.view.View
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.renberex.multianchor.pk.widget.MultiAnchorPkWidget
import io.reactivex.functions.Consumer

class ContainerPkResultHider<T>(private val widget: MultiAnchorPkWidget) : Consumer<Long> {
    override fun accept(t: Long?) {
        widget.containerView.findViewById<HSImageView>(R.id.pk_center_result)?.visibility = View.INVISIBLE
    }
}
