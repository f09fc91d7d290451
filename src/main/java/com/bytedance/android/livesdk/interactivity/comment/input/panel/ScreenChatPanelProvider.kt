/*
 * Supplies the screen-chat panel as a PanelHost of type SCREEN_CHAT. createView inflates the
 * panel, sets up a tab list whose selections go to updateTabState, and subscribes to the privilege
 * barrage's tab list. onShow and onHide, called from the input layout's dispatchPanelSwitch, mark
 * the tab open or closed and persist that flag in LiveSettingKeys2, while updateTabState persists
 * the selected position and sets the privilege-style flag. createView must run before the other
 * methods, because they work through the bridge and adapter it stores, and onDestroy drops the
 * subscription it made.
 */
package com.bytedance.android.livesdk.interactivity.comment.input.panel

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.live.profit.privilege.model.ScreenChatTabResponse
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import live.sdk.core.app.interaction.comment.input.InputPanelOwner
import live.comment.input.emoji.ScreenChatTabAdapter
import panel.bridge.BasePanelBridge
import panel.bridge.PanelHost
import panel.bridge.PanelType
import emoji.panel.TabListConsumer
import app.live.text.HostServices
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.prefs.LiveSettingKeys2
import privilege.PrivilegeBarrageContract
import app.screenchat.decoder.ScreenChatTabList
import live.privilege.chat.service.DialogManager
import app.common.util.dpToPxInt
import app.common.util.setLayoutHeight
import java.util.HashMap

class ScreenChatPanelProvider : PanelHost {
    interface ScreenChatStateCallback {
        fun getTabUrl(): String?

        fun isTabEnabled(): Boolean

        fun onScreenChatShow()

        fun onScreenChatHide()

        fun shouldDismissPrivilege(): Boolean

        fun onPrivilegeChanged(hasPrivilege: Boolean)

        fun onVisibilityChanged(visible: Boolean)
    }

