/*
 * Handles a tap on a BeautyAdapter row. It ignores taps while the switch is off and maps the
 * holder position to a sticker index. It lets the predicate veto expandable or parent items. It
 * then marks the row expanded or reports the sticker selected, turns the switch on and redraws the
 * list.
 */
package effect.ui.decor

import android.view.View
import app.live.recharge2.Sticker
import commerce.filter.callback.EffectCenter

class ItemExpandClickListener(
    private val adapter: BeautyAdapter,
    private val holder: BeautyAdapter.ItemHolder,
    private val expandable: Boolean,
    private val predicate: (Sticker) -> Boolean
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!adapter.isSwitchOn) {
            return
        }

        // With a header, adapter position 3 becomes sticker index 2. The header at 0, or -1 for a
        // detached holder, goes negative and is rejected below.
        var actualPosition = holder.adapterPosition
        // the header row sits above the stickers
        if (adapter.hasHeader()) {
            actualPosition--
        }

        if (actualPosition < 0 || actualPosition >= adapter.stickers.size) {
            return
        }

        val effect = adapter.stickers[actualPosition]
        val effectState = EffectCenter.getInstance(adapter.scope).getChannelLoader().shouldSkipFetch(effect)
        // A non-expandable item proceeds only when the channel loader says its fetch can be
        // skipped.
        if (!effectState && !expandable) {
            return
        }

        if ((expandable) || !effect.children.isNullOrEmpty()) {
            if (predicate(adapter.stickers[actualPosition])) {
                return
            }
        }

        adapter.selectedPosition = actualPosition
        if (expandable) {
            adapter.expandStates[actualPosition] = true
            adapter.stickers[actualPosition].children ?: return
            if (adapter.getChildrenIndex(actualPosition) >= 0) {
                adapter.stickers[actualPosition].children?.size
            }
        } else {
            adapter.callback?.onStickerSelected(adapter.stickers[actualPosition])
        }
        adapter.isSwitchOn = true
        adapter.callback?.onSwitchChanged(true)
        adapter.notifyDataSetChanged()
    }
}
