/*
 * Asks the user to confirm a PK speed-up, with a checkbox that stops the alert from showing again,
 * and reports the choice through Callback. Confirm calls the callback first and then stores the
 * checkbox choice in a setting, while cancel dismisses the dialog before calling it. Every show
 * and every button click is logged.
 */
package app.live.sytato.pk.dialog

import app.prefs.LiveSettingKeys2
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import app.common.util.ResUtil
import app.live.stats.EventTracker
import app.prefs.LivePluginProperties
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdkapi.depend.model.live.Room

class SpeedAlertDialog(context: Context, private val callback: Callback) :
        Dialog(context, R.style.garvinia_speed_alert_dialog) {
    interface Callback {
        fun onConfirm()
        fun onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val contentView = LayoutInflater.from(context).inflate(R.layout.garvinia_dialog_pk_speed_alert, null)
        setContentView(contentView)
        // Back presses do not close the dialog, so the user leaves through one of the two buttons.
        setCancelable(false)

        // Tapping anywhere in the row toggles the radio button, which acts as a checkbox here.
        findViewById<LinearLayout>(R.id.check_container).setOnClickListener {
            val radioButton: RadioButton = findViewById(R.id.speed_radio)
            radioButton.isChecked = !radioButton.isChecked
        }

        findViewById<TextView>(R.id.btn_left).setOnClickListener {
            reportDoubleCheckClick("0")
            dismiss()
            callback.onCancel()
        }

        findViewById<TextView>(R.id.btn_right).setOnClickListener {
            reportDoubleCheckClick("1")
            callback.onConfirm()
            // A checked box means the alert should not be shown again
            LiveSettingKeys2.LIVE_PK_AUTOMATCH_SPEEDUP_ALART_DIALOG_ENABLE
                    .set(!findViewById<RadioButton>(R.id.speed_radio).isChecked)
            dismiss()
        }
    }

    override fun show() {
        // Size and gravity are set after super.show() so they apply to the shown window: 280dp
        // wide, as tall as its content, centred.
        super.show()
        window?.let {
            val params = it.attributes
            params.width = ResUtil.dpToPxInt(280)
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            it.attributes = params
        }
        EventTracker.getInstance().track("livesdk_pk_search_doublecheck_show", null, Room::class.java)
    }

    /**
     * Logs the action with status 1 when the do-not-show-again box is checked and 0 otherwise.
     */
    private fun reportDoubleCheckClick(action: String) {
        val radioButton: RadioButton = findViewById(R.id.speed_radio)
        val data = hashMapOf("action" to action)
        data["status"] = if (radioButton.isChecked) "1" else "0"
        EventTracker.getInstance().track("livesdk_pk_search_doublecheck_click", data, Room::class.java)
    }
}
