/*
 * Declares the contract for a sticker effect panel. Callers load stickers through ListCallback,
 * apply an Effect and get the result through TaskCallback, and select or deselect a sticker. They
 * can also read and write per-sticker parameter values keyed by a path and a StickerParam.
 */
package app.makeup.effect.adapter

import app.effect.listener.TaskCallback
import app.live.recharge2.Sticker
import com.ss.android.ugc.effectmanager.effect.model.Effect
import effect.ui.bar.EffectSession

interface EffectPanel {
    
    interface ListCallback {
        fun onEffectsLoaded(effects: List<Sticker>)
        fun onLoadComplete()
    }
    
    interface ProgressCallback {
        fun onProgress(progress: Int)
    }
    
    interface ItemCallback {
        fun onHide()
        fun onShow(sticker: Sticker)
    }
    
    fun loadEffects(callback: ListCallback?, session: EffectSession?)
    
    fun applyEffect(effect: Effect, callback: TaskCallback)
    fun selectEffect(sticker: Sticker)
    /**
     * Accepts null, unlike selectEffect.
     */
    fun deselectEffect(sticker: Sticker?)
    fun getSelectedEffect(): Sticker?
    
    fun setItemCallback(callback: ItemCallback)
    fun removeItemCallback(callback: ItemCallback)
    
    fun bindViewHolder(session: EffectSession?)
    
    fun updateEffect(path: String, sticker: Sticker?)
    /**
     * Values are read by path but written by Sticker, and StickerParam chooses which value.
     */
    fun getEffectState(path: String, type: Sticker.StickerParam): Int
    fun setEffectState(sticker: Sticker, type: Sticker.StickerParam, progress: Int)
    
    fun release()
}
