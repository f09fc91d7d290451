/*
 * Requires implementers to provide show() and to accept an Android View click listener.
 */
package app.fenrazo.monitor

import android.view.View

interface PanelView {
    fun show()
    fun setOnClickListener(listener: View.OnClickListener)
}
