/*
 * Shows the signed-in user's own profile on the car screen: a header with counts, and tabs for
 * posts (type 0), likes (type 1) and, when CollectionPermission allows, a collection tab (type 4).
 * loadData fills the inherited fragments and tabTypes lists in step, so the same index in each
 * describes one tab. Resume, unhiding, network recovery and follow changes all lead to
 * refreshCounts, which reloads the profile through presenter5 and the settings through viewModel.
 * Follow changes update the cached following count at once and schedule one delayed refresh, with
 * refreshPending keeping the requests from stacking up. Voice events switch tabs, and view lookups
 * go through a per-fragment cache that is emptied when the view is destroyed.
 */
package app.carplay.profile

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.common.widget.BackView
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity
import com.ss.android.ugc.aweme.carplay.profile.presenter.MyProfilePresenter
import com.ss.android.ugc.aweme.carplay.setting.view.CarplaySettingActivity
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.FollowStatus
import com.ss.android.ugc.aweme.profile.model.User
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ads.event.log.LogParamsBuilder
import app.event4.VoiceEvent
import app.feed.types.TerminalMonitor
import app.feed.util.AppUtils
import app.network.monitor.NetworkMonitorManager.NetworkState
import app.profile.fans.BaseAwemeListFragment
import app.profile.follow.UserProfilePresenter2
import app.carplay.profile.viewmodel.ProfileViewModel
import app.carplay.profile.viewmodel.ProfileViewModelFactory
import app.carplay.profile.viewmodel.fetchUserSettings
import app.thread2.ForegroundTracker
import app.voice.guide.VoiceGuideTracker
import appnav.FeedScroller
import app.collection.CollectionListFragment
import app.collection.CollectionPermission
import app.log2.source.AwemeDataSource
import app.appnav.permission.PermissionHelper
import app.executor.MainThreadExecutor
import java.util.HashMap
import java.util.regex.Pattern

/**
 * 主界面Profile页面
 */
class CarPlayMyProfileFragment : CarPlayProfileFragment() {

    /**
     * Second presenter, used for loading the profile; refreshCounts calls its loadProfile, and
     * onNetworkStateChanged reads its loaded flag to decide whether to retry.
     */
    val presenter5 = MyProfilePresenter().apply {
        bindView(this@CarPlayMyProfileFragment)
    }

    /**
     * Checks that the first tab's list size matches the user's declared post count. For example, a
     * declared count of 5 with 3 listed items is reported, while a declared count of 25 with 3
     * items is not, because counts of 20 or more are skipped.
     */
    override fun refreshOnShow() {
        // Each method starts with this PatchProxy check. When isSupported is true, the method
        // returns early, or returns the result supplied by the proxy.
        if (PatchProxy.proxy(emptyArray<Any>(),this,changeQuickRedirect,false,130114).isSupported) return
        if (!isAdded) return

        /* 获取指标 */
        val firstFragment = getFragmentAt(0) as? BaseAwemeListFragment
        // Exits without reporting if the first tab is missing or its presenter has no item list,
        // and the next line exits if no user is signed in.
        val size = (firstFragment?.presenter?.view as AwemeDataSource<*, *>?)?.items?.size ?: return
        val currentUser = UserManager.inst().curUser ?: return
        val declaredCount = currentUser.awemeCount

        /* 列表与指标不一致，且小于20 --> 上报 */
        if (declaredCount != size && declaredCount < 20) {
            TerminalMonitor.monitorCommonLog(
                "aweme_post_display_unnormal_log",
                LogParamsBuilder()
                    .put("post_list_size", size.toString())
                    .put("user_aweme_count", declaredCount.toString())
                    .build()
            )
        }
    }

    /**
     * Reuses tab fragments that already exist, or creates new ones for the current user, then
     * appends them with matching entries in tabTypes.
     */
    override fun loadData() {
        if (PatchProxy.proxy(emptyArray<Any>(),this,changeQuickRedirect,false,130122).isSupported) return
        val fragment0 = (getFragmentAt(0) as? BaseAwemeListFragment
            ?: BaseAwemeListFragment.newInstance(
                resources.getDimension(R.dimen.tab_bottom_height).toInt(), 0, UserManager.inst().curUserId, true
            )
                ).also {
                // A tab is marked selected and visible only when it sits at currentPosition. With
                // selectedTab = 0 and currentPosition = 1, only fragment1 gets true.
                it.isSelected = currentPosition == selectedTab
                it.isVisibleTab = currentPosition == selectedTab
            }

        val fragment1 = (getFragmentAt(1) as? BaseAwemeListFragment
            ?: BaseAwemeListFragment.newInstance(
                resources.getDimension(R.dimen.tab_bottom_height).toInt(), 1, UserManager.inst().curUserId, true
            )
                ).also {
                it.isSelected = currentPosition == selectedTab + 1
                it.isVisibleTab = currentPosition == selectedTab + 1
            }

        fragments.add(fragment0)
        tabTypes.add(0)

        fragments.add(fragment1)
        tabTypes.add(1)

        // The collection tab is added only when allowed, so the lists end up with two or three
        // entries.
        if (CollectionPermission.isAllowed()) {
            val fragment4 = (getFragmentAt(4) as? CollectionListFragment
                ?: CollectionListFragment.newInstance(
                    resources.getDimension(R.dimen.tab_bottom_height).toInt(), UserManager.inst().curUserId, true
                )
                    ).also {
                    it.isSelected = currentPosition == selectedTab + 2
                    it.isVisibleTab = currentPosition == selectedTab + 2
                }
            fragments.add(fragment4)
            tabTypes.add(4)
        }
    }

