/*
 * Runs when room data is ready: it makes sure the manager's float view sits inside the given
 * container, moving it from any other parent first, and then shows the room in it.
 */
package live.floatwindow

import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function1

/**
 * RoomReadyCallback - 房间数据就绪回调
 *
 * 将浮窗视图挂到容器上，并展示就绪的 room。
 *
 * @param owner 所属的 LiveFloatWindowManager
 * @param container 容器 FrameLayout
 */
class RoomReadyCallback(
    private val owner: LiveFloatWindowManager,
    private val container: FrameLayout,
) : Function1<Room, Unit> {

    override fun invoke(room: Room) {
        if (PatchProxy.proxy(arrayOf(room), this, changeQuickRedirect, false, 60734).isSupported) {
            return
        }
        owner.logState("FloatWindow", "data ready")
        // Reference equality: a view already in this container is not added again, since adding a
        // view that already has a parent throws.
        if (owner.floatView?.parent === container) {
            owner.floatView?.showRoom(room)
        } else {
            (owner.floatView?.parent as? ViewGroup)?.removeView(owner.floatView)
            container.addView(owner.floatView)
            owner.floatView?.showRoom(room)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
