/*
 * Connects the fans club entry container on the user info card to the banner view model's event
 * streams. onCreate registers an interceptor and handlers on those streams, then builds a
 * UserInfoRankPresenter that listens for daily rank award messages, guide events and profile
 * events. onStop attaches the widget supplied by cyvaLiaContext into the container and sets its
 * visibility and accessibility text by anchor status. onPause undoes this work: it restores the
 * container if handleCertification hid it, clears pending subscriptions and releases the
 * presenter. handleCertification and onPause share widgetHidden and the disposables, so the order
 * in which they run decides whether the container ends up visible.
 */
package com.bytedance.android.live.room.navi.userinfo.component

import android.view.View
import android.view.ViewGroup
import app.events.EventBus
import app.accessibility.widget.setAccessibilityText
import message.type.MessageType
import app.common.util.ScreenUtils2
import app.common.util.isMediaLive
import app.live.room.InteractionViewModel
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.message.model.RankListAwardMessage
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import app.chat.event.ShowCyvaLiaGuideEvent
import app.profit.provider.CyvaLiaViewContract
import live.privilege.chat.service.DialogManager
import room.userinfo.element.UserInfoAbility
import app.live.userinfo.binding.CyvaLiaCertificationAction
import app.live.userinfo.binding.CertificationTimeoutObserver
import app.live.userinfo.binding.CyvaLiaInterceptCheck
import app.live.userinfo.binding.CyvaLiaShowHandler
import app.live.userinfo.binding.CyvaLiaRankAwardAction
import app.live.userinfo.binding.CyvaLiaVisibilityAction
import app.live.userinfo.follow.CyvaLiaJoinConsumer
import app.live.userinfo.follow.CyvaLiaPushConsumer
import app.live.userinfo.follow.UserInfoRankPresenter
import app.userinfo.widget.UserInfoContainerWidget
import com.bytedance.android.live.room.impl.R
import com.bytedance.android.live.room.navi.userinfo.element.BaseElement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * cyvaLiaWidgetContainer is the single view whose visibility onStop, onPause, handleCertification
 * and setWidgetVisible all change.
 */
