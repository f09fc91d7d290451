/*
 * Drives the like animations of the user info card through three controllers obtained from
 * IDiggService: avatar, heart and thank. bindViews creates and binds them, onStop starts them with
 * onEnter and onPause stops them with onExit. The avatar controller is always created, while the
 * heart and thank controllers are created only for an anchor or in landscape. When the card's
 * state widget is enabled, the heart and thank entries wait ROOM_CERTIFICATION_ANIMATION_TIME + 1
 * seconds. Those timers are held in disposables. setOffsetY keeps the avatar animation placed over
 * the dialog's avatar as position events arrive.
 */
package com.bytedance.android.live.room.navi.userinfo.component

import android.graphics.PointF
import android.view.View
import android.widget.FrameLayout
import app.events.EventBus
import app.live.events.LandscapeRootViewChangeEvent
import app.chat.panel2.BaseWidget
import app.chat.panel2.DiggViewBase
import app.chat.panel2.ViewPanel
import app.common.util.ScreenUtils2
import room.userinfo.element.UserInfoAbility
import app.live.userinfo.binding.DiggAnimEventConsumer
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

    /**
     * Passed to PatchProxy.proxy inside setOffsetY's runnable.
     */
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * These stay null until bindViews assigns them, so every later call on them uses ?.
     */
    private var avatarAnimController: BaseWidget? = null
    private var heartAnimController: ViewPanel? = null
    private var thankAnimController: DiggViewBase? = null

    /**
     * Must run before onStop, or the onEnter calls there find null controllers and do nothing.
     */
    override fun bindViews() {
        avatarAnimController =
            ServiceLocator.getService(IDiggService::class.java)
                .provideDiggAvatarAnimationController(object : BaseWidget.Initializer {
                    override fun createContainer(): FrameLayout = avatarAnimContainer
                })
                .apply { bindDataCenter(dataCenter) }

        // A portrait viewer who is not the anchor gets only the avatar animation.
        if (isAnchor() || !isPortrait()) {
            heartAnimController =
                ServiceLocator.getService(IDiggService::class.java)
                    .provideDiggHeartAnimationController(object : ViewPanel.Initializer {
                        override fun createContainer(): FrameLayout {
                            return heartAnimContainer
                        }

                        override fun createFooter(): View {
                            // The !! throws if UserInfoViewWidget is not registered in areaContext
                            // or returns no view; the same holds for the other header lookups.
                            return userInfoVM.areaContext.getService(UserInfoViewWidget::class.java)?.getTitleView()!!
                        }

                        override fun createHeader(): View {
                            return userInfoVM.areaContext.getService(UserInfoViewWidget::class.java)?.getAvatarView()!!
                        }
                    })
                    .apply { bindDataCenter(dataCenter) }

            thankAnimController =
                ServiceLocator.getService(IDiggService::class.java)
                    .provideDiggThankAnimationController(object : DiggViewBase.Initializer {
                        override fun createContainer(): FrameLayout {
                            return diggThankContainer
                        }

                        override fun createHeader(): View {
                            return userInfoVM.areaContext.getService(UserInfoContainerWidget::class.java)?.getContentView()!!
                        }
                    })
                    .apply { bindDataCenter(dataCenter) }
        }
    }

    /**
     * In portrait nothing is subscribed. In landscape, root view change events go to a
     * DiggAnimEventConsumer built with this element, and autoDispose ends the subscription.
     */
    override fun onCreate() {
        if (isPortrait()) {
            return
        }

        EventBus.getInstance()
            .observeMain(LandscapeRootViewChangeEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(autoDispose())
            .subscribe(DiggAnimEventConsumer<LandscapeRootViewChangeEvent>(this))
    }

    fun onEvent(event: LandscapeRootViewChangeEvent) {
        if (isPortrait()) return
        // Past the early return the screen is always landscape, so the else branch is never taken
        // and the offset is 12 dp.
        val offsetY: Float = if (!isPortrait()) {
            ScreenUtils2.dpToPxInt(12.0f).toFloat()
        } else {
            0f
        }
        setOffsetY(offsetY)
    }

    override fun onPause() {
        // Clearing first cancels pending entry timers, so a delayed onEnter cannot fire after the
        // controllers have exited.
        disposables.clear()

        avatarAnimController?.onExit()
        thankAnimController?.onExit()
        heartAnimController?.onExit()
    }

    override fun onStop() {
        // Landscape shifts by 60 dp and portrait by 0. The later LandscapeRootViewChangeEvent
        // handling replaces this with 12 dp.
        val offsetY: Float = if (!isPortrait()) {
            ScreenUtils2.dpToPxInt(60.0f).toFloat()
        } else {
            0f
        }
        setOffsetY(offsetY)
        avatarAnimController?.onEnter()

        // Without a UserInfoStateWidget, hasStatus is false and entry is immediate.
        val hasStatus =
            userInfoVM.areaContext.getService(UserInfoStateWidget::class.java)?.isEnabled() ?: false
        if (isAnchor() || !isPortrait()) {
            if (hasStatus) {
                // If the configured time is 3, the heart enters after 4 seconds, and only if
                // onPause has not cleared the timer first.
                disposables.add(Observable.timer((
                    LiveConfigSettingKeys.ROOM_CERTIFICATION_ANIMATION_TIME.value + 1
                ).toLong(), TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { _ -> heartAnimController?.onEnter() })
            } else {
                heartAnimController?.onEnter()
            }
        }


        // Unlike the heart, this is not gated by anchor or orientation. In portrait for a viewer,
        // thankAnimController is null, so both paths do nothing.
        if (hasStatus) {
            disposables.add(Observable.timer((
                LiveConfigSettingKeys.ROOM_CERTIFICATION_ANIMATION_TIME.value + 1
            ).toLong(), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ -> thankAnimController?.onEnter() })
        } else {
            thankAnimController?.onEnter()
        }
    }

    /**
     * 监听 UserInfoView 容器位置移动到指定偏移位置
     */
    fun setOffsetY(offsetY: Float) {
        // 监听 UserInfoView 容器位置移动到指定偏移位置
        avatarAnimContainer.post(object : Runnable {
            // Runs after the container's current layout pass, because it is posted to the view's
            // queue.
            override fun run() {
                // When PatchProxy reports the call as supported, the runnable returns without
                // subscribing.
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
                
                // A null result, from a missing UserInfoEventWidget, means the avatar animation is
                // never laid out.
                val dialogEvents = userInfoVM.areaContext.getService(UserInfoEventWidget::class.java)?.observeEvents()
                if (dialogEvents != null) {
                    // Each position event lays out the avatar animation with offsetY subtracted
                    // from x and y left unchanged. For example, an avatarPoint of (300, 500) with
                    // an offset of 36 px gives PointF(264, 500).
                    subscribeElement(dialogEvents) { dialogPos ->
                        avatarAnimController?.layout(
                            PointF(dialogPos!!.avatarPoint[0] - offsetY, dialogPos.avatarPoint[1].toFloat()),
                            dialogPos.avatarWidth,
                            dialogPos.avatarHeight
                        )
                    }
                }
            }
        })
    }
}
