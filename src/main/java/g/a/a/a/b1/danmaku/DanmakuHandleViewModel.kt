package g.a.a.a.b1.danmaku

import com.bytedance.live.datacontext.IMutableNonNull
import com.bytedance.live.datacontext.createMutableNonNull

/** The state of a VS room's danmaku handle: whether its popup menu is showing. */
class DanmakuHandleViewModel {
    val danmakuHandlePopupShow: IMutableNonNull<Boolean> by createMutableNonNull(false)
}
