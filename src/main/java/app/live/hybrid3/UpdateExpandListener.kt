/*
 * Toggles the update-resource section of the debug dialog, showing it with the arrow turned 180
 * degrees or hiding it with the arrow reset to 0.
 */
package app.live.hybrid3

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bytedance.android.live.hybrid.impl.R

class UpdateExpandListener (val fragment: HybridDebugDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only GONE counts as collapsed, so both VISIBLE and INVISIBLE lead to collapsing.
        if (fragment.findViewById<LinearLayout>(R.id.ll_update_resource).visibility == View.GONE) {
            fragment.findViewById<LinearLayout>(R.id.ll_update_resource).visibility = View.VISIBLE
            fragment.findViewById<ImageView>(R.id.iv_update_arrow).rotation = 180F
        } else {
            fragment.findViewById<LinearLayout>(R.id.ll_update_resource).visibility = View.GONE
            fragment.findViewById<ImageView>(R.id.iv_update_arrow).rotation = 0F
        }
    }
}
