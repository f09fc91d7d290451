/*
 * Holds, for the whole process, the last theme set for each of four room types in observable
 * holders chosen by an integer type from 1 to 4. addItem stores a theme and records its type,
 * which getCount then returns. getItem, observeTheme and removeObserver read or watch the matching
 * holder. Types outside 1 to 4 are ignored, and getItem returns null for them.
 */
package live.audio.theme

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.live.sdk.core.broadcast.model2.panel.PlayerPanelHost
import app.live.model3.VoiceLiveTheme
import com.bytedance.ies.sdk.widgets.NextLiveData
import java.util.ArrayList

object ThemeStore : PlayerPanelHost {
    /**
     * Type 2 is the only plain MutableLiveData; the other three are NextLiveData and are observed
     * with an extra true flag.
     */
    val liveTheme = MutableLiveData<VoiceLiveTheme>()
    val ktvTheme = NextLiveData<VoiceLiveTheme>()
    val radioTheme = NextLiveData<VoiceLiveTheme>()
    val partyTheme = NextLiveData<VoiceLiveTheme>()
    /**
     * Starts at 2 and is changed only by addItem.
     */
    var themeType: Int = 2

    override fun getCount(): Int {
        return themeType
    }
    override fun clearItems() {
    }
    override fun swapItems(fromPosition: Int, toPosition: Int) {
    }
    override fun onThemeLoaded(time: Long, theme: VoiceLiveTheme, type: Int) {
    }
    override fun removeObserver(observer: Observer<VoiceLiveTheme>, type: Int) {
        when (type) {
            1 -> ktvTheme.removeObserver(observer)
            2 -> liveTheme.removeObserver(observer)
            3 -> radioTheme.removeObserver(observer)
            4 -> partyTheme.removeObserver(observer)
        }
    }
    /**
     * Also returns null for a valid type whose holder has not been given a value yet.
     */
    override fun getItem(type: Int): VoiceLiveTheme? {
        return when (type) {
            1 -> ktvTheme.value
            2 -> liveTheme.value
            3 -> radioTheme.value
            4 -> partyTheme.value
            else -> null
        }
    }
    /**
     * themeType is written before the type check, so a type such as 5 still changes it while
     * storing nothing.
     */
    override fun addItem(theme: VoiceLiveTheme, type: Int) {
        themeType = type
        when (type) {
            1 -> ktvTheme.value = theme
            2 -> liveTheme.value = theme
            3 -> radioTheme.value = theme
            4 -> partyTheme.value = theme
        }
    }
    override fun observeTheme(lifecycleOwner: LifecycleOwner, observer: Observer<VoiceLiveTheme>, type: Int) {
        when (type) {
            1 -> ktvTheme.observe(lifecycleOwner, observer, true)
            2 -> liveTheme.observe(lifecycleOwner, observer)
            3 -> radioTheme.observe(lifecycleOwner, observer, true)
            4 -> partyTheme.observe(lifecycleOwner, observer, true)
        }
    }
    override fun observeThemeList(lifecycleOwner: LifecycleOwner, observer: Observer<ArrayList<VoiceLiveTheme>>, type: Int) {
    }
}
