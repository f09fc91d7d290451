/*
 * Exposes a mutable Boolean LiveData that carries panel visibility signals.
 */
package live.landscape.panel.holder

import androidx.lifecycle.MutableLiveData

interface VisibilityProvider {
    val visibility: MutableLiveData<Boolean>
}
