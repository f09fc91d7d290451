/*
 * Holds, as a DataContext, the shared state of the digg (like) widget: nullable slots for the
 * widget controller and its avatar, heart, thank, count-flipper and bubble controllers, a digg
 * time, and a double-like manager resolved once from the service locator. Callers reach an
 * instance through getInstance, which passes the InteractionViewModel to DiggWidgetFinder.
 */
package digg.widget

import app.core.ServiceLocator
import app.live.room.InteractionViewModel
import com.bytedance.android.livesdk.interactivity.api.IDiggService
import com.bytedance.live.datacontext.IConstantNullable
import com.bytedance.live.datacontext.IMutableNonNull
import com.bytedance.live.datacontext.IMutableNullable
import app.chat.panel2.BaseViewWidget
import app.chat.panel2.BaseWidget
import app.chat.panel2.WidgetBase
import app.chat.panel2.DiggViewBase
import app.chat.panel2.DoubleLikeViewModel
import digg.LiveWidgetController
import app.chat.likes.DiggBubbleController
import com.bytedance.live.datacontext.createMutableNonNull
import com.bytedance.live.datacontext.mutableNullable
import com.bytedance.live.datacontext.constantNullable
import com.bytedance.live.datacontext.DataContext

class DiggWidgetComponent : DataContext() {
    /**
     * Each controller slot starts null until some caller assigns it, so readers must handle null.
     */
    val diggWidget: IMutableNullable<LiveWidgetController> by mutableNullable()
    val avatarAnimationController: IMutableNullable<BaseWidget> by mutableNullable()
    val heartAnimationController: IMutableNullable<WidgetBase> by mutableNullable()
    val thankAnimationController: IMutableNullable<DiggViewBase> by mutableNullable()
    val diggCountFlipperLayoutController: IMutableNullable<BaseViewWidget> by mutableNullable()
    val bubbleValue: IMutableNullable<DiggBubbleController> by mutableNullable()

    /**
     * Starts at 0L and, being non-null, always holds a value.
     */
    val diggTime: IMutableNonNull<Long> by createMutableNonNull(0L)

    /**
     * The double-like manager is set once at construction; if the digg service or its manager is
     * absent, doubleLikeManager stays null.
     */
    // 双赞服务
    val doubleLikeManager: IConstantNullable<DoubleLikeViewModel> by constantNullable(
        ServiceLocator.getService(IDiggService::class.java)?.provideDoubleLikeManager()
    )

    companion object {
        // Returns null whenever the finder yields no component, so callers must null-check the
        // result.
        fun getInstance(): DiggWidgetComponent? {
            return DiggWidgetFinder.findDiggWidget(InteractionViewModel.getOrCreate())
        }
    }
}
