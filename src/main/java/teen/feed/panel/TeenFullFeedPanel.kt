/*
 * Backs the teen fragment's feed panel and reacts to dislike and play events from the EventBus. On
 * resume it checks whether the user changed, and it shows a one-time toast after a refresh. A
 * change starts TeenModeStore.fetchTeenMode with a UserFetchCallback, which later posts through
 * handler2 to try the profile popup; an unchanged user tries the popup at once. The needsRefresh
 * flag it clears is read from a FeedState built for the same fragment that TeenFeedFragment writes
 * to.
 */
package teen.feed.panel

import android.text.TextUtils
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.collection.WeakHandler
import com.ss.android.ugc.aweme.R
import app.carplay.report.AdShowEvent
import app.carplay.report.FeedPlayEvent
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel
import app.feed.event.DislikeEvent
import app.carplay.cache.SharePrefCache
import com.ss.android.ugc.aweme.profile.api.UserManager
import app.common.util.CoroutineUtils
import app.teen.mode3.TeenModeStore
import app.teen.profile.popup.TeenProfilePopupManager
import com.ss.android.ugc.aweme.teen.feed.model.FeedState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.toast.ToastHelper

/**
 * 青少年模式 [TeenFeedFragment] 创建的推荐流 Panel
 */
class TeenFullFeedPanel(eventType: String, feedType: Int) : FullFeedFragmentPanel(eventType, feedType) {

    /**
     * Last id seen by checkThenUpdateCurrentUser; null until the first resume, so the first check
     * counts any non-null id as a change.
     */
    private var currentUserId: String? = null

    private val stateLazy = CoroutineUtils.createLazy {
        FeedState.FeedStateFactory.of(fragment as TeenFeedFragment)
    }

    /**
     * Public so UserFetchCallback can post its popup check onto it.
     */
    val handler2 = WeakHandler(this)

    private val feedState: FeedState
        get() = stateLazy.value

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DislikeEvent) {
        if (!isFragmentActive) {
            return
        }
        currentFeedHolder?.onDislike()
        SharePrefCache.inst().hasLongPressDislike.setCache(true)
        // A pending dislike only disables refresh; a final one goes to onMoreMenuAction, with
        // event.result and "dislike" for source "teen" and with false and null for any other
        // source.
        if (event.pending) {
            disableRefresh()
        } else {
            if (event.source == "teen") {
                super.onMoreMenuAction(event.result, "dislike")
            } else {
                super.onMoreMenuAction(false, null)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.d("jdoe", "teen feed fragment panel onResume")
        if (checkThenUpdateCurrentUser()) {
            TeenModeStore.fetchTeenMode(UserFetchCallback(this))
        } else {
            Logger.d("TeenProfilePopup", "TeenRecommendFeed handlePageResume tryPopupProfileEditGuidePage")
            TeenProfilePopupManager.tryShow()
        }
    }

    override fun onRefreshResult(awemes: List<Aweme>, hasMoreToRefresh: Boolean) {
        super.onRefreshResult(awemes, hasMoreToRefresh)
        // Set by the fragment's exposure listener and cleared here, so the toast appears once for
        // the refresh that follows an exposure.
        if (feedState.needsRefresh) {
            ToastHelper.showToast(activity, R.string.teen_feed_refresh_success_when_age_changed)
            feedState.needsRefresh = false
        }
    }

    override fun resumePage() {
        super.resumePage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FeedPlayEvent?) {
        if (event == null) {
            return
        }
        if (!isFeedVisible || !isFragmentActive) {
            return
        }
        val holder = currentFeedHolder
        if (holder == null || holder.aweme == null) {
            return
        }
        // Only the current holder's aweme is reported, with 0 as the second AdShowEvent argument.
        val aweme = holder.aweme
        EventBus.getDefault().post(AdShowEvent(aweme, 0))
    }

    /**
     * @return true if the current user id changed since the last check
     */
    private fun checkThenUpdateCurrentUser(): Boolean {
        // Logged-out sessions share one fixed id, so null then "123" returns true, "123" again
        // returns false, and a logout giving "device_default_id" returns true.
        val uid =
            if (UserManager.inst().isLogin()) UserManager.inst().curUserId else "device_default_id"
        if (!TextUtils.equals(currentUserId, uid)) {
            currentUserId = uid
            return true
        }
        return false
    }

}
