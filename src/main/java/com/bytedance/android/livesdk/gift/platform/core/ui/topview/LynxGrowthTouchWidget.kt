/*
 * Hosts a hybrid card in the gift panel's top container and passes it touch-position data and
 * events. On bind, when the dynamic Lynx config enables the widget, the view model loads touch
 * positions. Each non-empty value of its state live data then loads a card from the config URL,
 * with room, user and anchor parameters added. The widget also registers as a gift-result listener
 * and subscribes to the show flag, passing both on to the card as JS events. Release hides and
 * frees the card, unregisters the listener, resets the view model and clears the subscriptions.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui.topview

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.fragment.app.FragmentActivity
import android.view.ViewGroup
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONException
import org.json.JSONObject
import app.gift.error.GiftResult
import app.gift.error.GiftResultListener
import app.live.room.LiveRoomViewModel
import app.common.util.rx.RxUtils
import app.core.ServiceLocator
import app.gift.touch.TaskTouchLoadListener
import app.gift.touch.TaskTouchViewModel
import app.gift.info.GiftPanelPosition
import app.gift.helper.GiftViewModels
import app.live.room.InteractionViewModel
import android.net.Uri
import app.live.room.SchemaUrlUtils
import app.hybrid.component.HybridCard

class LynxGrowthTouchWidget : RoomRecyclableWidget(), GiftResultListener {
    private val tag = "LynxGrowthTouchWidget"
    private lateinit var rootView: ViewGroup
    private val config = LiveConfigSettingKeys.LIVE_GIFT_DYNAMIC_OPERATION_LYNX_CONFIG.value
    private var hybridCard: HybridCard? = null
    private val disposables = CompositeDisposable()
    /**
     * Resolved from the hosting activity on first use, so context must be a FragmentActivity by
     * then; onBind is the first caller.
     */
    private val viewModelLazy = lazy {
        ViewModelProviders.of(context as FragmentActivity).get(TaskTouchViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_growth_touch_lynx_view
    }

    override fun onInit(objects: Array<out Any>?) {
        rootView = findViewById(R.id.gift_panel_lynx_view_container)
    }

    override fun onBind(objects: Array<out Any>?) {

        // When disabled, the show flag is cleared and nothing is loaded, observed or registered.
        if (!config.lynxEnable) {
            GiftViewModels.getGiftViewModel()?.needShowLynxTouchView2?.value = false
            return
        }

        getViewModel().let {
            // The interaction service is set before the view model loads touch positions.
            it.interactService = InteractionViewModel.getOrCreate(dataCenter, 0L)
            it.loadTouchPositions()
        }

        getViewModel().stateLiveData.observe(this, Observer {
            // A null or empty state is skipped, so any card already shown stays in place.
            if (!it.isNullOrEmpty()) {
                loadTouchPositions(it)
            }
        })

        GiftViewModels.getGiftViewModel()?.giftSendResultListeners2?.value?.add(this)

        GiftViewModels.getGiftViewModel()?.needShowLynxTouchView2?.asObservable()?.apply {
            subscribe {
                // Only a false value sends a hidden event; true values send nothing here.
                if (it == false) {
                    sendVisibilityChange(false)
                }
            }?.let { RxUtils.addTo(it, disposables) }
        }

    }

    override fun onReleaseData() {
        sendVisibilityChange(false)
        rootView.removeAllViews()
        hybridCard?.release()
        GiftViewModels.getGiftViewModel()?.giftSendResultListeners2?.value?.remove(this)
        getViewModel().reset()
        disposables.clear()
    }

    override fun onGiftResult(result: GiftResult) {
        // The card receives an empty JSON payload, so details of the result are not passed on.
        val json = JSONObject()
        hybridCard?.sendJsEvent("H5_sendGiftSucceed", json)
    }

    private fun loadTouchPositions(touchPositionsStr: String) {
        val sdiKV = mapOf("touch_positions_str" to touchPositionsStr)
        // A new card is created and added on each non-empty state value; any earlier card is
        // removed from the container and released first.
        hybridCard?.let {
            rootView.removeView(it)
            it.release()
        }
        hybridCard = ServiceLocator.getService(IBrowserService::class.java).getHybridCard(
            context, Uri.parse(
                SchemaUrlUtils.appendParams(config.lynxUrl, getUrlParams().toMutableMap())
            ), TaskTouchLoadListener()
        )
        rootView.addView(hybridCard)
        // The positions string is passed as a key-value entry to loadUrl rather than as a URL
        // parameter.
        hybridCard?.loadUrl(null, sdiKV)
    }

    fun sendVisibilityChange(visible: Boolean) {
        try {
            val json = JSONObject()
            json.put("visible", visible)
            hybridCard?.sendJsEvent("H5_visibilityChange", json)
        } catch (e: JSONException) {
        }
    }

    private fun getUrlParams(): Map<String, String> {
        val room = LiveRoomViewModel.getOrCreate(dataCenter)?.currentRoom?.value
        val user = dataCenter.get("data_user_in_room", null as User?)
        // A missing room or user gives empty strings, so every key is still appended; for example,
        // with no user the URL gets an empty user_id value.
        val anchorId = room?.ownerUserId?.toString() ?: ""
        val roomId = room?.id?.toString() ?: ""
        val userId = user?.id?.toString() ?: ""

        return mapOf(
            "room_id" to roomId,
            "user_id" to userId,
            "anchor_id" to anchorId,
            "position" to GiftPanelPosition.PositionGiftPanelTop.value.toString(),
            "freq_duration" to config.lynxFreqDuration.toString()
        )
    }

    private fun getViewModel(): TaskTouchViewModel {
        return viewModelLazy.value
    }
}