class UserInfoCyvaLiaElement(
    userInfoAbility: UserInfoAbility,
    val cyvaLiaWidgetContainer: ViewGroup,
) : BaseElement(userInfoAbility) {

    companion object {
        /**
         * Each PatchProxy.proxy check in this class reads this field.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Created in onCreate; released and set to null in onPause.
     */
    var rankPresenter: UserInfoRankPresenter? = null
    /**
     * Set by handleCertification when it hides the container; onPause reads it to decide whether
     * to restore visibility, then clears it.
     */
    var widgetHidden: Boolean = false
    /**
     * onStop takes the widget from here, and the rank presenter receives it as well.
     */
    var cyvaLiaContext: CyvaLiaViewContract? = null

    override fun bindViews() {
    }

    override fun onCreate() {
        // This is assigned before any proxy check, so it is set even when both guarded blocks are
        // skipped.
        cyvaLiaContext = DialogManager.getInstance()

        // When the proxy result reports isSupported, every banner subscription in this block is
        // skipped.
        if (!PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                31946
            ).isSupported
        ) {
            val fansIconVM = userInfoVM.bannerContext

            fansIconVM.showFansIconWithAnim.apply {
                // Inside apply, this refers to showFansIconWithAnim. The interceptor is added
                // before the subscription, so it is already in place for the first event that
                // CyvaLiaShowHandler receives.
                interceptors.addInterceptor(CyvaLiaInterceptCheck(this@UserInfoCyvaLiaElement))
                subscribeElement(
                    onEvent(),
                    CyvaLiaShowHandler(this@UserInfoCyvaLiaElement)
                )
            }

            subscribeElement(
                fansIconVM.showFansIcon.onEvent(),
                CyvaLiaVisibilityAction(this@UserInfoCyvaLiaElement)
            )

            subscribeElement(
                fansIconVM.showRankListAward.onEvent(),
                CyvaLiaRankAwardAction(this@UserInfoCyvaLiaElement)
            )

            subscribeElement(
                fansIconVM.hideContainerByCertAnimShow.onEvent(),
                CyvaLiaCertificationAction(this@UserInfoCyvaLiaElement)
            )
        }

        if (!PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                31942
            ).isSupported
        ) {
            // The presenter uses the InteractionViewModel that is shared per data center, so it is
            // created on first use.
            rankPresenter = UserInfoRankPresenter(dataCenter, userInfoVM, InteractionViewModel.getOrCreate(dataCenter), cyvaLiaContext).apply {
                if (!PatchProxy.proxy(
                        arrayOf<Any>(),
                        this,
                        UserInfoRankPresenter.changeQuickRedirect,
                        false,
                        32190
                    ).isSupported
                ) {
                    // The listener is registered only when messageManager and rankSource are both
                    // non-null; otherwise no DAILY_RANK_AWARD messages reach the presenter.
                    messageManager?.takeIf { rankSource != null }?.addMessageListener(
                        MessageType.DAILY_RANK_AWARD.getIntType(),
                        this
                    )
                    // This guard also requires that the presenter has not been released.
                    if (!PatchProxy.proxy(
                            arrayOf<Any>(),
                            this,
                            UserInfoRankPresenter.changeQuickRedirect,
                            false,
                            32192
                        ).isSupported && !released
                    ) {
                        addDisposable(EventBus.getInstance().observeMain(ShowCyvaLiaGuideEvent::class.java)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(CyvaLiaPushConsumer(this)))

                        // Profile events are subscribed on the io scheduler and delivered on the
                        // main thread. The subscription is skipped when giftState is null.
                        giftState?.let { ctx ->
                            addDisposable(ctx.observeProfileEvents
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(CyvaLiaJoinConsumer(this)))
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        // The container is restored only if handleCertification hid it and nothing has made it
        // visible since.
        if (widgetHidden && cyvaLiaWidgetContainer.visibility != View.VISIBLE) {
            cyvaLiaWidgetContainer.visibility = View.VISIBLE
        }
        widgetHidden = false

        // Clearing the disposables cancels any pending certification timer, so the timer cannot
        // restore the container; the check above does that instead.
        disposables.clear()
        rankPresenter?.release()
        rankPresenter = null
    }

    override fun onStop() {
        // 绑定粉丝团 Dialog/Panel
        userInfoVM.areaContext.getService(UserInfoContainerWidget::class.java)?.let {
            // Attaches whatever getCyvaLiaWidget returns, which is null when cyvaLiaContext is
            // null.
            it.attach(cyvaLiaWidgetContainer, cyvaLiaContext?.getCyvaLiaWidget(), false)
        }

        // The entry is shown to the anchor only, and setWidgetVisible hides it again in media live
        // rooms.
        setWidgetVisible(isAnchor())

        setAccessibilityText(
            cyvaLiaWidgetContainer,
            if (isAnchor()) {
                ScreenUtils2.getString(R.string.live_room_live_fans_desc)
            } else {
                ScreenUtils2.getString(R.string.live_room_live_fans_club_join)
            }
        )
    }

    /**
     * Hides the fans club entry while the certification animation shows; after the animation time
     * the timeout observer shows it again (onPause also restores it).
     */
    fun handleCertification() {
        // The method acts only when the container is visible, so repeated calls while it is hidden
        // start no extra timers. For example, with ROOM_CERTIFICATION_ANIMATION_TIME at 3, the
        // timer fires after 3 seconds.
        if (cyvaLiaWidgetContainer.visibility == View.VISIBLE) {
            widgetHidden = true
            cyvaLiaWidgetContainer.visibility = View.GONE
            disposables.add(
                Observable.timer(LiveConfigSettingKeys.ROOM_CERTIFICATION_ANIMATION_TIME.value.toLong(), TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CertificationTimeoutObserver<Long>(this))
            )
        }
    }

    /**
     * Hands a rank list award to the fans rank award animation, which watches this data center key.
     */
    fun handleRankAward(message: RankListAwardMessage) {
        // The key must match the one the award animation reads.
        dataCenter.put("fans_rank_list_award_anim", message)
    }

    /**
     * 更新粉丝团入口可见性
     */
    fun setWidgetVisible(show: Boolean) {
        // When isSupported is reported, the method returns without changing visibility.
        if (PatchProxy.proxy(
                arrayOf<Any>(show),
                this,
                changeQuickRedirect,
                false,
                31953
            ).isSupported
        ) {
            return
        }

        // For example, show = true in a media live room still gives GONE.
        val visible = show && !isMediaLive(dataCenter)
        cyvaLiaWidgetContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
