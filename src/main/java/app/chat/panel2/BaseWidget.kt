/*
 * Abstract widget that lays itself out from a nullable point plus a width and height. Its
 * Initializer may return a null container.
 */
package app.chat.panel2

import android.graphics.PointF
import android.widget.FrameLayout

abstract class BaseWidget(val initializer: Initializer) : WidgetBase() {
    /**
     * 布局自身
     */
    abstract fun layout(layoutPosition: PointF?, viewWidth: Int, viewHeight: Int)

    interface Initializer {
        /**
         * 创建容器
         */
        fun createContainer(): FrameLayout?
    }
}
