package app.userinfo.widget

import app.userinfo.base.BackgroundAbility

interface UserInfoValueWidget : BackgroundAbility {
    /**
     * Implementers both read and write this integer.
     */
    var value: Int
}
