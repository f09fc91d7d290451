/*
 * Holds the rank page title, subtitle and rank list as LiveData, each starting as an empty string
 * or an empty list.
 */
package app.live.rank.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class RankViewModel : ViewModel() {
    val title = MutableLiveData<String>()
    val subtitle = MutableLiveData<String>()
    val rankList = MutableLiveData<List<RankItem>>()
    init {
        title.value = ""
        subtitle.value = ""
        rankList.value = listOf()
    }
}
