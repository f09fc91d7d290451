/*
 * Binds each ban-list row: the adapter inflates a row layout into a ManageItemViewHolder tied to
 * the shared presenter, then fills it from a KickedOutItem with the banned user's avatar,
 * shortened name, level icon and fan-club badge, plus the operator's name and the ban time. Image
 * loads hand off to listener objects that finish the row when the image arrives. When a holder
 * passes through f, the presenter's pending work is cleared and its unbanning flag is reset.
 */
package live.room.manage.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.R
import com.bytedance.common.utility.collection.CollectionUtils
import app.common.image.ImageLoader
import app.common.util.TimeUtils2
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.common.util.CoroutineUtils
import app.kickout.response.KickedOutItem
import app.profit.provider.CyvaLiaStatus
import live.privilege.chat.service.DialogManager
import live.roommanage.ban.BanListPresenter

class BanListAdapter(private val presenter: BanListPresenter) : u.a.a.c<Any, RecyclerView.ViewHolder>() {
  override fun c(
      inflater: LayoutInflater,
      parent: ViewGroup
  ): RecyclerView.ViewHolder {
    val view =
      inflater.inflate(R.layout.garvinia_viewholder_live_room_ban, parent, false)
    return ManageItemViewHolder(view, presenter)
  }

  /**
   * Both casts are unchecked, so any item that is not a KickedOutItem, or any holder not built by
   * c, throws ClassCastException.
   */
  override fun a(holder: RecyclerView.ViewHolder, item: Any) {
    (holder as ManageItemViewHolder).run {
      val kickedOutItem = item as KickedOutItem
      // A recycled holder could still carry the previous row's listener; it is set again only when
      // the item has a user.
      handleButton.handleListener = null

      kickedOutItem.user?.run {
        if (this.avatarThumb != null) {
          ImageLoader.showModelWithListener(holder.headView,
              this.avatarThumb,
              AvatarImageCallback(holder))
        } else {
          holder.headView.setImageResource(R.drawable.garvinia_ic_default_head_small)
        }
        val name = this.nickName ?: ""
        // Names longer than seven characters are cut, so "Alexandria" shows as "Alexand...".
        if (name.length <= 7) {
          holder.nameView.text = name
        } else {
          holder.nameView.text = name.take(7) + "..."
        }
        this.userHonor?.levelIcon?.let {
          if (CollectionUtils.isEmpty(it.getUrls())) {
            holder.levelView.setVisibilityGone()
          } else {
            ImageLoader.showModelWithListener(holder.levelView, it,
                ManageLevelImageListener(holder))
            holder.levelView.setVisibilityVisible()
          }
        } ?: kotlin.run {
          holder.levelView.setVisibilityGone()
        }
        val profit = DialogManager.getInstance()?.buildProfile(this)
        val clubInfo = profit?.current

        var cyvaLiaHasContent = false
        // The badge shows only when the club has a name, its status is not Unknown and the badge
        // image has at least one URL.
        if (clubInfo != null && clubInfo.hasClubName() && clubInfo.userStatus != CyvaLiaStatus.Unknown) {
          val image = clubInfo.badge?.image
          image?.let {
            if (!CollectionUtils.isEmpty(it.urls)) {
              ImageLoader.showModelWithListener(holder.fanGroupLevelView, it,
                  FanClubIconCallback(holder, clubInfo))
              holder.fanGroupLevelView.setVisibilityVisible()
              cyvaLiaHasContent = true
            }
          }
        }
        if (cyvaLiaHasContent) {
          holder.cyvaLiaIconLayout.setVisibilityVisible()
          holder.fanGroupLevelView.setVisibilityVisible()
          holder.cyvaLiaNameView.setVisibilityVisible()
        } else {
          holder.cyvaLiaIconLayout.setVisibilityGone()
          holder.fanGroupLevelView.setVisibilityGone()
          holder.cyvaLiaNameView.setVisibilityGone()
        }
        //set button
        holder.handleButton.handleListener = BanButtonListener(holder, this)
      } ?: kotlin.run {
        // With no user the row is blanked and the button listener stays null.
        holder.headView.setImageResource(R.drawable.garvinia_ic_default_head_small)
        holder.nameView.text = ""
        holder.levelView.setVisibilityGone()
        holder.cyvaLiaIconLayout.setVisibilityGone()
        holder.fanGroupLevelView.setVisibilityGone()
        holder.cyvaLiaNameView.setVisibilityGone()
      }
      kickedOutItem.opUser?.let {
        val opName = it.nickName ?: ""
        if (opName.length <= 7) {
          holder.opUserNameView.text = opName
        } else {
          holder.opUserNameView.text = opName.take(7) + "..."
        }
      } ?: kotlin.run {
        holder.opUserNameView.text = ""
      }
      // Zero still counts as a valid time; only negative values hide the view.
      if (kickedOutItem.opTime >= 0) {
        holder.opTimeView.setVisibilityVisible()
        holder.opTimeView.text = TimeUtils2.formatDateTime(kickedOutItem.opTime * 1000)
      } else {
        holder.opTimeView.setVisibilityGone()
      }
    }

  }

  /**
   * Every holder shares one presenter, so this clears all of the presenter's disposables, not only
   * work started from this row.
   */
  override fun f(holder: RecyclerView.ViewHolder) {
    (holder as ManageItemViewHolder).run {
      // drop pending ban requests and unlock the buttons
      presenter.disposables.clear()
      presenter.unbanning = false
    }
  }
}
