/*
 * Contract for a user-info widget that attaches to a parent view group with a show flag and
 * exposes its content and anchor views.
 */
package app.userinfo.widget

import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.sdk.widgets.Widget
import room.userinfo.element.BackgroundAbility

interface UserInfoContainerWidget : BackgroundAbility {
    abstract fun attach(viewGroup: ViewGroup?, widget: Widget?, show: Boolean)

    abstract fun getContentView(): View?

    abstract fun getAnchorView(): View?
}
