package com.bytedance.android.live.room.navi.userinfo.component

import android.widget.FrameLayout
import room.userinfo.element.UserInfoAbility
import app.live.core.base.room.navi.userinfo.binding.GiftExhibitionObserver
import app.live.userinfo.follow.TopLeftMessageHandler
import app.userinfo.widget.UserInfoContainerWidget
import app.live.notice.popup.GiftNoticeBanner
import com.bytedance.android.live.room.navi.userinfo.element.BaseElement

class UserInfoGiftExhibitionAnimElement(userInfoAbility: UserInfoAbility, private val viewContainer: FrameLayout): BaseElement(userInfoAbility) {

    private var animView: GiftNoticeBanner? = null

    private var animPresenter: TopLeftMessageHandler? = null

    override fun initViews() {
        // The banner is created only when the container widget and its content view exist;
        // otherwise animView stays null.
        ability.widgetContainer.getWidget(UserInfoContainerWidget::class.java)?.contentView?.let {
            animView = GiftNoticeBanner(viewContainer, it)
        }
    }

    override fun bindData() {
        subscribeElement(ability.giftViewModel.giftExhibitionEvent.onEvent(), GiftExhibitionObserver(this))

        animPresenter = TopLeftMessageHandler(dataCenter, userInfoVM).also {
            it.addListener()
        }
    }

    override fun onPause() {
        // The presenter reference is kept after release, and bindData must run again to make a new
        // one.
        animPresenter?.release()
    }
}
