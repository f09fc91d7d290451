/*
 * Holds the views of one seat row in a RecyclerView, looking each one up by id once when the
 * holder is built. It also keeps the list mode and the InviteCallback that the seat click handlers
 * report to. It reads the anchor flag and the current room from LiveRoomViewModel once, at
 * construction.
 */
package g.a.a.b.a.x.v2.audiotalk

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.live.room.LiveRoomViewModel
import app.live.interact.invite.InviteCallback
import app.core.ServiceLocator
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SeatViewHolder(view: View, mode: Int, callback: InviteCallback?) : RecyclerView.ViewHolder(view) {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    val mode: Int
    /**
     * Nullable: when it is absent, the click handlers skip the call but still set their seat
     * flags.
     */
    val callback: InviteCallback?

    val mMaxItems = 100


    /**
     * Every id looked up below must exist in the inflated row layout; a missing one puts null into
     * a non-null property, and construction fails.
     */
    val userAvatar: HSImageView = itemView.findViewById(R.id.iv_head)
    val userNickName: TextView = itemView.findViewById(R.id.tv_name)
    val orderInfoContainer: TextView = itemView.findViewById(R.id.tv_order_info)
    val permitButton: TextView = itemView.findViewById(R.id.permit_btn)
    val genderImg: ImageView = itemView.findViewById(R.id.iv_gender)

    val levelSmallBadge: HSImageView = itemView.findViewById(R.id.iv_honor)
    val fansIcon: HSImageView = itemView.findViewById(R.id.iv_fans)
    var fansLayout: FrameLayout = itemView.findViewById(R.id.fans_layout)
    val fansName: TextView = itemView.findViewById(R.id.tv_fans)
    val relationText: TextView = itemView.findViewById(R.id.tv_friend)
    val distance: TextView = itemView.findViewById(R.id.tv_distance)
    val location: ImageView = itemView.findViewById(R.id.iv_location)


    /**
     * gap and fansLayout are var, so they can be replaced after construction; the other views are
     * fixed.
     */
    var gap: View = itemView.findViewById(R.id.gap)
    val otherInfosContainer: LinearLayout = itemView.findViewById(R.id.other_info_container)
    val songInfo: TextView = itemView.findViewById(R.id.tv_song_info)
    val userFromType: View = itemView.findViewById(R.id.iv_user_from_type)
    val songSuffix: TextView = itemView.findViewById(R.id.tv_song_suffix)


    val ktvSongInfoContainer:LinearLayout = itemView.findViewById(R.id.ktv_song_info_container)
    val num: TextView = itemView.findViewById(R.id.tv_num)

    val applyReason: TextView = itemView.findViewById(R.id.apply_reason)
    val teamFightInfo: TextView= itemView.findViewById(R.id.tv_team_fight_info)
    val listPosition: HSImageView = itemView.findViewById(R.id.tv_list_position)


    /**
     * Read once from the view model's isAnchor; false when the view model or its value is null.
     */
    var selected: Boolean = LiveRoomViewModel.getOrCreate()?.isAnchor?.value ?: false

    /**
     * Read once at construction and not refreshed later; null when there is no view model or no
     * current room.
     */
    var room: Room? = LiveRoomViewModel.getOrCreate()?.currentRoom?.value

    /**
     * Computed on every read, so it follows changes to the scene in IInteractService.
     */
    val isInteractScene: Boolean
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 26011)
            if (result.isSupported) {
                // A supported redirect supplies the answer, cast to Boolean.
                return result.result as Boolean
            }
            return (ServiceLocator.getService(IInteractService::class.java) as IInteractService).currentScene == 5
        }


    /**
     * mode and callback are assigned here rather than in the header, so the Java-visible
     * mode field stays a plain field.
     */
    init {
        this.mode = mode
        this.callback = callback
    }



    var nullText = "null"

    var emptyText = ""

}
