/*
 * Contract for a widget holding a readable and writable integer value.
 */
package app.userinfo.widget

import room.userinfo.element.BackgroundAbility

interface UserInfoValueWidget : BackgroundAbility {
    var value: Int
}
