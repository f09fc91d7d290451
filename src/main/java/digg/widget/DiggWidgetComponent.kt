package digg.widget

import app.core.ServiceLocator
import app.live.room.LiveRoomViewModel
import com.bytedance.android.livesdk.interactivity.api.IDiggService
import com.bytedance.live.datacontext.IConstantNullable
import com.bytedance.live.datacontext.IMutableNonNull
import com.bytedance.live.datacontext.IMutableNullable
import digg.BaseViewWidget
import digg.BaseWidget
import digg.CacheDataContext
import digg.DiggViewBase
import digg.DoubleLikeViewModel
import digg.LiveWidgetController
import app.event3.b
import app.event3.c
import app.event3.d
import app.event3.h

/**
 * Holds the live room's digg controllers and state, resolved per room through DiggWidgetFinder
 * rather than held as a single global.
 */
class DiggWidgetComponent : h() {
    val diggWidget: IMutableNullable<LiveWidgetController> by c()
    val avatarAnimationController: IMutableNullable<BaseWidget> by c()
    val heartAnimationController: IMutableNullable<CacheDataContext> by c()
    val thankAnimationController: IMutableNullable<DiggViewBase> by c()
    val diggCountFlipperLayoutController: IMutableNullable<BaseViewWidget> by c()

    /**
     * Starts at zero, so it cannot be null before any tap is recorded.
     */
    val diggTime: IMutableNonNull<Long> by b(0L)
    val doubleLikeManager: IConstantNullable<DoubleLikeViewModel> by d()

    /**
     * The double-like manager is set once at construction; if the digg service or its manager is
     * absent, doubleLikeManager stays null.
     */
    init {
        // 双赞服务
        ServiceLocator.getService(IDiggService::class.java)
            ?.provideDoubleLikeManager()
            ?.let(doubleLikeManager::c)
    }

    companion object {
        /**
         * Returns null when the current room has no digg context.
         */
        fun getInstance(): DiggWidgetComponent? {
            return DiggWidgetFinder.findDiggWidget(LiveRoomViewModel.LiveRoomLookup.getOrCreate())
        }
    }
}
