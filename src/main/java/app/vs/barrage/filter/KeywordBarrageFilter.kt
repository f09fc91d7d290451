/*
 * Matches chat messages against a keyword list the user stored in settings. The constructor reads
 * the on/off switch and the keyword JSON from one setting. A JSON syntax error is logged and
 * leaves the list null. Two event subscriptions then keep the list and the switch current: a
 * keyword-change event replaces the list, and a switch event recomputes the flag. shouldShow
 * returns true when filtering is on, the list is not empty, and a non-fake VSChatMessage either
 * has empty content or contains one of the keywords. After release, it always returns false.
 */
package app.vs.barrage.filter

import android.text.TextUtils
import app.core.ServiceLocator
import app.events.EventBus
import app.live.message.VSChatMessage
import app.live.room.VsPlayerContext
import app.prefs.LiveSettingKeys2
import live.vs.barrage.filter.FilterKeywordListToken
import barrage.filter.event.FilterKeywordChangeEvent
import barrage.filter.event.FilterSwitchEvent
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.setting.api.VSBarrageFilterKeyword
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.collection.CollectionUtils
import com.google.gson.JsonSyntaxException
import com.ss.ugc.live.sdk.message.data.IMessage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import live.base.robust.JsonUtils

class KeywordBarrageFilter(mVSDataContext: VsPlayerContext) : MessageFilter {

    val vsDataContext: VsPlayerContext = mVSDataContext

        val disposables = CompositeDisposable()
        /**
         * Set at construction and recomputed on every FilterSwitchEvent.
         */
        var filterEnabled: Boolean
        /**
         * Null when the stored JSON is empty or unparsable, or after release.
         */
        var keywords: ArrayList<VSBarrageFilterKeyword>? = null

    init {
        // Throws if isVSVideo has no value yet; filtering needs a logged-in user and the stored
        // switch on.
        filterEnabled = vsDataContext.isVSVideo.value!! && ServiceLocator.getService(
                IUserService::class.java).user().isLogin
                && LiveSettingKeys2.VS_VIDEO_PLAY_BARRAGE_FILTER_KEYWORD_SETTING.value.mIsFilterKeywordOpen

        val keywordJson: String? = LiveSettingKeys2.VS_VIDEO_PLAY_BARRAGE_FILTER_KEYWORD_SETTING.value.mFilterKeywordListJson
        try {
            // A null or empty JSON string gives a null list instead of parsing.
            keywords = if(!keywordJson.isNullOrEmpty()) {
                JsonUtils.getGson().fromJson(keywordJson,
                    FilterKeywordListToken().type
                )
            } else { null }
        } catch (e: JsonSyntaxException) {
                Logger.e("VSFilterKeywordUtils", "parseKeywords: $e")
            }

            disposables.addAll(
                EventBus.getInstance()
                    .observeMain(FilterKeywordChangeEvent::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { event: FilterKeywordChangeEvent ->
                        this.keywords = event.keywordsList
                    })
            // This recomputes the flag from the event's filterOpen instead of the stored setting,
            // and checks login again; isVSVideo!! throws if it has no value.
            disposables.addAll(
                EventBus.getInstance()
                    .observeMain(FilterSwitchEvent::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { event: FilterSwitchEvent ->
                        filterEnabled = ServiceLocator.getService(IUserService::class.java).user()
                            .isLogin && event.filterOpen
                                && vsDataContext.isVSVideo.value!!
                    })
        }

    override fun shouldShow(message: IMessage): Boolean {
        if(filterEnabled && !CollectionUtils.isEmpty(keywords) && message is VSChatMessage && !message.isSelfSendFake) {
            val chatMessage: VSChatMessage = message as VSChatMessage
            val content: String? = chatMessage.content
            keywords?.forEach { keyword: VSBarrageFilterKeyword ->
                if (TextUtils.isEmpty(content) || content!!.contains(keyword.mKeyword, false)) {
                    return true
                }
            }
        }
        return false
    }


    /**
     * Clearing the flag and the list makes shouldShow return false from now on, and disposing
     * stops events from setting them again.
     */
    override fun release() {
        disposables.dispose()
        filterEnabled = false
        keywords = null
    }
}
