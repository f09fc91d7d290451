/*
 * Plays a certification animation inside a user-info element. onCreate subscribes to the
 * show-cert-anim event and builds a presenter. onResume asks that presenter to play the animation,
 * and onPause clears subscriptions, resets the animation controller and releases the presenter.
 * getServices exposes the inner listener, which answers enabled and shown queries from the
 * presenter's and controller's state.
 */
package com.bytedance.android.live.room.navi.userinfo.component

import android.view.ViewGroup
import com.bytedance.android.live.room.navi.userinfo.element.BaseElement
import room.userinfo.element.BackgroundAbility
import room.userinfo.element.ComponentProvider
import room.userinfo.element.UserInfoAbility
import app.live.notice.popup.RoomCertificationAnimationController
import app.live.userinfo.binding.CertAnimMessageHandler
import com.meituan.robust.ChangeQuickRedirect
import app.userinfo.widget.UserInfoStateWidget
import app.live.userinfo.follow.UserInfoCertificationPresenter

class UserInfoCertAnimElement(
        userInfoAbility: UserInfoAbility,
        val certAnimContainer: ViewGroup,
) : BaseElement(userInfoAbility), ComponentProvider {

    var certHelper: UserInfoCertificationPresenter? = null
    var certAbility: RoomCertificationAnimationController? = null
    val certListener: UserInfoStateWidget = CertAnimListener()

    // Registers the listener under its ability interface type
    override fun getServices(): Pair<Class<out BackgroundAbility>, BackgroundAbility> {
        return Pair(UserInfoStateWidget::class.java, certListener)
    }

    override fun bindViews() {
        certAbility = RoomCertificationAnimationController()
    }

    override fun onCreate() {
        subscribeElement(userInfoVM.elementContext.showCertAnim.onEvent(), CertAnimMessageHandler(this))
        certHelper = UserInfoCertificationPresenter(dataCenter, userInfoVM)
    }

    override fun onResume() {
        certHelper?.showCertificationAnimation(getContext())
    }

    override fun onPause() {
        disposables.clear()
        certAbility?.reset()
        certHelper?.release()
        // With the presenter gone, onResume does nothing and isEnabled reports false until
        // onCreate builds a new presenter.
        certHelper = null
    }

    private inner class CertAnimListener : UserInfoStateWidget {
        override fun isEnabled(): Boolean {
            // The `== true` turns a null presenter into false, not null.
            return certHelper?.shouldShowCertification() == true
        }

        override fun isShown(): Boolean {
            // Each time this returns true, a click-label event is also sent, so repeated queries
            // send repeated events.
            val result = certAbility?.isAnimating() == true
            if (result) {
                certHelper?.sendClickLabelEvent()
            }
            return result
        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
