package app.live.keyboard

import android.content.Context
import android.view.ViewGroup

/**
 * Keyboard height analysis callbacks. Implemented by {@link KeyboardHeightDetector}.
 * <p>
 * Input: Context, root view, and layout/height parameters.
 * Output: {@link KeyboardResult} describing current keyboard state.
 */
interface KeyboardCallback {
    /**
     * Returning null means no keyboard state change to report.
     */
    fun onHeightChanged(context: Context, height: Int): KeyboardResult?

    fun onLayoutChanged(context: Context, root: ViewGroup, left: Int, top: Int, right: Int, bottom: Int): KeyboardResult?

    fun onInit(context: Context, root: ViewGroup): KeyboardResult?
}
