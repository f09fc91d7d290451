package app.live.sdk.core.room.anchor.avatar

import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.common.utility.UIUtils

/**
 * The row of anchor avatars in the VS anchor info header: the owner first, then the union room's
 * guest anchors. Each avatar is a small circle with a white border; setting [data] redraws the row.
 */
class AnchorAvatarAdapter : RecyclerView.Adapter<AnchorAvatarAdapter.AvatarHolder>() {

    var data: List<User> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class AvatarHolder(val avatar: HSImageView) : RecyclerView.ViewHolder(avatar)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarHolder {
        val size = UIUtils.dip2Px(parent.context, AVATAR_SIZE_DP).toInt()
        val avatar = HSImageView(parent.context)
        avatar.layoutParams = RecyclerView.LayoutParams(size, size)
        return AvatarHolder(avatar)
    }

    override fun onBindViewHolder(holder: AvatarHolder, position: Int) {
        val user = data[position]
        ImageLoader.loadImage(holder.avatar, user.avatarThumb, 0, Color.WHITE,
            UIUtils.dip2Px(holder.avatar.context, BORDER_DP), null)
    }

    override fun getItemCount(): Int = data.size

    companion object {
        private const val AVATAR_SIZE_DP = 24f
        private const val BORDER_DP = 1f
    }
}
