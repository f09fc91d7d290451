/*
 * Decides whether a popularity-card prop shows in the gift panel and, when it does, reports the
 * card. canShowAt accepts only a prop of type 4 that has a banner. It then either reports at once
 * when no city code is known, or asks the server for the card status of that city. The request's
 * success and error consumers call back through sendPopularCardEvent into reportPopularCard and
 * clear the shared requesting flag, so a panel runs at most one status request at a time.
 * reportPopularCard sizes the banner, dispatches its action, logs a click and opens the gift
 * panel.
 */
package app.gift.panel

import android.content.Context
import android.view.LayoutInflater
import com.bytedance.android.live.gift.R
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.bytedance.android.livesdk.feed.roomdetector.RoomRetrofitApi
import com.bytedance.android.livesdk.gift.model.Prop
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import app.core.ServiceLocator
import app.gift.factory.BaseGiftPresenter
import app.gift.helper.GiftViewModels
import app.gift.item.ItemBase
import app.gift.item.PropItem
import app.live.gift.panel.GiftViewHolder2
import app.network.api.NetworkManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import live.util2.LiveUtils

class GiftPopularCardPanel(dataCenter: DataCenter, context: Context) :
    BaseGiftPresenter(dataCenter, context) {

    override fun createViewHolder(layoutInflater: LayoutInflater): GiftViewHolder2<ItemBase<*>> {
        return GiftItemViewHolder(layoutInflater.inflate(R.layout.garvinia_gift_popularcard_view_holder, null))
    }

    override fun canShowAt(item: ItemBase<*>?, index: Int): Boolean {
        if (item is PropItem && item.data is Prop) {
            val prop = item.data as Prop
            if (prop.propType == 4L && prop.banner != null) {
                val host = ServiceLocator.getService(IHostContext::class.java)
                val cityCode = host?.currentLocation?.cityCode
                // Without a city code no status request is made, and the card is reported with
                // hasOptions false.
                if (cityCode.isNullOrEmpty()) {
                    reportPopularCard(item, prop, cityCode, false)
                } else if (!requesting) {
                    // Set before subscribing and cleared only by the consumers, so calls that
                    // arrive while a request is outstanding skip both the request and the report.
                    requesting = true
                    NetworkManager.getInstance().getService(RoomRetrofitApi::class.java)
                        .queryPopularCardStatus(cityCode)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            PopularCardSuccessConsumer(this, item, prop, cityCode),
                            PopularCardErrorConsumer(this, item, prop, cityCode)
                        )
                }
                // Returned for every qualifying prop, whether the report ran now, waits on the
                // request, or was skipped because a request was already running.
                return true
            }
        }

        return false
    }

    /**
     * Shared with both consumers, which reset it after they report.
     */
    var requesting = false

    fun reportPopularCard(
        panel: ItemBase<*>,
        prop: Prop,
        cityCode: String?,
        hasOptions: Boolean
    ) {
        val room = dataCenter.get("data_room", null as? Room)

        val dict = HashMap<String, Any?>()
        // Banner size follows card count and options. With count 0 it is 280 by 306 whatever
        // hasOptions is. With count 3 and options it is 280 by 444, and with count 3 and no
        // options 280 by 373. canShowAt reaches here only with a non-null banner.
        if (prop.count <= 0) {
            dict["has_popularity_card"] = false
            prop.banner!!.width = 280
            prop.banner!!.height = 306
        } else {
            dict["has_popularity_card"] = true
            prop.banner!!.width = 280
            prop.banner!!.height = if (hasOptions) 444 else 373
        }
        prop.banner!!.actionType = 2
        dict["count"] = 1
        // When no room is stored, the room id and owner id fall back to 0.
        dict["room_id"] = room?.id ?: 0
        dict["prop_def_id"] = panel.getId()
        dict["to_uid"] = room?.ownerUserId ?: 0
        dict["is_aweme_free_gift"] = 0
        dict["describe"] = panel.getDescription()
        dict["next_expire"] = prop.nextExpire
        dict["city_code"] = cityCode ?: ""
        dict["has_options"] = hasOptions

        // Without a context the action dispatch is skipped, but the log and the opening of the
        // gift panel still happen.
        val ctx = getContext()
        if (ctx != null) {
            GiftActionDispatcher.dispatchAction(ctx, prop.banner, dict)
        }
        val description = prop.description
        val id = room?.id ?: 0
        val params: MutableMap<String, String> = HashMap()
        // The tracker event carries the remaining card count as text and the prop description as
        // cards_time, keyed by room id.
        params["cards_left"] = prop.count.toString()
        params["cards_time"] = description
        LiveUtils.putLongAndGetTracker(id, params as HashMap<String, String>, "room_id").sendLog("popular_card_click", params)

        val giftConfig = GiftViewModels.getGiftConfig()
        giftConfig?.openGiftPanel()
    }

    companion object {
        /**
         * Static entry point through which both consumers reach reportPopularCard.
         */
        @JvmStatic
        fun sendPopularCardEvent(
            it: GiftPopularCardPanel,
            item: ItemBase<*>,
            prop: Prop,
            cityCode: String,
            hasOptions: Boolean
        ) {
            it.reportPopularCard(item, prop, cityCode, hasOptions)
        }
    }
}
