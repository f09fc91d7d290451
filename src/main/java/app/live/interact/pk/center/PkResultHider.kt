/*
 * Ignores the received Long and hides the widget's pk_center_result image with INVISIBLE, which
 * keeps its layout space. A null container or a missing image is skipped through the safe calls.
 */
package app.live.interact.pk.center

import android.view.View
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.renberex.multianchor.pk.widget.MultiAnchorPkWidget
import io.reactivex.functions.Consumer

class PkResultHider<T>(private val widget: MultiAnchorPkWidget) : Consumer<Long> {
    override fun accept(t: Long?) {
        widget.containerView?.findViewById<HSImageView>(R.id.pk_center_result)?.visibility = View.INVISIBLE
    }
}
