/*
 * Pairs the display data of one setting row with the handler that runs when that row is clicked.
 */
package app.live.notification.setting

import g.a.a.a.k1.notification.BaseActionHandler
import app.live.notification.NotificationSetting

class NotificationOption(
    val notificationSettingVO: NotificationSetting,
    val optionAction: BaseActionHandler
)
