/*
 * Holds the views of one invite-list row, plus the mode and optional InviteCallback that
 * ItemClickLambda reads when the row is tapped. Each view is looked up once by resource id at
 * construction. Anchor status and the current room are read from the shared LiveRoomViewModel at
 * that same moment, so they keep creation-time values unless reassigned.
 */
package app.live.ktv.guest

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.live.interact.invite.InviteCallback
import app.live.room.LiveRoomViewModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect

class UserItemViewHolder(
    view: View,
    val mode: Int,
    val listener: InviteCallback?
) : RecyclerView.ViewHolder(view) {

    val avatar = view.findViewById<HSImageView>(R.id.iv_head)
    val nameView = view.findViewById<TextView>(R.id.tv_name)
    val timeView = view.findViewById<TextView>(R.id.tv_time)
    val actionButton = view.findViewById<TextView>(R.id.btn)
    val genderIcon = view.findViewById<ImageView>(R.id.iv_gender)
    val honorIcon = view.findViewById<HSImageView>(R.id.iv_honor)
    val fansIcon = view.findViewById<HSImageView>(R.id.iv_fans)
    var fansLayout = view.findViewById<FrameLayout>(R.id.fans_layout)
    val fansCountView = view.findViewById<TextView>(R.id.tv_fans)
    val friendView = view.findViewById<TextView>(R.id.tv_friend)
    val distanceView = view.findViewById<TextView>(R.id.tv_distance)
    val locationIcon = view.findViewById<ImageView>(R.id.iv_location)
    var gapView = view.findViewById<View>(R.id.gap)
    val otherInfoContainer = view.findViewById<LinearLayout>(R.id.other_info_container)
    val numView = view.findViewById<TextView>(R.id.tv_num)
    val applyReasonView = view.findViewById<TextView>(R.id.apply_reason)
    /**
     * Declared non-null, so a layout without this id throws when the holder is built.
     */
    val positionView: HSImageView = view.findViewById(R.id.tv_list_position)
    /**
     * Starts as the four-letter text "null", not a null reference.
     */
    var extraText = "null"
    val limit = 100
    val teamFightInfoView = view.findViewById<TextView>(R.id.tv_team_fight_info)
    /**
     * Falls back to false when the view model or its anchor value is missing.
     */
    var enabled = LiveRoomViewModel.getOrCreate()?.isAnchor?.value ?: false
    /**
     * Stays null when the view model or its current room is absent.
     */
    var room: Room? = LiveRoomViewModel.getOrCreate()?.getCurrentRoom()?.value

    companion object {
        /**
         * Exposed as a plain static field for Java callers.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
