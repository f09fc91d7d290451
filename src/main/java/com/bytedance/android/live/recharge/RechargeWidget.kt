/*
 * Connects live-room events to the recharge UI. On bind, it registers browser method factories,
 * subscribes to four event types on the event bus and replays a pending dialog request left in the
 * data center. It also creates a ChargeDealManager whose deal LiveData leads to host-wallet
 * ordering. Incoming messages are routed to the recharge dialog, a recommend page opened by schema
 * URL, the wallet, a period-package dialog or a first-charge page built from the room's recharge
 * context. The dialog fields and the disposable container are shared state that onReleaseData
 * dismisses and clears.
 */
package com.bytedance.android.live.recharge

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import android.text.TextUtils

import app.logging.LogUtils
import app.common.util.common
import app.live.android.core.common.util.copyUriInto
import app.live.android.core.common.util.copyUrlInto
import app.live.android.core.common.util.getQueriesList
import app.common.util.setQueriesOf
import app.core.ServiceManager
import app.recharge.api.RechargeEntry
import app.recharge.model.ChargeRequest
import app.live.android.core.recharge.event.PeriodPackageRequest
import app.live.android.core.recharge.method.ExternalMethodFactories
import app.recharge.viewmodel.ChargeDealManager
import app.accessibility.widget.CommonDialogFragment
import app.events.EventBus
import app.live.room.LiveRoomViewModel
import app.live.room.SchemaUrlUtils
import app.live.events.TimedMessage
import app.event.RechargeDialogPaySuccessEvent
import app.event3.findViewModel

import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.recharge.api.IRechargeWidget
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livehostapi.business.IHostWallet
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdkapi.depend.model.wallet.DetailChargeDeal
import com.google.gson.Gson

import io.reactivex.disposables.CompositeDisposable

class RechargeWidget : IRechargeWidget() {

    /**
     * Kept so that showRechargeDialog can skip opening a second dialog while this one is showing.
     * It is dismissed and dropped on release.
     */
    private var rechargeDialog: CommonDialogFragment? = null

    /**
     * Plays the same role for the period-package dialog, guarded in showPeriodPackageDialog.
     */
    private var periodPackageDialog: CommonDialogFragment? = null
    /**
     * Created in onBind from dataCenter. Its deal LiveData drives createOrderAndPay, and its
     * dealListener is passed to the host wallet with each order.
     */
    private var rechargeViewModel: ChargeDealManager? = null

    /**
     * Holds the event-bus subscriptions made by subscribeMessage. onReleaseData clears rather than
     * disposes it, so the container can be filled again on a later bind.
     */
    private val disposables = CompositeDisposable()

    override fun getSpm(): String {
        return "a100.a100.a185"
    }

    override fun onInit(args: Array<Any>) {}

    override fun onBind(args: Array<Any>) {
        // This registration is bound to the widget's lifecycle through autoDispose instead of
        // being added to disposables.
        ServiceManager.getService(IBrowserService::class.java)
            .registerExternalMethodFactory(ExternalMethodFactories.factory)
            .`as`(autoDispose())
            .subscribe()
        subscribeMessage()
        // Runs after the event subscriptions are in place and before rechargeViewModel exists, so
        // a replayed dialog does not depend on the manager.
        fetchCache()
        // The non-null assertion makes a data center a precondition of binding.
        rechargeViewModel = ChargeDealManager(dataCenter!!)
        val vm: LiveRoomViewModel? = findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel
        vm?.assignedDealManager?.setIfEmpty(rechargeViewModel)

        // Every emitted deal, including null, reaches createOrderAndPay, which ignores null.
        rechargeViewModel?.chargeDealLiveData?.observe(this,  {
            dealInfo ->
            createOrderAndPay(dealInfo)
        })
    }

    /**
     * Dialogs are dismissed first, then all subscriptions and observers are cleared, so events
     * arriving after release no longer open anything.
     */
    override fun onReleaseData() {
        rechargeDialog?.dismiss()
        rechargeDialog = null
        periodPackageDialog?.dismiss()
        periodPackageDialog = null
        disposables.clear()
        rechargeViewModel?.disposables?.clear()
        rechargeViewModel?.chargeDealLiveData?.removeObservers(this)
    }

    private fun fetchCache() {
        // Any stored value that is not a TimedMessage, including null, is ignored and left in
        // place.
        val msg = dataCenter?.get<Any?>("cmd_pending_show_recharge_dialog", null)
        if (msg !is TimedMessage) {
            return
        }
        // Unlike handleTimedMessage, kind is not checked here, so a cached message always opens a
        // dialog and never the wallet.
        if (msg.flagged) {
            showRecommendDialog(msg)
        } else {
            showRechargeDialog(msg)
        }
        // Cleared after use so the pending request is replayed at most once.
        dataCenter?.put("cmd_pending_show_recharge_dialog", null)
    }

