/*
 * Callback that receives activity results, with request and result codes, and fragment
 * attachments.
 */
package app.live.registry

import android.content.Intent
import androidx.fragment.app.Fragment

interface RegistryCallback {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun onFragmentAttached(fragment: Fragment)
}
