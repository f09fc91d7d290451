/*
 * Passes each received Boolean to the widget's lyrics layout update, treating null as true.
 */
package app.ktv.anchor.lyrics

import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.view.PriviNixAnchorWidget
import k.o.y_2

private class AnchorBooleanObserver(private val widget: PriviNixAnchorWidget) : y_2<Boolean> {
	override fun onChanged(t: Boolean?) {
		widget.updateLyricsLayout(t ?: true)
	}
}
