/*
 * Extension that installs a DebouncedClickListener, with a default interval of 1200 ms.
 */
package app.car.status

import android.view.View

fun View.setSingleClickListener(intervalMillis: Long = 1200L, block: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener(intervalMillis, block))
}
