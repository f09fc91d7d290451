/*
 * Shows another user's profile in the car UI: a header with user info, a follow button and two
 * paged list tabs, works at index 0 and likes at index 1. onCreate reads the ids from saved state
 * or arguments, onViewCreated asks userPresenter to fetch the user, and onUser then stores the
 * returned uid, pushes it into the list fragments, resets the pager and sets the pages up once.
 * The follow button, voice events and the stored app_track preference all lead to toggleFollow,
 * which either follows at once or defers the follow until after login. updateFollowStatus and
 * updateAwemeDigg adjust the cached counters on the presenter's user. Every method except
 * isHeaderEnabled and getPageName first calls PatchProxy.proxy with changeQuickRedirect and
 * returns early when that call reports isSupported.
 */
package app.carplay.profile

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ads.event.log.LogParamsBuilder
import app.ads.guide.LoginHelper
import app.challenge.model.ResultWrapper
import app.feed.event.FeedListEvent
import app.feed.event.FollowLoginEvent
import app.feed.types.TerminalMonitor
import app.feed.util.AppUtils
import app.log2.source.AwemeDataSource
import app.base.core.biz.module.log.event.EventLogger
import app.mix.tracking.MixEligibility
import app.network.monitor.NetworkMonitorManager
import app.profile.fans.BaseAwemeListFragment
import app.profile.fans.FansListFilter
import app.profile.follow.FollowAfterLoginTask
import app.profile.follow.UserProfilePresenter2
import app.voice.guide.VoiceGuideTracker
import app.event4.VoiceEvent
import app.appnav.permission.PermissionHelper
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.common.utility.StringUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.profile.view.CarPlayProfileFollowButton
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.FollowStatus
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.profile.presenter.UserProfilePresenter
import com.ss.android.ugc.aweme.views.RtlViewPager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import voice.guide.VoiceGuideScheduler

/**
 * CarPlay user profile fragment.
 * Handles viewing other users' profiles with user info, follow button, and work tabs.
 */
class CarPlayUserProfileFragment : CarPlayProfileFragment() {

    /**
     * Set in onCreate from saved state or arguments, then replaced by the uid of each user passed
     * to onUser; restoreState also overwrites it when a non-empty "uid" is present.
     */
    private var userId: String? = null
    /**
     * Passed to fetchUser together with userId, so a fetch can start when only one of the two ids
     * is known.
     */
    private var secUserId: String? = null

    // Entry source parameters
    private var profileFrom: String? = null
    private var poiId: String? = null
    private var videoId: String? = null
    private var enterFrom: String? = null
    /**
     * Chosen in restoreState: enter_from wins when non-empty, otherwise from_discover, otherwise
     * the earlier value is kept.
     */
    private var sourceFrom: String? = null
    private var enterMethod: String? = null
    /**
     * Holds the tag of the last FeedListEvent received on the main thread.
     */
    private var eventTag: String? = null

    /**
     * Makes refreshContent pass through to the base class at most once per fragment instance, even
     * when onUser calls it again with a different uid.
     */
    private var hasLoaded = false
    /**
     * Set at the end of initPages so that later onUser callbacks do not reload the tabs a second
     * time.
     */
    private var tabsInitialized = false
    /**
     * True only when profile_from is exactly "feed_detail".
     */
    private var isFromFeedDetail = false
    /**
     * Makes sure the voice guide style in onUser is requested only on the first user callback.
     */
    private var hasReportedStat = false

    /**
     * Fetches the user by uid and secUid. It is bound here and rebound in onViewCreated, and it is
     * unbound in both onDestroyView and onDestroy.
     */
    private val userPresenter: UserProfilePresenter = UserProfilePresenter().also { presenter ->
        presenter.bindView(this)
    }

    override fun isHeaderEnabled(): Boolean = true

