/*
 * Shows the general car settings for auto carousel, appearance mode, landscape mode and a
 * debug-tool entry, and keeps each switch in step with the manager or cache that holds the
 * setting. onViewCreated reads the current states into the switches and routes item clicks to
 * onSettingItemClick, which picks a toggle method by view id. Each toggle changes the underlying
 * setting and then sets the switch itself. Voice commands and landscape-mode changes arrive
 * through EventBus handlers on the main thread. Every view lookup goes through findChildView,
 * whose id-to-view cache is emptied in onDestroyView.
 */
package app.carplay.setting.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import com.bytedance.common.utility.UIUtils
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.carplay.autoplay.AutoPlayManager
import com.ss.android.ugc.aweme.setting.SettingItem
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK
import app.carplay.cache.AppearanceMode
import app.carplay.cache.SharePrefCache
import app.autoplay.stats.AutoPlayTracker
import app.event4.VoiceEvent
import app.feed.util.AppUtils
import app.link.uri.RouterHub
import app.navigation.LogoutNavigator
import app.settings.core.SettingsCenter
import app.voice.guide.VoiceGuideTracker
import live.landscape.mode.LandscapeModeConstants
import live.landscape.mode.LandscapeModeManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 车机设置页设置子Tab Fragment
 */
class CarplayGeneralSettingFragment : SettingsSubFragment(), SettingItem.OnSettingItemClickListener {

    /**
     * Maps a view id to the view found for it; created on first lookup and cleared when the view
     * hierarchy is destroyed, so views from an old hierarchy are not handed out.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_carplay_general_setting, container, false)
    }
    fun getPageType(): Int = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 每次进入页面都刷新开关的当前状态
        refreshSwitchStates()

        // 设置点击监听器
        setupListeners()
    }



    /**
     * Only re-reads LandscapeModeManager.isLandscape into the switch, whether the event came from
     * onSettingItemClick below or from any other poster.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LandscapeModeConstants) {
        refreshLandscapeSwitch()
    }

    /**
     * 刷新所有开关控件的状态
     */
    fun refreshSwitchStates() {
        //自动轮播
        val switchView = findChildView(R.id.item_auto_play) as SettingItem
        // This cast is non-null, so it throws when there is no view or no item_auto_play; the
        // other items use nullable casts and are skipped instead.
        switchView.setChecked(isAutoPlayEnabled())
        //外观模式开关
        if (SettingsCenter.obtain(AwemeSettingsIncSDK::class.java).showLightModeSwitch()) {
            val switchView = findChildView(R.id.item_change_appearance_mode) as SettingItem?
            switchView?.setChecked(isDarkModeEnabled())
        } else {
            val view = findChildView(R.id.item_change_appearance_mode) as SettingItem?
            view?.visibility = View.GONE
        }

        //初始化横屏车机模式开关
        if (LandscapeModeManager.isLandscapeSupported) {
            // Visibility is set in both branches, so the item ends up shown or hidden whatever its
            // previous state; the second lookup returns the same cached view.
            var view = findChildView(R.id.item_change_landscape_mode) as SettingItem?
            view?.visibility = View.VISIBLE
            val items = findChildView(R.id.item_change_landscape_mode) as SettingItem?
            items?.setChecked(LandscapeModeManager.isLandscape)
        } else {
            val view = findChildView(R.id.item_change_landscape_mode) as SettingItem?
            view?.visibility = View.GONE
        }
    }

    private fun setupListeners() {
        //自动轮播
        val switchView = findChildView(R.id.item_auto_play) as SettingItem
        switchView.setOnSettingItemClickListener(this)
        //外观模式开关
        val appearanceSwitchView = findChildView(R.id.item_change_appearance_mode) as SettingItem?
        appearanceSwitchView?.setOnSettingItemClickListener(this)
        val itemCarPlayDebug = findChildView(R.id.item_enter_debug_tool) as SettingItem?
        itemCarPlayDebug?.setOnSettingItemClickListener(this)

        //车机横屏开关
        val landscapeSwitchView = findChildView(R.id.item_change_landscape_mode) as SettingItem?
        landscapeSwitchView?.setOnSettingItemClickListener(this)
    }

    /**
     * 检查自动播放是否已启用
     */
    fun isAutoPlayEnabled(): Boolean {
        return AutoPlayManager.isEnabled
    }

    /**
     * 切换自动播放状态
     */
    fun toggleAutoPlay() {
        // The current state picks the branch: enabled shows the cancel toast, disables and
        // unchecks, otherwise the reverse; the click report with source "homepage_setting" is sent
        // in both cases.
        if (isAutoPlayEnabled()) {
            UIUtils.displayToast(context, R.string.already_cancel_carousel)
            AutoPlayManager.disable()
            (findChildView(R.id.item_auto_play) as SettingItem).setChecked(false)
        } else {
            UIUtils.displayToast(context, R.string.already_carousel)
            AutoPlayManager.enable()
            (findChildView(R.id.item_auto_play) as SettingItem).setChecked(true)
        }
        AutoPlayTracker.reportAutoClick("homepage_setting", "click")
    }

    //刷新横屏开关
    fun refreshLandscapeSwitch() {
        if (LandscapeModeManager.isLandscape) {
            val switchView = findChildView(R.id.item_change_landscape_mode) as SettingItem?
            switchView?.setChecked(true)
        } else {
            val switchView = findChildView(R.id.item_change_landscape_mode) as SettingItem?
            switchView?.setChecked(false)
        }
    }

