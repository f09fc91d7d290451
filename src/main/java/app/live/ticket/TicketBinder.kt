/*
 * Binds a value of type D to ticket views and sets their text size.
 */
package app.live.ticket

import android.view.View

interface TicketBinder<D : Any, out V : View> {
    fun bind(data: D)
    fun setTextSize(unit: Int, size: Float)
}
