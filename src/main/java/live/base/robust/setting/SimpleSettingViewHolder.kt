/*
 * Setting row holder for SimpleClickAdapter; it uses bind from SettingItemViewHolder unchanged.
 */
package live.base.robust.setting

import android.view.View

class SimpleSettingViewHolder(itemView: View) : SettingItemViewHolder(itemView) {
}
