/*
 * Gives a tab's Fragment and EffectCenter, either possibly null, and resets the tab.
 */
package app.live.model2

import androidx.fragment.app.Fragment
import commerce.filter.callback.EffectCenter

interface LiveTabProvider {
    fun reset()
    fun getFragment(): Fragment?
    fun getPresenter(): EffectCenter?
}
