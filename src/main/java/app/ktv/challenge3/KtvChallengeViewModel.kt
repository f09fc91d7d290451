/*
 * Holds one room's KTV singing-challenge setting options and turns them into texts for a settings
 * panel. loadChallengeOptions first reads panel data already held by KtvComponent. When that data
 * is present, it copies the durations, score options and default score into the fields and builds
 * the option group. Otherwise it requests the options for room.roomId over the network, and
 * OptionParamsSuccessConsumer and OptionParamsErrorConsumer handle the reply. The index and
 * setting helpers compare these fields with values saved in LivePluginProperties, where a saved -1
 * is treated as no choice.
 */
package app.ktv.challenge3

import app.ktv.model.KtvSingingChallengeOptionParamsResponse
import app.prefs.LivePluginProperties
import app.common.util.rx.RxTransformers
import app.common.util.rx.addTo
import app.network.api.NetworkManager
import app.ktv.conflict.KtvComponent
import live.ktv.room.touch.ChallengeTexts
import com.bytedance.android.livesdk.ktvimpl.base.api.KtvRoomApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

/**
 * 闯麦挑战房间级 ViewModel
 */
class KtvChallengeViewModel(val room: Room) : ViewModel() {

    /**
     * Filled from durationSecondList. indexOfPlayTime and findPlayTimeSettingIndex search this
     * list, so they return -1 until options are loaded.
     */
    var playTimes: List<Long>? = null
    /**
     * Built by formatPlayTimes, which skips values with no text, so this list can be shorter than
     * playTimes and its positions may not line up with it.
     */
    var playTimeTexts: List<String>? = null
    /**
     * Filled from scoreList. indexOfOptionId, findCoinSettingIndex and findSelectedOptionIndex
     * search this list.
     */
    var optionIds: List<Long>? = null
    var optionNames: List<String>? = null
    /**
     * Used as the fallback in getCoinSetting and formatCustomCoinLabel, and as the target of
     * findSelectedOptionIndex.
     */
    var defaultCoinAmount: Long? = null
    var minCoinAmount: Long? = null

    /**
     * Starts as an empty list rather than null, so buildOptionGroups has something to fill.
     */
    var optionGroups: MutableList<List<String>>? = ArrayList()
    val customLabel = "自定义"

    val challengeLiveData = MutableLiveData<KtvSingingChallengeOptionParamsResponse>()

    val disposables = CompositeDisposable()

    /**
     * Clearing cancels any option request still in flight when the view model goes away.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    // ---- 核心入口 ----

    fun loadChallengeOptions(callback: Callback2) {
        // On this path the fields are filled directly, and the callback is only handed on to the
        // network path.
        val result = KtvComponent.getInstance()?.ktvChallengeSettingPanelData2?.value
        if (result != null) {
            KtvComponent.getInstance()?.ktvChallengeSettingPanelData2?.value?.let { earn ->
                playTimes = earn.durationSecondList
                optionIds = earn.scoreList
                defaultCoinAmount = earn.defaultScore
                playTimeTexts = formatPlayTimes(earn.durationSecondList)
                optionNames = toOptionNames(earn.scoreList)
                // Must come after optionNames is set, because the group is built from it.
                buildOptionGroups()
            }
        } else {
            loadChallengeOptions2(callback)
        }
    }

    private fun loadChallengeOptions2(callback: Callback2) {
        // This start time is passed to both consumers together with the view model or the
        // callback.
        val start = System.currentTimeMillis()

        NetworkManager.getInstance().getService(KtvRoomApi::class.java)
            .getSingingChallengeOptionParams(room.roomId)
            .compose(RxTransformers.applySchedulers())
            .subscribe(
                OptionParamsSuccessConsumer(this, start),
                OptionParamsErrorConsumer(callback, start)
            ).addTo(disposables)
    }

    // ---- UI 字段格式化 ----

    fun formatPlayTimes(times: List<Long>?): ArrayList<String> {
        val names = ArrayList<String>()
        times?.forEach {
            // Values with no text are dropped. For example, [60, x, 180], where x has no text,
            // gives two entries.
            ChallengeTexts.playTimeText(it)?.let { text -> names.add(text) }
        }
        return names
    }

    fun toOptionNames(ids: List<Long>?): ArrayList<String> {
        val names = ArrayList<String>()
        ids?.forEach { id -> ChallengeTexts.formatChallengeText(id)?.let { names.add(it) } }
        return names
    }

    /**
     * Each call replaces the previous group, so calling it twice still leaves one group.
     */
    fun buildOptionGroups(): List<List<String>>? {
        // When optionNames is null, the previous groups are left as they are and returned.
        optionNames?.let { names ->
            optionGroups?.clear()
            // The custom label is added only if it is missing. For example, [a, b] becomes one
            // group [a, b, customLabel], while a list that already holds the label is added
            // unchanged.
            if (!names.contains(customLabel)) {
                optionGroups?.add(
                    ArrayList<String>().apply {
                        addAll(names)
                        add(customLabel)
                    }
                )
            } else {
                optionGroups?.add(names)
            }
        }
        return optionGroups
    }

    // ---- 工具方法 ----

    fun formatOptionName(value: Long?) = ChallengeTexts.formatChallengeText(value)

    /**
     * A null value falls back to defaultCoinAmount. If that is also null, the template prints
     * null.
     */
    fun formatCustomCoinLabel(value: Long?) =
        "自定义 （${value ?: defaultCoinAmount}音浪）"

    /**
     * Gives -1 both when playTimes is null and when no entry equals value.
     */
    fun indexOfPlayTime(value: Long?) = playTimes?.indexOfFirst { it == value } ?: -1

    /**
     * A saved -1, or a saved time not in playTimes, gives -1.
     */
    fun findPlayTimeSettingIndex(): Int {
        playTimes?.forEachIndexed { index, time ->
            if (LivePluginProperties.ktvChallengeSettingPlayTime.value == time) return index
        }
        return -1
    }

    fun getCoinSetting(): Long? {
        // A saved -1 means the default score is used. Any other value is read from the property
        // again and returned.
        val setting = LivePluginProperties.ktvChallengeSettingYinlang.value
        return if (setting == -1L) defaultCoinAmount else LivePluginProperties.ktvChallengeSettingYinlang.value
    }

    /**
     * Gives null for a saved -1.
     */
    fun getPlayTimeSetting(): Long? =
        LivePluginProperties.ktvChallengeSettingPlayTime.value.takeIf { it != -1L }

    /**
     * Without cached panel data the argument is null, which never equals a Long entry, so the
     * result is -1.
     */
    fun indexOfDefaultPlayTime(): Int =
        indexOfPlayTime(KtvComponent.getInstance()?.ktvChallengeSettingPanelData2?.value?.defaultDurationSecond)

    fun indexOfOptionId(value: Long?) = optionIds?.indexOfFirst { it == value } ?: -1

    fun findCoinSettingIndex(): Int {
        optionIds?.forEachIndexed { index, id ->
            if (LivePluginProperties.ktvChallengeSettingYinlang.value == id) return index
        }
        return -1
    }

    fun getCoinSettingLabel() = formatOptionName(getCoinSetting())

    fun findSelectedOptionIndex(): Int {
        // Searches for the default score, not the saved setting.
        optionIds?.forEachIndexed { index, id -> if (defaultCoinAmount == id) return index }
        return -1
    }

    // ---- 回调接口 ----

    interface Callback2 {
        fun onFailure()
        fun onSuccess()
    }
}
