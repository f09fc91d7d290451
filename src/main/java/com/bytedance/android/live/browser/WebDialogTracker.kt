package com.bytedance.android.live.browser

import androidx.fragment.app.DialogFragment
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The web dialogs that are open: each web dialog tracks itself when it is shown, and
 * IBrowserService.dismissAllWebDialogs dismisses those still added (a dialog whose page went first
 * is gone already). Held weakly, so a dialog that is gone
 * is not kept alive.
 */
class WebDialogTracker {

    private val dialogs = CopyOnWriteArrayList<WeakReference<DialogFragment>>()

    fun track(dialog: DialogFragment) {
        dialogs.removeAll { it.get() == null || it.get() === dialog }
        dialogs.add(WeakReference(dialog))
    }

    fun dismissAll() {
        val open = dialogs.mapNotNull { it.get() }
        dialogs.clear()
        open.forEach { if (it.isAdded) it.dismissAllowingStateLoss() }
    }
}
