/*
 * Handles switching the live-room toolbar from one commerce function to another. It maps each
 * ToolbarCategory to a display label and a server code. showSwitchDialog either switches at once
 * or first asks for confirmation in a dialog. A switch sends the from/to codes to the state
 * service, runs the caller's activeAction, and stops any running open-platform plugin for the
 * function being left. getCommerceStatus reads the current permissions from a DataCenter so
 * callers can pass them in as curStatus.
 */
package app.live.toolbar.commerce

import android.content.Context
import android.content.DialogInterface
import app.common.util.rx.RxTransformers
import app.core.ServiceLocator
import app.interact.game.OpenGameState
import app.live.broadcast.toolbar.ToolbarCategory
import app.live.broadcast.toolbar.ToolbarPermissions
import app.live.broadcast.toolbar.isManagerByOpenPlatform
import app.live.ui2.CommonDialog
import app.live.sdk.base.network.LiveClient
import com.bytedance.android.live.broadcastgame.api.interactgame.IInteractGameService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.business.stateservice.api.StateServiceApi
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * 工具栏能力实现层
 */
fun functionName(context: Context, function: ToolbarCategory): String {
    // The when has no else, so adding a ToolbarCategory constant fails to compile until it gets a
    // label here; MINI_GAME uses a hard-coded literal rather than a string resource.
    return when (function) {
        ToolbarCategory.PAID_LIVE_TICKET -> context.getString(R.string.garvinia_paid_live_ticket_sell)
        ToolbarCategory.COMMERCE -> context.getString(R.string.garvinia_cart_name)
        ToolbarCategory.TRANSFORM_WIDGET -> context.getString(R.string.garvinia_transform_widget_name)
        ToolbarCategory.GROUP_PURCHASE -> context.getString(R.string.garvinia_group_purchase)
        ToolbarCategory.MINI_APP -> context.getString(R.string.garvinia_mini_app_name)
        ToolbarCategory.MIX_MINI_APP -> context.getString(R.string.garvinia_mini_app_name)
        ToolbarCategory.WELFARE -> context.getString(R.string.garvinia_welfare_name)
        ToolbarCategory.GAME_PROMOTE -> context.getString(R.string.garvinia_game_promote_name)
        ToolbarCategory.MINI_GAME -> "互动玩法"
    }
}

fun functionCode(function: ToolbarCategory): String {
    // These codes are what the server receives; MINI_APP and MIX_MINI_APP both send "3", so the
    // server cannot tell them apart.
    return when (function) {
        ToolbarCategory.PAID_LIVE_TICKET -> "8"  /*付费票*/
        ToolbarCategory.COMMERCE -> "1" /*购物车*/
        ToolbarCategory.TRANSFORM_WIDGET -> "2"
        ToolbarCategory.GROUP_PURCHASE -> "7"  /*拼团*/
        ToolbarCategory.MINI_APP -> "3"
        ToolbarCategory.MIX_MINI_APP -> "3"
        ToolbarCategory.WELFARE -> "4"  /*福利购*/
        ToolbarCategory.GAME_PROMOTE -> "5"
        ToolbarCategory.MINI_GAME -> "6" /* 互动玩法 */
    }
}


fun showSwitchDialog(context: Context,
                     curStatus: ToolbarPermissions,
                     roomId: Long,
                     from: ToolbarCategory,
                     to: ToolbarCategory,
                     activeAction: () -> Unit,
                     switchAction: (Boolean) -> Unit,
                     dismissAction: () -> Unit = {}) {
    ToolbarPermissions.logInfo("openReplaceDialog: from: ${from.name} to: ${to.name}", curStatus)
    //开放平台管理的功能且没有进行中的任务时，直接切换不弹窗
    if (canSwitchDirectly(curStatus)) {
        // activeAction and the plugin stop run right after the request is dispatched, without
        // waiting for the reply; only switchAction later learns the outcome.
        switchBroadcastFunction(null, roomId, from, to, switchAction)
        activeAction.invoke()
        stopOpenPlatformTasks(from)
        return
    }
    val switchTo = functionName(context, to)
    val message = context.getString(R.string.garvinia_sure_add_transform, switchTo)
    val attach =
        context.getString(R.string.garvinia_add_transform_desc, switchTo, functionName(context, from))
    // Tapping outside the dialog is disabled, so it closes only through one of its two buttons.
    val dialog = CommonDialog.Builder(context, 4).apply {
        setCanceledOnTouchOutside2(false)
        setTitle(message)
        setMessage(attach)
        setButtonParams(0,
            context.getString(R.string.garvinia_add_transform),
            DialogInterface.OnClickListener { dialog, _ ->
                switchBroadcastFunction(null, roomId, from, to, switchAction)
                dialog.dismiss()
                // Runs after the dialog closes but before the server replies, as in the direct
                // path.
                activeAction.invoke()
                //切换toolbar时，开放平台管理的原功能需停止正在运行的插件
                stopOpenPlatformTasks(from)
            })
        setButton(1, R.string.garvinia_cancel,
            DialogInterface.OnClickListener { di, _ ->
                di.dismiss()
                // Only the cancel button calls dismissAction; the confirm button never does.
                dismissAction.invoke()
            })
    }
    dialog.show()
}

/**
 * Returns true only when the status type is open-platform managed and none of the four
 * OpenGameState task checks reports work. For example, a managed type with a capture task running
 * returns false, so the dialog is shown.
 */
private fun canSwitchDirectly(status: ToolbarPermissions): Boolean {
    if (status.type.isManagerByOpenPlatform()) {
        val hasTask = OpenGameState.hasRunningVideoTask()
                || OpenGameState.hasRunningCaptureTask()
                || OpenGameState.hasDeliverTask()
                || OpenGameState.hasPackageTask()
        return !hasTask
    }
    return false
}

private fun switchBroadcastFunction(
    context: Context?,
    roomId: Long,
    from: ToolbarCategory,
    to: ToolbarCategory,
    switchAction: (Boolean) -> Unit,
) {
    // The subscription is not kept, so nothing here cancels an in-flight request. Success and
    // failure are routed to consumers that both receive switchAction.
    LiveClient.get().getService(StateServiceApi::class.java)
        .switchFunction(roomId, functionCode(from), functionCode(to))
        .compose(RxTransformers.applySchedulers())
        .subscribe(SwitchSuccessConsumer(switchAction, from, roomId), SwitchErrorConsumer(switchAction, roomId, from, to))
}

private fun stopOpenPlatformTasks(function: ToolbarCategory) {
    // Checks the category being left, not the curStatus type used by canSwitchDirectly.
    stopRunningPluginIfNeeded(function)
}

private fun stopRunningPluginIfNeeded(function: ToolbarCategory) {
    if (function.isManagerByOpenPlatform()) {
        ServiceLocator.getService(IInteractGameService::class.java).stopRunningPlugin()
    }
}

fun getCommerceStatus(dataCenter: DataCenter?): ToolbarPermissions {
    // Never returns null: a null dataCenter or a null stored value yields a fresh default
    // ToolbarPermissions, which is also passed to get as its default.
    var status = ToolbarPermissions()
    if (dataCenter != null) {
        val funcModel: ToolbarPermissions? =
            dataCenter.get("data_live_mini_app_commerce_status", status)
        if (funcModel != null) {
            status = funcModel
        }
    }
    return status
}