    override fun createHeaderComponent(): ProfileUserBase {
        val result = PatchProxy.proxy(emptyArray<Any>(),this,changeQuickRedirect,false,130113)
        if (result.isSupported) return result.result as ProfileUserBase
        return CarPlayProfileInfoView(
            R.id.profile_header_stub,
            R.layout.fragment_carplay_my_profile_header
        )
    }

    /**
     * The presenter is attached to the header component, so user data it pushes is shown in that
     * header.
     */
    override fun createPresenter(): UserProfilePresenter2 {
        val result = PatchProxy.proxy(emptyArray<Any>(),this,changeQuickRedirect,false,130108)
        if (result.isSupported) return result.result as UserProfilePresenter2
        return UserProfilePresenter2().apply {
            attachView(headerComponent)
        }
    }

    override fun openFollowerList() {
        if (PatchProxy.proxy(emptyArray<Any>(),this,changeQuickRedirect,false,130102).isSupported) return
        presenter.onFansCountClick(true)
    }

    override fun openFollowingList() {
        if (PatchProxy.proxy(emptyArray<Any>(),this,changeQuickRedirect,false,130123).isSupported) return
        presenter.onFollowCountClick(true)
    }

    override fun openLikeList() {
        if (PatchProxy.proxy(emptyArray<Any>(),this,changeQuickRedirect,false,130117).isSupported) return
        presenter.onLikeCountClick(true)
    }

    /**
     * Once the base pager is set up, fills the header from the cached current user. If no one is
     * signed in, this step is skipped.
     */
    override fun setupViewPager() {
        if (PatchProxy.proxy(emptyArray<Any>(),this,changeQuickRedirect,false,130115).isSupported) return
        super.setupViewPager()
        UserManager.inst().curUser?.let {
            presenter.bindUserInfo(it)
        }
    }

    override fun isHeaderEnabled(): Boolean = true

    /**
     * Follow changes that concern the signed-in user are ignored. For any other user, a delayed
     * server refresh is scheduled, and the local count is adjusted right away.
     */
    override fun updateFollowStatus(followStatus: FollowStatus) {
        if (PatchProxy.proxy(arrayOf(followStatus),this,changeQuickRedirect,false,130105).isSupported) return

        if (TextUtils.equals(followStatus.userId, UserManager.inst().curUserId)) return

        delayUpdate()

        // A status of 1 adds one to the following count and 0 subtracts one. Any other value
        // leaves the count unchanged, though the delayed refresh is still scheduled.
        when (followStatus.followStatus) {
            1 -> {
                UserManager.inst().updateCurFollowingCount(1)
                presenter.updateUser(UserManager.inst().curUser)
            }
            0 -> {
                UserManager.inst().updateCurFollowingCount(-1)
                presenter.updateUser(UserManager.inst().curUser)
            }
        }
    }

    /**
     * Refreshes the shown like count only when the loaded settings report favoritePermission 0. If
     * the settings have not loaded, the comparison is false and nothing happens.
     */
    override fun updateAwemeDigg(position: Int, aweme: Aweme) {
        if (PatchProxy.proxy(arrayOf(position, aweme),this,changeQuickRedirect,
                false,
                130111
            ).isSupported)return
        val user: User = UserManager.inst().curUser
        if (viewModel?.settings?.value?.favoritePermission == 0) onUserCode(user.favoritingCount)
    }

    /**
     * True while a delayed RefreshTask is queued. delayUpdate checks it to avoid posting a second
     * task, and onResume and onHiddenChanged check it to avoid an immediate reload.
     */
    var refreshPending = false

