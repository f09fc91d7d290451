/*
 * Abstract widget whose subclass builds its view in createView, which may return null. The
 * Initializer passed in at construction supplies the title, the tabs, the layout resource and the
 * surrounding views, of which only top and footer may be null.
 */
package app.chat.panel2

import android.view.View

abstract class BaseViewWidget (val initializer: Initializer) : WidgetBase() {
    /**
     * 创建view
     */
    abstract fun createView(): View?

    interface Initializer {
        /**
         * @return 说明文字
         */
        fun getTitle(): String

        /**
         * @return 标签[[标签id，标签名]]
         */
        fun getTabs(): List<Pair<String, String>>

        /**
         * @return 布局文件id
         */
        fun getLayoutRes(): Int

        fun getHeaderView(): View

        fun getBottomView(): View

        fun getTopView(): View?

        fun getFooterView(): View?
    }
}
