/*
 * Exposes one MutableLiveData of Status, pairing a show flag with a float distance.
 */
package g.a.a.a.v4.landscape

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LandscapeStatusViewModel : ViewModel(){


    data class Status(val show: Boolean, val distance: Float)

    val statusLiveData = MutableLiveData<Status>()

}
