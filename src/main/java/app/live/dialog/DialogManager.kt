package app.live.dialog

import androidx.lifecycle.MutableLiveData

class DialogManager {

    val rejectReason = MutableLiveData<String>()

    /** Where the gift panel was opened from; set by the open-gift-panel action before the panel shows. */
    val giftPanelSourceData = MutableLiveData<String>()

    /** This manager holds no dialog it knows as shown, so it answers false. */
    fun isDialogShowing(): Boolean = false

    companion object {
        private val instance = DialogManager()

        @JvmStatic
        fun current(): DialogManager? = instance
    }
}
