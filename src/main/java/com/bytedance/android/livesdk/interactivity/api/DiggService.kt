/*
 * Supplies the like ("digg") feature's widget classes, views, animation controllers and
 * double-like view model to callers of IDiggService, and sends a user's like count to the server.
 * Each method except the three class accessors first passes its arguments to PatchProxy.proxy with
 * the shared changeQuickRedirect and its own numeric id. When the returned proxy reports
 * isSupported, its result is returned (or the method just returns) and the built-in body is
 * skipped. Otherwise the body picks an implementation from DiggSettings or LiveConfigSettingKeys
 * flags, so one call can return a different type as those flags change. The class keeps no state
 * besides changeQuickRedirect.
 */
package com.bytedance.android.livesdk.interactivity.api

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.Keep
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.interactivity.like.DigAccessibilityWidget
import com.bytedance.android.livesdk.interactivity.like.DiggApi
import com.bytedance.android.livesdk.interactivity.like.DiggWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.rx.RxTransformers
import app.network.api.NetworkManager
import app.core.ServiceLocator
import app.chat.panel2.BaseViewWidget
import app.chat.panel2.BaseWidget
import app.chat.panel2.NoOpWidgetListener
import app.chat.panel2.SimplePanel
import app.chat.panel2.TextPanel
import app.chat.panel2.DiggViewBase
import app.chat.panel2.DoubleLikeViewModel
import app.chat.panel2.ViewPanel
import digg.config.DiggSettings
import app.chat.likes.AvatarHeartWidget
import app.chat.likes.DiggCountWidget
import app.chat.likes.DiggHeartView
import app.chat.likes.DiggThankView
import app.chat.likes.LikeViewModel
import live.sdk.common.feature.interact.like.barrage.DiggBarrageLauncher
import app.live.doublelike.DoubleLikeLogger
import app.live.doublelike.DoubleLikeTriggerListener
import app.live.digg.animation.DiggBarrageView
import app.live.room.callback.BarrageLauncher
import app.overlay.ui.OverlayMarker

@Keep
open class DiggService : IDiggService {
    /**
     * Returns the same class as diggAccessibilityClass; callers get a Class object, not an
     * instance, so building the widget is left to them.
     */
    override fun digAccessibilityWidget(): Class<out LiveRecyclableWidget> {
        return DigAccessibilityWidget::class.java
    }

    override val diggAccessibilityClass: Class<out LiveRecyclableWidget>
        get() = DigAccessibilityWidget::class.java
    /**
     * Like the accessibility class above, this is returned without consulting PatchProxy.
     */
    override val diggWidgetClass: Class<out LiveRecyclableWidget>
        get() = DiggWidget::class.java

    /**
     * Builds a new DiggBarrageView for the given context on each call unless the proxy supplies a
     * result, and hands it back as an OverlayMarker.
     */
    override fun getFakeDiggView(context: Context): OverlayMarker {
        val proxy = PatchProxy.proxy(
            arrayOf(context),
            this,
            changeQuickRedirect,
            false,
            67246
        )
        return if (proxy.isSupported) {
            proxy.result as OverlayMarker
        } else DiggBarrageView(context)
    }

