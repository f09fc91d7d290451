/*
 * Tracking contract for live-room events. Each LiveEvent has a label and describes its expected
 * extras as Triples of key, description and value class. params is only a constructor argument,
 * not a property, so callers cannot read it back.
 */
package live.room.tracking

import androidx.fragment.app.Fragment

interface LiveEventTracker {

    fun trackEvent(event: LiveEvent, msg: String, extra: Map<String, Any?>)

    enum class LiveEvent(val label: String, params: List<Triple<String, String, Class<*>>>) {
        EnterLiveRoomSuccess("进入直播间成功", listOf(
                Triple("fragment", "直播间fragment", Fragment::class.java),
                Triple("roomOwnerId", "直播间所有者id", String::class.java)
        )),
        InteractionFragmentDestroy("直播页面上的控件页面销毁。在直播广场上下滑动直播间也会回调。横竖屏切换也会回调", listOf()),
        ShowLiveEnd("展示直播结束页面", listOf()),
        EndSession("直播间关闭", listOf(Triple("reason", "退出直播的原因,比如关播", String::class.java)));
    }
}