    override fun refreshContent() {
        // The integer passed to PatchProxy.proxy differs for each method, and the same pattern
        // repeats throughout the class.
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 130292).isSupported) return

        // A null or empty userId means the ids have not arrived yet, so nothing is loaded; once
        // hasLoaded is set, every later call returns here.
        if (userId.isNullOrEmpty() || hasLoaded) return
        hasLoaded = true
        super.refreshContent()
    }

    /**
     * Compares the cached awemeCount with the number of items actually listed in the works tab and
     * only logs a mismatch; it changes nothing in the UI.
     */
    override fun refreshOnShow() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 130304).isSupported) return

        // Check for data mismatch
        val user = presenter.user ?: return
        // The viewed user is read before the isAdded check; getFragmentAt below needs the fragment
        // attached.
        if (!isAdded) return

        // Index 0 is the works tab added by loadData.
        val fragment = getFragmentAt(0)
        if (fragment is BaseAwemeListFragment) {
            val awemePresenter = fragment.presenter
            val dataSource = awemePresenter?.view as AwemeDataSource<*, *>?

            if (dataSource != null) {
                val list = dataSource.getItems()
                if (list != null) {
                    val dataSize = list.size
                    // A mismatch is logged only when the count is below 20. For example,
                    // awemeCount 5 with 3 listed items logs 3 and 5, while awemeCount 25 with 3
                    // items logs nothing.
                    if (user.awemeCount != dataSize && user.awemeCount < 20) {
                        TerminalMonitor.monitorCommonLog("aweme_post_display_unnormal_log",
                            LogParamsBuilder()
                                .put("post_list_size", dataSize.toString())
                                .put("user_aweme_count", user.awemeCount.toString())
                                .build())
                    }
                }
            }
        }
    }

    /**
     * Existing fragments at positions 0 and 1 are reused when the pager already has them, and new
     * ones are created otherwise. Only the tab whose position equals currentPosition is marked
     * selected and loads on create.
     */
    override fun loadData() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 130316).isSupported) return

        // Works tab (index 0)
        val workFragment = (getFragmentAt(0) as? BaseAwemeListFragment)
            ?: BaseAwemeListFragment.newInstance(
                resources.getDimension(R.dimen.tab_bottom_height).toInt(),
                0,
                userId,
                false
            )

        // Applies only to the works tab; the likes tab never gets mixEnabled here.
        if (MixEligibility.isMixEnabled()) {
            workFragment.mixEnabled = true
        }

        workFragment.isSelected = currentPosition == selectedTab
        workFragment.loadOnCreate = currentPosition == selectedTab

        // Likes tab (index 1)
        val likesFragment = (getFragmentAt(1) as? BaseAwemeListFragment)
            ?: BaseAwemeListFragment.newInstance(
                resources.getDimension(R.dimen.tab_bottom_height).toInt(),
                1,
                userId,
                false
            )

        // The likes tab sits one page after selectedTab, so it is selected when currentPosition is
        // selectedTab + 1.
        likesFragment.isSelected = currentPosition == selectedTab + 1
        likesFragment.loadOnCreate = currentPosition == selectedTab + 1

        // Add fragments
        fragments.add(workFragment)
        // fragments and tabTypes are filled in step, so each index in tabTypes gives the list type
        // of the fragment at that same index.
        tabTypes.add(0)  // Work list type
        fragments.add(likesFragment)
        tabTypes.add(1)  // Like list type
    }

    /**
     * Called with the fetched user. The base class handles the user first, then the uid is copied
     * into the fragment and every list tab, and each list is flagged so that it reloads for the
     * new user.
     */
    override fun onUser(user: User?) {
        if (PatchProxy.proxy(arrayOf(user), this, changeQuickRedirect, false, 130311).isSupported) return

        super.onUser(user)

        user?.uid?.let { newUserId ->
            if (!PatchProxy.proxy(arrayOf<Any>(newUserId), this, changeQuickRedirect, false, 130320).isSupported) {
                userId = newUserId
                refreshContent()

                // Update fragments with new user ID
                for (fragment in fragments) {
                    if (fragment is BaseAwemeListFragment) {
                        fragment.userId = newUserId
                        fragment.userChanged = true
                    }
                }
            }
        }

        // The adapter is notified even when user or uid is null, and the pager jumps to the first
        // page without animation.
        pagerAdapter.notifyDataSetChanged()

        // Scroll to first tab
        val viewPager = requireView().findViewById<RtlViewPager>(R.id.car_play_scrollable_viewpager)
        viewPager.setCurrentItem(0, false)

        // Runs before the voice guide call below; initPages does its work only on the first pass.
        initPages()

        if (!hasReportedStat) {
            hasReportedStat = true
            VoiceGuideScheduler.showStyleById(3)
        }
    }

    /** Initialize fragment pages */
    private fun initPages() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 130290).isSupported) return
        if (tabsInitialized) return

        // Update fragments with current tab state and user info
        fragments.forEachIndexed { index, fragment ->
            if (fragment is BaseAwemeListFragment) {
                // The tab at offset index from selectedTab is the current one. For example, with
                // selectedTab 0 and currentPosition 1, only index 1 (likes) is selected and
                // visible.
                fragment.isSelected = currentPosition == selectedTab + index
                fragment.isVisibleTab = currentPosition == selectedTab + index
                fragment.userId = userId
                fragment.userChanged = true
                fragment.enterMethod = enterMethod
                fragment.reload()
            }
        }

        // Favorites list is not public for this user
        val user = presenter.user
        // The likes tab is flagged as hidden only when the user is known and isShowFavoriteList is
        // false; a null user leaves the flag untouched.
        if (user != null && !user.isShowFavoriteList) {
            val likesFragment = fragments[1] as BaseAwemeListFragment
            likesFragment.favoritesHidden = true
        }

        tabsInitialized = true
    }

    override fun createHeaderComponent(): ProfileUserBase {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 130302)
        if (result.isSupported) {
            return result.result as ProfileUserBase
        }

        // The header view is inflated from the given stub id and layout.
        return CarPlayProfileInfoView(
            R.id.profile_header_stub,
            R.layout.fragment_carplay_user_profile_header
        )
    }

    override fun createPresenter(): UserProfilePresenter2 {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 130296)
        if (result.isSupported) {
            return result.result as UserProfilePresenter2
        }

        // Attaches headerComponent as the view of the new presenter, so headerComponent must
        // already be available whenever this runs.
        return UserProfilePresenter2().also { p ->
            p.attachView(headerComponent)
        }
    }

    /**
     * Tapping the avatar is routed to the presenter's live click handler rather than to a picture
     * viewer.
     */
    override fun onAvatarClicked() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 130305).isSupported) return

        presenter.onLiveClick()
    }

    override fun openFollowerList() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 130289).isSupported) return

        // The list-opening handlers all pass false to their presenter click methods.
        presenter.onFansCountClick(false)
    }

    override fun openFollowingList() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 130318).isSupported) return

        presenter.onFollowCountClick(false)
    }

    override fun openLikeList() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 130308).isSupported) return

        presenter.onLikeCountClick(false)
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 130299).isSupported) return

        // The base class restores its state first; the fields below then override it from the same
        // bundle.
        super.restoreState(savedInstanceState)

        // Every string is read with a default, so absent keys yield "" or null instead of failing.
        savedInstanceState?.let { args ->
            args.getString("uid", "")
                .takeIf { it.isNotEmpty() }
                ?.let { userId = it }

            profileFrom = args.getString("profile_from", "")
            poiId = args.getString("poi_id")
            videoId = args.getString("video_id", "")
            isFromFeedDetail = TextUtils.equals(profileFrom, "feed_detail")
            enterFrom = args.getString("enter_from", "")
            enterMethod = args.getString("enter_method")

            // Both from and enterFrom read "enter_from", and the later checks overwrite earlier
            // ones. For example, from_discover "a" with enter_from "b" gives "b", while
            // from_discover "a" with no enter_from gives "a".
            var from = args.getString("enter_from")
            val fromDiscover = args.getString("from_discover", "")
            if (!StringUtils.isEmpty(fromDiscover)) {
                sourceFrom = fromDiscover
            }
            if (!TextUtils.isEmpty(from)) {
                sourceFrom = from
            }
            if (!TextUtils.isEmpty(enterFrom)) {
                sourceFrom = enterFrom
            }
        }
    }

    override fun setupViewPager() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 130306).isSupported) return

        // The follow check runs only after the base pager is set up, because it may click the
        // follow button and read the presenter's user.
        super.setupViewPager()

        checkFollowDeepLink()
    }

    /** Performs a follow when the app track asks for it */
    private fun checkFollowDeepLink() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 130303).isSupported) return

        val needFollow = TextUtils.equals(null, "need_follow")

        if (needFollow) {
            requireView().findViewById<CarPlayProfileFollowButton>(R.id.car_play_follow_button).performClick()
        }

        val prefs = requireActivity().getSharedPreferences("applog_stats", Context.MODE_PRIVATE)
        val appTrack = prefs.getString("app_track", "")

        // The follow is sent only when the stored app_track string contains "need_follow", the
        // author is not yet followed and the network check passes; an empty or missing preference
        // reads as "" and does nothing.
        if (appTrack != null && appTrack.contains("need_follow") && presenter.user?.followStatus == 0) {
            val context = requireContext()
            if (AppUtils.checkNetworkOrToast(context, context.resources.getString(R.string.network_unavailable))) {
                toggleFollow()
            }
        }
    }

    /**
     * Both listeners are attached only after the base class has set up its own listeners. The
     * follow button goes through toggleFollow, and the report icon only reveals the report text
     * view.
     */
    override fun setupClickListeners() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 130312).isSupported) return

        super.setupClickListeners()

        requireView().findViewById<CarPlayProfileFollowButton>(R.id.car_play_follow_button).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 130283).isSupported) return

                    toggleFollow()
                }
            }
        )

        view?.findViewById<ImageView?>(R.id.icon_profile_report)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 130284).isSupported) return

                this@CarPlayUserProfileFragment.view?.findViewById<TextView?>(R.id.text_profile_report)?.visibility = View.VISIBLE
            }
        })
    }

    override fun setupTabs(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 130291).isSupported) return

        super.setupTabs(view)

        // The report icon is shown for every profile once the tabs exist.
        this.view?.findViewById<ImageView?>(R.id.icon_profile_report)?.visibility = View.VISIBLE
    }

    /**
     * Keeps the cached follower counts in step with a follow change, but only for the user on
     * screen and only when the status actually changes.
     */
    override fun updateFollowStatus(followStatus: FollowStatus) {
        if (PatchProxy.proxy(arrayOf(followStatus), this, changeQuickRedirect, false, 130293).isSupported) return

        val user = presenter.user
        if (user == null || followStatus.userId != user.uid) return
        if (followStatus.followStatus == user.followStatus) return

        // When the cached status is 4, only the new status is copied, with no counter change.
        if (user.followStatus == 4) {
            user.followStatus = followStatus.followStatus
            return
        }

        // Statuses 1 and 2 add a follower and 0 removes one. For example, going from 0 to 1 turns
        // followerCount 10 into 11, and going from 1 to 0 turns it into 9.
        val delta = when (followStatus.followStatus) {
            1, 2 -> 1
            0 -> -1
            else -> 0
        }

        // For any other status the delta is 0, so neither the counters nor followStatus is updated
        // and the presenter is not refreshed.
        if (delta != 0) {
            user.followerCount = user.followerCount + delta
            user.fansCount = user.fansCount + delta

            val followerDetailList = user.followerDetailList
            // The fans detail, when found, gets the same delta as the user-level counts.
            var detail = FansListFilter.filterDetail(followerDetailList)

            if (detail != null) {
                detail.fansCount = detail.fansCount + delta
            }

            user.followStatus = followStatus.followStatus
            presenter.updateUser(user)
        }
    }

    /**
     * Adds progress to totalFavorited only when the aweme's author is the profile user; updateUser
     * is still called otherwise, including with a null user.
     */
    override fun updateAwemeDigg(progress: Int, aweme: Aweme) {
        if (PatchProxy.proxy(arrayOf(progress, aweme), this, changeQuickRedirect, false, 130300).isSupported) return

        val user = presenter.user
        if (user != null && aweme.authorUid == user.uid) {
            user.totalFavorited = user.totalFavorited + progress
        }

        presenter.updateUser(user)
    }

    /**
     * Does nothing unless the fragment is active, and otherwise refetches the user through
     * userPresenter.
     */
    override fun refreshCounts() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 130313).isSupported) return

        if (!isActive()) return

        val context = requireContext()
        AppUtils.checkNetworkOrToast(context)

        userPresenter.fetchUser(userId, secUserId)
    }

    /** Toggle follow status with login check */
    fun toggleFollow() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 130286).isSupported) return

        if (!isViewValid() || !isAdded) return

        val p = presenter
        val user = p.user ?: return

        val isCurrentlyFollowing = user.followStatus != 0
        val newState = if (isCurrentlyFollowing) 0 else 1

        if (!NetworkUtils.isNetworkAvailable(GlobalContext.getContext())) {
            p.currentView?.showNetworkUnavailableToast()
            return
        }

        // The event and the log entry are posted before the follow request is sent, and they are
        // posted whether or not the user is logged in.
        EventBus.getDefault().post(ResultWrapper(newState, p.user))
        EventLogger.logFollowEvent(newState, user, "homepage_author", null, null, null, null)

        val inst = UserManager.inst()
        // When logged out, a sticky FollowLoginEvent is posted, and FollowAfterLoginTask carries
        // the presenter, user and target state so that the follow can run after login.
        if (inst.isLogin) {
            p.followPresenter.follow(user.uid, newState)
        } else {
            EventBus.getDefault().postSticky(FollowLoginEvent("like", "others_homepage"))

            val followAfterLoginTask = FollowAfterLoginTask(p, user, newState)
            LoginHelper.loginWithAction(
                CarPlayUserProfileFragment::class.java,
                followAfterLoginTask,
                LoginHelper.LoginHost.FOLLOW,
                "click_follow", "others_homepage"
            )
        }
    }

    /**
     * Saved-state keys USER_ID and SEC_USER_ID take priority; the "uid" and "sec_uid" arguments
     * are used only when the saved value is missing. These keys match those written in
     * onSaveInstanceState.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 130287).isSupported) return

        super.onCreate(savedInstanceState)

        var uid: String? = null
        if (savedInstanceState != null && savedInstanceState.getString("USER_ID") != null) {
            uid = savedInstanceState.getString("USER_ID")
        } else {
            arguments?.getString("uid")?.let { uid = it }
        }
        userId = uid

        var secId: String? = null
        if (savedInstanceState != null && savedInstanceState.getString("SEC_USER_ID") != null) {
            secId = savedInstanceState.getString("SEC_USER_ID")
        } else {
            arguments?.getString("sec_uid")?.let { secId = it }
        }
        secUserId = secId
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 130297).isSupported) return

        super.onDestroy()
        userPresenter.unbindView()
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 130321).isSupported) return

        super.onDestroyView()
        userPresenter.unbindView()
        LoginHelper.onPageDestroyed(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FeedListEvent) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 130322).isSupported) return

        eventTag = event.tag
    }

    /**
     * onPause and onStop both record the current time as the leave time.
     */
    override fun onPause() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 130319).isSupported) return

        super.onPause()
        UserManager.inst().updateLeaveTime(System.currentTimeMillis())
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (PatchProxy.proxy(arrayOf(requestCode, permissions, grantResults), this, changeQuickRedirect, false, 130307).isSupported) return

        // The permission helper handles the result before the base class sees it.
        PermissionHelper.handleResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 130315).isSupported) return

        super.onResume()

        // A pending refresh is applied on every resume before the login helper is registered;
        // onDestroyView later calls onPageDestroyed for the same page.
        if (userPresenter.needsRefresh) {
            refreshCounts()
        }
        LoginHelper.register(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (PatchProxy.proxy(arrayOf(outState), this, changeQuickRedirect, false, 130310).isSupported) return

        // These keys are read back in onCreate, so they must stay the same in both places.
        outState.putString("USER_ID", userId)
        outState.putString("SEC_USER_ID", secUserId)
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 130285).isSupported) return

        super.onStop()
        UserManager.inst().updateLeaveTime(System.currentTimeMillis())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 130309).isSupported) return

        super.onViewCreated(view, savedInstanceState)
        userPresenter.bindView(this)

        val uid = userId
        val secId = secUserId

        // A second PatchProxy check, keyed on the two ids, can skip the fetch while keeping the
        // binding above.
        if (PatchProxy.proxy(arrayOf(uid, secId), this, changeQuickRedirect, false, 130298).isSupported) return

        // The fetch starts when at least one of uid or secUid is non-empty.
        if (!TextUtils.isEmpty(uid) || !TextUtils.isEmpty(secId)) {
            val context = requireContext()
            AppUtils.checkNetworkOrToast(context)
            userPresenter.fetchUser(uid, secId)
        }
    }

    override fun onNetworkStateChanged(networkState: NetworkMonitorManager.NetworkState) {
        if (PatchProxy.proxy(arrayOf(networkState), this, changeQuickRedirect, false, 130294).isSupported) return

        // Refreshes only when the network has just become available, the fragment is visible to
        // the user and userPresenter reports needsRefresh.
        if (networkState == NetworkMonitorManager.NetworkState.NetworkAvailable && userVisibleHint) {
            if (userPresenter.needsRefresh) {
                refreshCounts()
            }
        }
    }

    /**
     * Voice commands act by clicking the follow button, so they take the same toggleFollow path as
     * a tap. A null user counts as followed, so "follow" clicks nothing, while "unfollow" clicks
     * and toggleFollow then returns for lack of a user. The voice action is reported in every
     * case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VoiceEvent) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 130288).isSupported) return

        val user = presenter.user
        val isFollowed = user == null || user.followStatus != 0

        when (event.action) {
            "follow" -> {
                if (!isFollowed) {
                    requireView().findViewById<CarPlayProfileFollowButton>(R.id.car_play_follow_button).performClick()
                }
                VoiceGuideTracker.reportVoiceAction("follow", "homepage_author")
            }
            "unfollow" -> {
                if (isFollowed) {
                    requireView().findViewById<CarPlayProfileFollowButton>(R.id.car_play_follow_button).performClick()
                }
                VoiceGuideTracker.reportVoiceAction("unfollow", "homepage_author")
            }
        }
    }

    override fun getPageName(): String {
        // This same string is used as the page label in the follow log and in the voice action
        // reports.
        return "homepage_author"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