    /**
     * Observes clazz on the main thread and dispatches by runtime type, so a type not listed in
     * the when is dropped. Each call adds one subscription to disposables.
     */
    fun <T> subscribeMessage(clazz: Class<T>) {
        val disposable = EventBus.getInstance()
            .observeMain(clazz)
            .subscribe {
                when (it) {
                    is TimedMessage -> handleTimedMessage(it)
                    is RechargeDialogPaySuccessEvent -> handleRechargeDialogPaySuccess(it)
                    is PeriodPackageRequest -> showPeriodPackageDialog(it)
                    is ChargeRequest -> launchFirstChargeDialogFragment(it)
                }
            }
        disposables.add(disposable)
    }

    private fun subscribeMessage() {
        //打开充值弹窗或钱包
        subscribeMessage(TimedMessage::class.java)
        //支付成功
        subscribeMessage(RechargeDialogPaySuccessEvent::class.java)
        //显示包月弹窗
        subscribeMessage(PeriodPackageRequest::class.java)
        //首充引导要打开首充弹窗
        subscribeMessage(ChargeRequest::class.java)
    }

    /**
     * Stamps the log live and function types onto the deal before handing it to the host wallet.
     * Context is cast to Activity.
     */
    private fun createOrderAndPay(dealInfo: DetailChargeDeal?) {
        dealInfo?.liveType = ServiceManager.getService(IInteractService::class.java).liveTypeForLog
        dealInfo?.functionType = ServiceManager.getService(IInteractService::class.java).functionTypeForLog
        dealInfo?.let { ServiceManager.getService(IHostWallet::class.java).createOrderAndPay(context as Activity, it, rechargeViewModel?.dealListener) }
    }

    private fun handleTimedMessage(msg: TimedMessage) {
        // Kinds 0 and 1 open a dialog, with flagged choosing the recommend page over the recharge
        // dialog. Kind 2 opens the wallet, and any other kind does nothing.
        when (msg.kind) {
            0, 1 -> {
                if (msg.flagged) {
                    showRecommendDialog(msg)
                } else {
                    showRechargeDialog(msg)
                }
            }
            2 -> {
                openWallet()
            }
            else -> {
            }
        }
    }

    private fun openWallet() {
        ServiceManager.getService(IHostApp::class.java)
            .openWallet(context as Activity)
    }

    fun showRechargeDialog(msg: TimedMessage) {
        // Returns while a previous dialog is still showing. The field is only replaced below,
        // after a new dialog is created.
        if (rechargeDialog?.isShowingDialog() == true) return
        val bundle = Bundle()
        // Without a data center the dialog is told the user is not the anchor.
        bundle.putBoolean("key_bundle_is_anchor", dataCenter?.let { common(it) }?.isAnchor ?: false)
        bundle.putString("KEY_CHARGE_REASON", msg.sender)
        if (TextUtils.equals(msg.content, "gift_guide")) {
            bundle.putString("key_charge_scene", "guide")
            bundle.putString("key_show_type", "call")
        }
        // A null or empty label falls back to "live_detail", so label "" sends "live_detail".
        bundle.putString("KEY_REQUEST_PAGE", msg.label?.takeIf { it.isNotEmpty() } ?: "live_detail")
        bundle.putString("key_bundle_enter_from", msg.key)
        bundle.putString("key_bundle_click_type", msg.content)
        bundle.putInt("key_bundle_charge_reason_code", msg.count)
        // Each numeric field is added only when positive; zero or a negative value leaves its key
        // absent from the bundle.
        if (msg.startTime > 0) {
            bundle.putLong("key_bundle_lack_money_number", msg.startTime)
        }
        if (msg.endTime > 0) {
            bundle.putLong("key_bundle_inner_gift_id", msg.endTime)
        }
        if (msg.duration > 0) {
            bundle.putLong("key_bundle_inner_gift_money", msg.duration)
        }
        if (msg.timeout > 0) {
            bundle.putLong("key_bundle_inner_pay_money", msg.timeout)
        }
        if (!TextUtils.isEmpty(msg.reason)) {
            bundle.putString("key_bundle_inner_gift_send_type", msg.reason)
        }
        // Stored so that the showing check above sees this dialog on the next message.
        rechargeDialog = ServiceManager.getService(IRechargeService::class.java)
            .showRechargeDialogFragment(context as FragmentActivity, bundle, dataCenter, null) as CommonDialogFragment?
    }

