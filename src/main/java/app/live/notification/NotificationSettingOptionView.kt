/*
 * Renders one NotificationSetting as an option row. The constructor inflates the layout into this
 * LinearLayout and caches its three child views, so config must run after construction to bind the
 * text, the icon and the checkmark.
 */
package app.live.notification

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.android.livesdk.R

class NotificationSettingOptionView(context: Context) : LinearLayout(context) {
    var descView: TextView
    var iconView: ImageView
    var checkedView: ImageView
    init {
        View.inflate(getContext(), R.layout.garvinia_dialog_notification_setting_option_desc_single, this)
        orientation = VERTICAL
        descView = findViewById(R.id.desc)
        iconView = findViewById(R.id.icon)
        checkedView = findViewById(R.id.notification_is_checked)
    }

    fun config(setting: NotificationSetting) {
        descView.setText(setting.textResId)
        iconView.setImageResource(setting.imageResId)
        // GONE rather than INVISIBLE, so an unchecked row does not keep space for the checkmark.
        checkedView.visibility = if (setting.isChecked) View.VISIBLE else View.GONE
    }
}