    /**
     * Mirrors DiggSettings.isAudienceDiggAbTestEnabled(); sendDiggMessage reads the same flag
     * directly and skips its request when the flag is true.
     */
    override val isDiggEnable: Boolean
        get() {
            val proxy = PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                67241
            )
            return if (proxy.isSupported) {
                proxy.result as Boolean
            } else DiggSettings.isAudienceDiggAbTestEnabled()
        }

    /**
     * Wraps the caller's initializer in a new AvatarHeartWidget each time.
     */
    override fun provideDiggAvatarAnimationController(initializer: BaseWidget.Initializer): BaseWidget {
        val proxy = PatchProxy.proxy(
            arrayOf(
                initializer
            ),
            this,
            changeQuickRedirect,
            false,
            67242
        )
        return if (proxy.isSupported) {
            proxy.result as BaseWidget
        } else AvatarHeartWidget(initializer)
    }

    override fun provideDiggBarrageLauncher(context: Context?, group: ViewGroup?): BarrageLauncher {
        val proxy = PatchProxy.proxy(
            arrayOf(
                context,
                group
            ),
            this,
            changeQuickRedirect,
            false,
            67245
        )
        return if (proxy.isSupported) {
            proxy.result as BarrageLauncher
        } else DiggBarrageLauncher(context, group)
    }

    override fun provideDiggCountFlipperLayoutController(initializer: BaseViewWidget.Initializer): BaseViewWidget {
        val proxy = PatchProxy.proxy(
            arrayOf(
                initializer
            ),
            this,
            changeQuickRedirect,
            false,
            67248
        )
        return if (proxy.isSupported) {
            proxy.result as BaseViewWidget
        } else DiggCountWidget(initializer)
    }

    /**
     * With the tap animation enabled the heart controller is a DiggHeartView, otherwise a
     * SimplePanel built from the same initializer, so callers get a ViewPanel either way.
     */
    override fun provideDiggHeartAnimationController(initializer: ViewPanel.Initializer): ViewPanel {
        val proxy = PatchProxy.proxy(
            arrayOf(
                initializer
            ),
            this,
            changeQuickRedirect,
            false,
            67249
        )
        return if (proxy.isSupported) {
            proxy.result as ViewPanel
        } else if (DiggSettings
                .isTapAnimEnabled
        ) DiggHeartView(initializer) else SimplePanel(
            initializer
        )
    }

    /**
     * Uses the same isTapAnimEnabled flag as the heart controller, so the heart and thank
     * controllers switch between animated and plain versions together.
     */
    override fun provideDiggThankAnimationController(initializer: DiggViewBase.Initializer): DiggViewBase {
        val proxy = PatchProxy.proxy(
            arrayOf(
                initializer
            ),
            this,
            changeQuickRedirect,
            false,
            67243
        )
        return if (proxy.isSupported) {
            proxy.result as DiggViewBase
        } else if (DiggSettings
                .isTapAnimEnabled
        ) DiggThankView(initializer) else TextPanel(
            initializer
        )
    }

    /**
     * Returns a new LikeViewModel on each call while LIVE_DIGG_DOUBLE_LIKE_ENABLE is on, and a
     * NoOpWidgetListener while it is off.
     */
    override fun provideDoubleLikeManager(): DoubleLikeViewModel {
        val proxy = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            67244
        )
        return if (proxy.isSupported) {
            proxy.result as DoubleLikeViewModel
        } else if (LiveConfigSettingKeys.LIVE_DIGG_DOUBLE_LIKE_ENABLE.value) {
            // Each new model gets the two shared objects DoubleLikeTriggerListener and
            // DoubleLikeLogger registered as listeners.
            val likeViewModel = LikeViewModel()
            likeViewModel.addListener(DoubleLikeTriggerListener)
            likeViewModel.addListener(DoubleLikeLogger)
            likeViewModel
        } else {
            NoOpWidgetListener()
        }
    }

    /**
     * Sends count likes for the room through DiggApi; nothing is sent if the user is not logged
     * in, the room's auth status disables digg, the audience AB flag is on, or room is null.
     */
    override fun sendDiggMessage(room: Room?, count: Int) {
        if (PatchProxy.proxy(
                arrayOf(room, count),
                this,
                changeQuickRedirect,
                false,
                67247
            ).isSupported
        ) {
            return
        }
        val userService = ServiceLocator.getService(IUserService::class.java)
        // Only an explicit false from enableDigg blocks here; a null room, a null roomAuthStatus
        // or a null enableDigg gives null != false, which is true, so the check passes.
        if (userService.user().isLogin && (room == null || room.roomAuthStatus?.enableDigg != false)) {
            // A null room still stops the request at this point, because the request needs
            // room.id.
            if (!DiggSettings.isAudienceDiggAbTestEnabled() && room != null) {
                // The response goes through RxTransformers.applySchedulers() to a new
                // DiggResultConsumer holding count, and errors go to the shared
                // RxTransformers.errorConsumer.
                NetworkManager.getInstance().getService(
                    DiggApi::class.java
                ).digg(
                    room.id, count
                ).compose(RxTransformers.applySchedulers()).subscribe(
                    DiggResultConsumer(count), RxTransformers.errorConsumer
                )
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
