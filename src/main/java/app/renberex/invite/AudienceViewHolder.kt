/*
 * Looks up each subview of an invite-list row once, when the holder is created, so binding only
 * sets properties on the cached views. Every id must exist in the inflated layout with a matching
 * view type, because each lookup is assigned to a non-null typed property.
 */
package app.renberex.invite

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R

/**
 * Created by AudienceInviteAdapter.onCreateViewHolder from the invite-list row layout.
 */
class AudienceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val avatarView: HSImageView =itemView.findViewById(R.id.iv_head)
    val nameView: TextView =itemView.findViewById(R.id.tv_name)
    val timeView: TextView = itemView.findViewById(R.id.tv_time)
    val inviteButton: TextView =itemView.findViewById(R.id.btn)
    val genderView: ImageView =itemView.findViewById(R.id.iv_gender)
    val honorView: HSImageView =itemView.findViewById(R.id.iv_honor)
    val fansView: HSImageView =itemView.findViewById(R.id.iv_fans)
    val fansLayout: FrameLayout =itemView.findViewById(R.id.fans)
    val friendView: TextView = itemView.findViewById(R.id.tv_friend)
    val friendLayout: RelativeLayout =itemView.findViewById(R.id.friend_layout)
    val fansCountView: TextView = itemView.findViewById(R.id.tv_fans)
    val distanceView: TextView =itemView.findViewById(R.id.tv_distance)
    val distanceIcon: ImageView =itemView.findViewById(R.id.iv_location)
    /**
     * gapView and reasonView are declared var, but the adapter only sets their visibility and
     * text.
     */
    var gapView: View = itemView.findViewById(R.id.gap)
    var reasonView: TextView = itemView.findViewById(R.id.apply_reason)
    val otherInfoLayout: LinearLayout = itemView.findViewById(R.id.other_info)
    val nameContainer: LinearLayout = itemView.findViewById(R.id.name_container)

}
