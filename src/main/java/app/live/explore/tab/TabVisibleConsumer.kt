/*
 * Calls onTabVisible on the target each time true arrives; false values are ignored.
 */
package app.live.explore.tab

import io.reactivex.functions.Consumer

/**
 * 处理Tab可见性变化事件。
 */
class TabVisibleConsumer<T>(private val target: ImmersiveViewModel) : Consumer<Boolean> {
    override fun accept(isVisible: Boolean) {
        if (isVisible) {
            target.onTabVisible()
        }
    }
}
