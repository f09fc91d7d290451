/*
 * Dialog hooks: show a message by code, give a title, and handle confirm.
 */
package app.live.model2

import android.content.DialogInterface

interface LiveDialogCallback<T> {
    fun showMessage(code: String?)
    fun getTitle(): String?
    fun onConfirm(dialog: DialogInterface, parent: T?)
}
