/*
 * Abstract widget that shows rich text through renderText. Its Initializer supplies a header view
 * and a container, and either may be null.
 */
package app.chat.panel2

import android.view.View
import android.widget.FrameLayout
import app.live.room.chat.RichText

abstract class DiggViewBase(val initializer: Initializer) : WidgetBase() {
    interface Initializer {
        fun createHeader(): View?
        fun createContainer(): FrameLayout?
    }

    /**
     * 显示文字
     */
    abstract fun renderText(displayText: RichText)
}
