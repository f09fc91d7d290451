/*
 * Opens the soft keyboard on the search fragment's searchEdit, using the container's context.
 */
package app.live.interact.talk2

import android.content.Context
import app.ui.util.KeyboardUtil

class DelayedKeyboardRunnable(private val fragment: AudioTalkInviteContainerFragment) : Runnable {
    override fun run() {
        val context: Context? = fragment.context
        KeyboardUtil.showSoftKeyboard(context, this@DelayedKeyboardRunnable.fragment.searchFragment?.searchEdit)
    }

}