    /**
     * Does nothing when the recommend URL setting is empty. Otherwise the message's numbers become
     * query parameters on that URL, which is then handled as a schema. Unlike showRechargeDialog,
     * it has no already-showing guard.
     */
    fun showRecommendDialog(msg: TimedMessage) {
        val oldInterface = LiveSettingKeys.LIVE_RECHARGE_RECOMMEND_DIALOG_URL.value
        if (!oldInterface.isNullOrEmpty()) {
            val params: MutableMap<String, String> = HashMap()
            params["previous_gift_id"] = msg.endTime.toString()
            params["previous_gift_money"] = msg.duration.toString()
            params["previous_pay_money"] = msg.timeout.toString()
            params["money_diff"] = msg.startTime.toString()
            params["previous_gift_type"] = msg.reason.toString()
            params["diamond"] = msg.expiry.toString()
            params["is_protrait"] = (findViewModel(LiveRoomViewModel::class.java) as LiveRoomViewModel).isPortraitInteraction2.value.toString()
            val url = SchemaUrlUtils.buildSchemaUrlWithOptions(oldInterface, params)
            ServiceManager.getService(ILiveActionHandler::class.java)?.handle(context, url)
        }
    }

    /**
     * Needs a data center and a RechargeEntry in the room's recharge context, and uses the first
     * diamond deal. Without a lynx URL it falls back to the native dialog; with one it rebuilds
     * the URL around that deal.
     */
    private fun launchFirstChargeDialogFragment(msg: ChargeRequest) {
        dataCenter ?: return
        val rcViewModel = findViewModel(LiveRoomViewModel::class.java)
        val rechargeEntry = (rcViewModel as LiveRoomViewModel).rechargeContext.value as? RechargeEntry ?: return
        val dealInfo = rechargeEntry.info?.diamonds?.getOrNull(0)
        if (dealInfo == null) {
            LogUtils.error("first_charge", "无效的套餐信息")
            return
        }
        val lynxUrl = rechargeEntry.info?.extra?.giftPanelTopLynxUrl
        if (lynxUrl.isNullOrEmpty()) {
            LogUtils.error("first_charge", "lynx url为空，打开Native")
            launchFirstChargeStkDialog(msg)
            return
        }
        // The inner page address is read, decoded, from the outer URL's "url" parameter. If that
        // parameter is missing, the method returns without opening anything.
        val lynxUri = Uri.parse(lynxUrl)
        val decode = Uri.decode(lynxUri.getQueryParameter("url")) ?: return
        // The inner URL gains the deal serialized as JSON, the entry title, a fixed request page
        // and the message source.
        val newLynxUri = Uri.Builder().copyUrlInto(decode)
            .setQueriesOf(listOf(
                "diamond" to Gson().toJson(dealInfo),
                "bgUrl" to rechargeEntry.getTitle().orEmpty(),
                "requestPage" to "live_detail",
                "source" to msg.source.orEmpty()
            ))
            .build()
        // Every outer query except "url" is copied in order, then the rebuilt inner URL is
        // appended last. For example, ?a=1&url=X&b=2 becomes ?a=1&b=2&url=X'.
        val uri = Uri.Builder()
            .copyUriInto(lynxUri)
            .setQueriesOf(lynxUri.getQueriesList()
                .filter { it.first != "url" }
                .toMutableList()
                .apply { add("url" to newLynxUri.toString()) })
            .build()
        ServiceManager.getService(IRoomService::class.java)?.actionHandler()?.handle(context, uri.toString())


    }

    /**
     * Native fallback, shown only when the context is a FragmentActivity and the service returns a
     * fragment.
     */
    private fun launchFirstChargeStkDialog(msg: ChargeRequest) {
        val bundle = Bundle().apply {
            putString("key_bundle_source", msg.source)
            putString("KEY_CHARGE_REASON", msg.chargeReason)
            putString("KEY_REQUEST_PAGE", "live_detail")
        }
        val stkFragment = ServiceManager.getService(IRechargeService::class.java)
            .getFirstChargeDealFragment(context, bundle)
        (context as? FragmentActivity)?.let {
            stkFragment?.show(it.supportFragmentManager, "FirstChargeDialogFragment")
        }
    }

    private fun showPeriodPackageDialog(msg: PeriodPackageRequest) {
        // Creates and shows a new fragment unless the previous one reports that it is showing.
        // Context is cast to FragmentActivity.
        if (periodPackageDialog?.isShowingDialog() != true) {
            periodPackageDialog = ServiceManager.getService(IRechargeService::class.java)
                .getPeriodPackageFragment(context, null) as CommonDialogFragment?
            periodPackageDialog?.show((context as FragmentActivity).supportFragmentManager, "PeriodPackageFragment")
        }
    }

    private fun handleRechargeDialogPaySuccess(m: RechargeDialogPaySuccessEvent) {
    }

}
