/*
 * Dialog button listener that opens this app's settings through SettingsLauncher. If that throws,
 * it starts the general system settings screen instead, then dismisses the dialog.
 */
package app.settings.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

class OpenSettingsClickListener(private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        try {
            SettingsLauncher.instance.openSettings(context)
        } catch (e: Exception) {
            context.startActivity(Intent(Settings.ACTION_SETTINGS))
        }
        dialog?.dismiss()
    }
}
