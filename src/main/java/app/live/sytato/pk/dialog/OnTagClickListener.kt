/*
 * One-method callback that reports a tag click with its view, which may be null, and the selected
 * position.
 */
package app.live.sytato.pk.dialog

import android.view.View

interface OnTagClickListener {
    fun onTagClicked(view: View?, selectedPosition: Int)
}
