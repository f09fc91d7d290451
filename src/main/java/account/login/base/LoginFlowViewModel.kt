package account.login.base

import androidx.lifecycle.ViewModel
import framework.arch.livedata.ObservableLiveData

/**
 * Carries step changes and final results between steps and the hosting fragment.
 */
class LoginFlowViewModel : ViewModel() {

    val changeData: ObservableLiveData<LoginChangeData> = ObservableLiveData()
    val resultData: ObservableLiveData<LoginResult> = ObservableLiveData()

}
