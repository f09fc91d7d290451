/*
 * Abstract panel widget whose Initializer supplies a nullable container and a non-null header and
 * footer view.
 */
package app.chat.panel2

import android.view.View
import android.widget.FrameLayout

abstract class ViewPanel (val initializer: Initializer) : WidgetBase() {
    interface Initializer {
        /**
         * 创建容器
         */
        fun createContainer(): FrameLayout?

        fun createHeader(): View
        fun createFooter(): View
    }
}
