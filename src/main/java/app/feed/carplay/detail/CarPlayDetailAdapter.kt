/*
 * Feeds a list of Aweme items to a RecyclerView, inflating one cover cell per item and binding it
 * by position, and passes the event label and action listener to each holder it creates.
 */
package app.feed.carplay.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.challenge.AwemeActionListener
import app.feed.adapter.BaseListAdapter
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.model.Aweme

class CarPlayDetailAdapter(private val mEventLabel: String): BaseListAdapter<Aweme>() {
    var listener: AwemeActionListener? = null

    override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (holder is DetailAwemeViewHolder) {
            holder.bindData(items[position], position)
        }
    }

    override fun onCreateBasicViewHolder(group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // Each holder keeps the listener value it got here, so the listener must be set before
        // holders are inflated.
        val holder = DetailAwemeViewHolder(LayoutInflater.from(group!!.context).inflate(R.layout.carplay_item_detail_aweme, group, false), mEventLabel, listener)
        return holder
    }
}
