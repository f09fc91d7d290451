/*
 * Holds one list item's avatar, name and root views, each looked up once by id when the holder is
 * built.
 */
package live.skylight.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.CircleImageView

class SkylightViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val rootView = itemView.findViewById<View>(R.id.skylight_list_holder_root_view)

    val avatar = itemView.findViewById<CircleImageView>(R.id.user_avatar)

    val nameView = itemView.findViewById<DmtTextView>(R.id.live_skylight_user_name)

    /**
     * Starts null, and nothing in this class sets it.
     */
    var room: Room? = null
}
