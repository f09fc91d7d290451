/*
 * Keeps a user's barrage filter keywords in sync with the server. loadKeywords, addKeyword and
 * removeKeyword each call VSBarrageSettingApi, set loading around the request, update the local
 * keywordList and then publish the result both as LiveData and as a FilterKeywordChangeEvent on
 * the EventBus. Failures clear loading, show a toast through showRequestError and log the error.
 * keywordList stays null until a load succeeds, and addKeyword, isKeywordRepeat and saveSettings
 * each treat that null as "not loaded". When the view model is cleared, saveSettings cancels
 * pending requests and writes the limit and the list into the stored setting.
 */
package app.vs.barrage.keyword

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.events.EventBus
import app.prefs.LiveSettingKeys2
import live.vs.barrage.filter.BarrageFilterKeywordViews
import barrage.filter.event.FilterKeywordChangeEvent
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.setting.api.VSBarrageFilterKeyword
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.setting.api.VSBarrageQueryFilterKeywordResponseData
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.setting.api.VSBarrageSettingApi
import com.bytedance.common.utility.Logger
import io.reactivex.disposables.CompositeDisposable
import app.loading.ApiException
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.rx.RxTransformers

class FilterKeywordViewModel : ViewModel() {
    val logTag = "VSBarrageFilterKeywordViewModel"

    /**
     * Every request subscription is added here so that saveSettings can cancel all of them at
     * once.
     */
    private val disposables = CompositeDisposable()

    /**
     * 查询关键字数量上限
     */
    var keywordLimit = 0

    /**
     * 关键字列表
     */
    internal var keywordList: ArrayList<VSBarrageFilterKeyword>? = null

    /**
     * 关键字列表数据
     */
    val keywordsData = MutableLiveData<VSBarrageQueryFilterKeywordResponseData>()

    /**
     * 新增的关键字数据
     */
    val addedKeyword = MutableLiveData<VSBarrageFilterKeyword>()

    /**
     * 删除的关键字id
     */
    val deletedWordId = MutableLiveData<Long>()

    /**
     * 是否正在加载数据
     */
    val loading = MutableLiveData<Boolean>()

    /**
     * 弹幕关键字过滤设置
     */
    val setting =
        LiveSettingKeys2.VS_VIDEO_PLAY_BARRAGE_FILTER_KEYWORD_SETTING.value

    /**
     * 添加关键字
     */
    fun addKeyword(keyword: String) {
        // The check only covers the locally loaded list and compares exact text, so "Word" and
        // "word" are both accepted; with no list loaded, nothing counts as a repeat.
        if (isKeywordRepeat(keyword)) {
            ToastUtils.showResToast(R.string.garvinia_vs_barrage_filter_keyword_repeat)
            return
        }

        loading.value = true
        val disposable = VSBarrageSettingApi.getSettingApi().addFilterKeyword(keyword)
                .compose(RxTransformers.applySchedulers())
                .subscribe({
                    val filterKeyword = VSBarrageFilterKeyword()
                    // The id comes from the server response, while the text is the one that was
                    // sent, because only mWordId is read from the response.
                    filterKeyword.mWordId = it.data.mWordId
                    filterKeyword.mKeyword = keyword

                    // When no list has been loaded yet, the full list is fetched from the server,
                    // which already holds the added word.
                    keywordList.let { list ->
                        if (list == null) {
                            loadKeywords()
                        } else {
                            list.add(filterKeyword)
                            postKeywordsChanged()
                        }
                    }
                    // Observers of addedKeyword see the new word even when the list is being
                    // refetched rather than appended to.
                    addedKeyword.value = filterKeyword

                    loading.value = false
                }, {
                    loading.value = false
                    showRequestError(it)
                    Logger.e(logTag, "add keyword error $it")
                })
        disposables.add(disposable)
    }

    /**
     * 是否关键字重复
     */
    private fun isKeywordRepeat(keyword: String): Boolean {
        keywordList.let {
            if (it != null && !it.isEmpty()) {
                for (w in it) {
                    if (TextUtils.equals(w.mKeyword, keyword)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 删除关键字
     */
    fun removeKeyword(wordId: Long) {
        loading.value = true
        val disposable = VSBarrageSettingApi.getSettingApi().deleteFilterKeyword(wordId)
                .compose(RxTransformers.applySchedulers())
                .subscribe({ resp ->
                    keywordList.let {
                        it?.let {
                            var i = 0
                            while (i < it.size) {
                                if (it[i].mWordId == wordId) {
                                    // Decrementing after removeAt makes the following i++ revisit
                                    // the same index, which now holds the next element. For ids
                                    // [5, 7, 5] and wordId 5, both 5s are removed and 7 stays.
                                    it.removeAt(i--)
                                }
                                i++
                            }
                        }
                    }
                    // This is posted even when no list is loaded, in which case the event is built
                    // from a null list.
                    postKeywordsChanged()

                    // Uses the id echoed by the server rather than the wordId argument.
                    deletedWordId.value = resp.data.mWordId
                    loading.value = false
                }, {
                    loading.value = false
                    showRequestError(it)
                    Logger.e(logTag, "delete keyword error $it")
                })
        disposables.add(disposable)
    }

    /**
     * 加载关键字列表
     */
    fun loadKeywords() {
        loading.value = true
        val disposable = VSBarrageSettingApi.getSettingApi().queryFilterKeywords()
                .compose(RxTransformers.applySchedulers())
                .subscribe({
                    // Replaces the whole local list with the server's list, dropping any local
                    // edits.
                    keywordList = it.data.mKeywords
                    keywordLimit = it.data.mLimit
                    postKeywordsChanged()

                    keywordsData.value = it.data

                    loading.value = false
                }, {
                    loading.value = false
                    showRequestError(it)
                    Logger.e(logTag, "query keywords error $it")
                })
        disposables.add(disposable)
    }

    /**
     * 发送通知
     */
    private fun postKeywordsChanged() {
        EventBus.getInstance().post(FilterKeywordChangeEvent(keywordList))
    }

    /**
     * 保存配置
     */
    fun saveSettings() {
        // A disposed CompositeDisposable disposes anything added to it later right away, so any
        // request started after this call is cancelled immediately.
        disposables.dispose()
        // Nothing is written until a list has been loaded, so the stored keywords stay as they are.
        val list = keywordList ?: return

        // Writes into the setting object that was read when the view model was created, then
        // stores that object back as a whole.
        setting.mFilterKeywordLimit = keywordLimit
        setting.mFilterKeywordListJson =
                BarrageFilterKeywordViews.instance.toJson(list)
        LiveSettingKeys2.VS_VIDEO_PLAY_BARRAGE_FILTER_KEYWORD_SETTING.set(setting)
    }

    /**
     * 显示请求异常
     */
    private fun showRequestError(throwable: Throwable) {
        // An ApiException carries its own prompt text; any other failure gets the generic request
        // error string.
        ToastUtils.showToast(
                if (throwable is ApiException) {
                    throwable.prompt
                } else {
                    ResUtil.getString(R.string.garvinia_vs_request_error_toast)
                }
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Only this call saves, so add and remove results reach the stored setting only when the
        // view model is cleared.
        saveSettings()
    }
}
