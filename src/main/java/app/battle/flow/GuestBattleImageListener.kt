/*
 * Reacts to the avatar image load on a guest battle seat. A loaded animated image makes the
 * quick-interact view start its avatar animation. For some holder scopes it also shifts the
 * avatar's margin by its horizontal offset from that view. It then plays the animation once before
 * hiding the avatar and showing the battle view. A failed load goes straight to that end state.
 * Every view it touches belongs to the GuestBattleSeatView passed in.
 */
package app.battle.flow

import android.graphics.drawable.Animatable
import android.view.View
import app.chat.holder.ItemCountHolder
import app.chat.holder.ItemIndexHolder
import app.live.ktv.linkutil.PlayOnceHelper
import com.bytedance.common.utility.UIUtils
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GuestBattleImageListener(val presenter: GuestBattleSeatView): BaseControllerListener<Any>() {
    override fun onFinalImageSet(id: String?, imageInfo: Any?, animatable: Animatable?) {
        // When PatchProxy reports the call as supported, the handler returns without touching any
        // view.
        if (PatchProxy.proxy(
                arrayOf(id, imageInfo, animatable),
                this,
                changeQuickRedirect, false,
                21419
            ).isSupported
        ) {
            return
        }
        // Only AnimatedDrawable2 results are handled; a static image or a null animatable leaves
        // the avatar and battle view as they are.
        if (animatable is AnimatedDrawable2) {
            presenter.guestQuickView.onAvatarAnimationStart()
            // The position correction runs only when the holder's scope, read through getScope, is
            // an ItemCountHolder or ItemIndexHolder.
            if (GuestBattleSeatView.getScope(presenter) is ItemCountHolder || (GuestBattleSeatView.getScope(presenter) is ItemIndexHolder)) {
                //当头像展示在连线按钮之后
                val avatarImageLocation = IntArray(2)
                presenter.avatarImage.getLocationOnScreen(avatarImageLocation)
                val containerLocation = IntArray(2)
                presenter.guestQuickView.getLocationOnScreen(containerLocation)
                // Example: an avatar at x=120 and a container at x=100 give a margin of 20, passed
                // as the third margin argument; an avatar at or left of the container gets -3
                // there instead.
                if (avatarImageLocation[0] > containerLocation[0]) {
                    val margin = avatarImageLocation[0] - containerLocation[0]
                    UIUtils.updateLayoutMargin(presenter.avatarImage, 0, 0, margin, 0)
                } else {
                    UIUtils.updateLayoutMargin(presenter.avatarImage, 0, 0, -3, 0)
                }
            }
            // The callback given to playOnce hides the avatar and shows the battle view, the same
            // end state that onFailure sets.
            PlayOnceHelper.playOnce(animatable) {
                presenter.avatarImage.visibility = View.GONE
                presenter.guestQuickView.showBattleView()
            }
        }
    }

    override fun onFailure(id: String?, throwable: Throwable?) {
        if (PatchProxy.proxy(arrayOf(id, throwable), this, changeQuickRedirect, false, 21420).isSupported) {
            return
        }
        // A failed load goes straight to the final layout, so the seat is never left waiting on
        // the avatar.
        presenter.avatarImage.visibility = View.GONE
        presenter.guestQuickView.showBattleView()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
