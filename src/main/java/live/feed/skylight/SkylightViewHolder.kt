/*
 * Shows one room in the skylight row: the owner's nickname and avatar, an animated ring from a
 * bundled asset, and a click listener that passes the room to actionClick. bind stores the room in
 * a field. The attach listener set up in init reads that field and sends livesdk_live_show
 * whenever the view is attached. If the view attaches before any bind, room is null and no event
 * is sent.
 */
package live.feed.skylight

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.feed.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.facebook.drawee.backends.pipeline.Fresco
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.image.ImageLoader
import app.live.stats.EventTracker

class SkylightViewHolder(itemView: View, val actionClick: (Room) -> Unit) : RecyclerView.ViewHolder(itemView) {
    /**
     * Holds the room from the most recent bind, and is null before the first one.
     */
    var room:Room?=null
    var avatarView:HSImageView? = itemView.findViewById(R.id.live_avatar_1)
    var nicknameView:TextView? = itemView.findViewById(R.id.live_nickname)
    var circleView: HSImageView? = itemView.findViewById(R.id.dynamic_circle)
    /**
     * 展示动态直播频闪
     */
    private val LIVE_WAVE = "asset://com.ss.android.ies.live.sdk/garvinia_feed_ic_live_wave.webp"

    init {
        // log the show event each time the item is attached to the window
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener{
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onViewAttachedToWindow(v: View?) {
                if (PatchProxy.proxy( arrayOf(v),
                        this,
                        changeQuickRedirect,
                        false,
                        58627).isSupported
                ) {
                    return
                }
                // Reads the field at attach time, so the event reports whichever room was bound
                // last.
                sendShowCardEvent(room)
            }

            override fun onViewDetachedFromWindow(v: View?) {}
        })
    }
    fun bind(roomList: List<Room>, position: Int){
        if (PatchProxy.proxy( arrayOf(roomList, position), this,
                changeQuickRedirect,
                false,
                58630).isSupported
        ) {
            return
        }

        // A position outside roomList throws IndexOutOfBoundsException here.
        val room = roomList[position]
        val owner = room.owner
        this.room = room
        nicknameView?.text = owner?.realNickName
        ImageLoader.showModel(avatarView, owner?.avatarThumb)

        // A new controller is built on every bind, and setAutoPlayAnimations starts the animation
        // once it loads.
        circleView?.setController( Fresco.newDraweeControllerBuilder()
            .setUri(LIVE_WAVE)
            .setAutoPlayAnimations(true)
            .build())
        // A fresh listener per bind captures this room, replacing the one from any earlier bind.
        itemView.setOnClickListener(
            SkylightItemClickListener(
                this,
                room
            )
        )
    }

    private fun sendShowCardEvent(room: Room?) {
        if (PatchProxy.proxy( arrayOf(room),
                this,
                changeQuickRedirect,
                false,
                58629).isSupported
        ) {
            return
        }

        // A null room sends nothing.
        room?.let {
            val eventName = "livesdk_live_show"
            val value = hashMapOf<String, String>("action_type" to "click")

            // A missing owner is reported as anchor_id "0".
            value["anchor_id"] = (if (room.owner == null) 0L else room.owner.id).toString()
            value["enter_method"] = "drawer_follow_head"
            value["enter_from_merge"] = "drawer_hot"
            value["room_id"] = room.getId().toString()
            value["request_id"] = room.requestId

            EventTracker.getInstance().sendLog(eventName, value)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
