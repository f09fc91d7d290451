/*
 * Binds a section-title row of the invite list from a ByteValue. The item's value, converted to
 * Int, selects the audience title for 1 and the friends title for 2, and any other value leaves
 * the text null. The inflated row's root view is cast directly to TextView when binding.
 */
package app.live.interact.invite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ScreenUtils2
import com.bytedance.android.live.renberex.R
import me.drakeet.multitype.ItemViewBinder

class TalkInviteTitleAdapter : ItemViewBinder<ByteValue, TalkInviteTitleAdapter.TitleViewHolder>() {

    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TitleViewHolder {
        return TitleViewHolder(inflater.inflate(R.layout.garvinia_item_talk_invite_list_title, parent, false))
    }

    override fun onBindViewHolder(holder: TitleViewHolder, item: ByteValue) {
        val textView = holder.itemView as TextView
        textView.text = when (item.value.toInt()) {
            1 -> ScreenUtils2.getString(R.string.garvinia_interact_talk_invite_title_audience)
            2 -> ScreenUtils2.getString(R.string.garvinia_interact_talk_invite_title_friends)
            else -> null
        }
    }
}
