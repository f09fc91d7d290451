/*
 * On click, has the channel loader for the fragment's scope fetch its panel channel, passing the
 * fragment's download callback.
 */
package effect.ui.decor

import android.view.View
import commerce.filter.callback.EffectCenter

class ApplyClickListener(
    private val fragment: BeautyControlFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        EffectCenter.getInstance(fragment.scope).getChannelLoader().fetchChannel(fragment.panelName, fragment.downloadCallback)
    }
}
