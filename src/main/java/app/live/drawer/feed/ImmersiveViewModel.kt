package app.live.drawer.feed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The live feed's immersive state, made once when the live feed is set up (LiveGlobals.immersiveViewModel):
 * whether the feed is shown immersive (full screen, without the host's bars).
 */
class ImmersiveViewModel : ViewModel() {
    @JvmField
    val immersive = MutableLiveData<Boolean>(false)
}
