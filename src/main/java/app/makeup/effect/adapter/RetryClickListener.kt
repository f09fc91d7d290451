/*
 * Reloads the makeup list when the error view is tapped, delivering results to the fragment's
 * listener for its scene.
 */
package app.makeup.effect.adapter

import android.view.View
import commerce.filter.callback.EffectCenter

class RetryClickListener(val fragment: BeautyMakeupsFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val panel = EffectCenter.getInstance(fragment.scene).composer().makeupsPanel()
        panel.loadEffects(fragment.listener, fragment.effectSession)
    }
}
