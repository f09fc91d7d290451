/*
 * Shows a ranked list of users, one row per RankListInfo.RankEntry, with rank colour, avatar and
 * border, name, honor badge, fans-club badge and formatted score. Callers fill the public data
 * list, and the adapter binds each position to a RankViewHolder. Each holder works out from the
 * current user service whether the row's user may be followed, and passes that to the avatar click
 * listener. onCreateViewHolder also checks whether a new holder's view is already attached and
 * reports it when it is. Most methods return early, with the proxy's result where there is one,
 * when PatchProxy.proxy reports the call as supported.
 */
package app.live.interact.linkdistribute

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import app.common.util.NumberFormatter
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.util3.AdapterPatchHolder
import app.core.ServiceLocator
import app.events.EventBus
import app.feedback.model.RankListInfo
import app.live.seat.UserFollowEvent
import app.monitor.ErrorReporter
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.CyvaLiaData
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.user.IUserService
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.secret.UserInfoSecretManager

/**
 * callback is handed unchanged to every RankViewHolder this adapter creates.
 */
class RankListAdapter(var context: Context, var callback: RankViewHolder.UserClickCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter never notifies itself, so callers that change this list must call the
     * RecyclerView notify methods.
     */
    val data = ArrayList<RankListInfo.RankEntry>()

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 27209)
        if (result.isSupported) {
            return result.result as Int
        }
        return data.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(viewHolder, position), this, changeQuickRedirect, false, 27206).isSupported) {
            return
        }
        // A holder of any other type is left unbound.
        if (viewHolder is RankViewHolder) {
            val rankViewHolder = viewHolder as RankViewHolder
            val entry: RankListInfo.RankEntry = data[position]
            rankViewHolder.bind(entry)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This first check uses AdapterPatchHolder's shared redirect. When it is supported, its
        // holder is returned as is and the attached-parent check below is skipped.
        val hookResult = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this,
            AdapterPatchHolder.changeQuickRedirect, false, 135350)
        val holder: RecyclerView.ViewHolder
        if (hookResult.isSupported) {
            holder = hookResult.result as RecyclerView.ViewHolder
        } else {
            val result = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this, changeQuickRedirect, false, 27208)
            holder = if (result.isSupported) {
                result.result as RecyclerView.ViewHolder
            } else {
                // Inflating with attachToRoot false leaves the item view without a parent, so a
                // non-null parent in the check below means the holder's view came from somewhere
                // else.
                RankViewHolder(LayoutInflater.from(context).inflate(R.layout.garvinia_item_video_firend_select_pair_ranklist, parent, false), callback)
            }
            // Reports holders whose item view is already attached to a parent
            try {
                if (holder.itemView.parent != null) {
                    // The report names the holder class, the parent class and the viewType, so the
                    // case can be traced without a stack trace. Any exception thrown while
                    // checking is printed and does not stop the holder from being returned.
                    val message = StringBuffer().append("onCreateViewHolder getParent() != null crash hook,")
                        .append(" holder ").append(holder.javaClass.name).append(" parent ")
                        .append(parent.javaClass.name).append(" viewType ").append(viewType).toString()
                    Logger.w("findViewHolderCrash", message)
                    ErrorReporter.report(message)
                } else {
                    Logger.w("findViewHolderCrash", "itemView parent is null")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return holder
    }

    /**
     * Every view field is nullable, so each bind step skips a view the item layout does not
     * contain.
     */
    class RankViewHolder(itemView: View, var callback: UserClickCallback) : RecyclerView.ViewHolder(itemView) {
        var rankNum: TextView? = itemView.findViewById(R.id.rank_num)
        var userAvatar: ImageView? = itemView.findViewById(R.id.user_avatar)
        var userName: TextView? = itemView.findViewById(R.id.user_name)
        var honor: ImageView? = itemView.findViewById(R.id.honor)
        var fansIcon: ImageView? = itemView.findViewById(R.id.fans_icon)
        var fansGroupName: TextView? = itemView.findViewById(R.id.fans_group_name)
        var ticketCount: TextView? = itemView.findViewById(R.id.ticket_count)
        var avatarBorder: HSImageView? = itemView.findViewById(R.id.iv_avatar_border)

        fun bind(item: RankListInfo.RankEntry) {
            if (PatchProxy.proxy(arrayOf<Any>(item), this, changeQuickRedirect, false, 27198).isSupported) {
                return
            }
            val user = item.user
            val rankView = rankNum
            if (rankView != null) {
                // Ranks 1 to 3 get their own colours, and every other rank, for example 4 or 0,
                // falls back to the default colour.
                val color = when (item.rank) {
                    1 -> itemView.resources.getColor(R.color.garvinia_daily_pair_rank_top_1)
                    2 -> itemView.resources.getColor(R.color.garvinia_daily_pair_rank_top_2)
                    3 -> itemView.resources.getColor(R.color.garvinia_daily_pair_rank_top_3)
                    else -> itemView.resources.getColor(R.color.garvinia_daily_pair_rank_top_default)
                }
                rankView.setTextColor(color)
                rankView.text = item.rank.toString()
            }
            // Follow is offered only for users not yet followed who are not the current user
            val canFollow = if (user == null || !user.isFollowing) {
                // A missing user counts as id 0, and so does a current user the service cannot
                // supply. So a null user with no logged-in user gives 0 == 0, which is not
                // followable, while a non-followed user 42 seen by current user 7 is followable.
                var currentUserId = 0L
                val userId = user?.id ?: 0L
                val service = ServiceLocator.getService(IUserService::class.java)
                if (service != null) {
                    val currentUser = service.user()
                    if (currentUser != null) {
                        currentUserId = currentUser.currentUserId
                    }
                }
                userId != currentUserId
            } else {
                false
            }
            val avatar = userAvatar
            if (avatar != null) {
                // The image request uses the avatar's width and height as measured at bind time.
                ImageLoader.showModelSizedWithPlaceholder(avatar, user?.avatarThumb, avatar.width, avatar.height,
                    R.drawable.garvinia_ic_withdraw_default_avatar)
                avatar.visibility = View.VISIBLE
                avatar.setOnClickListener(FollowClickListener(this, user, canFollow))
            }
            // When the user has a border but the layout has no border view, nothing is changed.
            if (user?.border != null) {
                val borderView = avatarBorder
                if (borderView != null) {
                    borderView.visibility = View.VISIBLE
                    val border = user.border
                    ImageLoader.showModel(borderView, border?.icon)
                }
            } else {
                avatarBorder?.visibility = View.GONE
            }
            userName?.text = user?.nickName ?: ""
            // Honor and fans club views are refreshed for a non-null user and hidden otherwise, so a
            // reused holder does not keep the previous row's icons.
            if (user != null) {
                bindHonor(user)
                bindCyvaLia(user)
            } else {
                honor?.visibility = View.GONE
                setCyvaLiaVisibility(View.GONE)
            }
            // The score is formatted by NumberFormatter.formatCount. The row click listener gets
            // the same user as the avatar, which may be null.
            ticketCount?.text = NumberFormatter.formatCount(item.score)
            itemView.setOnClickListener(ProfileClickListener(this, user))
        }

        /**
         * The badge is shown only when userHonor has a levelIcon with at least one URL; otherwise
         * it is hidden, so a recycled row drops an older badge.
         */
        fun bindHonor(userInfo: User) {
            if (PatchProxy.proxy(arrayOf<Any>(userInfo), this, changeQuickRedirect, false, 27202).isSupported) {
                return
            }
            val honorView = honor
            if (honorView != null) {
                var model: ImageModel? = null
                if (userInfo.userHonor != null) {
                    model = userInfo.userHonor.levelIcon
                }
                if (model != null && !CollectionUtils.isEmpty(model.urls)) {
                    ImageLoader.showModelWithListener(honor, model, ImageViewSizeCallback(honorView))
                    honorView.visibility = View.VISIBLE
                } else {
                    honorView.visibility = View.GONE
                }
            }
        }

        fun bindCyvaLia(userInfo: User) {
            if (PatchProxy.proxy(arrayOf<Any>(userInfo), this, changeQuickRedirect, false, 27200).isSupported) {
                return
            }
            // The fans icon and the group name always share one visibility. This method does not
            // set the group name's text; only data is passed to CyvaLiaImageCallback.
            if (userInfo.cyvaLia == null) {
                setCyvaLiaVisibility(View.GONE)
            } else {
                val data = userInfo.cyvaLia.data
                if (CyvaLiaData.isValid(data)) {
                    // Only the icon at index 2 of the badge's icons is used. A null badge, null
                    // icons or an icon with no URLs hides both views.
                    val icon = data.badge?.icons?.get(2)
                    if (icon != null && !CollectionUtils.isEmpty(icon.urls)) {
                        ImageLoader.showModelWithListener(fansIcon, icon, CyvaLiaImageCallback(this, data))
                        setCyvaLiaVisibility(View.VISIBLE)
                    } else {
                        setCyvaLiaVisibility(View.GONE)
                    }
                } else {
                    setCyvaLiaVisibility(View.GONE)
                }
            }
        }

        fun setCyvaLiaVisibility(visibility: Int) {
            if (PatchProxy.proxy(arrayOf<Any>(visibility), this, changeQuickRedirect, false, 27201).isSupported) {
                return
            }
            fansIcon?.visibility = visibility
            fansGroupName?.visibility = visibility
        }

        /**
         * While the UserInfoSecretManager callback is enabled, the follow is replaced by a toast,
         * and no UserFollowEvent is posted.
         */
        fun onFollowUser(user: User) {
            if (PatchProxy.proxy(arrayOf<Any>(user), this, changeQuickRedirect, false, 27203).isSupported) {
                return
            }
            val secretCallback = UserInfoSecretManager.callback
            if (secretCallback != null && secretCallback.isEnabled()) {
                val resources = ScreenUtils2.getResources2()!!
                ToastUtils.showToast(resources.getString(R.string.garvinia_anchor_ban_user_card_tip_follow))
            } else {
                EventBus.getInstance().post(UserFollowEvent(user.id, true))
            }
        }

        /**
         * Implemented outside the adapter and shared by every holder. It receives the clicked
         * row's user.
         */
        interface UserClickCallback {
            fun onUserClick(user: User)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
