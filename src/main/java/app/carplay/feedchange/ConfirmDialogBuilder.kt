package app.carplay.feedchange

import android.app.AlertDialog
import android.content.Context

/**
 * Builder of the plain confirm dialogs of the car screens (a title, a cancel and a confirm
 * button), such as the logout confirmation of the settings page.
 */
class ConfirmDialogBuilder(context: Context?) : AlertDialog.Builder(context)
