/*
 * Handles the stamp list response for a mini-app entrance. The first stamp becomes
 * owner.miniAppInfo. When the room needs the old-version mini app and no commerce ad is showing,
 * the stamp status decides whether the entrance and card are shown and whether the host ad service
 * preloads the mini app for viewers. A missing or empty stamp list changes nothing.
 */
package app.live.toolbar

import android.view.View
import app.live.sdk.AppContextHolder
import app.live.room.model.StampItem
import app.live.room.model.StampListModel
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.livesdk.message.model.StampMessageInfo
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.functions.Consumer

class MiniAppPreloadConsumer(
    private val room: Room,
    private val owner: MiniAppEntrance
) : Consumer<ApiResponse<StampListModel>> {
  override fun accept(result: ApiResponse<StampListModel>) {
    result.data?.stamps?.takeIf { it.isNotEmpty() }?.let {
      // This is stored before any of the checks, so it is kept even when nothing ends up shown.
      owner.miniAppInfo = it[0]
      if (StampMessageInfo.needShowOldVersionMiniApp(owner.miniAppInfo?.extra, room)) {
        // A missing flag or a null dataCenter passes this check, and only a stored true skips the
        // status handling.
        if (true != owner.dataCenter?.get("cmd_commerce_ad_show", false)) {
          when (owner.miniAppInfo?.status) {
            StampItem.stampStatus.statusDone -> {
              owner.setEntranceVisibility(View.VISIBLE)
              // Only viewers get the card and the preload. A null dataCenter makes the comparison
              // false, so this branch is skipped.
              if (owner.dataCenter?.get("data_is_anchor", false) == false) {
                owner.showCard()
                //预加载小程序
                AppContextHolder.sdkContext.hostLiveAd()?.preloadMiniApp(
                    owner.miniAppInfo?.openUrl ?: "",
                    owner.miniAppInfo?.stampId ?: "",
                    owner.miniAppInfo?.stampType ?: 4
                )
              }
            }
            // A pending stamp shows the entrance but hides the card, and it preloads with an empty
            // URL.
            StampItem.stampStatus.statusPending -> {
              owner.setEntranceVisibility(View.VISIBLE)
              if (owner.dataCenter?.get("data_is_anchor", false) == false) {

                //预加载小程序
                AppContextHolder.sdkContext.hostLiveAd()?.preloadMiniApp(
                    "",
                    owner.miniAppInfo?.stampId ?: "",
                    owner.miniAppInfo?.stampType ?: 4
                )
              }
              owner.hideCard()
            }
            StampItem.stampStatus.statusNone -> {
              owner.setEntranceVisibility(View.GONE)
              owner.hideCard()
            }
            else -> {

            }
          }
        }
      }
    }
  }
}
