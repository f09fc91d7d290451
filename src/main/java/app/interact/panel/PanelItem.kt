/*
 * Base class for panel entries: subclasses supply the title, icon and click handling, while
 * viewType, subtitle, bindIcon and getPayload default to 0, empty, no-op and null.
 */
package app.interact.panel

import android.view.View
import com.bytedance.android.live.core.widget.HSImageView

/**
 * icon + title
 */
abstract class PanelItem(val action: PanelActionListener) {
    open val viewType = 0
    abstract fun getTitle(): String
    abstract fun getIconResId(): Int
    open var subtitle: String = ""

    /**
     * 点击事件回调
     */
    abstract fun onItemClick(v: View)

    open fun bindIcon(icon : HSImageView) {}

    /**
     * 业务运行态
     */
    open fun getPayload(): Any? = null
}
