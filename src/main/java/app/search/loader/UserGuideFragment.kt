/*
 * Shows the user tab of the search guide page. A SearchUserPresenter fills the list, and a
 * FollowPresenter reports follow results back through onFollowStatus and onFollowError. Each list
 * row acts through a UserItemCallback. That callback logs follow events with an entry source taken
 * from searchSource, and opens a user's profile in the application's current activity.
 */
package app.search.loader

import app.base.core.biz.module.log.event.EventLogger
import app.log2.data.DataCallback
import app.api.error.NetworkErrorChecker
import app.network.request.util.ErrorUtils
import app.profile.presenter.FollowListener
import app.search.hotspot.SearchBaseListFragment
import app.tabs.result.SearchUserItem
import app.search.result.holder.SearchState
import app.search.result.holder.SearchUserAdapter
import app.user.follow.listener.FollowActionHandler
import app.video.carplay.VideoEnterNavigator
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.profile.model.FollowStatus
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.profile.presenter.FollowPresenter
import com.ss.android.ugc.aweme.search.presenter.SearchUserPresenter
import android.os.Bundle
import android.view.View
import org.json.JSONException
import org.json.JSONObject

/**
 * module: 搜索引导页，个人 Tab
 **/
class UserGuideFragment : SearchBaseListFragment<SearchUserItem>(), DataCallback<SearchUserItem>, FollowListener {
    /**
     * Bound at construction and in onViewCreated, unbound in onDestroyView. Callbacks can arrive after the view is
     * gone, which is why the handlers check isViewValid first.
     */
    private var followPresenter: FollowPresenter = FollowPresenter().apply {
        bindView(this@UserGuideFragment)
    }
    /**
     * The view is bound again here because onDestroyView unbinds it, so a recreated view would
     * otherwise receive no follow results.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        followPresenter.bindView(this)
    }

    override fun initAdapter() {
        val adapter = SearchUserAdapter(SearchState(false), pageConfig, UserItemCallback())
        setAdapter(adapter)
    }

    override fun initPresenter() {
        setPresenter(SearchUserPresenter())
        presenter.bindView(this)
    }

    override fun getGuideEventName(): String = "search_personal_guide"

    override fun shouldShowGuide(): Boolean = true

    override fun getTabKey(): String = "user"

    override fun onFirstShow() {

    }

    override fun onFollowStatus(followStatus: FollowStatus) {
        if (!isViewValid) {
            return
        }

        if (!isViewValid) {
            return
        }

    }

    override fun onFollowError(type: Int, e: Exception) {
        if (!isViewValid) return

        // A type of 1 picks the follow-failure text, and any other type picks the unfollow text;
        // for example, a type of 0 gives unfollow_request_failed.
        val followFailToastId = if (type == 1) R.string.follow_failed else R.string.unfollow_request_failed
        if (NetworkErrorChecker.isNetworkError(e)) {
            // network errors show no toast
            childFragmentManager
        } else {
            // Only non-network errors reach this toast, with the chosen string id passed alongside
            // the exception.
            ErrorUtils.showErrorToast(context, e, followFailToastId)
        }
    }

    /**
     * The cast assumes initAdapter has already installed a SearchUserAdapter.
     */
    override fun setKeyword(keyword: String) {
        (adapter as SearchUserAdapter).searchKeyword = keyword
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is unbound after the base teardown, so later follow callbacks are left to
        // the isViewValid checks.
        followPresenter.unbindView()
    }

    inner class UserItemCallback: FollowActionHandler {

        /**
         * Logs a follow event for the user under "homepage_search" and then reports true in every
         * case.
         */
        override fun isFollowing(user: User): Boolean {
            val params = JSONObject()
            try {
                // A searchSource of 1 gives "search_history"; any other value gives
                // "search_recommend".
                params.put("enter_from", if (searchSource == 1) "search_history" else "search_recommend")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A nonzero followStatus logs action 0, and a followStatus of 0 logs action 1. For
            // example, followStatus 2 leads to logFollowEvent(0, user, ...).
            if (user.followStatus != 0) {
                EventLogger.logFollowEvent(0, user, "homepage_search", null, null, null, null)
            } else {
                try {
                    params.put("follow_from", "search_result")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                EventLogger.logFollowEvent(1, user, "homepage_search", null, null, null, null)
            }
            return true
        }

        /**
         * Opens the given user's profile in whatever activity the application reports as current,
         * identified by both uid and secUid.
         */
        override fun unfollow(user: User) {
            VideoEnterNavigator.openProfile(AwemeApplication.getInstance()
                    .getCurrentActivity(), user.uid, user.secUid)
        }
    }
}
