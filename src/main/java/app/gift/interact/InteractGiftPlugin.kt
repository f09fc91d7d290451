/*
 * Plugs interactive gifts into the gift panel. It decides whether a selected item is one it
 * handles, checks landscape support, the effect's resource type and the balance, and then opens an
 * interactive dialog for the gift. init creates the InteractGiftWidget, which getWidgetConfig
 * wraps into a panel view and showInteractGift forwards to. pause dismisses the dialog, clears
 * message consumers and drops both the widget and the shared companion instance. Every method
 * first offers its call to PatchProxy and returns that result instead of running its body when the
 * proxy reports it as supported.
 */
package app.gift.interact

import app.prefs.LiveSettingKeys2
import android.content.Context
import android.text.TextUtils
import app.util3.NetworkUtils2
import app.recharge.contract.LoadListener
import app.live.recharge.ExchangeHelper
import app.core.ServiceManager
import app.gift.effect.GiftPanelView
import app.gift.effect.LiveGiftViewModel
import app.gift.message3.GiftMsgLog
import app.gift.factory.BaseGiftPresenter
import app.gift.config.GiftConfigKey
import app.gift.item.GiftSendAction
import app.gift.item.ItemBase
import app.feature.pageselect.rules.GiftPanelState
import app.live.assets.AssetsManagerRegistry
import app.gift.helper.GiftViewModels
import app.gift.helper.getGiftBuffInfo
import app.gift.helper.getGiftExtraInfo
import app.gift.helper.getSelectedPageId
import live.gift.effect.consume.MsgConsumerManager
import gift.interact.dialog.InteractGiftDialogHolder
import app.gift.message2.GiftInfo as Gift
import app.prefs.LivePluginProperties
import com.bytedance.android.live.core.gift.IGiftCoreService
import com.bytedance.android.live.core.resources.AssetsModel
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.gift.interactgift.InteractGiftWidget
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class InteractGiftPlugin(dataCenter: DataCenter, context: Context) : BaseGiftPresenter(dataCenter, context) {

    /**
     * Created in init and set back to null in pause. getWidgetConfig, showInteractGift and
     * isInfoGiftPluginExist all treat null as "no widget yet" and do nothing or return null/false.
     */
    @JvmField
    var interactGiftWidget: InteractGiftWidget? = null

    /**
     * Asset manager registered under "effects". canShowAt looks up a gift's primary effect here,
     * and the AssetsModel it returns supplies both the resource type and the lynx schema used by
     * sendGift.
     */
    @JvmField
    val effectsCache = AssetsManagerRegistry.getManager("effects")


    /**
     * Returns null until init has created the widget. Network availability is read once per call
     * and passed as both of the last two constructor arguments.
     */
    override fun getWidgetConfig(): GiftPanelView? {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            61818
        )
        return if (result.isSupported) {
            result.result as GiftPanelView?
        } else interactGiftWidget?.let {
            val connected = NetworkUtils2.isNetworkAvailable()
            GiftPanelView(
                null,
                it,
                5,
                connected,
                connected
            )
        }
    }

    /**
     * Only gifts whose giftType is 13 get a GiftSendAction banner item. Every other type yields
     * null.
     */
    override fun createBannerItem(giftInfo: Gift): ItemBase<*>? {
        val result = PatchProxy.proxy(
            arrayOf<Any>(giftInfo),
            this,
            changeQuickRedirect,
            false,
            61816
        )
        return if (result.isSupported) {
            result.result as ItemBase<*>?
        } else if (giftInfo.giftType == 13) {
            GiftSendAction(
                giftInfo
            )
        } else null
    }

    /**
     * The widget is assigned before super.init runs, so it already exists during the base class
     * initialisation.
     */
    override fun init(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 61819).isSupported) {
            return
        }
        GiftMsgLog.logDebug(
            "InteractGiftPlugin",
            "onGiftWidgetLoad: interactGift init"
        )
        interactGiftWidget = InteractGiftWidget()
        super.init(context)
    }

    /**
     * Only items of type 16 are considered; any other type, including a null item, gives false.
     * For type 16 the result is false when landscape is blocked or the effect is not resource type
     * 10, and true otherwise. Sending the gift is a side effect of this check, either immediately
     * or later from the balance callback.
     */
    override fun canShowAt(item: ItemBase<*>?, position: Int): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(item, position),
            this,
            changeQuickRedirect,
            false,
            61809
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        return if (item?.type == 16) {
            val giftInfo = item.data as Gift
            val landscapeResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                61810
            )
            // Example: in landscape (data_is_portrait is false) with the landscape effect config
            // false, the gift is blocked. In portrait the gift is never blocked here, whatever the
            // config says.
            val isLandscapeGiftDisable = if (landscapeResult.isSupported) {
                landscapeResult.result as Boolean
            } else {
                // 横屏要检查是否支持横屏特效
                !dataCenter.get(
                    "data_is_portrait",
                    true
                ) && !GiftViewModels.getGiftRepository().getValueOrDefault(
                    GiftConfigKey.KEY_VIDEO_GIFT_ENABLE_LANDSCAPE_EFFECT, false
                )
            }
            if (isLandscapeGiftDisable) {
                GiftMsgLog.logDebug(
                    "InteractGiftPlugin",
                    "landscape can not consume interact gift"
                )
                return false
            }

            // only interactive lynx(type 10) can show at here.
            val ret = effectsCache.findById(giftInfo.primaryEffectId)
            // An unknown primaryEffectId, where findById returns null, is rejected the same way as
            // a non-lynx resource.
            if (ret == null || ret.resourceType != 10) {
                return false
            } else if (GiftBalanceChecker.preCheckPermission()) {
                // Only used when checkMoney does not pass straight away. Each of the three
                // callbacks goes through PatchProxy with its own id before running.
                val callback = object : LoadListener {
                    override fun onError(throwable: Throwable) {
                        if (PatchProxy.proxy(
                                arrayOf<Any?>(throwable),
                                this,
                                changeQuickRedirect,
                                false,
                                61808
                            ).isSupported
                        ) {
                            return
                        }
                        GiftMsgLog.logError(
                            "InteractGiftPlugin",
                            throwable.toString()
                        )
                        // Retryable errors are only logged. Any other error is handed to the
                        // not-enough-money handling.
                        if (!ExchangeHelper.isRetryableError(throwable)) {
                            GiftBalanceChecker.handleMoneyNotEnough(
                                giftInfo
                            )
                        }
                    }

                    // This path logs the exchange as cancelled and goes to the not-enough-money
                    // handling without sending the gift.
                    override fun onSuccess() {
                        if (PatchProxy.proxy(
                                arrayOfNulls<Any>(
                                    0
                                ),
                                this,
                                changeQuickRedirect,
                                false,
                                61807
                            ).isSupported
                        ) {
                            return
                        }
                        GiftMsgLog.logDebug(
                            "InteractGiftPlugin",
                            "exchange cancel"
                        )
                        GiftBalanceChecker.handleMoneyNotEnough(
                            giftInfo
                        )
                    }

                    // The gift is sent here only after the exchange completes, using the same
                    // effect asset found above.
                    override fun onComplete() {
                        if (PatchProxy.proxy(
                                arrayOfNulls<Any>(
                                    0
                                ),
                                this,
                                changeQuickRedirect,
                                false,
                                61806
                            ).isSupported
                        ) {
                            return
                        }
                        GiftMsgLog.logDebug(
                            "InteractGiftPlugin",
                            "exchange success"
                        )
                        sendGift(
                            giftInfo,
                            ret
                        )
                    }
                }
                // When checkMoney returns true the gift is sent synchronously. Otherwise sending
                // depends entirely on the callback above.
                if (GiftBalanceChecker.checkMoney(giftInfo, callback)) {
                    sendGift(
                        giftInfo,
                        ret
                    )
                }
            }
            // the gift counts as handled here even when the permission pre-check fails
            true
        } else {
            false
        }
    }

    /**
     * Also clears the companion instance, so the next getInstance call builds a fresh plugin.
     * super.pause runs last, after the widget is gone.
     */
    override fun pause() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                61813
            ).isSupported
        ) {
            return
        }
        InteractGiftDialogHolder.dismissDialog()
        MsgConsumerManager.clearMsgConsumer(dataCenter)
        interactGiftWidget = null
        instance = null
        super.pause()
    }

    /**
     * Needs a non-empty lynx schema on the asset. Without one it only logs an error, and no
     * record, tray or consumer state changes.
     */
    fun sendGift(
        giftInfo: Gift,
        assetsModel: AssetsModel
    ) {
        if (!PatchProxy.proxy(
                arrayOf<Any>(giftInfo, assetsModel),
                this,
                changeQuickRedirect,
                false,
                61814
            ).isSupported
        ) {
            val lynxSchema = assetsModel.lynxSchema
            if (lynxSchema != null && !TextUtils.isEmpty(lynxSchema)) {
                val consumeResult = PatchProxy.proxy(
                    arrayOfNulls<Any>(0),
                    this,
                    changeQuickRedirect,
                    false,
                    61811
                )
                // The send record is updated only when LIVE_DEFAULT_SELECT_OPTIMIZE_FOR_ANDROID is
                // 2 or 3. A null or any other value skips it, but the dialog is still shown.
                val canConsume =
                    if (consumeResult.isSupported) consumeResult.result as Boolean
                    else (LiveSettingKeys.LIVE_DEFAULT_SELECT_OPTIMIZE_FOR_ANDROID.value as Int?) == 2 ||
                        (LiveSettingKeys.LIVE_DEFAULT_SELECT_OPTIMIZE_FOR_ANDROID.value as Int?) == 3
                if (canConsume) {
                    updateSendGiftRecord(giftInfo)
                    GiftMsgLog.logDebug(
                        "InteractGiftPlugin",
                        "sendGift: update gift record"
                    )
                }
                // Hiding the panel, switching the gift tray off, marking the consumer busy,
                // stopping message consumption and signalling needStopEffect2 all happen before
                // the interactive dialog opens.
                GiftViewModels.postGiftEvent(
                    GiftPanelState.PanelEvent.HideDialogEvent()
                )
                ServiceManager.getService(
                    IGiftCoreService::class.java
                ).setGiftTraySwitch(false)
                MsgConsumerManager.getInstance()?.setIdle(false)
                MsgConsumerManager.getInstance()?.stopConsumeMessage()
                GiftViewModels.getGiftViewModel()?.needStopEffect2?.send(true)
                InteractGiftDialogHolder.showDialog(
                    getContext(),
                    giftInfo,
                    true,
                    lynxSchema
                )
            } else {
                GiftMsgLog.logError(
                    "InteractGiftPlugin",
                    "lynx interact scheme is null or empty!"
                )
            }
        }
    }

    /**
     * pageId falls back to 0 when no page is selected. lastSendGift then stores the gift id
     * together with that page id.
     */
    private fun updateSendGiftRecord(giftInfo: Gift) {
        if (PatchProxy.proxy(arrayOf<Any>(giftInfo), this, changeQuickRedirect, false, 61815).isSupported) {
            return
        }
        val pageId = getSelectedPageId() ?: 0
        GiftViewModels.getGiftViewModel()?.lastSendGift?.value =
            LiveGiftViewModel.SentGift(giftInfo.giftId, pageId.toLong())
        // remember the page a gift with buff cards was last sent from
        val giftBuffInfos = getGiftExtraInfo(giftInfo.giftId)?.giftBuffInfos
        if (giftBuffInfos != null && giftBuffInfos.isNotEmpty()) {
            // The stored map is read, changed and written back. Example: gift 123 sent from page 4
            // stores the entry "123" -> "4", replacing any earlier page for that gift.
            val lastSendIds = LiveSettingKeys2.GIFT_BUFF_CARD_LAST_SEND_IDS.getValue()
            lastSendIds.put(giftInfo.giftId.toString(), pageId.toString())
            LiveSettingKeys2.GIFT_BUFF_CARD_LAST_SEND_IDS.setValue(lastSendIds)
        }
        val buffInfo = getGiftBuffInfo(pageId, giftInfo.giftId)
        if (buffInfo != null) {
            // The entry is keyed by the buff gift id, not the sent gift id. It is reset to "3" on
            // every send, overwriting whatever count was stored before.
            val showTimes = LiveSettingKeys2.GIFT_BUFF_CARD_SWEEP_LIGHT_SHOW_TIMES.getValue()
            showTimes.put(buffInfo.buffGiftId.toString(), "3")
            LiveSettingKeys2.GIFT_BUFF_CARD_SWEEP_LIGHT_SHOW_TIMES.setValue(showTimes)
        }
        // The gift id is added as a string to the set returned by the setting.
        LiveSettingKeys2.GIFT_HAS_SEND_IN_CLIENT.getValue().add(giftInfo.giftId.toString())
    }

    /**
     * Does nothing when the widget is null, either before init or after pause.
     */
    fun showInteractGift(
        lynxSchema: String,
        giftInfo: Gift,
        dataSource: String?
    ) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(lynxSchema, giftInfo, dataSource),
                this,
                changeQuickRedirect,
                false,
                61817
            ).isSupported
        ) {
            interactGiftWidget?.showInteractGift(lynxSchema, giftInfo, dataSource)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        var instance: InteractGiftPlugin? = null

        /**
         * Creates the plugin lazily. Later calls return the same object and ignore their arguments
         * until pause clears the instance.
         */
        fun getInstance(dataCenter: DataCenter, context: Context): InteractGiftPlugin {
            return instance ?: InteractGiftPlugin(dataCenter, context).also { instance = it }
        }

        /**
         * Static entry point. It forwards to the current instance and does nothing when none
         * exists.
         */
        fun showInteractGift(
            lynxSchema: String,
            giftInfo: Gift,
            dataSource: String?
        ) {
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(lynxSchema, giftInfo, dataSource),
                    this,
                    changeQuickRedirect,
                    false,
                    61803
                ).isSupported
            ) {
                instance?.showInteractGift(lynxSchema, giftInfo, dataSource)
            }
        }

        /**
         * True only when an instance exists and its widget has been created, that is, after init
         * and before pause.
         */
        val isInfoGiftPluginExist: Boolean
            get() {
                val result = PatchProxy.proxy(
                    arrayOfNulls<Any>(0),
                    this,
                    changeQuickRedirect,
                    false,
                    61805
                )
                return if (result.isSupported) result.result as Boolean
                else instance != null && instance!!.interactGiftWidget != null
            }
    }
}
