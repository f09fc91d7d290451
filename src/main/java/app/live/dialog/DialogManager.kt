package app.live.dialog

import androidx.lifecycle.MutableLiveData

class DialogManager {

    val rejectReason = MutableLiveData<String>()

    companion object {
        private val instance = DialogManager()

        @JvmStatic
        fun current(): DialogManager? = instance
    }
}
