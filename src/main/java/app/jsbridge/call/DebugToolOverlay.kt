/*
 * Adds a local-test-only button to a page container that opens the hybrid debug dialog, and keeps
 * the debug switches. These are in-memory toggles for the debug UI, hybrid mode and an enabled
 * flag, plus a lynx fallback switch persisted in shared preferences.
 */
package app.jsbridge.call

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import android.widget.TextView
import app.live.prefs.SharedPrefHelper
import app.live.hybrid3.HybridDebugDialog
import app.common.util.ActivityUtils
import app.common.util.LocalTestUtils
import app.accessibility.widget.CommonDialogFragment

object DebugToolOverlay {

    fun showDebugButton(context: Context, viewGroup: ViewGroup, url: String, isLynx: Boolean, originSchema: String) {
        if (!LocalTestUtils.isLocalTest()) {
            return
        }
        // The dialog gets url, is_lynx and origin_schema as arguments. Nothing opens when no
        // fragment activity can be resolved from the view's context.
        val click = View.OnClickListener { view ->
            ActivityUtils.getFragmentActivity(view.context)?.let { activity ->
                val args = Bundle()
                args.putString("url", url)
                args.putBoolean("is_lynx", isLynx)
                args.putString("origin_schema", originSchema)
                val dialog = HybridDebugDialog()
                dialog.arguments = args
                CommonDialogFragment.showDialog(activity, dialog)
            }
        }
        // A long press removes the debug button again
        val longClick = View.OnLongClickListener { view ->
            viewGroup.removeView(view)
            true
        }

        // Each call adds a new button at the top-start corner, using FrameLayout params whatever
        // the ViewGroup subclass.
        TextView(context)
            .also {
                it.text = "Debug Tool-Live"
                it.setBackgroundColor(Color.parseColor("#88008800"))
                it.setTextColor(Color.parseColor("#FFFFFF"))
                it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                val layoutParams = FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                layoutParams.gravity = Gravity.TOP or Gravity.START
                viewGroup.addView(it, layoutParams)
                it.setOnClickListener(click)
                it.setOnLongClickListener(longClick)
            }
    }

    /**
     * Outside local test this reports true. Inside, it returns the debugOn toggle, which starts
     * true and flips on each switchDebugUI call.
     */
    fun isDebugOn(): Boolean {
        return if (!LocalTestUtils.isLocalTest()) {
            true
        } else {
            debugOn
        }
    }

    val isHybridOn: Boolean
        get() {
            return if (!LocalTestUtils.isLocalTest()) {
                true
            } else {
                hybridOn
            }
        }

    fun switchDebugUI() {
        debugOn = !debugOn
    }

    fun setLynxFallbackEnable(context: Context, enable: Boolean) {
        // Writes the same preference file and key that isLynxFallbackEnabled reads.
        SharedPrefHelper.from(context, "garvinia_sdk_hybrid_test").put("lynx_fallback_switch", enable)
    }

    val isDebugEnabledFlag: Boolean
        get() = debugEnabledFlag

    fun setDebugEnabledFlag(flag: Boolean) {
        debugEnabledFlag = flag
    }

    fun isLynxFallbackEnabled(context: Context): Boolean {
        val helper = SharedPrefHelper.from(context, "garvinia_sdk_hybrid_test")
        // An unset key reads as true, so fallback is on until setLynxFallbackEnable stores false.
        return helper.preferences.getBoolean("lynx_fallback_switch", true)
    }

    private var debugOn = true
    var hybridOn = true
    /**
     * Kept in memory only, so it is false again in a new process.
     */
    private var debugEnabledFlag = false
    var debugCount = 0
}
