package app.carplay.login.onekey

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds the access token and the check data of the one-key login flow.
 */
class OneKeyLoginViewModel : ViewModel() {
    val accessToken = MutableLiveData<String>()
    val checkData = MutableLiveData<OneKeyLoginCheckData>()

    /**
     * Null until check data has been posted.
     */
    fun getCheckData(): OneKeyLoginCheckData? = checkData.value

}
