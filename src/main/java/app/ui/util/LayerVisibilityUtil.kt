/*
 * Builds a DebouncedClickListener from a lambda, with a default ignore window of 500 ms.
 */
package app.ui.util

import android.view.View

fun debounceClick(
    intervalMillis: Long = 500L,
    onClick: (View) -> Unit
): DebouncedClickListener {
    return DebouncedClickListener(onClick, intervalMillis)
}
