/*
 * Runs the toolbar welfare button. On load it reads welfare permission info from the DataCenter
 * and, in live mode, watches the commerce status key to show or hide the folded welfare button. A
 * click either opens the welfare H5 page directly or, in live mode, shows a switch dialog. That
 * dialog can open the page, or clear every other expanded flag and store WELFARE as the type.
 * onLoad must run first because it fills the nullable fields, and onUnload removes the observer
 * and clears the context.
 */
package app.live.welfare

import app.common.util.liveMode
import app.live.broadcast.toolbar.ToolbarManager3
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.lifecycle.Observer
import app.common.util.LocalTestUtils
import app.core.ServiceLocator
import app.live.background2.LiveWelfareConfig
import app.live.broadcast.toolbar.ToolbarCategory
import app.live.broadcast.toolbar.ToolbarManager
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.broadcast.toolbar.ToolbarPermissions
import app.live.room.InteractionViewModel
import app.live.room.LiveRoomViewModel
import app.live.toolbar.commerce.getCommerceStatus
import app.live.toolbar.commerce.showSwitchDialog
import live.welfare.anchor.analytics.WelfareAnalytics
import com.bytedance.android.live.broadcast.api.model.WelfarePermissionInfo
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData

/**
 * 福利入口 — 工具栏福利按钮，负责权限检查、页面跳转和折叠展开态。
 */
class WelfareEntryWidget(private val liveMode: Boolean) : ToolbarManager3.ToolbarListener, Observer<KVData> {

    /**
     * Set in onLoad and cleared in onUnload; showFoldDialog returns early while it is null.
     */
    private var context: Context? = null
    private var dataCenter: DataCenter? = null
    private var roomViewModel: LiveRoomViewModel? = null
    /**
     * Read once in onLoad. Only the commerce status key is observed, so later changes to this key
     * are not picked up.
     */
    private var permissionInfo: WelfarePermissionInfo? = null

    override fun onLoad(view: View, dataCenter: DataCenter) {
        this.dataCenter = dataCenter
        this.roomViewModel = InteractionViewModel.getOrCreate(dataCenter)
        context = view.context
        permissionInfo = dataCenter.get<WelfarePermissionInfo>("data_welfare_permission_info")
        if (liveMode) {
            // Observing first and then applying the current status makes the button match both the
            // present state and any later update.
            dataCenter.observe("data_live_mini_app_commerce_status", this)
            updateFoldState(getCommerceStatus(dataCenter))
        }
    }

    override fun onUnload(view: View, dataCenter: DataCenter) {
        dataCenter.removeObserver(this)
        context = null
    }

    fun updateFoldState(permissions: ToolbarPermissions) {
        // Only exactly 1 shows the folded button and reports a show event; any other value, such
        // as 0 or 2, hides it.
        if (permissions.groupPurchaseVisible() != 1) {
            ToolbarManager2.getInstance().hide(ToolbarButton.WELFARE_FOLD.extended())
        } else {
            ToolbarManager2.getInstance().show(ToolbarButton.WELFARE_FOLD.extended())
            WelfareAnalytics.reportShow(true)
        }
    }

    override fun onChanged(value: KVData?) {
        val data = value ?: return
        if ("data_live_mini_app_commerce_status" != data.key) return
        val permissions = data.getData<ToolbarPermissions>() ?: return
        updateFoldState(permissions)
    }

    override fun onClick(view: View?) {
        if (view == null) return
        // The click is reported before the availability checks, so taps on an unavailable button
        // are still counted.
        WelfareAnalytics.reportClick(true)
        val info = permissionInfo ?: return
        if (!info.available) return
        if (liveMode) {
            val permissions = getCommerceStatus(dataCenter)
            // In live mode a click does nothing more unless group purchase visibility is exactly
            // 1.
            if (permissions.groupPurchaseVisible() == 1) {
                showFoldDialog()
            }
        } else {
            openWelfarePage(info)
        }
    }

    private fun showFoldDialog() {
        val ctx = context ?: return
        val viewModel = roomViewModel ?: return
        val roomId = (viewModel.getCurrentRoom().value as Room).roomId
        val permissions = getCommerceStatus(dataCenter)
        // 当前处于展开态的按钮类型
        val unfoldType = when {
            // Commerce wins when both commerce and welfare are visible; if neither is,
            // TRANSFORM_WIDGET is used outside local tests.
            permissions.commerceVisible() == 1 -> ToolbarCategory.COMMERCE
            permissions.welfareVisible() == 1 -> ToolbarCategory.WELFARE
            else -> {
                if (LocalTestUtils.isLocalTest()) {
                    throw IllegalStateException("cant has other button unfold")
                }
                ToolbarCategory.TRANSFORM_WIDGET
            }
        }
        showSwitchDialog(
            ctx, permissions, roomId,
            unfoldType,
            ToolbarCategory.WELFARE,
            { openWelfarePage(permissionInfo) },
            { booleanValue ->
                if (booleanValue) {
                    // 关闭所有展开态，设置 type=WELFARE
                    val status = getCommerceStatus(dataCenter)
                    // Every other expanded flag is cleared, and the status is written back under
                    // the same key this widget observes, with WELFARE as its type.
                    status.hasMinApp = false
                    status.hasMixMiniApp = false
                    status.hasAddTransformWidget = false
                    status.hasCommerce = false
                    status.hasGamePromote = false
                    status.hasGroupPurchase = false
                    status.hasGroupPurchaseFlag = false
                    status.hasGamePromotePermission = false
                    status.type = ToolbarCategory.WELFARE
                    dataCenter?.put("data_live_mini_app_commerce_status", status)
                }
            }
        )
    }

    /**
     * 打开H5页面 — Schema 跳转
     *   1. 检查福利功能开关
     *   2. 为 schema 中的 "url" 参数追加 is_living、live_type
     *   3. 替换后 URL（带业务参数）作为 url 参数重新拼接到跳转 schema
     *   4. 处理 schema 跳转 → 进入福利 H5 页面
     */
    fun openWelfarePage(info: WelfarePermissionInfo?) {
        if (info == null || !info.available) return
        if (LiveWelfareConfig.isWelfareEnabled() != true) return
        val schemaUrl = info.settingPageUrl
        if (schemaUrl.isNullOrEmpty()) return

        var uri = Uri.parse(schemaUrl)
        // The decoded inner URL gets the two parameters appended. For example, an inner value
        // "a/p?k=v" becomes "a/p?k=v&is_living=1&live_type=" followed by the live type, and is
        // then re-encoded into the schema.
        val url = uri.getQueryParameter("url")
        if (!url.isNullOrEmpty()) {
            uri = uri.replaceQueryParameter("url",
                Uri.parse(url).buildUpon()
                    .appendQueryParameter("is_living", "1")
                    .appendQueryParameter("live_type", WelfareAnalytics.getLiveType(dataCenter?.let { liveMode(it) }))
                    .build().toString())
        }
        // If no action handler service is found, the safe call skips the jump and nothing happens.
        ServiceLocator.getService(ILiveActionHandler::class.java)?.handle(context, uri)
    }

    // 保留其他参数，只替换指定参数的值
    private fun Uri.replaceQueryParameter(key: String, value: String): Uri {
        val builder = buildUpon().clearQuery()
        // queryParameterNames is a set and getQueryParameter returns the first value, so a
        // repeated name is kept once with its first value; the replaced key always ends up last.
        for (name in queryParameterNames) {
            if (name != key) {
                builder.appendQueryParameter(name, getQueryParameter(name))
            }
        }
        builder.appendQueryParameter(key, value)
        return builder.build()
    }
}
