/*
 * Row holder for the waiting list. Its child views are looked up once at construction; the adapter
 * sets name, avatar and number directly, then calls the four bind methods. Each bind method either
 * fills its views and makes them visible, or hides them and returns when the source data is
 * absent. Visibility is therefore reset on every call rather than carried over from an earlier
 * bind.
 */
package app.live.pk.holder

import app.prefs.LiveSettingKeys2
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.app.common.image.loadImage
import app.common.util.ScreenUtils2
import app.common.util.TimeUtils2
import live.privilege.chat.service.DialogManager
import live.base.robust.LinkInRoomDataHolder
import app.sytato.platform.model.SytaToInfo
import app.prefs.LivePluginProperties
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R

class WaitingListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val numView: TextView = itemView.findViewById(R.id.tv_num)
    val headImage: HSImageView = itemView.findViewById(R.id.iv_head)
    val nameView: TextView = itemView.findViewById(R.id.tv_name)
    val positionImage: HSImageView = itemView.findViewById(R.id.iv_list_position)
    val honorImage: HSImageView = itemView.findViewById(R.id.iv_honor)
    val fansLayout: FrameLayout = itemView.findViewById(R.id.fans_layout)
    val fansImage: HSImageView = itemView.findViewById(R.id.iv_fans)
    val fansText: TextView = itemView.findViewById(R.id.tv_fans)
    val descView: TextView = itemView.findViewById(R.id.tv_desc)

    fun bindPosition(user: User) {
        // badge of image type 23 marks the list position
        val position = user.badgeImageListV2?.find {
            it.imageType == 23
        } ?: run {
            positionImage.isGone = true
            return
        }

        positionImage.loadImage(position)
        positionImage.isVisible = true
    }

    fun bindHonor(user: User) {
        // A missing honor record or level icon hides the honor image.
        val honor = user.userHonor?.levelIcon ?: run {
            honorImage.isGone = true
            return
        }
        honorImage.isVisible = true
        honorImage.loadImage(honor)
    }

    fun bindFans(user: User) {
        // A null at any step of this chain (manager, profile, current entry or its badge image)
        // hides the whole fans layout.
        val contract = DialogManager.getInstance()
        val profile = contract?.buildProfile(user)
        val current = profile?.current
        val fans = current?.badgeImage
        if (fans == null) {
            fansLayout.isGone = true
            return
        }
        fansLayout.isVisible = true
        fansImage.loadImage(fans)
        // The club name is taken from the same current entry as the badge, so text and image stay
        // consistent.
        fansText.text = current?.clubName
    }

    fun bindDesc(item: SytaToInfo) {
        // sort mode 41 shows the fan ticket instead of the waiting time
        if (LiveSettingKeys2.AUDIENCE_APPLY_SORT_MODE.value == 41) {
            descView.text = item.fanTicket
        } else {
            // Both times are in seconds and are scaled to milliseconds. The elapsed time runs from
            // the item's modifyTime to the held server time rather than the device clock.
            descView.text = TimeUtils2.formatTimeBetween(
                ScreenUtils2.getContext(),
                item.modifyTime * 1000,
                LinkInRoomDataHolder.inst().serverTime * 1000
            )
        }
    }
}
