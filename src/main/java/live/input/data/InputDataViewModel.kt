/*
 * Holds an observable live input value, which currently carries one integer offset.
 */
package live.input.data

import androidx.lifecycle.MutableLiveData
import app.layer.viewmodel.DisposableViewModel

class InputDataViewModel : DisposableViewModel() {
    val inputData = MutableLiveData<LiveInputData>()
    data class LiveInputData(
        val offset: Int
    )
}
