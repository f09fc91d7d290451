/*
 * Shows a horizontal list of danmaku font colors and keeps it in step with the bullet-style rights
 * stream reached through the attached DanmuSettingCallback. Assigning attachPanelContext
 * subscribes to that stream, colors the title and registers the color adapter on the list. Each
 * emission rebuilds the items as a default white entry, then the follow colors, then the server
 * configs, and restores the color saved in SharedPreferences for this room owner and user. Window
 * attach and detach restart and dispose the subscription. Almost every method first asks
 * PatchProxy whether a Robust patch handles the call and, if so, skips its own body.
 */
package danmaku.rights.panel

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.api.BulletStyleConfigResponse
import com.bytedance.android.livesdk.chatroom.vs.linkedroom.OverScrollRecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ScreenUtils2
import app.common.util.visibleOrGone
import app.core.ServiceLocator
import app.live.listeners.HostService
import app.user.model.UserService2
import app.common.util.CoroutineUtils
import app.live.prefs.SharedPrefHelper
import g.a.a.a.b1.v5.z0.e.o0.f.danmu.DanmuSettingCallback
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * useFollowColors is only forwarded to ColorListAdapter in init.
 */
class DanmakuRightsPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, private val useFollowColors: Boolean = true) : FrameLayout(context, null, defStyleAttr) {

