/*
 * Holds mutable LiveData fields for landscape interaction state with no logic of its own, so any
 * holder can post to or observe them directly.
 */
package g.a.a.a.v4.landscape

import app.layer.viewmodel.DisposableViewModel
import androidx.lifecycle.MutableLiveData

class LandscapeInteractionViewModel: DisposableViewModel() {

    data class LandscapeInteractionInfo(
        val isShowing: Boolean,
        val bottomTranslate: Float,
        val topTranslate: Float,
        val keepLock: Boolean,
        val dueToKeyBoard: Boolean
    )

    /**
     * Carries all five values as one snapshot, while the four Boolean fields below hold single
     * values separately; nothing here keeps them in step.
     */
    val infoLiveData = MutableLiveData<LandscapeInteractionInfo>()

    val showingState = MutableLiveData<Boolean>()
    val keepLockState = MutableLiveData<Boolean>()
    val dueToKeyboardState = MutableLiveData<Boolean>()
    val interactionEnabled = MutableLiveData<Boolean>()
}
