package app.live.bridge

import android.view.View

/** The debug build's "Lynx" label on a Lynx page: a click falls back from the Lynx page. */
class DebugLabelClickListener(private val fragment: LiveLynxFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        LiveLynxFragment.fallbackInternal(fragment)
    }
}
