package privinix.ui.observers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bytedance.ies.sdk.widgets.DataCenter

class PriviNixAudienceViewModel(val dataCenter: DataCenter) : ViewModel() {

    /** The current user's mic link with the anchor: 0 none; any other value is a live link (3 is reset to 0 on link type 4). */
    val linkStatusData = MutableLiveData<Int>()

    /** Whether the anchor opened song ordering to the audience. */
    val enabledData = MutableLiveData<Boolean>()

    /** Whether a song is being sung in the room now (the lyrics state of the SEI is not 0). */
    @JvmField
    var songActive: Boolean = false

    fun isSongActive(): Boolean = songActive

    /** Whether the current user is linked on mic now. */
    val isMicLinkActive: Boolean
        get() = (linkStatusData.value ?: 0) != 0
}
