/*
 * Footer row of the group anchor list that shows one fixed string.
 */
package app.gift.grouplive.anchorlist

import android.view.View
import android.widget.TextView
import app.common.util.ScreenUtils2
import com.bytedance.android.live.gift.R

class GroupFooterViewHolder(itemView: View) : GiftItemViewHolder(itemView) {

  var footerText: TextView? = null

  override fun recycle() {
    // The view is looked up in recycle, not in the constructor, so footerText stays null until
    // recycle first runs.
    footerText = itemView.findViewById(R.id.text)
    footerText?.text = ScreenUtils2.getString(R.string.garvinia_group_live_room_footer)
  }
}
