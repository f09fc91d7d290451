package g.a.a.b.a.x.v2.audiotalk

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.live.sdk.base.room.RoomContext
import app.live.interact.invite.InviteCallback
import app.core.ServiceLocator
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SeatViewHolder(view: View, position: Int, callback: InviteCallback?) : RecyclerView.ViewHolder(view) {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    val position: Int
    val callback: InviteCallback?

    val maxItems = 100


    val avatarView: HSImageView = itemView.findViewById(R.id.iv_head)
    val nameView: TextView = itemView.findViewById(R.id.tv_name)
    val orderInfoView: TextView = itemView.findViewById(R.id.tv_order_info)
    val permitButton: TextView = itemView.findViewById(R.id.permit_btn)
    val genderView: ImageView = itemView.findViewById(R.id.iv_gender)

    val honorView: HSImageView = itemView.findViewById(R.id.iv_honor)
    val fansIconView: HSImageView = itemView.findViewById(R.id.iv_fans)
    var fansLayout: FrameLayout = itemView.findViewById(R.id.fans_layout)
    val fansCountView: TextView = itemView.findViewById(R.id.tv_fans)
    val friendView: TextView = itemView.findViewById(R.id.tv_friend)
    val distanceView: TextView = itemView.findViewById(R.id.tv_distance)
    val locationView: ImageView = itemView.findViewById(R.id.iv_location)


    var gapView: View = itemView.findViewById(R.id.gap)
    val otherInfoContainer: LinearLayout = itemView.findViewById(R.id.other_info_container)
    val songInfoView: TextView = itemView.findViewById(R.id.tv_song_info)
    val userFromTypeView: View = itemView.findViewById(R.id.iv_user_from_type)
    val songSuffixView: TextView = itemView.findViewById(R.id.tv_song_suffix)


    val ktvSongInfoContainer:LinearLayout = itemView.findViewById(R.id.ktv_song_info_container)
    val numView: TextView = itemView.findViewById(R.id.tv_num)

    val applyReasonView: TextView = itemView.findViewById(R.id.apply_reason)
    val teamFightInfoView: TextView= itemView.findViewById(R.id.tv_team_fight_info)
    val listPositionView: HSImageView = itemView.findViewById(R.id.tv_list_position)


    /**
     * Read once when the holder is built; a later change to isAnchor does not update it, and a
     * missing room context gives false.
     */
    var selected: Boolean = RoomContext.getContext()?.isAnchor?.value ?: false

    /**
     * Also a snapshot taken at construction; null when no room context or room value exists.
     */
    var room: Room? = RoomContext.getContext()?.room?.value

    /**
     * Recomputed on every read from the interact service's current scene, so it follows scene
     * changes, unlike selected and room.
     */
    val isInteractScene: Boolean
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 26011)
            if (result.isSupported) {
                return result.result as Boolean
            }
            // The cast throws if the locator returns null or another type, so the service must be
            // registered before this is read.
            return (ServiceLocator.getService(IInteractService::class.java) as IInteractService).currentScene == 5
        }


    /**
     * position and callback are assigned here rather than in the header, so the Java-visible
     * position field stays a plain field.
     */
    init {
        this.position = position
        this.callback = callback
    }



    var nullText = "null"

    var emptyText = ""

}
