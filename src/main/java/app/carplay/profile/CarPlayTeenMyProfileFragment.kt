/*
 * Shows the signed-in user's own profile in teen mode on the car display: a header with the user's
 * info, a liked-videos tab and, when collections are allowed, a collection tab. Profile counts
 * refresh through a second presenter, teenPresenter, on resume, on unhide, and when the network
 * returns while the page is visible and not yet loaded. teenPresenter is rebound on each view
 * creation, unbound on view destruction and detached on destroy. Voice events switch tabs. Several
 * follow and list hooks inherited from the base are left empty, so those actions do nothing here.
 */
package app.carplay.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import appnav.FeedScroller
import app.appnav.permission.PermissionHelper
import app.collection.CollectionListFragment
import app.collection.CollectionPermission
import app.feed.util.AppUtils
import app.network.monitor.NetworkMonitorManager
import app.profile.follow.UserProfilePresenter2
import app.profile.fans.BaseAwemeListFragment
import app.profile.tab.ProfileTab
import app.teen.profile.list.TeenLikeListFragment
import app.voice.guide.VoiceGuideTracker
import app.event4.VoiceEvent
import com.bytedance.common.utility.Logger
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.common.widget.BackView
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity
import com.ss.android.ugc.aweme.carplay.setting.view.CarplaySettingActivity
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.FollowStatus
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.teen.profile.presenter.TeenMyProfilePresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CarPlayTeenMyProfileFragment : CarPlayProfileFragment() {

    /**
     * Bound to this fragment at construction and again whenever the view is created, so profile
     * refresh results arrive here. It is unbound in onDestroyView and detached from its model in
     * onDestroy.
     */
    private val teenPresenter: TeenMyProfilePresenter = TeenMyProfilePresenter().apply {
        this.bindView(this@CarPlayTeenMyProfileFragment)
    }

    /**
     * headerComponent must already exist when this runs, because it becomes the presenter's view.
     */
    override fun createPresenter(): UserProfilePresenter2 = UserProfilePresenter2().apply {
        attachView(headerComponent)
    }

    override fun createHeaderComponent(): ProfileUserBase {
        return TeenMyInfoHolder(
            R.id.profile_header_stub,
            R.layout.component_teen_my_info
        )
    }

    /**
     * show mine head user info(may be cache)
     */
    override fun setupViewPager() {
        super.setupViewPager()

        // curUser can be null, for example before any user is cached; binding is then skipped and
        // the header stays unfilled until a later refresh.
        val user = UserManager.inst().curUser
        if (user != null) {
            presenter.bindUserInfo(user)
        }
    }

    override fun setupTabs(view: View) {
        super.setupTabs(view)
        // The back button is hidden when hosted in CarPlayMainActivity and shown in any other host
        // activity.
        if (getActivity() is CarPlayMainActivity) {
            this.view?.findViewById<BackView>(R.id.car_play_user_profile_back)?.visibility =
                View.GONE
        } else {
            this.view?.findViewById<BackView>(R.id.car_play_user_profile_back)?.visibility =
                View.VISIBLE
        }
    }

    /**
     * Left empty; refreshes come from onResume, onHiddenChanged and network recovery instead.
     */
    override fun refreshOnShow() {

    }

    override fun updateAwemeDigg(
        originPosition: Int,
        aweme: Aweme,
    ) {
        // The position and aweme are ignored; the favorite count is pushed only when the user's
        // favorite list is shown.
        val curUser = UserManager.inst().curUser
        if (curUser.isShowFavoriteList) {
            onUserCode(curUser.favoritingCount)
        }
    }

    /**
     * refresh key user info
     */
    override fun refreshCounts() {
        // Guards requireContext, which throws if the fragment is not attached.
        if (!isViewValid) {
            return
        }

        val context = requireContext()
        // Only shows a toast when offline; the refresh below is still dispatched.
        AppUtils.checkNetworkOrToast(context)

        teenPresenter.dispatchEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super, so teenPresenter stays attached until the base teardown has finished.
        teenPresenter.detachView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with bindView in onViewCreated, so a new view can bind again.
        teenPresenter.unbindView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed because onDestroyView unbinds, while the instance built at construction survives
        // view recreation.
        teenPresenter.bindView(this)
    }

    override fun onUser(user: User?) {
        super.onUser(user)
        (fragments[0] as ProfileTab).refreshContent()
    }

    override fun openLikeList() {
    }

    override fun updateFollowStatus(followStatus: FollowStatus) {

    }

    override fun openFollowingList() {

    }

    override fun openFollowerList() {

    }

    override fun getPageName(): String = "homepage_mine"

    override fun isHeaderEnabled(): Boolean = true

    override fun setupScrollToTopOnSelect(view: View) {
        super.setupScrollToTopOnSelect(view)
        // The settings button is made visible and wired here: a click opens
        // CarplaySettingActivity.
        this.view?.findViewById<ImageView>(R.id.btn_enter_setting)?.visibility = View.VISIBLE
        // click opens the settings page
        this.view?.findViewById<ImageView>(R.id.btn_enter_setting)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(activity, CarplaySettingActivity::class.java))
            }
        })
        this.view?.findViewById<ImageView>(R.id.btn_enter_setting)?.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                FeedScroller.handleSettingLongPress(activity)
                return true
            }
        })
    }

    override fun setupClickListeners() {
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshCounts()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // The helper sees the result before super handles it.
        PermissionHelper.handleResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    // when get focus,need re fetch userprofile.
    override fun onResume() {
        super.onResume()
        refreshCounts()
    }

    override fun onStop() {
        super.onStop()
        // Stores the leave time in milliseconds since the epoch.
        UserManager.inst().updateLeaveTime(System.currentTimeMillis())
    }

    override fun onNetworkStateChanged(networkState: NetworkMonitorManager.NetworkState) {
        // All three must hold: network now available, page visible to the user, and teenPresenter
        // not yet loaded.
        if (networkState == NetworkMonitorManager.NetworkState.NetworkAvailable && userVisibleHint && !teenPresenter.loaded) {
            refreshCounts()
        }
    }

    override fun loadData() {
        // Example: with currentPosition 0 and selectedTab 0, showFavorite is true and the liked
        // list autoplays.
        val fragmentIndex = currentPosition
        val showFavorite = fragmentIndex == selectedTab


        // An existing fragment is reused only if it is a BaseAwemeListFragment; anything else is
        // discarded and a new one is built.
        var fragment: Fragment? = getFragmentAt(1)
        var newFragment = fragment is BaseAwemeListFragment
        if (!newFragment) {
            fragment = null
        }
        var favoriteVideoFragment = fragment as? BaseAwemeListFragment
        if (favoriteVideoFragment == null) {
            // 传递底部tab栏的高度给fragment
            val tabHeight = resources.getDimension(R.dimen.tab_bottom_height).toInt()
            val curUserId = UserManager.inst().getCurUserId()
            val secUid = UserManager.inst().getCurUser().getSecUid()
            // If the proxy reports support, its result becomes the fragment; otherwise one is
            // built below from the same tab height, type, user id and sec_uid.
            val patch =
                PatchProxy.proxy(
                    arrayOf(tabHeight, 1, curUserId, secUid, true),
                    TeenLikeListFragment.Companion,
                    TeenLikeListFragment.Companion.changeQuickRedirect,
                    false,
                    140637,
                )
            if (patch.isSupported) {
                favoriteVideoFragment = patch.result as TeenLikeListFragment
            } else {
                val argument =
                    Bundle().also { argument ->
                        argument.putInt("type", 1)
                        argument.putString("uid", curUserId)
                        argument.putString("sec_uid", secUid)
                        argument.putBoolean("is_my_profile", true)
                        argument.putInt("bottom_bar_height", tabHeight)
                    }

                favoriteVideoFragment = TeenLikeListFragment().also { it.arguments = argument }
            }
        }
        // set videolist auto playing
        favoriteVideoFragment.playEnabled = showFavorite

        // add is my
        favoriteVideoFragment.isMine = true

        // fragments and tabTypes are appended together, so each fragment index lines up with its
        // tab type (1 here, 4 for collections).
        fragments.add(favoriteVideoFragment)
        tabTypes.add(1)

        // The collection tab is added only when permission allows; otherwise the liked tab is the
        // only one added here.
        if (CollectionPermission.isAllowed()) {
            // 添加收藏夹
            var collectionListFragment: Fragment? =
                getFragmentAt(4)
            var newFragment = collectionListFragment is CollectionListFragment
            if (!newFragment) {
                collectionListFragment = null
            }
            var collectionFragment = collectionListFragment as? CollectionListFragment
            if (collectionFragment == null) {
                // 传递底部tab栏的高度给fragment
                val tabHeight = resources.getDimension(R.dimen.tab_bottom_height).toInt()
                collectionFragment =
                    CollectionListFragment.newInstance(
                        tabHeight,
                        UserManager.inst().getCurUserId(),
                        true
                    )
            }

            // Autoplay and selection need currentPosition to be one past selectedTab; for example,
            // selectedTab 0 and currentPosition 1.
            collectionFragment.playEnabled =
                currentPosition == selectedTab + 1
            collectionFragment.isSelected = currentPosition == selectedTab + 1

            fragments.add(collectionFragment)
            tabTypes.add(4)
        }
    }

    /**
     * Sticky, so a voice event posted before registration is still delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: VoiceEvent) {
        // Events arriving while the page is not visible are logged and dropped.
        if (!userVisibleHint) {
            Logger.d(TAG, "CarPlayTeenMyProfileFragment is invisible")
            return
        }
        // Any other action starting with open_my_ matches no branch and is ignored.
        if (event.action.startsWith("open_my_")) {
            when (event.action) {
                "open_my_favorite" -> {
                    // Uses 1 and 4, the same numbers as the tab types added in loadData.
                    selectTab(1)
                    VoiceGuideTracker.reportVoiceAction("open_my_favorite", event.source)
                }
                "open_my_collect" -> {
                    selectTab(4)
                    VoiceGuideTracker.reportVoiceAction("open_my_collect", event.source)
                }
                else -> { }
            }
        }
    }

    companion object {
        private const val TAG = "CarPlayTeenMyProfileFragment"
    }
}
