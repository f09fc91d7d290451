/*
 * Shows a view in a Dialog styled as a toast and dismisses it after durationMillis. The
 * constructor sets the content view and window flags, and show() schedules dismissTask on the
 * handler before showing the dialog. dismissTask closes the dialog only while it is still showing
 * and ignores any exception. ToastDefaults supplies a default duration of 2000 ms unless
 * PatchProxy returns another value.
 */
package app.talnodor.toast

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.view.View
import com.bytedance.android.annie.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ToastDialog constructor(
    context: Context,
    view: View,
    private val durationMillis: Int
) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Single shared ToastDefaults instance, read by callers for the default duration.
         */
        val companion = ToastDefaults()
    }

    /**
     * Handler() with no Looper binds to the calling thread's Looper, so the dialog must be
     * constructed on a thread that has one.
     */
    private val handler = Handler()
    private var dialog = Dialog(context, R.style.annie_fake_toast_dialog)

    private val dismissTask: Runnable = object : Runnable {
        override fun run() {
            if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 2021).isSupported) {
                // All three nested PatchProxy checks (2021, 2023 and 2022) must report unsupported
                // before the dismiss runs; the middle check passes a null target, the static flag
                // and the dialog as its argument.
                if (!PatchProxy.proxy(arrayOf<Any?>(this@ToastDialog), null, changeQuickRedirect, true, 2023)
                        .isSupported
                ) {
                    if (!PatchProxy.proxy(
                            arrayOf<Any?>(),
                            this@ToastDialog,
                            changeQuickRedirect,
                            false,
                            2022
                        ).isSupported
                    ) {
                        // Exceptions from dismiss are swallowed, so the delayed task cannot throw
                        // on the handler's thread.
                        try {
                            if (this@ToastDialog.dialog.isShowing) {
                                this@ToastDialog.dialog.dismiss()
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }

    init {
        this.dialog.setContentView(view)
        val window = this.dialog.window
        if (window != null) {
            // Flags 8, 32 and 16 are FLAG_NOT_FOCUSABLE, FLAG_NOT_TOUCH_MODAL and
            // FLAG_NOT_TOUCHABLE, so the dialog lets touches and focus pass through like a toast;
            // -2 is WRAP_CONTENT and 17 is Gravity.CENTER.
            window.addFlags(8)
            window.addFlags(32)
            window.addFlags(16)
            window.setLayout(-2, -2)
            window.setGravity(17)
        }
    }


    fun show() {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 2024).isSupported) {
            // The dismiss is posted before show and timed from this call, so a durationMillis of
            // 2000 closes the dialog about 2 s later.
            handler.postDelayed(dismissTask, this.durationMillis.toLong())
            this.dialog.show()
        }
    }


    class ToastDefaults internal constructor() {
        val duration: Int
            get() {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(),
                    this,
                    changeQuickRedirect,
                    false,
                    2017
                )
                return if (result.isSupported) {
                    // Falls back to 2000 ms when the proxy does not supply a value.
                    result.result as Int
                } else 2000
            }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
