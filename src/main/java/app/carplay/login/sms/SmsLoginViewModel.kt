/*
 * Holds one MutableLiveData Boolean, resendCodeState, which starts with no value.
 */
package app.carplay.login.sms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SmsLoginViewModel : ViewModel() {
    val resendCodeState = MutableLiveData<Boolean>()
}
