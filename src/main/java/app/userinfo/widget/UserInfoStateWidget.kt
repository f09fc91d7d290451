/*
 * Contract for a widget that reports whether it is enabled and shown.
 */
package app.userinfo.widget

import room.userinfo.element.BackgroundAbility

interface UserInfoStateWidget : BackgroundAbility {
    abstract fun isEnabled(): Boolean

    abstract fun isShown(): Boolean
}
