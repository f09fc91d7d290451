/*
 * Applies a sticker picked in the list: it records it on the fragment, passes it to the panel's
 * deselectEffect, then redraws the seek bars.
 */
package app.makeup.effect.adapter

import commerce.filter.callback.EffectCenter
import app.live.recharge2.Sticker

class StickerSelectHandler(val fragment: BeautyMakeupsFragment) : MakeupsAdapter.StickerSelectCallback {
    override fun onStickerSelected(sticker: Sticker?) {
        fragment.selectedSticker = sticker
        EffectCenter.getInstance(fragment.scene).composer().makeupsPanel().deselectEffect(sticker)
        fragment.refreshSeekBars()
    }
}
