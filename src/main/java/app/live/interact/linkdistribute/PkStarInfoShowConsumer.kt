/*
 * Reveals the info layout's main and default containers and hides its notify container whenever
 * the stream emits.
 */
package app.live.interact.linkdistribute

import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.widget.widget.PkStarActivityInfoLayout

import io.reactivex.functions.Consumer

class PkStarInfoShowConsumer(val layout: PkStarActivityInfoLayout) : Consumer<Long> {

    /**
     * The emitted Long is ignored, so every emission applies the same visibility and repeated
     * emissions change nothing.
     */
    override fun accept(t: Long?) {
        layout.findViewById<ConstraintLayout>(R.id.container).visibility =
            View.VISIBLE
        layout.findViewById<ConstraintLayout>(R.id.default_info_container).visibility =
            View.VISIBLE
        layout.findViewById<LinearLayout>(R.id.notify_container).visibility =
            View.GONE
    }

}
