/*
 * Calls the widget's updateMidiRange on every change of the accompaniment song list; the list
 * itself is never read, so a null list still triggers the call.
 */
package app.ktv.anchor.lyrics

import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.view.PriviNixAnchorWidget
import app.live.message.AccompanimentSong
import k.o.y_2

private class AnchorListObserver(private val widget: PriviNixAnchorWidget) : y_2<MutableList<AccompanimentSong>> {

	override fun onChanged(value: MutableList<AccompanimentSong>?) {
		widget.updateMidiRange()
	}
}
