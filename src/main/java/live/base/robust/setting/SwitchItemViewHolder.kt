/*
 * Setting row holder used by SwitchItemAdapter; it inherits bind unchanged.
 */
package live.base.robust.setting

import android.view.View

class SwitchItemViewHolder(itemView: View) : SettingItemViewHolder(itemView) {

}