    /**
     * 检查当前是否为浅色模式
     */
    fun isDarkModeEnabled(): Boolean {
        // True only when the cached value equals the light-mode value; the dark value or any other
        // stored value gives false, so a checked switch means light mode.
        val currentSetting = SharePrefCache.inst().appearanceMode.cache
        if (currentSetting == AppearanceMode.APPEARANCE_DARK_MODE.value) {
            return false
        } else if (currentSetting == AppearanceMode.APPEARANCE_LIGHT_MODE.value) {
            return true
        }
        return false
    }

    /**
     * 切换深色模式
     */
    private fun toggleDarkMode() {
        // From light (true) it stores dark and sets night mode YES (2); otherwise it stores light
        // and sets NO (1). An unrecognised stored value counts as not light, so the first toggle
        // stores light.
        if (isDarkModeEnabled()) {
            (findChildView(R.id.item_change_appearance_mode) as SettingItem?)?.setChecked(false)
            SharePrefCache.inst().appearanceMode.cache = AppearanceMode.APPEARANCE_DARK_MODE.value
            AppCompatDelegate.setDefaultNightMode(2)
        } else {

            (findChildView(R.id.item_change_appearance_mode) as SettingItem?)?.setChecked(true)
            SharePrefCache.inst().appearanceMode.cache = AppearanceMode.APPEARANCE_LIGHT_MODE.value
            AppCompatDelegate.setDefaultNightMode(1)
        }

        // Runs after every appearance change in either direction, passing the current activity to
        // LogoutNavigator.logout.
        LogoutNavigator.logout(AwemeApplication.getInstance().getCurrentActivity())
    }

    override fun onSettingItemClick(itemView: View?) {
        // Clicks arriving while isActive is false change nothing.
        if (!isActive) return

        // A null itemView gives a null id, which matches no branch.
        val id = itemView?.id
        when (id) {
            R.id.item_auto_play -> toggleAutoPlay()
            R.id.item_change_appearance_mode -> {
                toggleDarkMode()
            }
            R.id.item_enter_debug_tool -> {
                // 跳转调试工具页
                RouterHub.getRouter().open(getActivity(), "aweme://test_setting")
            }

            R.id.item_change_landscape_mode -> {
                // The string and the network check use the application context from GlobalContext,
                // not the fragment's context.
                val context = GlobalContext.getContext()
                val noWifi = context.resources.getString(R.string.network_unavailable)
                // The mode changes only when checkNetworkOrToast returns true; it is given the
                // no-network message for the other case.
                if (AppUtils.checkNetworkOrToast(context, noWifi)) {
                    // The new state is the inverse of the manager's state read just before
                    // setting, and the same value goes to the report below.
                    val status = !LandscapeModeManager.isLandscape
                    LandscapeModeManager.setLandscapeEnabled(status)
                    // Posted before the local refresh; the event carries no data, so subscribers
                    // must re-read LandscapeModeManager.
                    EventBus.getDefault().post(LandscapeModeConstants())
                    //更新开关
                    refreshLandscapeSwitch()
                    // 新增埋点
                    LandscapeModeManager.reportModeChange(status, "setting")
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VoiceEvent) {
        // 先判断 Fragment 是否在前台
        val pf1 = parentFragment
        // Returns early when a parent exists and is hidden or not resumed; a missing parent
        // does not stop here but fails the next check.
        if (pf1 != null && (!pf1.isResumed || pf1.isHidden)) return
        // 如果父容器是 Fragment，必须在前台且可见
        val pf2 = parentFragment
        // Requires a parent fragment, so without one no voice action runs; this fragment must also
        // be resumed, added and user-visible.
        if (pf2 != null && pf2.userVisibleHint && this.isResumed && this.userVisibleHint && this.isAdded) {
            when (event.action) {
                "auto_play_open" -> {
                    // 只有当自动播放未开启时，才执行开启动作
                    if (!isAutoPlayEnabled()) {
                        // The guard means toggleAutoPlay takes its enable branch, which also shows
                        // a toast and sends its click report besides the voice report.
                        toggleAutoPlay()
                    }
                    // 无论状态如何，都上报
                    VoiceGuideTracker.reportVoiceAction("auto_play_open", "homepage_setting")
                }
                "auto_play_stop" -> {
                    // 只有当自动播放已开启时，才执行停止动作
                    if (isAutoPlayEnabled()) {
                        // Here the guard means toggleAutoPlay takes its disable branch.
                        toggleAutoPlay()
                    }
                    // 同样无论状态如何都上报
                    VoiceGuideTracker.reportVoiceAction("auto_play_stop", "homepage_setting")
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Switch states are re-read each time the fragment is shown again.
        if (!hidden) {
            refreshSwitchStates()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here stops findChildView from returning views of the destroyed hierarchy.
        clearViewCache()
    }

    /**
     * Returns the cached view when present, otherwise finds it under the current root and stores
     * it. A null result is stored but looked up again next call; with no root view it returns null
     * and caches nothing.
     */
    fun findChildView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var childView = viewCache!![id]
        if (childView == null) {
            val rootView = this.view ?: return null
            childView = rootView.findViewById<View?>(id)
            viewCache!![id] = childView
        }
        return childView
    }

    fun clearViewCache() {
        if (viewCache != null) viewCache!!.clear()
    }
}
