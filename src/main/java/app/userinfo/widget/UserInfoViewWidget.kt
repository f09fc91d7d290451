/*
 * Contract for a widget exposing its avatar and title views and a way to dismiss it.
 */
package app.userinfo.widget

import android.view.View
import room.userinfo.element.BackgroundAbility

interface UserInfoViewWidget : BackgroundAbility {
    fun getAvatarView(): View?

    fun getTitleView(): View?

    fun dismiss()
}
