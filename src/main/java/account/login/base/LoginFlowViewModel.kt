/*
 * Shared channel for the login flow: changeData asks the host for the next step, and resultData
 * delivers the final outcome.
 */
package account.login.base

import androidx.lifecycle.ViewModel
import app.base.core.lib.main.arch.live.data.ObservableLiveData

class LoginFlowViewModel : ViewModel() {

    val changeData: ObservableLiveData<LoginChangeData> = ObservableLiveData()
    val resultData: ObservableLiveData<LoginResult> = ObservableLiveData()

}
