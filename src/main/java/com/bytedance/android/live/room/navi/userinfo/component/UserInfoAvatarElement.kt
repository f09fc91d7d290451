/*
 * Shows the anchor avatar image, links the room's anchor-pop and avatar-update streams to their
 * binders, and exposes the avatar's on-screen position as a service for other components. onCreate
 * builds a UserInfoLoadPresenter and records the current room as lastRoom. onResume compares that
 * room's anchor avatar with the current one and reloads only when they may differ, while onStop
 * always reloads. onPause clears the avatar when the anchor view is detached, then releases and
 * drops the presenter, so onCreate must run again before onResume or onStop have any effect.
 */
package com.bytedance.android.live.room.navi.userinfo.component

import app.logging.LogUtils
import room.userinfo.element.BackgroundAbility
import room.userinfo.element.ComponentProvider
import room.userinfo.element.UserInfoAbility
import app.live.userinfo.binding.AvatarEffectBinder
import app.live.userinfo.binding.AvatarImageBinder
import app.userinfo.widget.UserInfoContainerWidget
import app.userinfo.widget.UserInfoEventWidget
import app.live.userinfo.follow.UserInfoLoadPresenter
import app.userinfo.model.UserInfoAvatarPos
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.room.impl.R
import com.bytedance.android.live.room.navi.userinfo.element.BaseElement
import io.reactivex.Observable

class UserInfoAvatarElement(
    userInfoAbility: UserInfoAbility,
    val userAvatar: HSImageView,
) : BaseElement(userInfoAbility), ComponentProvider {
    
    /**
     * Observable.create runs its block once per subscriber, so each subscription measures the
     * avatar at that moment, emits one position and completes; before layout the measured size is
     * zero.
     */
    val locationProvider = object : UserInfoEventWidget {
        override fun observeEvents(): Observable<UserInfoAvatarPos?>? {
            return Observable.create { emitter ->
                val array = IntArray(2)
                // getLocationOnScreen writes the x coordinate into array[0] and the y coordinate
                // into array[1].
                userAvatar.getLocationOnScreen(array)
                emitter.onNext(
                    UserInfoAvatarPos(
                        array,
                        userAvatar.measuredWidth,
                        userAvatar.measuredHeight
                    )
                )
                emitter.onComplete()
            }
        }
    }

    var presenter: UserInfoLoadPresenter? = null

    /**
     * The provider is keyed by the UserInfoEventWidget class, so a lookup for that type receives
     * locationProvider.
     */
    override fun getServices(): Pair<Class<out BackgroundAbility>, BackgroundAbility?> {
        return UserInfoEventWidget::class.java to locationProvider
    }

    override fun bindViews() {
    }

    override fun onCreate() {
        // bind component
        userInfoVM.roomContext.run {
            subscribeElement(anchorPop.asObservable(), AvatarEffectBinder(this@UserInfoAvatarElement))
            subscribeElement(updateAvatar.asObservable(), AvatarImageBinder(this@UserInfoAvatarElement))
        }

        val presenter = UserInfoLoadPresenter(dataCenter, userInfoVM)
        // This snapshot is the baseline that onResume compares against to skip reloads when the
        // anchor avatar is unchanged.
        presenter.lastRoom = presenter.getRoom()
        this.presenter = presenter
    }

    override fun onResume() {
        val presenter = presenter ?: return
        // The current visibility is passed through to updateUserInfo.
        val visibility = userAvatar.visibility
        val lastRoom = presenter.lastRoom
        val room = presenter.getRoom()
        // Reload unless both rooms have the same anchor avatar
        var avatarChanged = true
        if (lastRoom != null && room != null) {
            val owner = lastRoom.owner
            val currentOwner = room.owner
            if (owner != null && currentOwner != null) {
                val avatarThumb = owner.avatarThumb
                val currentAvatarThumb = currentOwner.avatarThumb
                // For example, if both thumbs have the same URI the result is false and no reload
                // happens; if either thumb or either owner is null, it stays true and the avatar
                // reloads.
                avatarChanged = avatarThumb == null || currentAvatarThumb == null ||
                    !avatarThumb.equalsOnlyUri(currentAvatarThumb)
            }
        }
        if (avatarChanged) {
            presenter.updateUserInfo(visibility)
        }
    }

    override fun onStop() {
        // Unlike onResume, this reloads without comparing rooms.
        presenter.takeIf { it != null }?.updateUserInfo(userAvatar.visibility)
    }

    override fun onPause() {
        try {
            val anchorView =
                userInfoVM.areaContext.getService(UserInfoContainerWidget::class.java)?.getAnchorView()
            // anchorView 未挂载到上层 UI 时，清空头像控件的图片
            if (anchorView != null && anchorView.parent == null) {
                // The tag is logged only when it is a User; any other tag type becomes null
                // through the safe cast.
                if (userAvatar.getTag(R.id.garvinia_tag_image_request) != null) {
                    val user = userAvatar.getTag(R.id.garvinia_tag_image_request) as? User
                    presenter?.logUserInfo(
                        "updateUserInfo unload",
                        user, userAvatar.visibility
                    )
                }
                // Both the image and the background are cleared so the detached view holds no
                // drawable.
                userAvatar.setImageDrawable(null)
                userAvatar.setBackgroundDrawable(null)
            }
        } catch (e: Exception) {
            // Errors from the service lookup or view calls are logged and swallowed, so the
            // presenter below is still released.
            LogUtils.errorWithThrowable("UserInfoAvatarElement", "resetAvatarView", e)
        }
        presenter.takeIf { it != null }?.release()
        // Cleared after release, so onResume and onStop do nothing until onCreate runs again.
        presenter = null
    }
}
