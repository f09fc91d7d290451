/*
 * Drives three digg animations on the user info card: avatar, heart and thank. Each controller
 * comes from IDiggService and is bound to dataCenter in onInit; the heart and thank controllers
 * are created only for the anchor or outside live. onStop sets the avatar offset and plays the
 * animations, delaying heart and thank until after the certification animation when
 * UserInfoStateWidget is enabled. setOffsetY follows card position events from UserInfoEventWidget
 * and moves the avatar animation to the avatar point. onPause clears the subscriptions and stops
 * every controller.
 */
package com.bytedance.android.live.room.navi.userinfo.component

import android.graphics.PointF
import android.view.View
import android.widget.FrameLayout
import app.events.EventBus
import app.live.events.LandscapeRootViewChangeEvent
import app.chat.panel2.BaseWidget
import app.chat.panel2.DiggViewBase
import app.live.core.common.interact.digg.anim.HeartWidget
import app.common.util.ScreenUtils2
import room.userinfo.element.UserInfoAbility
import app.live.core.room.navi.userinfo.card.binding.ElementEventConsumer
import app.userinfo.widget.UserInfoContainerWidget
import app.userinfo.widget.UserInfoEventWidget
import app.userinfo.widget.UserInfoStateWidget
import app.userinfo.widget.UserInfoViewWidget
import app.core.ServiceLocator
import com.bytedance.android.live.room.navi.userinfo.element.BaseElement
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.interactivity.api.IDiggService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * 用户小卡片点赞特效模块
 */
class UserInfoDiggAnimElement(
    userInfoAbility: UserInfoAbility,
    private val avatarAnimContainer: FrameLayout,
    private val heartAnimContainer: FrameLayout,
    private val diggThankContainer: FrameLayout,
) : BaseElement(userInfoAbility) {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Always created in onInit.
     */
    private var avatarAnimController: BaseWidget? = null
    /**
     * Null unless the card is shown to the anchor or outside live; every use is null-safe.
     */
    private var heartAnimController: HeartWidget? = null
    private var thankAnimController: DiggViewBase? = null

    override fun onInit() {
        avatarAnimController =
            ServiceLocator.getService(IDiggService::class.java)
                .provideDiggAvatarAnimationController(object : BaseWidget.DialogCallback {
                    override val container: FrameLayout
                        get() = avatarAnimContainer
                })
                .apply { bind(dataCenter) }

        // The same condition is checked again in onStop before the heart animation is played.
        if (isAnchor || !isLive) {
            heartAnimController =
                ServiceLocator.getService(IDiggService::class.java)
                    .provideDiggHeartAnimationController(object : HeartWidget.Callback {
                        override fun getContainer(): FrameLayout {
                            return heartAnimContainer
                        }

                        override fun getTitleView(): View {
                            // Throws if UserInfoViewWidget cannot be obtained when the controller
                            // asks for this view.
                            return ability.widgetManager.obtain(UserInfoViewWidget::class.java)?.titleView!!
                        }

                        override fun getAvatarView(): View {
                            return ability.widgetManager.obtain(UserInfoViewWidget::class.java)?.avatarView!!
                        }
                    })
                    .apply { bind(dataCenter) }

            thankAnimController =
                ServiceLocator.getService(IDiggService::class.java)
                    .provideDiggThankAnimationController(object : DiggViewBase.Callback {
                        override fun getContainer(): FrameLayout {
                            return diggThankContainer
                        }

                        override fun getContentView(): View {
                            return ability.widgetManager.obtain(UserInfoContainerWidget::class.java)?.contentView!!
                        }
                    })
                    .apply { bind(dataCenter) }
        }
    }

    override fun onStart() {
        // Outside live, landscape root changes re-apply the avatar offset through onEvent.
        if (isLive) {
            return
        }

        // autoDispose ends this subscription, so it is not added to disposables.
        EventBus.getInstance()
            .observeMain(LandscapeRootViewChangeEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(autoDispose())
            .subscribe(ElementEventConsumer(this))
    }

    fun onEvent(event: LandscapeRootViewChangeEvent) {
        if (isLive) return
        // Because of the early return above, this always yields 12 dp in pixels.
        val offsetY: Float = if (!isLive) {
            ScreenUtils2.dpToPxInt(12.0f).toFloat()
        } else {
            0f
        }
        setOffsetY(offsetY)
    }

    override fun onPause() {
        // Clearing the disposables cancels delayed plays and the position subscriptions created by
        // setOffsetY.
        disposables.clear()

        avatarAnimController?.stop()
        thankAnimController?.stop()
        heartAnimController?.stop()
    }

    override fun onStop() {
        // In live rooms the offset is 0, so the avatar animation sits exactly on the avatar point.
        val offsetY: Float = if (!isLive) {
            ScreenUtils2.dpToPxInt(60.0f).toFloat()
        } else {
            0f
        }
        setOffsetY(offsetY)
        avatarAnimController?.play()

        // Counts as false when the state widget is missing.
        val hasStatus =
            ability.widgetManager.obtain(UserInfoStateWidget::class.java)?.isEnabled ?: false
        if (isAnchor || !isLive) {
            if (hasStatus) {
                // The extra second starts the heart after the certification animation: with a time
                // of 3, it plays after 4 seconds.
                disposables.add(Observable.timer((
                    LiveConfigSettingKeys.ROOM_CERTIFICATION_ANIMATION_TIME.value + 1
                ).toLong(), TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { _ -> heartAnimController?.play() })
            } else {
                heartAnimController?.play()
            }
        }


        // This branch runs without the anchor/live check, but thankAnimController is null when
        // onInit did not create it, so play does nothing.
        if (hasStatus) {
            disposables.add(Observable.timer((
                LiveConfigSettingKeys.ROOM_CERTIFICATION_ANIMATION_TIME.value + 1
            ).toLong(), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ -> thankAnimController?.play() })
        } else {
            thankAnimController?.play()
        }
    }

    /**
     * 监听 UserInfoView 容器位置移动到指定偏移位置
     */
    fun setOffsetY(offsetY: Float) {
        // 监听 UserInfoView 容器位置移动到指定偏移位置
        avatarAnimContainer.post(object : Runnable {
            override fun run() {
                // When isSupported is reported, the run body is skipped and no position
                // subscription is made.
                if (PatchProxy.proxy(
                        arrayOf<Any>(),
                        this,
                        changeQuickRedirect,
                        false,
                        31927
                    ).isSupported
                ) {
                    return
                }
                
                // Posting to the container's queue defers this lookup until the view has processed
                // pending work.
                val dialogEvents = ability.widgetManager.obtain(UserInfoEventWidget::class.java)?.observeEvents()
                if (dialogEvents != null) {
                    // Only x is shifted. For example, with offsetY at 120 px and the avatar at
                    // (500, 300), the animation moves to (380, 300) with the avatar's width and
                    // height.
                    subscribeElement(dialogEvents) { dialogPos ->
                        avatarAnimController?.moveTo(
                            PointF(dialogPos.avatarPoint[0] - offsetY, dialogPos.avatarPoint[1].toFloat()),
                            dialogPos.avatarWidth,
                            dialogPos.avatarHeight
                        )
                    }
                }
            }
        })
    }
}
