/*
 * Base recyclable widget that sends visibility changes to an optional Validatable listener as
 * View.VISIBLE or View.GONE. Without a listener, the value is stored in visible instead. On
 * destroy it drops the listener before the parent's teardown.
 */
package com.bytedance.android.live.rowcontract

import android.view.View
import app.live.sdk.core.row.DrawerEventListener
import app.emoji.validation.Validatable
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class RowRecyclableWidget : LiveRecyclableWidget(), DrawerEventListener {

    /**
     * Starts null; setVisible writes it only when the listener chain yields null.
     */
    var visible: Boolean? = null

    var label: String = ""

    var listener: Validatable? = null

    /**
     * Passes the visibility to the listener as View.VISIBLE or View.GONE;
     * without a listener it is kept in [visible].
     */
    fun setVisible(visible: Boolean) {
        // When the PatchProxy result reports isSupported, the method returns here and none of the
        // body below runs.
        if (PatchProxy.proxy(arrayOf<Any?>((if (visible) 1 else 0).toByte()), this, changeQuickRedirect, false, 32641).isSupported) {
            return
        }
        listener?.isValid()
        // The run block runs only on a null result, which includes the no-listener case, so with a
        // listener present visible is normally left unchanged.
        listener?.onValidated(this, if (visible) View.VISIBLE else View.GONE) ?: run {
            this.visible = visible
        }
    }

    /**
     * Being final keeps subclasses from skipping the listener release below.
     */
    final override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 32639).isSupported) {
            return
        }
        // Once cleared, later setVisible calls fall back to storing the flag in visible.
        listener = null
        super.onDestroy()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
