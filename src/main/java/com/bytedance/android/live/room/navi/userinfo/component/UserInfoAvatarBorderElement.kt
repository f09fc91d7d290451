package com.bytedance.android.live.room.navi.userinfo.component

import android.view.View
import message.type.MessageType
import app.logging.LogUtils
import room.userinfo.element.UserInfoAbility
import app.live.userinfo.binding.AvatarBorderBinder
import app.live.userinfo.follow.UserInfoAvatarBorderPresenter
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.room.navi.userinfo.element.BaseElement
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.common.utility.UIUtils

/**
 * Shows one of two avatar border views, chosen once in bindViews by a config flag, and reloads the
 * border on resume or stop only when the anchor avatar may differ.
 */
class UserInfoAvatarBorderElement(
    userInfoAbility: UserInfoAbility,
    val oldAvatarBorder: HSImageView,
    val newAvatarBorder: HSImageView
) : BaseElement(userInfoAbility) {
    var presenter: UserInfoAvatarBorderPresenter? = null

    var shownBorder: HSImageView? = null

    override fun bindViews() {
        // With the flag off, neither view's visibility is touched here, so the old border keeps
        // whatever visibility the layout gave it.
        shownBorder = if (LiveConfigSettingKeys.LIVE_UNIFIED_HEADER_AND_BORDER_SIZE.value) {
            UIUtils.setViewVisibility(oldAvatarBorder, View.GONE)
            UIUtils.setViewVisibility(newAvatarBorder, View.VISIBLE)
            LogUtils.debug("UserInfoAvatarBorderElement", "load new avatar border")
            newAvatarBorder
        } else {
            LogUtils.debug("UserInfoAvatarBorderElement", "load old avatar border")
            oldAvatarBorder
        }
    }

    override fun onCreate() {
        subscribeElement(userInfoVM.stateContext.updateBorder.asObservable(), AvatarBorderBinder(this))

        val presenter = UserInfoAvatarBorderPresenter(dataCenter, userInfoVM)
        // Records the room at init so onResume can compare anchors; lastRoom is not updated here
        // afterwards.
        presenter.lastRoom = presenter.getRoom()
        // Listen for privilege changes only while a room is present
        presenter.messageManager
            ?.takeIf { presenter.getRoom() != null }
            ?.addMessageListener(MessageType.USER_PRIVILEGE_CHANGE.intType, presenter)
        this.presenter = presenter
    }

    override fun onResume() {
        // A null presenter means onCreate has not run, so there is nothing to refresh.
        val presenter = presenter ?: return
        val lastRoom = presenter.lastRoom
        val room = presenter.getRoom()
        // Refresh unless both rooms have the same anchor avatar
        var avatarChanged = true
        if (lastRoom != null && room != null) {
            val owner = lastRoom.owner
            val currentOwner = room.owner
            if (owner != null && currentOwner != null) {
                val avatarThumb = owner.avatarThumb
                val currentAvatarThumb = currentOwner.avatarThumb
                avatarChanged = avatarThumb == null || currentAvatarThumb == null ||
                    !avatarThumb.equalsOnlyUri(currentAvatarThumb)
            }
        }
        if (avatarChanged) {
            presenter.updateAvatarBorder()
        }
    }

    override fun onStop() {
        // Refreshes without the avatar comparison onResume makes.
        presenter?.updateAvatarBorder()
    }

    override fun onPause() {
        // Releases the presenter but keeps the reference, so onResume and onStop still reach it
        // afterwards.
        presenter?.release()
    }
}
