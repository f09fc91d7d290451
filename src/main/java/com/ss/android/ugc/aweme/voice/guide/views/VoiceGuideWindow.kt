/*
 * A short-lived dialog with no dimming that shows a voice-guide title and hint at a given gravity
 * and offset, and closes itself three seconds after it attaches. When it attaches, it looks up its
 * two text views and fills them from the title and hint properties; once the views are found,
 * those properties also update them directly. Closing goes either through dismiss, which checks
 * the hosting activity first, or through dismissSafely, which reports any exception. An observer
 * on the host's lifecycle closes the window when the host stops.
 */
package com.ss.android.ugc.aweme.voice.guide.views

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.voice.guide.VoiceGuideButtons
import app.monitor.ErrorReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

/**
 * windowContext is both the dialog's context and the host that dismiss checks and that onCreate
 * and onStart observe.
 */
class VoiceGuideWindow(private val windowContext: Context) : Dialog(windowContext) {


    private var titleView: TextView? = null
    private var hintView: TextView? = null
    /** The window's title; shown when it attaches (and at once when it already shows). */
    var title: String? = null
        set(value) {
            field = value
            // A null or empty title falls back to defaultTitle, so title = "" shows the default
            // text rather than a blank line.
            titleView?.text = value?.takeIf { it.isNotEmpty() } ?: defaultTitle
        }

    /** The hints under the title. */
    var hint: String? = null
        set(value) {
            field = value
            // Before attach hintView is null, so the value only lands in the field and is applied
            // in onAttachedToWindow.
            hintView?.text = value
        }

    private val defaultTitle = "试试说：" + VoiceGuideButtons.viaName


    private val dismissRunnable: Runnable = object : Runnable {

        override fun run() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 143280).isSupported) return;
            // The isShowing check makes a late run harmless if the window has already closed.
            if (isShowing) dismiss()
        }

    }

    fun showAt(x: Int, y: Int, gravity: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    Integer.valueOf(x),
                    Integer.valueOf(y),
                    Integer.valueOf(gravity)
                ), this, changeQuickRedirect, false, 143286
            ).isSupported
        ) return;
        // Gravity and x/y are written into the window's current attributes before showing.
        // super.show is called directly, so a pending auto-dismiss is not cancelled here.
        window?.run {
            attributes?.run {
                this.gravity = gravity
                this.x = x
                this.y = y
            }
        }
        super.show()
    }

    fun dismissSafely() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 143289).isSupported) return;
        try {
            super.dismiss()
        } catch (ex: Exception) {
            ErrorReporter.report(ex, "VoiceGuideWindow dismiss error")
        }
    }

    override fun dismiss() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 143288).isSupported) return;
        // Cancels the pending auto-dismiss so it cannot fire after a manual close.
        hintView?.removeCallbacks(dismissRunnable)
        // Only dismiss while the hosting activity is still alive.
        val isActivityFinished = (windowContext as? Activity)?.run { isFinishing || isDestroyed }
        // When windowContext is not an Activity, isActivityFinished is null, which is not false,
        // so this override leaves the window open.
        if (isActivityFinished == false && isShowing) {
            dismissSafely()
        }
    }

    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 143283).isSupported) return;
        super.onAttachedToWindow()
        titleView = findViewById<TextView>(R.id.via_title)
        hintView = findViewById<TextView>(R.id.hints)
        titleView?.text = title?.takeIf { str -> str.isNotEmpty() } ?: defaultTitle
        hintView?.text = hint
        // Schedules the auto-dismiss 3000 ms after attach. show and dismiss both remove this
        // callback.
        hintView?.postDelayed(dismissRunnable, 3000L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 143284).isSupported) return;
        super.onCreate(savedInstanceState)
        setContentView(R.layout.window_voice_guide)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        window?.setDimAmount(0F)
        window?.setBackgroundDrawable(null)
        window?.setWindowAnimations(R.style.carplay_dialog_fade_animation)
        (windowContext as? ComponentActivity)?.lifecycle?.addObserver(lifecycleObserver)
    }

    override fun onStart() {
        super.onStart()
        (windowContext as? ComponentActivity)?.lifecycle?.addObserver(lifecycleObserver)
    }

    override fun onStop() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 143282).isSupported) return;
        (windowContext as? ComponentActivity)?.lifecycle?.removeObserver(lifecycleObserver)
        super.onStop()
    }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
            if (PatchProxy.proxy(arrayOf<Any>(owner), this, changeQuickRedirect, false, 143281).isSupported) return
            // Uses dismissSafely and skips the activity check in dismiss, since the host is
            // already stopping.
            dismissWindow(this@VoiceGuideWindow)
        }
    }

    override fun show() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 143290).isSupported) return;
        // Re-showing clears the running auto-dismiss timer. onAttachedToWindow posts a fresh one
        // only on a new attach.
        hintView?.removeCallbacks(dismissRunnable)
        super.show()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private fun dismissWindow(window: VoiceGuideWindow) {
            if (PatchProxy.proxy(arrayOf<Any>(window), null, changeQuickRedirect, true, 143287).isSupported) return
            // Goes straight to dismissSafely, so the callback removal in dismiss is skipped. The
            // isShowing check in dismissRunnable covers a late run.
            window.dismissSafely()
        }
    }

}
