/*
 * Writes adapter events back into the owning BeautyControlFragment. A sticker selection is stored
 * and the views are redrawn. A switch change is logged, persisted to the scope's preferences,
 * advances the guide-popup counter, redraws the fragment and notifies the filter panel.
 */
package effect.ui.decor

import app.common.util.ToastUtils
import commerce.filter.callback.EffectCenter
import commerce.filter.callback.EffectFilterManager
import app.live.recharge2.Sticker
import effect.ui.bar.store.EffectPreferenceKeys

class BeautyStateCallback(
    private val fragment: BeautyControlFragment
) : BeautyAdapter.AdapterCallback {

    override fun onStickerSelected(n: Sticker?) {
        fragment.selectedSticker = n
        fragment.refreshViews()
    }

    override fun onSwitchChanged(z: Boolean) {
        val isEnable = EffectPreferenceKeys.ENABLE_BEAUTY.getValue(fragment.scope) as Boolean?

        if (z != isEnable) {
            val map = HashMap<String, String>()
            map["status"] = if (z) "on" else "off"
            EffectCenter.getInstance(fragment.scope).depend().logEvent(
                "livesdk_enable_beautify",
                map
            )
        }

        // This is written after the comparison above, so that read still sees the previous value.
        EffectPreferenceKeys.ENABLE_BEAUTY.setValue(fragment.scope, z)

        // advance the switch guide state: 0 -> 1 when turned off, 1 -> 2 when turned on again
        val menuTextGuideState =
            EffectPreferenceKeys.NO_BEAUTY_SWITCH_GUIDE_POPUP.getValue(fragment.scope) as Int?
        if (!z && menuTextGuideState != null && menuTextGuideState == 0) {
            EffectPreferenceKeys.NO_BEAUTY_SWITCH_GUIDE_POPUP.setValue(fragment.scope, 1)
        } else if (z && menuTextGuideState != null && menuTextGuideState == 1) {
            EffectPreferenceKeys.NO_BEAUTY_SWITCH_GUIDE_POPUP.setValue(fragment.scope, 2)
        }

        fragment.refreshViews()
        // The toast appears only when the switch turns off.
        if (!z) ToastUtils.showToast("美颜效果已关闭")
        // Notifies the filter panel of the fragment's scene with the new switch state.
        EffectCenter.getInstance(fragment.scope).getFilterPanel().notifyStateChanged(z)
    }
}
