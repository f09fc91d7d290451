/*
 * Defines the closed set of banner view states emitted through the MVI layer, each carrying the
 * data for one update, such as a fetch result, URL load, JS bridge event, keyboard change or
 * visibility change.
 */
package app.live.util.listener

import app.live.chatroom.proto.BannerInRoomCollection.BannerInfo
import app.mvi.MviState
import com.bytedance.android.live.browser.jsbridge.event.RoomBannerBarEvent
import org.json.JSONObject

/**
 * Being sealed lets a when over these states be checked for exhaustiveness, so adding a subclass
 * forces each such when to handle it.
 */
sealed class BannerViewState : MviState() {

  data class InitViewState(
    val source: String?
  ) : BannerViewState()

  /**
   * Both data and msg are nullable, so nothing here ties a null data to isSuccess being false.
   */
  data class FetchBannerDataViewState(
    val isSuccess: Boolean,
    val data: BannerInfo?,
    val msg: String?
  ) : BannerViewState()

  data class LoadUrlViewState(
    val originUrl: String?,
    val finalUrl: String?
  ) : BannerViewState()

  data class JsEventViewState(
    val eventName: String?,
    val jsonData: JSONObject?
  ) : BannerViewState()

  data class KeyboardStatusViewState(val show: Boolean) : BannerViewState()

  data class ContainerVisibilityViewState(val isShow: Boolean) : BannerViewState()

  /**
   * Unlike the Boolean container state above, this holds a raw Int visibility value.
   */
  data class ContentVisibilityViewState(val visibility: Int) : BannerViewState()

  data class BannerNameBarEventViewState(
    val roomBannerBarEvent: RoomBannerBarEvent
  ) : BannerViewState()

  data class LoadMessageBannerState(
    val bannerInfo: BannerInfo,
    val operationType: Int
  ) : BannerViewState()

  data class RefreshActivityBannerNumberEventState(
    val bannerNumber: Int
  ) : BannerViewState()
}
