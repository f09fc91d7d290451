/*
 * Plays the gift notice banner animation inside viewContainer. bindViews builds a GiftNoticeBanner
 * over the container widget's content view, and onCreate forwards the header's
 * showLighteningAnimated events through a GiftAnimEventForwarder. onCreate also creates a
 * TopLeftMessageHandler and registers its listener, and onPause releases that handler.
 */
package com.bytedance.android.live.room.navi.userinfo.component

import android.widget.FrameLayout
import room.userinfo.element.UserInfoAbility
import app.live.userinfo.binding.GiftAnimEventForwarder
import app.live.userinfo.follow.TopLeftMessageHandler
import app.userinfo.widget.UserInfoContainerWidget
import app.live.notice.popup.GiftNoticeBanner
import com.bytedance.android.live.room.navi.userinfo.element.BaseElement

class UserInfoGiftExhibitionAnimElement(userInfoAbility: UserInfoAbility, private val viewContainer: FrameLayout): BaseElement(userInfoAbility) {

    var animView: GiftNoticeBanner? = null

    private var animPresenter: TopLeftMessageHandler? = null

    override fun bindViews() {
        // If the container widget or its content view is missing, animView stays null.
        userInfoVM.areaContext.getService(UserInfoContainerWidget::class.java)?.getContentView()?.let {
            animView = GiftNoticeBanner(viewContainer, it)
        }
    }

    override fun onCreate() {
        subscribeElement(userInfoVM.headerContext.showLighteningAnimated.onEvent(), GiftAnimEventForwarder(this))

        // The listener is registered right after construction, and release in onPause is its
        // counterpart.
        animPresenter = TopLeftMessageHandler(dataCenter, userInfoVM).also {
            it.addListener()
        }
    }

    override fun onPause() {
        // The presenter reference is kept after release, and onCreate must run again to make a new
        // one.
        animPresenter?.release()
    }
}
