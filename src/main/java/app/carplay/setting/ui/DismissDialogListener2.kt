/*
 * One shared, stateless listener whose click only dismisses the dialog it was pressed in; a null
 * dialog is ignored.
 */
package app.carplay.setting.ui

import android.content.DialogInterface

/**
 * 关闭对话框的点击事件监听器
 */
class DismissDialogListener2 : DialogInterface.OnClickListener {

    companion object {
        @JvmField
        val INSTANCE = DismissDialogListener2()
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
