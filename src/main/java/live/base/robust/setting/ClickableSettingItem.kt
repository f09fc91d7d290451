/*
 * Setting row with an optional click listener; extraState fills SettingItem2's showRedDot
 * parameter.
 */
package live.base.robust.setting

import android.view.View

open class ClickableSettingItem(
    title: String,
    description: String = "",
    checked: Boolean = false,
    extraState: Boolean = false
) : SettingItem2(title, description, checked, extraState) {

    var clickListener: View.OnClickListener? = null
}