    companion object {
        /**
         * When set, PatchProxy.proxy may take over the methods below; a result reporting
         * isSupported replaces the rest of that method's body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var contentView: View? = null
    private var tabRecyclerView: RecyclerView? = null
    private var tabContainer: LinearLayout? = null
    private var tabAdapter: ScreenChatTabAdapter? = null
    /**
     * Set only by updateTabState; closeScreenTab leaves it alone, so selectedTabItem may stay
     * non-null after the tab closes.
     */
    private var selectedTab: ScreenChatTabResponse.TabItem? = null
    /**
     * True when the last non-null tab selected has a style above zero; closeScreenTab clears it.
     */
    private var hasPrivilegeStyle = false
    /**
     * Restored from the setting in createView, and written back to it by onShow and by
     * closeScreenTab.
     */
    private var isScreenTabOpen = false
    /**
     * Last selected adapter position, loaded from and saved to SCREEN_TAB_POSITION.
     */
    private var tabPosition = 0
    /**
     * Null until createView succeeds; while it is null, onShow skips the show report and the
     * height change, and onHide does nothing.
     */
    private var currentBridge: BasePanelBridge? = null
    override fun getType(): PanelType = PanelType.SCREEN_CHAT
    /**
     * Holds the tab list subscription made in createView until onDestroy clears it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Read once when the provider is built; every barrage step in this class is skipped when it is
     * null.
     */
    private val privilegeBarrage: PrivilegeBarrageContract? = DialogManager.getPrivilegeBarrage()

    /**
     * Returns null when the bridge's activity is null, and InputPanelLayout.addPanel then
     * registers nothing. The bridge must be an InputPanelOwner.PanelBridgeImpl, or the cast throws
     * ClassCastException.
     */
    override fun createView(panelBridge: BasePanelBridge): View? {
        val result = PatchProxy.proxy(
            arrayOf(panelBridge), this, changeQuickRedirect, false, 68554
        )
        if (result.isSupported) {
            return result.result as View?
        }
        var view: View? = null
        (panelBridge as InputPanelOwner.PanelBridgeImpl).getActivity()?.run {
            currentBridge = panelBridge
            view = LayoutInflater.from(this).inflate(R.layout.garvinia_interactivty_input_panel_screen_chat, null).apply {
                contentView = this
                if (!panelBridge.isExpanded()) {
                    // The container is looked up only when the panel is not expanded, which
                    // matches onShow, since onShow sets its height only in that case.
                    tabContainer = findViewById(R.id.screen_tab_container)
                }
                tabRecyclerView = findViewById<RecyclerView>(R.id.screen_chat_tab)?.apply {
                    layoutManager =
                        ScreenChatLayoutManager(this@run, this@run, 0, false)
                }
                // The adapter's selection callback feeds updateTabState, which saves the position
                // and the privilege style.
                tabAdapter = ScreenChatTabAdapter(object : ScreenChatTabAdapter.OnTabSelectedListener {
                    override fun onTabSelected(tab: ScreenChatTabResponse.TabItem?, position: Int) {
                        if (!PatchProxy.proxy(arrayOf(tab, position), this, changeQuickRedirect, false, 68547).isSupported) {
                            this@ScreenChatPanelProvider.updateTabState(tab, position)
                        }
                    }
                }, panelBridge.isExpanded())
                // The open flag is restored only when tabs are enabled and the bridge gives no tab
                // URL; otherwise it keeps its current value.
                if (panelBridge.isTabEnabled() && TextUtils.isEmpty(panelBridge.getTabUrl())) {
                    isScreenTabOpen =
                        LiveSettingKeys2.SCREEN_TAB_OPEN.value
                }
                tabPosition = LiveSettingKeys2.SCREEN_TAB_POSITION.value
                log(
                    StringBuilder(
                        "screen panel init, is screen tab open: "
                    ).append(isScreenTabOpen).append(", tab position: ")
                        .append(tabPosition).toString()
                )
                if (isScreenTabOpen) {
                    privilegeBarrage?.apply {
                        // The tabs are preset only from a non-empty current list; an empty list
                        // waits for the subscription below.
                        if (!(getScreenChatTabs().value as ScreenChatTabList).isEmpty()) {
                            // A stored negative position selects the first tab: -1 becomes 0,
                            // while 3 stays 3.
                            tabAdapter?.selectedPosition =
                                if (tabPosition < 0) 0 else tabPosition
                            tabAdapter?.setTabList(getScreenChatTabs().value as ScreenChatTabList)
                        }
                    }
                }
                tabRecyclerView?.adapter = tabAdapter
                tabRecyclerView?.addItemDecoration(
                    TabItemDecoration(
                        panelBridge
                    )
                )
                if (!PatchProxy.proxy(arrayOf(panelBridge), this@ScreenChatPanelProvider, changeQuickRedirect, false, 68551).isSupported) {
                    privilegeBarrage?.run {
                        // The barrage is dismissed when the bridge asks for it or when the tab was
                        // restored as open.
                        if (panelBridge.shouldDismissPrivilege() || isScreenTabOpen) {
                            dismiss()
                        }
                        // The tab list is read on the io scheduler and delivered on the main
                        // thread; the subscription stays in disposables until onDestroy.
                        disposables.add(
                            getScreenChatTabs().asObservable()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(TabListConsumer<ScreenChatTabList>(this@ScreenChatPanelProvider, panelBridge))
                        )
                    }
                }
            }
        }
        return view
    }

    /**
     * Reports the show event, then marks the tab open both in memory and in the persisted setting.
     */
    override fun onShow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 68562).isSupported) {
            return
        }
        currentBridge?.let {
            if (!PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 68557).isSupported) {
                val tabParams = tabParams
                // An expanded panel is reported as portrait and a collapsed one as landscape.
                tabParams["screen_layout"] = if (it.isExpanded()) "portrait" else "landscape"
                EventTracker.getInstance().sendLog("livesdk_danmu_tab_show", tabParams, EventParams::class.java, Room::class.java)
            }
        }
        privilegeBarrage?.dismiss()
        isScreenTabOpen = true
        LiveSettingKeys2.SCREEN_TAB_OPEN.value = true
        val bridge = currentBridge
        if (bridge != null && !bridge.isExpanded()) {
            // A collapsed panel takes the bridge's panel height, or 275 dp when that height is 0.
            var height = 275.dpToPxInt()
            if (bridge.getPanelHeight() != 0) {
                height = bridge.getPanelHeight()
            }
            tabContainer?.setLayoutHeight(height)
        }
    }

    /**
     * Only an expanded panel closes the tab on hide, so a collapsed one keeps the persisted open
     * flag; onAdminShown is called either way.
     */
    override fun onHide() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 68552).isSupported) {
            return
        }
        currentBridge?.takeIf {
            it.isExpanded()
        }?.run {
            closeScreenTab()
        }
        currentBridge?.onAdminShown()
    }

    /**
     * Builds a new map on each read, so a caller may add keys such as screen_layout without
     * affecting later reads. A user with no honor gets privilege_level -1.
     */
    private val tabParams: MutableMap<String, String>
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 68550)
            if (result.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return result.result as MutableMap<String, String>
            }
            val hashMap = HashMap<String, String>()
            val user = HostServices.getUserService().user().currentUser as User
            var level = -1
            if (user.userHonor != null) {
                level = user.userHonor.level
            }
            hashMap["user_id"] = user.id.toString()
            hashMap["privilege_level"] = level.toString()
            return hashMap
        }

    /** Whether the screen-chat tab is open (the persisted open state): the input dialog opens its panel to match. */
    val screenChatVisible: Boolean
        get() = isScreenTabOpen

    /** Whether a privilege style is selected, so the input dialog sends through the selected tab. */
    val screenChatEnabled: Boolean
        get() = hasPrivilegeStyle

    /** The tab the user selected, or null while none is. */
    val selectedTabItem: ScreenChatTabResponse.TabItem?
        get() = selectedTab

    /** The user's id and privilege level, the parameters of the input dialog's screen-chat reports. */
    fun getParams(): MutableMap<String, String> = tabParams

    /** Drops the tab list subscription when the input dialog is destroyed. */
    fun onDestroy() {
        disposables.clear()
    }

    /**
     * Clears the open flag in memory and in the setting, along with the privilege style; the
     * selected tab and position stay.
     */
    fun closeScreenTab() {
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 68560).isSupported) {
            isScreenTabOpen = false
            LiveSettingKeys2.SCREEN_TAB_OPEN.value = false
            hasPrivilegeStyle = false
        }
    }

    /**
     * Forwards to the PanelHost log unless the call is redirected.
     */
    override fun log(content: String) {
        if (!PatchProxy.proxy(arrayOf(content), this, changeQuickRedirect, false, 68556).isSupported) {
            super.log(content)
        }
    }

    /**
     * Each tab list the privilege barrage emits goes to the tab adapter; an empty list leaves the
     * tabs shown as they are.
     */
    fun processScreenChatTabList(panelBridge: BasePanelBridge, tabList: ScreenChatTabList) {
        log("screen tab list changed, size: ${tabList.list.size}, expanded: ${panelBridge.isExpanded()}")
        if (tabList.isEmpty()) {
            return
        }
        tabAdapter?.setTabList(tabList)
        tabAdapter?.notifyDataSetChanged()
    }

    /**
     * Saves the position to the setting even for a null tab, but the privilege style changes only
     * for a non-null tab, so a null tab keeps the last value. Example: style 0 gives false, style
     * 2 gives true. The !! throws unless createView built the adapter.
     */
    fun updateTabState(tab: ScreenChatTabResponse.TabItem?, position: Int) {
        if (!PatchProxy.proxy(arrayOf(tab, position), this, changeQuickRedirect, false, 68558).isSupported) {
            log("update privilege state: ${tab?.let { ScreenChatTabResponse.TabItem.getTabStyleName(it.style) }}")
            selectedTab = tab
            tabPosition = position
            LiveSettingKeys2.SCREEN_TAB_POSITION.value = tabPosition
            selectedTab?.run {
                hasPrivilegeStyle = style > 0
            }
            tabAdapter!!.notifyDataSetChanged()
            currentBridge?.onAdminShown()
        }
    }

    /**
     * Returns true on the unredirected path, so InputPanelLayout.switchPanel never refuses this
     * panel because of the host.
     */
    override fun canSwitch(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 68555)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            true
        }
    }
}
