package app.userinfo.widget

import app.userinfo.base.BackgroundAbility

interface UserInfoStateWidget : BackgroundAbility {
    /**
     * Whether the widget is enabled is reported separately from isShown.
     */
    abstract fun isEnabled(): Boolean

    abstract fun isShown(): Boolean
}
