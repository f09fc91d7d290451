/*
 * Shows one admin candidate or admin in a RecyclerView row and routes its action button. Each
 * holder reads the room's refine-permission state once, when it is created. That state picks the
 * button label and, in bind, whether taps go to AdminEnterClickAction or to the AdminMenuLambda
 * menu. bind starts image loads whose listeners write back into this holder's views. The
 * companion's toggleAdmin adds or removes an admin through the shared AdminPromptPresenter, using
 * its updating flag to drop repeated adds.
 */
package app.live.roommanage.admin

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ImageLoader2
import app.common.util.ScreenUtils2
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.event3.findViewModel
import app.live.admin.AdminListViewModel
import app.profit.provider.CyvaLiaData
import app.profit.provider.CyvaLiaStatus
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.common.utility.collection.CollectionUtils
import live.privilege.chat.service.DialogManager
import app.common.util.rx.RxTransformers
import app.live.admin.AdminTracker
import app.live.admin.model.AdminUserInfo
import app.live.admin.prompt.AdminAddedConsumer
import app.live.admin.prompt.AdminErrorConsumer
import app.live.admin.prompt.AdminPromptPresenter
import app.live.room.LiveRoomViewModel
import app.live.room.RefinePermissionState
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.roommanage.common.RoomManageButton
import com.bytedance.android.livesdk.widget.VHeadView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ManageUserViewHolder(itemView: View, presenter: AdminPromptPresenter) : RecyclerView.ViewHolder(itemView) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun toggleAdmin(holder: ManageUserViewHolder, user: AdminUserInfo) {
            // Two patch checks run here, the first for the static call and the second keyed to the
            // holder; if either claims the call, everything below is skipped.
            if (PatchProxy.proxy(arrayOf<Any?>(holder, user), null, changeQuickRedirect, true, 41227).isSupported) {
                return
            }
            if (PatchProxy.proxy(arrayOf<Any?>(user), holder, changeQuickRedirect, false, 41224).isSupported) {
                return
            }
            val member: User = user.userInfo
            val userId = member.id
            val anchor = holder.presenter
            // An enabled user is removed and logged as cancel; only the add path below goes
            // through the updating guard and the network request.
            if (user.enabled) {
                AdminTracker.logClick(anchor.trackParams(), userId, "cancel")
                anchor.removeAdmin(user)
                return
            }
            AdminTracker.logClick(anchor.trackParams(), userId, "admin")
            if (PatchProxy.proxy(arrayOf<Any?>(user), anchor, AdminPromptPresenter.changeQuickRedirect, false, 41136).isSupported) {
                return
            }
            if (anchor.updating) {
                // can't add admin now, task of last click is pending
                return
            }
            // Without a room the add stops here, before updating is set.
            val room = anchor.room ?: return
            val anchorId = room.ownerUserId
            val roomId = room.id
            val anchroSecUid = room.owner?.secUid ?: ""
            val adminInfo = user.userInfo ?: return
            // updating is raised before subscribing, so another add that arrives while it is still
            // true returns at the check above.
            anchor.updating = true
            val disposable = anchor.adminApi
                .updateAdmin(3, adminInfo.id, adminInfo.secUid, anchorId, anchroSecUid, roomId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(
                    AdminAddedConsumer(anchor, user),
                    AdminErrorConsumer(anchor)
                )
            // Adding the subscription to the presenter's disposables ties it to that collection
            // rather than to this holder.
            anchor.disposables.add(disposable)
        }
    }

    val presenter: AdminPromptPresenter = presenter

    /**
     * This is read once per holder at construction, so a permission state that changes later does
     * not affect holders already made. A null view model or context leaves hasPermission false.
     */
    val roomState: RefinePermissionState? = LiveRoomViewModel.getOrCreate()?.permissionContext?.value
    val hasPermission = roomState != null && roomState.shouldRefinePermission.value
    val avatarView: VHeadView = itemView.findViewById(R.id.iv_user_head)
    val nameView: TextView = itemView.findViewById(R.id.tv_user_name)
    val ivUserLevel: HSImageView = itemView.findViewById(R.id.iv_user_level)
    val fanGroupIcon: HSImageView = itemView.findViewById(R.id.iv_user_fan_group_level)
    val visitStatView: TextView = itemView.findViewById(R.id.tv_visit_stat)
    val contributeStatView: TextView = itemView.findViewById(R.id.tv_contribute_stat)
    val handleButton: RoomManageButton = itemView.findViewById(R.id.btn_handle)
    val cyvaLiaIconLayout: View = itemView.findViewById(R.id.fans_club_icon_layout)
    val cyvaLiaNameView: TextView = itemView.findViewById(R.id.tv_user_fan_club_name)

    init {
        // The first string depends on hasPermission; the second is the same in both cases.
        handleButton.config = (
            RoomManageButton.ButtonConfig(
                if (hasPermission) { ScreenUtils2.getString(R.string.garvinia_live_profile_live_room_permission_setup) } else { ScreenUtils2.getString(R.string.garvinia_live_room_manage_setting) },
                itemView.context.getString(R.string.garvinia_live_room_manage_admin_re_handle)
            )
        )
    }

    fun bind(item: AdminUserInfo) {
        val user: User? = item.userInfo
        // Without a thumbnail, the default head is set directly instead of starting a load.
        if (user?.avatarThumb != null) {
            ImageLoader2.loadImageWithSize(avatarView, user.avatarThumb, avatarView.width, avatarView.height, R.drawable.garvinia_ic_default_head_small, AvatarLoadListener(this))
        } else {
            avatarView.setImageResource(R.drawable.garvinia_ic_default_head_small)
        }
        nameView.text = user?.nickName ?: ""
        val levelIcon: ImageModel? = user?.userHonor?.levelIcon
        // Each optional view is set to visible or gone in both branches, so a recycled holder does
        // not keep the previous row's level icon, club badge or visit text.
        if (levelIcon != null && !CollectionUtils.isEmpty(levelIcon.urls)) {
            ImageLoader2.loadImageWithSize(ivUserLevel, levelIcon, ivUserLevel.width, ivUserLevel.height, 0, LevelIconLoadListener(this))
            ivUserLevel.setVisibilityVisible()
        } else {
            ivUserLevel.setVisibilityGone()
        }
        val clubInfo: CyvaLiaData? = user?.let { DialogManager.getInstance()?.buildProfile(it)?.current }
        val clubIcon: ImageModel? = clubInfo?.badge?.image
        // The badge shows only when the club has a name, a status other than Unknown and an image
        // with at least one URL. The club name text itself is written later, by
        // FanClubIconLoadListener on success.
        if (clubInfo != null && clubInfo.hasClubName() && clubInfo.userStatus != CyvaLiaStatus.Unknown && clubIcon != null && !CollectionUtils.isEmpty(clubIcon.urls)) {
            ImageLoader2.loadImageWithSize(fanGroupIcon, clubIcon, fanGroupIcon.width, fanGroupIcon.height, 0, FanClubIconLoadListener(this, clubInfo))
            cyvaLiaIconLayout.setVisibilityVisible()
        } else {
            cyvaLiaIconLayout.setVisibilityGone()
        }
        if (item.visitStatus.isNullOrEmpty()) {
            visitStatView.setVisibilityGone()
        } else {
            visitStatView.text = item.visitStatus
            visitStatView.setVisibilityVisible()
        }
        contributeStatView.text = item.totalScore.toString()
        // enabled picks showHandle or showReHandle. Both listeners below run the same action, so
        // which one the button fires makes no difference here.
        if (item.enabled) handleButton.showHandle() else handleButton.showReHandle()
        // The enter action needs an AdminListViewModel; if findViewModel finds none, the menu is
        // used even with permission.
        val action: (View) -> Unit = if (hasPermission) {
            val viewModel = findViewModel(AdminListViewModel::class) as? AdminListViewModel
            if (viewModel != null) AdminEnterClickAction(this, item, viewModel) else AdminMenuLambda(this, item)
        } else {
            AdminMenuLambda(this, item)
        }
        handleButton.handleListener = object : RoomManageButton.HandleListener {
            override fun onHandle() = action(handleButton)
            override fun onReHandle() = action(handleButton)
        }
    }
}