    /**
     * Shared by the attachPanelContext setter, which registers the binder and sets it as the list
     * adapter, and by subscribeRights, which fills it with items.
     */
    internal val multiTypeAdapter = MultiTypeAdapter()
    internal val clickListener = PanelColorListener(this)
    internal val followListener = FollowGateListener(this)
    private val titleView: TextView
    private val colorList: OverScrollRecyclerView
    private val colorAdapter: ColorListAdapter
    /**
     * Disposes the live rights subscription; null means none is active, which onAttachedToWindow
     * uses to decide whether to subscribe again.
     */
    private var disposeRights: (() -> Unit)? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resubscribing only when nothing is active lets a detach/reattach cycle restore updates
        // without stacking a second subscription.
        if (disposeRights == null && attachPanelContext != null) {
            subscribeRights(attachPanelContext)
        }
    }

    override fun onDetachedFromWindow() {
        // Disposing on detach stops emissions from touching views that are no longer shown;
        // clearing the field lets a later attach subscribe afresh.
        disposeRights?.invoke()
        disposeRights = null
        super.onDetachedFromWindow()
    }

    /**
     * Runs after the fields above are set, so the listeners already hold this panel when
     * colorAdapter is built.
     */
    init{
       val LayoutInflaterService1: LayoutInflater = LayoutInflater.from(context)
        LayoutInflaterService1.inflate(R.layout.garvinia_vs_layout_danmaku_rights, this)
        titleView = findViewById(R.id.title)
        titleView.paint.setFakeBoldText(true)
       colorList = findViewById(R.id.danmaku_color_list)
        colorList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        colorAdapter = ColorListAdapter(colorList, null, clickListener, followListener, useFollowColors)
    }




    /**
     * Builds the entry that is always usable and needs level 0; it becomes item 0 of every list
     * and the fallback selection.
     */
    private fun getDefaultColor(): BulletStyleConfigResponse.FontColorConfig {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50548)
        if (result.isSupported) {
            return result.result as BulletStyleConfigResponse.FontColorConfig
        }


        val defaultColor = BulletStyleConfigResponse.FontColorConfig()
        val privilege = BulletStyleConfigResponse.Privilege()
        privilege.canUse = true
        privilege.needCyvaliaLevel = 0

        defaultColor.privilegeStatus = privilege
        defaultColor.colorName ="白色"
        defaultColor.colorValue = CoroutineUtils.parseColorValue("FFFFFF")
        defaultColor.levelNameColor = "FFFFFF"
        defaultColor.levelNameBgColor = "FFFFFF"

        return defaultColor
    }



    /**
     * Setting the context subscribes to rights updates before the adapter is attached. Each
     * assignment registers the adapter again and replaces the subscription, so it should be set
     * once.
     */
    internal var attachPanelContext: DanmuSettingCallback? = null
        set(value) {
            // If a patch handles the setter, the field is not even stored.
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 50549).isSupported) {
                return
            }
            field = value
            // Subscribing happens before the adapter registration and list hookup below.
            subscribeRights(value)
            if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50540).isSupported) {
                val it = value
                if (it != null) {
                    // A null context leaves the title color unchanged, but the binder is still
                    // registered and the list still gets its adapter.
                    titleView.setTextColor(it.danmukuPanelTextColor)
                    colorAdapter.defaultTextColor = it.danmukuPanelTextColor
                }
                // Items of any other type in the list would have no binder here.
                multiTypeAdapter.register(BulletStyleConfigResponse.FontColorConfig::class.java, colorAdapter)
                colorList.adapter = multiTypeAdapter
            }
        }

    //跟随色颜色
    private fun getFollowedDanmuColor(): List<BulletStyleConfigResponse.FontColorConfig> {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50539)
        if (result.isSupported) {
            return result.result as List<BulletStyleConfigResponse.FontColorConfig>
        }

        val colors = mutableListOf<BulletStyleConfigResponse.FontColorConfig>()
        // A null context or null follow-color list yields an empty result.
        val currentLevel = attachPanelContext?.danmukuFollowColor
        currentLevel?.filterNotNull()?.forEach { commentColor ->
            val colorConfig = BulletStyleConfigResponse.FontColorConfig()
            val privilege = BulletStyleConfigResponse.Privilege()
            val userService: UserService2 = (GarviNiaSDKContext.getHostService() as HostService).user()
            // Follow colors are usable only for a logged-in user with danmaku enabled; otherwise
            // selectColor will not restore a saved follow color.
            privilege.canUse = userService.isLogin && attachPanelContext?.isDanmakuEnabled() == true
            privilege.needCyvaliaLevel = 0

            colorConfig.privilegeStatus = privilege
            colorConfig.colorName = commentColor.mColorName
            // The raw color string is kept as the name colors while colorValue holds the parsed
            // value.
            colorConfig.colorValue = CoroutineUtils.parseColorValue(commentColor.mColor)
            colorConfig.levelNameColor = commentColor.mColor
            colorConfig.levelNameBgColor = commentColor.mColor
            colors.add(colorConfig)
        }
        return colors
    }

    /**
     * Each call disposes the previous subscription, and detaching from the window disposes the
     * current one.
     */
    @SuppressLint("CheckResult")
    fun subscribeRights(value: DanmuSettingCallback?) {
        if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 50542).isSupported) {
            return
        }
        // Drops the previous subscription first so two streams never write to the same adapter.
        disposeRights?.invoke()
        disposeRights = null
        // A null context leaves no subscription at all.
        value?.run {
            // If the manager or subject is null nothing is subscribed and disposeRights stays
            // null, so the next attach tries again.
            val rightsSubscription = danmakuRightsManager?.bulletStyleConfigSubject?.subscribe({
                val defaultColorList = Items()
                // Order is fixed: default at index 0, then follow colors, then server configs;
                // with 2 follow colors and 3 configs the list has 6 items and the configs sit at
                // indices 3 to 5.
                val followColor = defaultColorOf(this@DanmakuRightsPanel)
                defaultColorList.add(followColor)
                defaultColorList.addAll(followedColorsOf(this@DanmakuRightsPanel))
                // A null response or data still shows the default and follow colors.
                val dataList = it?.data?.fontColorConfigs ?: emptyList()
                defaultColorList.addAll(dataList)
                // Selection is set before the items are handed to the adapter, so the refresh
                // below draws it; a null owner id becomes 0.
                selectColorOf(this@DanmakuRightsPanel, roomOwnerId ?: 0L, defaultColorList, followColor)
                multiTypeAdapter.setItems(defaultColorList)
                multiTypeAdapter.notifyDataSetChanged()
                // The title shows only once the first emission arrives.
                titleView.visibleOrGone(true)
            })
            if (rightsSubscription != null) {
                this@DanmakuRightsPanel.disposeRights = { rightsSubscription.dispose() }
            }
        }
    }



    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Created once when the companion initializes, reading the context from ScreenUtils2 and
         * the preference file "vs_danmaku_panel".
         */
        val spHelper = SharedPrefHelper.from(ScreenUtils2.getContext(), "vs_danmaku_panel")

        @JvmStatic
        fun refreshFromContext(view: DanmakuRightsPanel,
                               value: DanmuSettingCallback?) {
            if (!PatchProxy.proxy(arrayOf(view, value), null, changeQuickRedirect, true, 50537).isSupported) {
                view.subscribeRights(value)
            }
        }
        @JvmStatic
        fun defaultColorOf(view:DanmakuRightsPanel) : BulletStyleConfigResponse.FontColorConfig {
            val result = PatchProxy.proxy(arrayOf(view), null, changeQuickRedirect, true, 50544)
            if (result.isSupported) {
                return result.result as BulletStyleConfigResponse.FontColorConfig
            } else {
                return view.getDefaultColor()
            }
        }

        @JvmStatic
        fun followedColorsOf(view: DanmakuRightsPanel) : List<BulletStyleConfigResponse.FontColorConfig>{
            val result = PatchProxy.proxy(arrayOf(view), null, changeQuickRedirect, true, 50541)
            if (result.isSupported) {
                return result.result as List<BulletStyleConfigResponse.FontColorConfig>
            } else {
                return view.getFollowedDanmuColor()
            }
        }

        /**
         * Called for a user's pick: stores the color string under the owner and user key, then
         * pushes the color to the callback; without a context the owner id is 0 and nothing is
         * pushed.
         */
        @JvmStatic
        fun applySelectedColor(view: DanmakuRightsPanel, color: BulletStyleConfigResponse.FontColorConfig) {
            if (!PatchProxy.proxy(arrayOf(view, color), null, changeQuickRedirect, true, 50543).isSupported) {
                view.apply {
                    if (!PatchProxy.proxy(arrayOf(color), this, changeQuickRedirect, false, 50547).isSupported) {
                        val roomOwnerId = attachPanelContext?.roomOwnerId ?: 0L
                        val cacheKey = color.colorValueString()
                        saveColorValue(roomOwnerId, cacheKey)
                        attachPanelContext?.setDanmakuColor(color)
                    }
                }
            }
        }

        @JvmStatic
        fun selectColorOf(view: DanmakuRightsPanel, roomOwnerId: Long, dataList: List<Any>, defaultColor: BulletStyleConfigResponse.FontColorConfig) {
            if (!PatchProxy.proxy(arrayOf(view, roomOwnerId, dataList, defaultColor), null, changeQuickRedirect, true, 50545).isSupported) {
                view.selectColor(roomOwnerId, dataList, defaultColor)
            }
        }

        // The saved color is keyed by room owner and current user
        fun getSavedColorValue(roomOwnerId: Long): String {
            // Example: owner 123 and user 456 read key "123_456"; without a user service the user
            // part is 0, and a missing key returns the empty string.
            val result = PatchProxy.proxy(arrayOf(roomOwnerId), this, changeQuickRedirect, false, 50530)
            if (result.isSupported) {
                return result.result as String
            } else {

                var currentUserId = ServiceLocator.getService(IUserService::class.java)?.user()?.currentUserId ?: 0L

                return spHelper.getString("$roomOwnerId" + "_" + "$currentUserId", "")
            }
        }

        /**
         * Overwrites any earlier choice for the same owner and user pair.
         */
        fun saveColorValue(roomOwnerId: Long, colorValueString: String) {
            if (!PatchProxy.proxy(arrayOf(roomOwnerId, colorValueString), this, changeQuickRedirect, false, 50532).isSupported) {
                var currentUserId = ServiceLocator.getService(IUserService::class.java)?.user()?.currentUserId ?: 0L
                spHelper.putString("$roomOwnerId"+"_"+"$currentUserId", colorValueString)
            }
        }
    }

    private fun selectColor(roomOwnerId: Long, dataList: List<Any>, defaultColor: BulletStyleConfigResponse.FontColorConfig) {
        if (PatchProxy.proxy(arrayOf(roomOwnerId, dataList, defaultColor), this, changeQuickRedirect, false, 50550).isSupported) {
            return
        }

        var cacheKey: String? = getSavedColorValue(roomOwnerId)
        // Nothing saved means the default entry at index 0 is selected and sent to the callback.
        if (!TextUtils.equals("", cacheKey)) {
            // A match needs the same color string and canUse true; a null privilegeStatus counts
            // as unusable, and with duplicates the first one wins.
            val index = dataList.indexOfFirst {
                it is BulletStyleConfigResponse.FontColorConfig && TextUtils.equals(it.colorValueString(), cacheKey) && it.privilegeStatus?.canUse ?: false
            }
            if (index != -1) {
                val selectedColorConfig = dataList[index] as BulletStyleConfigResponse.FontColorConfig
                // The list index is passed along with the config so the adapter can mark that row.
                colorAdapter.setSelectedConfig(selectedColorConfig, index)
                attachPanelContext?.setDanmakuColor(selectedColorConfig)
            } else {
                // A saved color that is missing or no longer usable falls back to the default,
                // which index 0 matches because subscribeRights always puts it first; the saved
                // value is left in place.
                colorAdapter.setSelectedConfig(defaultColor, 0)
                attachPanelContext?.setDanmakuColor(defaultColor)
            }
        } else {
            colorAdapter.setSelectedConfig(defaultColor, 0)
            attachPanelContext?.setDanmakuColor(defaultColor)
        }
    }


}
