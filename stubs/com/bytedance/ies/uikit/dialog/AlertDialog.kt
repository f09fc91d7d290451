// Replaces the maker's UI-kit alert dialog (com.bytedance.ies.uikit.dialog.AlertDialog): its Builder
// over the platform AlertDialog (title, message, two buttons, show).
package com.bytedance.ies.uikit.dialog

import android.content.Context
import android.content.DialogInterface

class AlertDialog {
    class Builder(context: Context) {
        private val builder = android.app.AlertDialog.Builder(context)

        fun setTitle(title: CharSequence?): Builder = apply { builder.setTitle(title) }

        fun setMessage(messageId: Int): Builder = apply { builder.setMessage(messageId) }

        fun setNegativeButton(textId: Int, listener: DialogInterface.OnClickListener?): Builder =
            apply { builder.setNegativeButton(textId, listener) }

        fun setPositiveButton(textId: Int, listener: DialogInterface.OnClickListener?): Builder =
            apply { builder.setPositiveButton(textId, listener) }

        fun show(): android.app.AlertDialog = builder.show()
    }
}