    /* 延迟刷新，等待期间不重复提交 */
    private fun delayUpdate(delayed: Int = 3000) {
        // The default is 3000 ms. Three follow changes within that window result in only one
        // posted RefreshTask.
        if (PatchProxy.proxy(arrayOf(delayed),this,changeQuickRedirect,false,130103).isSupported) return
        if (refreshPending) return

        refreshPending = true
        MainThreadExecutor.postDelayed(RefreshTask(this), delayed.toLong())
    }

    /**
     * Does nothing once the view is no longer valid. Otherwise it reloads the profile through
     * presenter5 and asks the view model to fetch the user settings.
     */
    override fun refreshCounts() {
        if (PatchProxy.proxy(emptyArray<Any>(),this,changeQuickRedirect,false,130120).isSupported) return

        if (this.isViewValid.not()) return

        val appContext = requireContext()

        AppUtils.checkNetworkOrToast(appContext)

        presenter5.loadProfile()
        viewModel?.fetchUserSettings()

    }

    /**
     * When hosted in CarPlayMainActivity, this page is a main screen and hides its back button. In
     * any other activity the back button is shown.
     */
    override fun setupTabs(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view),this,changeQuickRedirect,false,130104).isSupported) return
        super.setupTabs(view)
        if (activity is CarPlayMainActivity) {
            (findCachedView(R.id.car_play_user_profile_back) as BackView?)?.visibility = View.GONE
        } else {
            (findCachedView(R.id.car_play_user_profile_back) as BackView?)?.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(emptyArray<Any>(),this,changeQuickRedirect,false,130109).isSupported) return

        super.onDestroy()
        presenter5.unbindView()
    }

    /**
     * The view cache is cleared here so that lookups after the view is recreated do not return
     * views from the old hierarchy.
     */
    override fun onDestroyView() {
        if (PatchProxy.proxy(emptyArray<Any>(),this,changeQuickRedirect,false,130124).isSupported) return

        super.onDestroyView()
        presenter5.unbindView()
        clearViewCache()
    }

    /**
     * A sticky subscription delivered on the main thread, so a voice event posted before this
     * fragment registers still arrives.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: VoiceEvent) {
        if(PatchProxy.proxy(arrayOf(event),this,changeQuickRedirect,false,130099).isSupported) return
        if(userVisibleHint.not()){
            Logger.d("CarPlayMyProfileFragment", "CarPlayMyProfileFragment is invisible")
            return
         }

        // Only actions starting with "open_my_" are handled: publish selects tab 0, favorite tab 1
        // and collect tab 4, and each is reported to VoiceGuideTracker. Other "open_my_" actions
        // change nothing.
        if(event.action.startsWith("open_my_")){

            if(ForegroundTracker.getCurrentActivity() !is CarPlayMainActivity){
                Logger.d("CarPlayMyProfileFragment", "CarPlayMainActivity is not front")
            }

            when(event.action){
                "open_my_publish"->{
                    selectTab(0)
                    VoiceGuideTracker.reportVoiceAction("open_my_publish",event.source)
                }
                "open_my_favorite"->{
                    selectTab(1)
                    VoiceGuideTracker.reportVoiceAction("open_my_favorite",event.source)
                }
                "open_my_collect"->{
                    selectTab(4)
                    VoiceGuideTracker.reportVoiceAction("open_my_collect",event.source)
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // The Boolean is passed to the proxy as byte 1 or 0.
        if(PatchProxy.proxy(arrayOf<Any>(if(hidden) 1.toByte() else 0.toByte()),this,changeQuickRedirect,false,130119).isSupported) return
        super.onHiddenChanged(hidden)
        // Refreshes when the page is shown again, unless a delayed refresh is already queued.
        if (!hidden && !refreshPending) refreshCounts()
    }

    override fun onRequestPermissionsResult(requestCode: Int,permissions: Array<out String>, grantResults: IntArray) {
        if(PatchProxy.proxy(arrayOf(requestCode,permissions,grantResults),this,changeQuickRedirect,false,130116).isSupported) return
        PermissionHelper.handleResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        if(PatchProxy.proxy(emptyArray<Any>(),this,changeQuickRedirect,false,130121).isSupported) return
        super.onResume()
        if (!refreshPending) refreshCounts()
    }

    override fun onStop() {
        if (PatchProxy.proxy(emptyArray<Any>(),this,changeQuickRedirect,false,130098).isSupported) return
        super.onStop()
        // Saves the time the user left this page in UserManager.
        UserManager.inst().updateLeaveTime(System.currentTimeMillis())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if(PatchProxy.proxy(arrayOf(view,savedInstanceState),this,changeQuickRedirect,false,130118).isSupported) return
        super.onViewCreated(view,savedInstanceState)
        presenter5.bindView(this)
        if (PatchProxy.proxy(emptyArray<Any>(),this,changeQuickRedirect,false,130101).isSupported) return
        // viewModel stays null until this point, which is why every earlier use goes through safe
        // calls.
        viewModel = ViewModelProvider(this,ProfileViewModelFactory()).get(ProfileViewModel::class.java)

        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed,
        // even if the fragment itself stays alive.
        viewModel?.settings?.observe(viewLifecycleOwner,FavoritePermissionObserver(this))

        if(CollectionPermission.isAllowed() && PatchProxy.proxy(emptyArray<Any>(),this,CarPlayProfileFragment.changeQuickRedirect,false,130183).isSupported.not()){
            // The collection tab is found by its type 4 in tabTypes, not by a fixed position.
            val collectTabIndex = tabTypes.indexOf(4)

            val ctx = context
            val res = ctx?.resources

            // The lock icon is loaded only while the fragment has a context. Its bounds are set to
            // the drawable's own size so ImageSpan can measure it.
            val drawable: Drawable? = if (ctx != null && res != null){
                ctx.resources.getDrawable(R.drawable.ic_cell_locked)
            } else {
                null
            }?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }

            /* 文案中[...]部分替换为锁图标 */
            val text = getString(R.string.hidden_collect_count)
            // Finds the first bracketed run that contains no inner brackets, including the
            // brackets themselves. In the text "ab [x] c", start is 3 and end is 6.
            val pattern = Pattern.compile("(\\[)([^\\[\\]]+)(])")
            val matcher = pattern.matcher(text)

            var start = 0
            var end = 0
            // With no match, start and end both stay 0, so the span covers no characters.
            if (matcher.find()) {
                start = matcher.start()
                end = matcher.end()
            }
            val spannable = SpannableString(text)
            if (drawable != null) {
                // Alignment 1 is ImageSpan's baseline alignment. The tab title changes only when
                // the icon was loaded; otherwise the title stays as it was.
                spannable.setSpan(ImageSpan(drawable, 1), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setTabTitle(collectTabIndex,spannable)
            }
        }
    }

    /**
     * Retries loading when the network comes back, but only while the page is visible and
     * presenter5 has not loaded yet.
     */
    override fun onNetworkStateChanged(networkState: NetworkState) {
        if (PatchProxy.proxy(arrayOf(networkState),this,changeQuickRedirect,false,130106).isSupported) return

        if (networkState == NetworkState.NetworkAvailable &&
            userVisibleHint && presenter5.loaded.not()
        ) {
            refreshCounts()
        }
    }

    /**
     * Shows the settings button. A click opens CarplaySettingActivity, and a long press opens the
     * quick menu; returning true consumes the long press so no click follows it.
     */
    override fun setupScrollToTopOnSelect(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view),this,changeQuickRedirect,false,130100).isSupported) return

        super.setupScrollToTopOnSelect(view)

        (findCachedView(R.id.btn_enter_setting) as ImageView?)?.visibility = View.VISIBLE
        (findCachedView(R.id.btn_enter_setting) as ImageView?)?.setOnClickListener(object :View.OnClickListener{

            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(v),this,changeQuickRedirect,false,130094).isSupported) return
                startActivity(Intent(activity,CarplaySettingActivity::class.java))
            }
        })
        (findCachedView(R.id.btn_enter_setting) as ImageView?)?.setOnLongClickListener(object :View.OnLongClickListener{

            override fun onLongClick(v: View?): Boolean {
                val result = PatchProxy.proxy(arrayOf<Any?>(v),this,changeQuickRedirect,false,130095)
                if (result.isSupported) return result.result as Boolean
                FeedScroller.showQuickMenu(activity)
                return true
            }
        })
    }

    override fun getPageName(): String = "homepage_mine"

    /**
     * Lazily created map from view id to view, filled by findCachedView and emptied by
     * clearViewCache.
     */
    var viewCache: HashMap<Int, View?>? = null
    var hasReportedShown = false

    fun clearViewCache() {
        if (PatchProxy.proxy(emptyArray<Any>(),this,changeQuickRedirect,false,130112).isSupported) return
        viewCache?.clear()
    }

    /**
     * A cache miss searches the current view and stores what it finds. When there is no view yet,
     * it returns null without caching. A lookup that found null is searched again on the next
     * call.
     */
    fun findCachedView(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(id)),this,changeQuickRedirect,false,130107)
        if (result.isSupported) return result.result as View?
        if (viewCache == null) viewCache = HashMap()
        var view: View? = viewCache!![id]
        if (view == null) {
            view = getView() ?: return null
            view = view.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    companion object{
        /**
         * Static field passed to every PatchProxy check in this class; it starts out null.
         */
        @JvmField var changeQuickRedirect:ChangeQuickRedirect? = null
    }

    var viewModel: ProfileViewModel? = null
}
