/*
 * Setting row whose clickListener SimpleClickAdapter attaches to the whole row view.
 */
package live.base.robust.setting

import android.view.View

open class SimpleClickItem(
    title: String,
    description: String = "",
    checked: Boolean = false,
    showRedDot: Boolean = false
) : SettingItem2(title, description, checked, showRedDot) {

    var clickListener: View.OnClickListener? = null
}
