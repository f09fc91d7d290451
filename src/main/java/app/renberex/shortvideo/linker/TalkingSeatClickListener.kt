/*
 * Forwards a click to the holder's listener as onSeatClick with the bound seat info; a click
 * before seatInfo is set does nothing.
 */
package app.renberex.shortvideo.linker

import android.view.View

class TalkingSeatClickListener(private val viewHolder: TalkingSeatViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        viewHolder.seatInfo?.let {
            viewHolder.listener?.onSeatClick(it)
        }
    }
}
