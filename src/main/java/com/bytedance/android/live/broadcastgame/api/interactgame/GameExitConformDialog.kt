/*
 * Builds a ConfirmDialog titled with the float-quit string. Cancel only dismisses it. Confirm
 * dismisses it and then runs the click listener set beforehand.
 */
package com.bytedance.android.live.broadcastgame.api.interactgame

import android.content.Context
import android.content.DialogInterface
import android.view.View
import app.live.ui2.ConfirmDialog
import com.bytedance.android.live.broadcastgame.api.R

class GameExitConformDialog(private val context: Context, val gameType: String) {

    private var clickListener: View.OnClickListener? = null

    fun setOnClickListener(listener: View.OnClickListener?) {
        clickListener = listener
    }

    fun show() {
        val builder = ConfirmDialog.Builder(context)
        builder.title = context.getString(R.string.garvinia_live_float_quit)
        builder.setLeftButton(context.getString(R.string.garvinia_cancel), DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        })
        builder.setRightButton(context.getString(R.string.garvinia_confirm), DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
            // The listener receives a null view, so it must not use its argument. With no listener
            // set, confirming only dismisses.
            clickListener?.onClick(null)
        })
        builder.create()
    }
}
