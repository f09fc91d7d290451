/*
 * Resets and hides the privacy policy fragment's status view, if one exists, when posted.
 */
package app.carplay.setting.ui

import android.view.View

class HideStatusRunnable(private val fragment: PrivacyPolicyFragment) : Runnable {
    override fun run() {
        PrivacyPolicyFragment.peekStatusView(fragment)?.reset()
        PrivacyPolicyFragment.peekStatusView(fragment)?.visibility = View.GONE
    }
}
