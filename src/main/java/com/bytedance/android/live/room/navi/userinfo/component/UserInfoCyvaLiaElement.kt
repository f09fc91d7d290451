package com.bytedance.android.live.room.navi.userinfo.component

import android.view.View
import android.view.ViewGroup
import app.events.EventBus
import app.accessibility.widget.setAccessibilityText
import message.type.MessageType
import app.common.util.ScreenUtils2
import app.common.util.isMediaLive
import app.chat.event.ShowCyvaLiaGuideEvent
import app.profit.provider.CyvaLiaViewContract
import live.privilege.chat.service.DialogManager
import room.userinfo.element.UserInfoAbility
import app.live.userinfo.binding.CyvaLiaCertificationAction
import app.live.core.room.navi.userinfo.card.binding.CyvaLiaInterceptor
import app.live.core.room.navi.userinfo.card.binding.CyvaLiaJoinAction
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

class UserInfoCyvaLiaElement(
    userInfoAbility: UserInfoAbility,
    private val cyvaLiaWidgetContainer: ViewGroup,
) : BaseElement(userInfoAbility) {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var rankPresenter: UserInfoRankPresenter? = null
    private var widgetHidden: Boolean = false
    private var cyvaLiaContext: CyvaLiaViewContract? = null

    override fun onInit() {
    }

    override fun onStart() {
        // A new fans club context is created on every start, before the presenter that receives it
        // is built.
        cyvaLiaContext = DialogManager.getInstance()

        if (!PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                31946
            ).isSupported
        ) {
            val fansIconVM = userInfoVM.bannerContext

            fansIconVM.showFansIconWithAnim2.apply {
                // The interceptor is added before subscribing, so the join action only sees events
                // that pass it.
                interceptorChain().addInterceptor(CyvaLiaInterceptor(this@UserInfoCyvaLiaElement))
                subscribeElement(
                    onEvent(),
                    CyvaLiaJoinAction(this@UserInfoCyvaLiaElement)
                )
            }

            subscribeElement(
                fansIconVM.showFansIcon2.onEvent(),
                CyvaLiaVisibilityAction(this@UserInfoCyvaLiaElement)
            )

            subscribeElement(
                fansIconVM.showRankListAward2.onEvent(),
                CyvaLiaRankAwardAction(this@UserInfoCyvaLiaElement)
            )

            subscribeElement(
                fansIconVM.hideContainerByCertAnimShow2.onEvent(),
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
            rankPresenter = UserInfoRankPresenter(dataCenter, userInfoVM, messageManager, cyvaLiaContext).apply {
                // When this patch is supported, the presenter is kept but registers no message or
                // event listeners.
                if (!PatchProxy.proxy(
                        arrayOf<Any>(),
                        this,
                        UserInfoRankPresenter.changeQuickRedirect,
                        false,
                        32190
                    ).isSupported
                ) {
                    // The daily rank award listener is registered only when a message manager
                    // exists and the presenter has a host.
                    messageManager?.takeIf { getHost() != null }?.addMessageListener(
                        MessageType.DAILY_RANK_AWARD.getIntType(),
                        this
                    )
                    // A released presenter registers no further subscriptions.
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

                        // Profile events are received on the io scheduler and consumed on the main
                        // thread; skipped when no fans club context exists.
                        cyvaLiaCtx?.let { ctx ->
                            addDisposable(ctx.observeProfileEvents()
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
        // Restores the container if the element had hidden it, so the next show starts visible,
        // then resets the flag.
        if (widgetHidden && cyvaLiaWidgetContainer.visibility != View.VISIBLE) {
            cyvaLiaWidgetContainer.visibility = View.VISIBLE
        }
        widgetHidden = false

        disposables.clear()
        // The presenter is released and dropped here; onStart builds a new one.
        rankPresenter?.release()
        rankPresenter = null
    }

    override fun onStop() {
        // 绑定粉丝团 Dialog/Panel
        ability.widgetManager.obtain(UserInfoContainerWidget::class.java)?.let {
            // Attaches the fans club panel view into the container; with no context a null view is
            // passed.
            it.attach(cyvaLiaWidgetContainer, cyvaLiaContext?.contextView, false)
        }

        // Only the anchor sees the entry initially; the visibility action may change it later.
        setWidgetVisible(isAnchor)

        cyvaLiaWidgetContainer.setAccessibilityText(
            if (isAnchor) {
                ScreenUtils2.getString(R.string.live_room_live_fans_desc)
            } else {
                ScreenUtils2.getString(R.string.live_room_live_fans_club_join)
            }
        )
    }

    /**
     * 更新粉丝团入口可见性
     */
    fun setWidgetVisible(show: Boolean) {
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

        // Media live rooms always hide the entry, even for the anchor.
        val visible = show && !dataCenter.isMediaLive()
        cyvaLiaWidgetContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
