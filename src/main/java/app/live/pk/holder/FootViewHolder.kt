/*
 * Footer holder whose item view must be a TextView, or the cast throws.
 */
package app.live.pk.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.renberex.R

class FootViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindData(status: Int) {
        val foot = itemView as TextView
        // Status 0 shows the load-more text and 1 the no-more text; any other value leaves the
        // previous text unchanged.
        when(status) {
            0 -> {
                foot.setText(R.string.garvinia_pk_melvono_search_result_load_more)
            }
            1 -> {
                foot.setText(R.string.garvinia_pk_melvono_search_result_nomore)
            }
        }
    }
}
