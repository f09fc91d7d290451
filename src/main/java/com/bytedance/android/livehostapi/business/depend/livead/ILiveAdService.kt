package com.bytedance.android.livehostapi.business.depend.livead

import androidx.annotation.Keep
import app.live.Marker
import live.sdk.core.host.business.depend.livead.RequestCallback
import app.live.room.model.CardOperationParams
import app.live.room.model.PlainModel
import app.live.room.model.RoomTotalModel
import app.live.room.model.UserRoomInfo
import io.reactivex.disposables.Disposable
import androidx.fragment.app.FragmentActivity as m_2
import org.json.JSONException
import org.json.JSONObject

/**
 * 直播间内广告能力
 */
@Keep
interface ILiveAdService : Marker {
  /**
   * 获取当前房间信息
   */
  @Throws(JSONException::class)
  fun getCurrentRoomInfo(activity: m_2): JSONObject

  /**
   * 提交卡片移除
   */
  fun commitCardRemove(
      cardOperationParams: CardOperationParams,
      callback: RequestCallback<PlainModel>): Disposable

  /**
   * 获取卡片数量
   */
  fun getCardCount(userRoomInfo: UserRoomInfo, callback: RequestCallback<RoomTotalModel>): Disposable

  /**
   * 直播间是否可以展示广告流卡片
   */
  fun canShowLiveAdCardWindow(): Boolean

  /**
   * 广告落地页是否可以以弹框展示
   */
  fun canShowLiveAdLandingPageDialogFragment(): Boolean
}
