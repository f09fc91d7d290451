/*
 * Base class for the settings fragments. It gives them a way to empty a fragment manager's back
 * stack, with logging, or to finish the host activity when no fragment is given.
 */
package app.carplay.setting.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.common.activity.BaseFragment
import com.bytedance.common.utility.Logger

open class SettingsSubFragment : BaseFragment() {

    fun handleFragment(fragment: Fragment?) {
        if (fragment == null) {
            activity?.finish()
        } else {
            logFragments(fragment.childFragmentManager)
        }

    }

    /**
     * Pops once for each fragment the manager holds and logs each one, so two child fragments mean
     * two popBackStack calls; a null manager or list does nothing.
     */
    fun logFragments(fragmentManager: FragmentManager?) {
        if (fragmentManager != null) {
            val fragments: List<Fragment>? = fragmentManager.fragments
            if (fragments != null) {
                Logger.i(
                    "AboutFragment",
                    "fragment size is " + fragmentManager.fragments
                )
                for (ite in fragments) {
                    Logger.i(
                        "AboutFragment",
                        "fragment is $ite"
                    )
                    fragmentManager.popBackStack()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
